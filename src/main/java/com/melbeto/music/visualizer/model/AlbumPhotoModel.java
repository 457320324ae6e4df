/*
 * Holds one photo album: its display name, its path and the list of PhotoModel entries in it, each
 * replaceable through setters.
 */
package com.melbeto.music.visualizer.model;

import java.util.List;

public class AlbumPhotoModel {

    private String nameAlbum;
    private String pathAlbum;
    /**
     * Kept by reference; the getter returns this same list, so changes made through it affect the
     * model.
     */
    private List<PhotoModel> photoList;

    public AlbumPhotoModel(String nameAlbum, String pathAlbum, List<PhotoModel> photoList) {
        this.nameAlbum = nameAlbum;
        this.pathAlbum = pathAlbum;
        this.photoList = photoList;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public String getPathAlbum() {
        return pathAlbum;
    }

    public List<PhotoModel> getPhotoList() {
        return photoList;
    }

    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }

    public void setPathAlbum(String pathAlbum) {
        this.pathAlbum = pathAlbum;
    }

    public void setPhotoList(List<PhotoModel> photoList) {
        this.photoList = photoList;
    }
}
