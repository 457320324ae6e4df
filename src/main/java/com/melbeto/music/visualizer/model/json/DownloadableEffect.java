package com.melbeto.music.visualizer.model.json;

/**
 * An effect of the online catalogues (visualizers, particles, transitions) that is shown in a list
 * and downloaded on demand.
 */
public interface DownloadableEffect {
    Integer getId();

    String getName();

    String getFileName();

    String getFileUrl();

    String getGifPreview();

    boolean isPremium();

    /**
     * The list sets both flags as a download runs. Only the downloaded flag can be read back
     * through this interface.
     */
    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    void setDownloading(boolean downloading);
}
