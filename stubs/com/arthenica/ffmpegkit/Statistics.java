package com.arthenica.ffmpegkit;

/**
 * Stand-in for FFmpegKit's progress statistics (see FFmpegKit): how far ffmpeg is, in
 * milliseconds of output.
 */
public class Statistics {
    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
