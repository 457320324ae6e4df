package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Stand-in for Zomato's colour overlay step (see Filter): adds depth times each channel's weight.
 */
public class ColorOverlaySubFilter implements SubFilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public int process(int argb) {
        int r = ColorChannels.clamp(((argb >> 16) & 0xFF) + Math.round(depth * red));
        int g = ColorChannels.clamp(((argb >> 8) & 0xFF) + Math.round(depth * green));
        int b = ColorChannels.clamp((argb & 0xFF) + Math.round(depth * blue));
        return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
