package com.downloader;

/**
 * Stand-in for PRDownloader: called on the main thread as bytes arrive.
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
