/*
 * Holds the parsed form of a JSON reply that lists particle effects grouped by style. Gson walks
 * data to its list_style array, then reads each ListStyle's list_particle array into ParticleModel
 * entries, while meta carries a message and a success code. Flags the server sends as strings,
 * is_premium and is_high_performance, are stored as strings and turned into booleans only when
 * read. Download state lives in two plain fields that the JSON does not name. Nested types are
 * non-static inner classes, so building one by hand needs an outer instance.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticleOnlineModel {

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
         * Null when list_style is absent from the reply or set to null there.
         */
        @Expose
        @SerializedName("list_style")
        private List<ListStyle> listStyle = null;

        public List<ListStyle> getListStyle() {
            return listStyle;
        }

        public void setListStyle(List<ListStyle> listStyle) {
            this.listStyle = listStyle;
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

    public class ListStyle {

        /**
         * The JSON key list_particle comes from this annotation, not from the field name; the
         * accessors getListParticle and setListParticle follow the key, so renaming the field does
         * not change what Gson reads.
         */
        @Expose
        @SerializedName("list_particle")
        private List<ParticleModel> particleModel = null;

        @Expose
        @SerializedName("style")
        private String style;

        public List<ParticleModel> getListParticle() {
            return particleModel;
        }

        public String getStyle() {
            return style;
        }

        public void setListParticle(List<ParticleModel> particleModel) {
            this.particleModel = particleModel;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }

    /**
     * Implements DownloadableEffect, as TransitionModel does, so both kinds of effect can be
     * handled through that one type.
     */
    public class ParticleModel implements DownloadableEffect {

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
