package com.vungle.mediation;

/**
 * Stand-in for the Vungle mediation adapter: the class that AdMob hands Vungle's extras to.
 */
public class VungleAdapter {
}
