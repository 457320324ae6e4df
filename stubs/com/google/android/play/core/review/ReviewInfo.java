package com.google.android.play.core.review;

/**
 * Stand-in for Play In-App Review's review token (the Play Store is not rebuilt here); the stand-in
 * ReviewManager never hands one out.
 */
public abstract class ReviewInfo {
}
