package com.android.billingclient.api;

/**
 * Stand-in for Play Billing.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
