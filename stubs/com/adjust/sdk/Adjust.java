package com.adjust.sdk;

/**
 * Stand-in for the Adjust attribution SDK (attribution services are not rebuilt): it takes the
 * calls the app makes and sends nothing.
 */
public class Adjust {
    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
