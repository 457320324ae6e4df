/*
 * Message object carrying a command string and at most one payload: a bitmap list, a string
 * parameter or a photo list. Each constructor sets the command plus one payload and leaves the
 * others null. A receiver must therefore call the getter that matches the command it received.
 */
package com.melbeto.music.visualizer.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class EventBusModel {
    private String command;
    private String stringParams;
    private List<Bitmap> bitmapList;
    private ArrayList<PhotoModel> photoList;

    /**
     * Known command values; receivers compare getCommand() against these constants to decide how
     * to react.
     */
    public static final String ON_RELOAD_FRAGMENT = "on_reload_fragment";
    public static final String ON_IMPORT_BACKGROUND = "on_import_background";
    public static final String ON_SEND_RAW_BACKGROUND = "on_send_raw_background";
    public static final String ON_SEND_RAW_BACKGROUND_TO_ORDER = "on_send_raw_background_to_order";
    public static final String ON_VIDEO_DELETED = "on_video_deleted";
    public static final String ON_PICK_MUSIC_LOCAL = "on_pick_music_local";
    public static final String ON_REMOVE_AD_PURCHASED = "on_remove_ad_purchased";
    public static final String ON_CUSTOM_THUMB_PREVIEW = "on_custom_thumb_preview";
    public static final String ON_RECORD_AUDIO_PERMISSION_GRANTED = "on_record_audio_permission_granted";

    /**
     * Bitmap-list message; stringParams and photoList stay null.
     */
    public EventBusModel(String command, List<Bitmap> bitmapList) {
        this.command = command;
        this.bitmapList = bitmapList;
    }

    public EventBusModel(String command, String stringParams) {
        this.command = command;
        this.stringParams = stringParams;
    }

    public EventBusModel(String command, ArrayList<PhotoModel> photoList) {
        this.command = command;
        this.photoList = photoList;
    }

    /**
     * Message for commands that need no payload; every getter except getCommand then returns null.
     */
    public EventBusModel(String command) {
        this.command = command;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public String getCommand() {
        return command;
    }

    public ArrayList<PhotoModel> getPhotoList() {
        return photoList;
    }

    public String getStringParams() {
        return stringParams;
    }
}
