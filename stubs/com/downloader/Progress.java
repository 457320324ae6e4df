package com.downloader;

/**
 * Stand-in for PRDownloader: bytes written so far and the total, -1 while the size is unknown.
 */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
