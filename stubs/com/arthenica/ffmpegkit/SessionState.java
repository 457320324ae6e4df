package com.arthenica.ffmpegkit;

/**
 * Stand-in for FFmpegKit's session states (see FFmpegKit).
 */
public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
