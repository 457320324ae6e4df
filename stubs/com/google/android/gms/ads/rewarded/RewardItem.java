package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Google Mobile Ads SDK: what a rewarded ad grants.
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
