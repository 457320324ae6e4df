package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
