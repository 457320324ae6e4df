package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: the size of a banner in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width and height are dropped here, unlike the SDK.
     */
    public AdSize(int width, int height) {
    }
}
