package com.arthenica.ffmpegkit;

/**
 * Stand-in for FFmpegKit's callback of the same name (see FFmpegKit).
 */
public interface LogCallback {
    void apply(Log value);
}
