package com.melbeto.music.visualizer.model;

import filter.ImageFilter;

/**
 * Immutable pairing of a filter with its display name and the name of its thumbnail resource.
 */
public class PhotoFilterModel {

    private final String mName;
    private final ImageFilter mFilter;
    private final String mThumbResourceName;

    public PhotoFilterModel(final String name, final ImageFilter filter, final String thumbResourceName) {
        mName = name;
        mFilter = filter;
        mThumbResourceName = thumbResourceName;
    }

    public ImageFilter getFilter() {
        return mFilter;
    }

    public String getName() {
        return mName;
    }

    public String getThumbResourceName() {
        return mThumbResourceName;
    }
}
