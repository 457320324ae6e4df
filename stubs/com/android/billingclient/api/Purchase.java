package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing: one purchase of products.
 */
public class Purchase {
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final String orderId;
    private final long purchaseTime;
    private boolean acknowledged;

    public Purchase(List<String> products, int purchaseState, String purchaseToken, String orderId, long purchaseTime) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getSignature() {
        return "";
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Play Billing's Purchase has no such method; a purchase is acknowledged through
     * BillingClient.acknowledgePurchase.
     */
    void acknowledge() {
        acknowledged = true;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
