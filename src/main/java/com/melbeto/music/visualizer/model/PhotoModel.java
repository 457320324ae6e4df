/*
 * Describes one picked photo by name, size, a content Uri or a file path, and a checked flag used
 * for selection. It implements Parcelable so photos can be passed in Intents or Bundles. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.melbeto.music.visualizer.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoModel implements Parcelable {

    private String name;
    private long size;
    private String dataPath;
    private Uri dataUri;
    /**
     * Selection flag; it is false for new instances, and the copy and Parcel constructors carry it
     * over.
     */
    private boolean isChecked;

    // Getters
    public String getDataPath() { return dataPath; }
    public Uri getDataUri() { return dataUri; }
    public String getName() {
        return name;
    }
    public long getSize() {
        return size;
    }
    public boolean isChecked() { return isChecked; }

    // Setters
    public void setChecked(boolean isChecked) { this.isChecked = isChecked; }
    public void setDataPath(String dataPath) { this.dataPath = dataPath; }
    public void setDataUri(Uri dataUri) { this.dataUri = dataUri; }
    public void setName(String name) {
        this.name = name;
    }
    public void setSize(long size) {
        this.size = size;
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, size, Uri, path, then the checked byte; PhotoModel(Parcel)
        // reads in the same order, so any change here must be mirrored there or the fields will
        // shift.
        dest.writeString(this.name);
        dest.writeLong(this.size);
        // writeParcelable also accepts a null Uri, which is the case for instances built from a
        // file path.
        dest.writeParcelable(this.dataUri, flags); // Writes the URI object
        dest.writeString(this.dataPath);
        // The boolean is written as one byte: 1 for checked, 0 otherwise.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    // Constructor using a URI
    public PhotoModel(String name, long size, Uri uri) {
        this.name = name;
        this.size = size;
        // This constructor leaves dataPath null, just as the path constructor below leaves dataUri
        // null.
        this.dataUri = uri;
        this.isChecked = false;
    }

    // Constructor using a file path
    public PhotoModel(String name, long size, String dataPath) {
        this.name = name;
        this.size = size;
        this.dataPath = dataPath;
        this.isChecked = false;
    }

    // Copy Constructor
    public PhotoModel(PhotoModel p) {
        this.name = p.getName();
        this.size = p.getSize();
        this.dataUri = p.getDataUri();
        this.dataPath = p.getDataPath();
        this.isChecked = p.isChecked();
    }

    // Empty Constructor
    public PhotoModel() {
    }

    // Parcelable constructor
    public PhotoModel(Parcel in) {
        this.name = in.readString();
        this.size = in.readLong();
        // Passes Uri's class loader so the Uri written by writeToParcel can be recreated.
        this.dataUri = in.readParcelable(Uri.class.getClassLoader());
        this.dataPath = in.readString();
        // Any non-zero byte reads as checked.
        this.isChecked = in.readByte() != 0;
    }

    // Parcelable creator
    public static final Parcelable.Creator<PhotoModel> CREATOR = new Parcelable.Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
