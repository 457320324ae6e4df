/*
 * Receives an ad's load, close and click events.
 */
package app.ads2;

public interface AdListener {
    void onAdLoaded();
    void onAdClosed();
    void onAdClicked();
}
