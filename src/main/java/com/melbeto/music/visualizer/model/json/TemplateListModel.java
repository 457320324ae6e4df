/*
 * Holds the parsed form of a JSON reply that lists video templates grouped into styles. Gson maps
 * data.styles to Style entries, each with a name, a show_home_index list of integers and a
 * template array of Template entries carrying URLs, counts, a ratio and a premium flag. The meta
 * block holds a message and a success code. Style and Template implement Serializable, and
 * Template also keeps two download-state flags that the JSON does not name. Nested types are
 * non-static inner classes, so code building one by hand needs an outer instance.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateListModel {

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
         * Null, not empty, when the reply lacks styles or sets it to null; the same holds for
         * showHomeIndex and template in Style.
         */
        @Expose
        @SerializedName("styles")
        private List<Style> styles = null;

        public List<Style> getStyles() {
            return styles;
        }

        public void setStyles(List<Style> styles) {
            this.styles = styles;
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

    public class Style implements Serializable {

        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Elements are boxed Integer, so a JSON null inside the array arrives as a null element.
         */
        @Expose
        @SerializedName("show_home_index")
        private List<Integer> showHomeIndex = null;
        @Expose
        @SerializedName("template")
        private List<Template> template = null;

        public String getName() {
            return name;
        }

        public List<Integer> getShowHomeIndex() {
            return showHomeIndex;
        }

        public List<Template> getTemplate() {
            return template;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowHomeIndex(List<Integer> showHomeIndex) {
            this.showHomeIndex = showHomeIndex;
        }

        public void setTemplate(List<Template> template) {
            this.template = template;
        }

    }

    public class Template implements Serializable {

        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("download_url")
        private String downloadUrl;
        /**
         * Boxed like the other numeric fields here, so each is null when its key is missing;
         * unlike the int duration in the audio model, it never defaults to 0.
         */
        @Expose
        @SerializedName("duration")
        private Integer duration;
        @Expose
        @SerializedName("file_name")
        private String fileName;
        /**
         * Kept as the server's string and parsed on read by isPremium().
         */
        @Expose
        @SerializedName("is_premium")
        private String isPremium;
        @Expose
        @SerializedName("num_like")
        private Integer numLike;
        @Expose
        @SerializedName("num_photos")
        private Integer numPhotos;
        @Expose
        @SerializedName("num_using")
        private Integer numUsing;
        /**
         * Held as the raw string from the server; nothing in this class parses it.
         */
        @Expose
        @SerializedName("ratio")
        private String ratio;
        @Expose
        @SerializedName("thumb_url")
        private String thumbUrl;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("video_url")
        private String videoUrl;
        private boolean isDownloading;
        private boolean isDownloaded;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public Integer getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public Integer getId() {
            return id;
        }

        public Integer getNumLike() {
            return numLike;
        }

        public Integer getNumPhotos() {
            return numPhotos;
        }

        public Integer getNumUsing() {
            return numUsing;
        }

        public String getRatio() {
            return ratio;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isDownloaded() {
            return isDownloaded;
        }

        public boolean isDownloading() {
            return isDownloading;
        }

        /**
         * Returns a boxed Boolean, but Boolean.parseBoolean never gives null: a missing key, a
         * null value or any text other than true in some letter case yields false.
         */
        public Boolean isPremium() {
            return Boolean.parseBoolean(isPremium);
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        public void setDownloading(boolean downloading) {
            isDownloading = downloading;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Stores true or false as text, so a later isPremium() returns the same value.
         */
        public void setIsPremium(boolean isPremium) {
            this.isPremium = String.valueOf(isPremium);
        }

        public void setNumLike(Integer numLike) {
            this.numLike = numLike;
        }

        public void setNumPhotos(Integer numPhotos) {
            this.numPhotos = numPhotos;
        }

        public void setNumUsing(Integer numUsing) {
            this.numUsing = numUsing;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

}
