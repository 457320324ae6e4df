package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Stand-in for Zomato's contrast step (see Filter): spreads each channel away from mid-grey by the
 * factor.
 */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public int process(int argb) {
        return ColorChannels.map(argb, c -> Math.round((c - 128) * contrast + 128));
    }
}
