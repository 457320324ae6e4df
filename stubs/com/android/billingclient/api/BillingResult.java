package com.android.billingclient.api;

/**
 * Stand-in for Play Billing (the Play Store is not rebuilt here): the answer code of a call.
 */
public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
