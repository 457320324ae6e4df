package com.vungle.mediation;

/**
 * Stand-in for the Vungle mediation adapter for interstitials.
 */
public class VungleInterstitialAdapter {
}
