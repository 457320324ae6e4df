package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play In-App Review. There is no Play Store here, so a review flow is never granted.
 */
public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forException(new IllegalStateException("The Play Store is not available"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.forException(new IllegalStateException("The Play Store is not available"));
    }
}
