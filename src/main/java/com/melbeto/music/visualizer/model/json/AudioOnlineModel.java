/*
 * Holds the parsed form of a JSON reply that lists audio tracks grouped by category. Gson fills
 * the tree from the top: the root's data key holds a list_type array, and each entry becomes a
 * ListType with a name, a thumb_url and an audio_list array of Audio entries. The meta key carries
 * a message and a success code. Each field takes its JSON key from @SerializedName, so renaming a
 * Java field leaves the wire format unchanged, while editing the annotation string breaks the
 * mapping. All nested types are non-static inner classes, so code that builds one by hand needs an
 * existing outer instance, as in model.new Audio().
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AudioOnlineModel {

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
         * Stays null, not empty, when the reply has no list_type key or sets it to null, so
         * callers must check before iterating; audioList in ListType behaves the same way.
         */
        @Expose
        @SerializedName("list_type")
        private List<ListType> listType = null;

        public List<ListType> getListType() {
            return listType;
        }

        public void setListType(List<ListType> listType) {
            this.listType = listType;
        }

    }


    public class Meta {

        /**
         * Typed Object so Gson accepts any JSON value here: a string comes back as String, a
         * number as Double and a JSON object as a map.
         */
        @Expose
        @SerializedName("message")
        private Object message;
        /**
         * Boxed, so a reply without a success key leaves it null, and unboxing it into an int then
         * throws NullPointerException.
         */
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

    public class ListType implements Serializable {

        @Expose
        @SerializedName("audio_list")
        private List<Audio> audioList = null;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("thumb_url")
        private String thumbUrl;

        public List<Audio> getAudioList() {
            return audioList;
        }

        public String getName() {
            return name;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setAudioList(List<Audio> audioList) {
            this.audioList = audioList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

    public class Audio implements Serializable {

        /**
         * A primitive int, so a reply without a duration key leaves it at 0 rather than null.
         */
        @Expose
        @SerializedName("duration")
        private int duration;
        @Expose
        @SerializedName("file_name")
        private String fileName;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("premium")
        private String premium;
        @Expose
        @SerializedName("url")
        private String url;

        public int getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public String getName() {
            return name;
        }

        public String getPremium() {
            return premium;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }


}
