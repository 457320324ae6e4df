package com.android.billingclient.api

/**
 * Stand-in for Play Billing's Kotlin extension: the user's purchases of one kind of product.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult = queryPurchases(params)
