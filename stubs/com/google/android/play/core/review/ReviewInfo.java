package com.google.android.play.core.review;

/**
 * Stand-in for Play In-App Review's review token (the Play Store is not rebuilt here), which the
 * stand-in ReviewManager hands out for each request.
 */
public abstract class ReviewInfo {
}
