package com.melbeto.music.visualizer.model;

/**
 * A transition marker on the timeline: its scroll offset, and whether the timeline is at it now.
 */
public class TransitionPositionModel {

    /**
     * The offset never changes once created.
     */
    private final int position;
    /**
     * Only this flag changes, as the timeline reaches or leaves the marker.
     */
    private boolean active;

    public TransitionPositionModel(int position, boolean active) {
        this.position = position;
        this.active = active;
    }

    public int getPosition() {
        return position;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
