/*
 * Immutable pairing of a display name, a photo filter from the photofilters library and the name
 * of the resource used as its thumbnail.
 */
package com.melbeto.music.visualizer.model;

import com.zomato.photofilters.imageprocessors.Filter;

public class PhotoFilterModel {

    private final String mName;
    private final Filter mFilter;
    /**
     * Stored as a string name rather than a resolved resource id.
     */
    private final String mThumbResourceName;

    public PhotoFilterModel(final String name, final Filter filter, final String thumbResourceName) {
        mName = name;
        mFilter = filter;
        mThumbResourceName = thumbResourceName;
    }

    public Filter getFilter() {
        return mFilter;
    }

    public String getName() {
        return mName;
    }

    public String getThumbResourceName() {
        return mThumbResourceName;
    }
}
