package com.melbeto.music.visualizer.model;

/**
 * An exported video in the studio: file name, path, human-readable size and duration in ms.
 */
public class VideoCreatedModel {
    private String name;
    private String path;
    /**
     * Display text, not a byte count, so it cannot be compared as a number.
     */
    private String size;
    /**
     * Boxed, so it is null until set.
     */
    private Long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
