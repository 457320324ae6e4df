package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK.
 */
public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
