package com.melbeto.music.visualizer.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class FfmpegUtilsTest {

    @Test
    public void trimCommandSeeksBeforeTheInputAndKeepsPathsWithSpacesWhole() {
        String[] command = FfmpegUtils.buildTrimCommand(1.5f, 30f,
                "/music/My Songs/first song.mp3", "/cache/trimmed song.mp3");

        assertArrayEquals(new String[]{"-ss", "1.5", "-i", "/music/My Songs/first song.mp3",
                "-t", "30.0", "-c", "copy", "/cache/trimmed song.mp3", "-y"}, command);
    }

    @Test
    public void mergeCommandCopiesTheVideoAndEndsWithTheShorterStream() {
        String[] command = FfmpegUtils.buildMergeCommand("/cache/video only.mp4",
                "/music/song.mp3", "/movies/My Video.mp4");

        assertArrayEquals(new String[]{"-i", "/cache/video only.mp4", "-i", "/music/song.mp3",
                "-c:v", "copy", "-c:a", "aac", "-strict", "experimental", "-shortest",
                "/movies/My Video.mp4"}, command);
    }
}
