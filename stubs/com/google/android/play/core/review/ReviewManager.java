package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play In-App Review (the Play Store is not rebuilt here). It answers as the service
 * answers an app that asks within its quota: a request gives a review token, and the flow launched
 * with it completes without showing anything or telling whether a review was written.
 */
public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo() {
        });
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
