package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Stand-in for Zomato's saturation step (see Filter): 0 gives grey, 1 leaves the colour, more
 * strengthens it.
 */
public class SaturationSubfilter implements SubFilter {
    private final float saturation;

    public SaturationSubfilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public int process(int argb) {
        int grey = Math.round(0.299f * ((argb >> 16) & 0xFF) + 0.587f * ((argb >> 8) & 0xFF) + 0.114f * (argb & 0xFF));
        return ColorChannels.map(argb, c -> Math.round(grey + (c - grey) * saturation));
    }
}
