/*
 * Holds the parsed form of a JSON reply that lists transition effects under data.list_transition,
 * with a meta block carrying a message and a success code. Each TransitionModel has the same
 * fields, JSON keys and accessors as ParticleModel in the particle reply model, and both implement
 * DownloadableEffect. Premium and high-performance flags stay strings until read, and the download
 * flags are state the JSON does not carry. Nested types are non-static inner classes, so building
 * one by hand needs an outer instance.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransitionOnlineModel {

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
         * The key list_transition comes from this annotation; the accessors getListTransition and
         * setListTransition follow the key rather than the field name, and the list is null when
         * the key is missing.
         */
        @Expose
        @SerializedName("list_transition")
        private List<TransitionModel> transitionModel = null;

        public List<TransitionModel> getListTransition() {
            return transitionModel;
        }

        public void setListTransition(List<TransitionModel> transitionModel) {
            this.transitionModel = transitionModel;
        }

    }


    public class Meta {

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

    public class TransitionModel implements DownloadableEffect {

        @Expose
        @SerializedName("file_name")
        private String fileName;
        @Expose
        @SerializedName("file_url")
        private String fileUrl;
        @Expose
        @SerializedName("gif_preview")
        private String gifPreview;
        /**
         * Boxed, so an entry without an id key leaves it null, and unboxing it into an int then
         * throws NullPointerException.
         */
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("thumb_url")
        private String thumbUrl;
        @Expose
        @SerializedName("is_high_performance")
        private String isHighPerformance;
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

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public boolean isDownloaded() {
            return isDownloaded;
        }

        public boolean isDownloading() {
            return isDownloading;
        }

        /**
         * Boolean.parseBoolean yields true only for the text true in any letter case; null, an
         * empty string, 1 or yes all give false.
         */
        public boolean isHighPerformance() {
            return Boolean.parseBoolean(isHighPerformance);
        }

        public boolean isPremium() {
            return Boolean.parseBoolean(isPremium);
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        public void setDownloading(boolean downloading) {
            isDownloading = downloading;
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

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsHighPerformance(boolean isHighPerformance) {
            this.isHighPerformance = String.valueOf(isHighPerformance);
        }

        /**
         * String.valueOf on a null Boolean stores the text null, which isPremium() then reads back
         * as false.
         */
        public void setIsPremium(Boolean isPremium) {
            this.isPremium = String.valueOf(isPremium);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

}
