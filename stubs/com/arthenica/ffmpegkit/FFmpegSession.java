package com.arthenica.ffmpegkit;

/**
 * Stand-in for FFmpegKit's session (see FFmpegKit): one run of ffmpeg.
 */
public class FFmpegSession {
    private final String[] arguments;
    volatile SessionState state = SessionState.CREATED;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public String[] getArguments() {
        return arguments;
    }

    public SessionState getState() {
        return state;
    }
}
