/*
 * Holds the parsed form of a JSON reply that lists thumb images under data.list_thumb_image, each
 * with file, preview and gif URLs, a name and a premium flag. A meta block alongside carries a
 * message and a success code. Each ThumbImage also keeps two download-state flags that the JSON
 * does not name, and turns its string premium flag into a boolean on read. Nested types are
 * non-static inner classes, so building one by hand needs an outer instance.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThumbImageModel {

    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("meta")
    private Meta meta;

    public Data getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public class Data {

        /**
         * The key list_thumb_image comes from this annotation; the accessors getListThumbImage and
         * setListThumbImage follow the key rather than the field name thumbImage, and the list is
         * null when the key is missing.
         */
        @Expose
        @SerializedName("list_thumb_image")
        private List<ThumbImage> thumbImage = null;

        public List<ThumbImage> getListThumbImage() {
            return thumbImage;
        }

        public void setListThumbImage(List<ThumbImage> thumbImage) {
            this.thumbImage = thumbImage;
        }

    }

    public class Meta {

        /**
         * Typed Object so any JSON value fits; Gson returns a string as String, a number as Double
         * and a JSON object as a map.
         */
        @Expose
        @SerializedName("message")
        private Object message;
        @Expose
        @SerializedName("success")
        private Integer success;

        public Object getMessage() {
            return message;
        }

        public Integer getSuccess() {
            return success;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

    }

    public class ThumbImage {

        @Expose
        @SerializedName("file_name")
        private String fileName;
        @Expose
        @SerializedName("file_url")
        private String fileUrl;
        @Expose
        @SerializedName("gif_preview")
        private String gifPreview;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("preview_url")
        private String previewUrl;
        @Expose
        @SerializedName("is_premium")
        private String isPremium;

        private boolean isDownloading;
        private boolean isDownloaded;

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getGifPreview() {
            return gifPreview;
        }

        public String getName() {
            return name;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public boolean isDownloaded() {
            return this.isDownloaded;
        }

        public boolean isDownloading() {
            return this.isDownloading;
        }

        /**
         * Boolean.parseBoolean yields true only for the text true in any letter case, so a missing
         * key, null, 1 or yes all read as false.
         */
        public boolean isPremium() {
            return Boolean.parseBoolean(isPremium);
        }

        public void setDownloaded(boolean downloaded) {
            this.isDownloaded = downloaded;
        }

        public void setDownloading(boolean downloading) {
            this.isDownloading = downloading;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setGifPreview(String gifPreview) {
            this.gifPreview = gifPreview;
        }

        /**
         * Stores the boolean as the text true or false, which isPremium() parses back unchanged.
         */
        public void setIsPremium(boolean premium) {
            this.isPremium = String.valueOf(premium);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
    }
}
