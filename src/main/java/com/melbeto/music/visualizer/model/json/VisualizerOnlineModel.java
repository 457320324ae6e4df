/*
 * Gson mapping for a JSON response made of a meta block and a data block, where data holds a list
 * of style groups and each group holds a list of visualizer entries. Parsing fills the nested
 * objects. Callers then walk getData, then getListStyle, then getListVisualizer to reach the
 * entries. Each entry turns its string flags into booleans on read, and it carries two download
 * flags that have no JSON annotations.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisualizerOnlineModel {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("meta")
    @Expose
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

    /**
     * Inner, non-static class, so each instance belongs to an enclosing VisualizerOnlineModel, and
     * code outside must create it through an outer instance.
     */
    public class Data {

        /**
         * Stays null when the response has no list_style key, so callers must check it before
         * iterating.
         */
        @SerializedName("list_style")
        @Expose
        private List<ListStyle> listStyle = null;

        public List<ListStyle> getListStyle() {
            return listStyle;
        }

        public void setListStyle(List<ListStyle> listStyle) {
            this.listStyle = listStyle;
        }

    }

    public class ListStyle {

        @SerializedName("style")
        @Expose
        private String style;
        /**
         * Filled from the list_visualizer key even though the field and its accessors use other
         * names; SerializedName fixes the key, so renaming the field does not affect parsing.
         */
        @SerializedName("list_visualizer")
        @Expose
        private List<VisualizerModel> visualizerModel = null;

        public List<VisualizerModel> getListVisualizer() {
            return visualizerModel;
        }

        public String getStyle() {
            return style;
        }

        public void setListVisualizer(List<VisualizerModel> visualizerModel) {
            this.visualizerModel = visualizerModel;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }

    public class Meta {

        /**
         * Typed Object so any JSON value can land here; Gson then yields a string, number,
         * boolean, map or list depending on the payload.
         */
        @SerializedName("message")
        @Expose
        private Object message;
        /**
         * Boxed, so a missing success key leaves null rather than 0, and unboxing it without a
         * check would throw.
         */
        @SerializedName("success")
        @Expose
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

    public class VisualizerModel implements DownloadableEffect {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("thumb_url")
        @Expose
        private String thumbUrl;
        @SerializedName("gif_preview")
        @Expose
        private String gifPreview;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        @SerializedName("file_name")
        @Expose
        private String fileName;
        /**
         * Kept as the raw JSON string; isPremium reads it with Boolean.parseBoolean, so only
         * "true" in any letter case gives true, while null or "1" gives false.
         */
        @SerializedName("is_premium")
        @Expose
        private String isPremium;
        @SerializedName("is_high_performance")
        @Expose
        private String isHighPerformance;
        /**
         * These two flags carry no SerializedName or Expose, so a Gson built to require Expose
         * skips them; they change only through setDownloading and setDownloaded.
         */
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

        public boolean isHighPerformance() {
            return Boolean.parseBoolean(isHighPerformance);
        }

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

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Stores the boolean as "true" or "false", so the getter's parseBoolean reads back the
         * same value.
         */
        public void setIsHighPerformance(boolean isHighPerformance) {
            this.isHighPerformance = String.valueOf(isHighPerformance);
        }

        public void setIsPremium(boolean isPremium) {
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
