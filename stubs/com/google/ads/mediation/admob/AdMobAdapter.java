package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK: the class AdMob's own request extras are keyed by.
 */
public class AdMobAdapter {
}
