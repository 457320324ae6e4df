/*
 * Tracks one sticker: a thumbnail URL, a download URL, and two flags for whether it is downloaded
 * or currently downloading, both false until set.
 */
package com.melbeto.music.visualizer.model;

public class StickerLocalModel {

    private String thumbUrl;
    private String downloadUrl;
    private boolean isDownloaded = false;
    /**
     * Each flag changes only through its own setter.
     */
    private boolean isDownloading = false;

    public String getDownloadUrl() {
        return downloadUrl;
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

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
