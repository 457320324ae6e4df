/*
 * Describes one song with its library ids, duration, names, album art and file paths, plus
 * download state. Equality and hashing use only idSong, so two instances for the same song match
 * in sets and maps regardless of path or download flags. It is Serializable so it can be passed
 * between screens in a Bundle.
 */
package com.melbeto.music.visualizer.model;

import java.io.Serializable;

public class MusicModel implements Serializable {

    private boolean isDownloaded;
    /**
     * Both download flags start false.
     */
    private boolean isDownloading = false;

    private String mAlbum;
    private String nameArtist;
    private String nameSong;
    /**
     * The paths start as empty strings rather than null, so callers can test isEmpty() before any
     * setter runs.
     */
    private String songPath = "";
    private String songCropPath = "";
    private String albumArt;
    private String mDisplay;
    private Long idSong;
    private Long durationSong;
    private Long idAbum;

    public String getAlbum() {
        return mAlbum;
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public Long getDurationSong() {
        return durationSong;
    }

    public Long getIdAbum() {
        return idAbum;
    }

    public Long getIdSong() {
        return idSong;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getSongCropPath() {
        return songCropPath;
    }

    public String getSongPath() {
        return songPath;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setAlbum(String album) {
        this.mAlbum = album;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }

    public void setDisplay(String display) {
        this.mDisplay = display;
    }



    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setDurationSong(Long durationSong) {
        this.durationSong = durationSong;
    }

    public void setIdAbum(Long idAbum) {
        this.idAbum = idAbum;
    }

    public void setIdSong(Long idSong) {
        this.idSong = idSong;
    }

    public void setNameArtist(String nameArtist) {
        this.nameArtist = nameArtist;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public void setSongCropPath(String songCropPath) {
        this.songCropPath = songCropPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }


    /**
     * Narrows the long id to int, so ids that differ only above the low 32 bits share a hash and
     * equals tells them apart. idSong must be set before hashing, since intValue() is called on
     * it.
     */
    @Override
    public int hashCode() {
        return getIdSong().intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MusicModel) {
            MusicModel track = (MusicModel) obj;

            // Compares the boxed ids with Long.equals, so two distinct Long objects both holding 5
            // are equal; this instance's id must be set, while the other's may be null.
            return getIdSong().equals(track.getIdSong());

        } else {
            // Any object that is not a MusicModel, including null, is unequal.
            return false;
        }
    }
}
