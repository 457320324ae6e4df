package com.zomato.photofilters.imageprocessors;

/**
 * Stand-in for Zomato's sub-filter (see Filter): one step applied to each ARGB pixel.
 */
public interface SubFilter {
    /**
     * One ARGB pixel at a time here, unlike the library's SubFilter, which processes a whole
     * Bitmap.
     */
    int process(int argb);
}
