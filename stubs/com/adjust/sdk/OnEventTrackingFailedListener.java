package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK.
 */
public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
