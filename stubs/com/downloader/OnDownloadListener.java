package com.downloader;

/**
 * Stand-in for PRDownloader: the end of a download, on the main thread.
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
