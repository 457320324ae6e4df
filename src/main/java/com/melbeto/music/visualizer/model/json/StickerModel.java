/*
 * Holds the parsed form of a JSON reply that lists sticker packs under data.sticker_packs, each
 * with a folder, a name, a total and a premium flag, plus a meta block with a message and a
 * success code. Nested types are non-static inner classes, so code building one by hand needs an
 * outer instance.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerModel {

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
        @Expose
        @SerializedName("sticker_packs")
        private List<StickerPack> stickerPacks = null;

        public List<StickerPack> getStickerPacks() {
            return stickerPacks;
        }

        public void setStickerPacks(List<StickerPack> stickerPacks) {
            this.stickerPacks = stickerPacks;
        }

    }

    public class Meta {

        /**
         * Typed Object so any JSON value fits; Gson returns a string as String and a JSON object
         * as a map.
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

    public class StickerPack {

        @Expose
        @SerializedName("folder")
        private String folder;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Kept as the server's string; isPremium() gives true only for the text true in any letter
         * case, and a missing key reads as false.
         */
        @Expose
        @SerializedName("is_premium")
        private String isPremium;
        /**
         * Boxed, so a pack without a total key leaves it null.
         */
        @Expose
        @SerializedName("total")
        private Integer total;

        public String getFolder() {
            return folder;
        }

        public String getName() {
            return name;
        }

        public Integer getTotal() {
            return total;
        }

        public boolean isPremium() {
            return Boolean.parseBoolean(isPremium);
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the boolean as the text true or false, which isPremium() parses back unchanged.
         */
        public void setPremium(boolean premium) {
            isPremium = String.valueOf(premium);
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }

}
