package com.downloader;

/**
 * Stand-in for PRDownloader (not on Maven Central): the state of a download.
 */
public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
