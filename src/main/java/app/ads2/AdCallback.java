/*
 * Ad event callback where subclasses must handle failure; other events default to no-ops.
 */
package app.ads2;

public abstract class AdCallback {
    abstract public void onAdFailed();
    public void onAdOpened(){};
    public void onAdImpression() {};

    public void onUserEarnedReward(long amount, String type){};
}
