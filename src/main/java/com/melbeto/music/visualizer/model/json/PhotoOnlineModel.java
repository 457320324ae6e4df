/*
 * Holds the parsed form of a JSON reply that lists image folders under data.list_store_image, each
 * with a folder name, two name fields keyed name_en and name_vi, and an image total. A meta block
 * alongside carries a message and a success code. Unlike the other reply models here, meta.message
 * is typed String. Nested types are non-static inner classes that need an outer instance to be
 * built by hand.
 */
package com.melbeto.music.visualizer.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoOnlineModel {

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

    public class Meta {

        /**
         * Typed String, so Gson reads a JSON number or boolean here as its text, but a JSON object
         * or array under message makes parsing fail.
         */
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("success")
        private Integer success;

        public String getMessage() {
            return message;
        }

        public Integer getSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

    }

    public class Data {

        @Expose
        @SerializedName("list_store_image")
        private List<ListStoreImage> listStoreImage = null;

        public List<ListStoreImage> getListStoreImage() {
            return listStoreImage;
        }

        public void setListStoreImage(List<ListStoreImage> listStoreImage) {
            this.listStoreImage = listStoreImage;
        }

    }


    public class ListStoreImage {

        @Expose
        @SerializedName("folder_name")
        private String folderName;
        @Expose
        @SerializedName("name_en")
        private String nameEn;
        @Expose
        @SerializedName("name_vi")
        private String nameVi;
        /**
         * Held as the string the server sends; callers needing a count must parse it themselves,
         * and Integer.parseInt throws on a null or non-numeric value.
         */
        @Expose
        @SerializedName("total_image")
        private String totalImage;

        public String getFolderName() {
            return folderName;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getNameVi() {
            return nameVi;
        }

        public String getTotalImage() {
            return totalImage;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setNameVi(String nameVi) {
            this.nameVi = nameVi;
        }

        public void setTotalImage(String totalImage) {
            this.totalImage = totalImage;
        }

    }

}
