/*
 * Loads and shows an AdMob app-open ad when a start event arrives. Activity lifecycle callbacks
 * record the started or resumed activity in currentActivity and the last stopped one in
 * stoppedActivity. onStart calls showAdIfAvailable, which shows the cached ad on currentActivity
 * or calls loadAd when no usable ad exists. The load callback stores the ad and its load time, and
 * the full-screen callbacks clear the ad, track isShowing and lastShowTime, and start the next
 * load after dismissal. An ad is shown only if it is under four hours old, adTimeLimitMinutes have
 * passed since the last show, and neither tracked activity is an ad screen.
 */
package bazooka.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.util.AppLog;

public class AppOpenAdsUtils implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenAdsUtils";
    /**
     * Minimum gap between two shows, in minutes; it is static, so every instance shares it, and
     * isOverLimitSinceLastShow reads it.
     */
    public static int adTimeLimitMinutes = 1;
    public String adUnitId = "";
    public Application application = null;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity = null;
    /**
     * Holds the last activity passed to onActivityStopped, so isOnAdActivity also checks the
     * screen that stopped most recently.
     */
    public Activity stoppedActivity = null;
    /**
     * When true, both loadAd and showAdIfAvailable return before doing anything.
     */
    public boolean isAdRemoved = false;
    /**
     * Set once AppOpenAd.load is issued and cleared by either load callback, so loadAd does not
     * start overlapping requests.
     */
    public boolean isLoading = false;
    public boolean isShowing = false;
    /**
     * When true, showAdIfAvailable refuses to show even if an ad is ready.
     */
    public boolean isFullScreenShown = false;
    /**
     * Epoch milliseconds of the last successful load, or 0 before any load.
     */
    public long loadTime = 0;
    /**
     * Epoch milliseconds of the last onAdShowedFullScreenContent; 0 means nothing has been shown,
     * and isOverLimitSinceLastShow then applies no limit.
     */
    public long lastShowTime = 0;


    public final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            AppLog.logDebugTagged(LOG_TAG, "onAdFailedToLoad");

            // Clearing the flag on failure lets the next loadAd or showAdIfAvailable retry;
            // appOpenAd keeps its previous value.
            isLoading = false;
            super.onAdFailedToLoad(loadAdError);
        }

        @Override
        public void onAdLoaded(@NonNull AppOpenAd ad) {
            AppLog.logDebugTagged(LOG_TAG, "onAdLoaded");

            appOpenAd = ad;
            // This timestamp starts the four-hour validity window that isAdAvailable checks.
            loadTime = (new Date()).getTime();

            isLoading = false;
            super.onAdLoaded(ad);
        }
    };

    /**
     * Starts one load unless ads are removed, a load is in flight or a fresh ad is cached, checked
     * in that order. If application is null, nothing is requested and isLoading stays false, so a
     * later call can try again.
     */
    public void loadAd() {
        if (isAdRemoved) {
            AppLog.logWarning(LOG_TAG, "fetchAd > STOP LOAD > Ad REMOVED");
            return;
        }

        if (isLoading) {
            AppLog.logWarning(LOG_TAG, "fetchAd > RELOAD is Loading... > Stop load");
            return;
        }

        if (isAdAvailable()) {
            AppLog.logWarning(LOG_TAG, "fetchAd > AD AVAILABLE > READY FOR SHOW");
            return;
        }

        AppLog.logWarning(LOG_TAG, "START fetchAd() RELOAD AD");

        // Create a new ad request.
        AdRequest adRequest = createAdRequest();

        // Create a new ad.
        if (application != null) {
            AppLog.logWarning(LOG_TAG, "start load AD..." + adUnitId);
            AppOpenAd.load(application, adUnitId, adRequest, loadCallback);
            // Marks the request as in flight until one of the load callbacks clears it.
            isLoading = true;
        }
    }

    public final AdRequest createAdRequest() {
        // Create a new ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        return adRequest;
    }

    /**
     * True when the local class name of the current or the last stopped activity contains
     * AdActivity or AudienceNetworkActivity; a null activity counts as not an ad screen.
     */
    public boolean isOnAdActivity() {
        boolean onCurrentAdActivity = false;
        if (currentActivity != null) {
            onCurrentAdActivity = currentActivity.getLocalClassName().contains("AdActivity") ||
                                  currentActivity.getLocalClassName().contains("AudienceNetworkActivity");
        }
        boolean onStoppedAdActivity = false;
        if (stoppedActivity != null) {
            onStoppedAdActivity = stoppedActivity.getLocalClassName().contains("AdActivity") ||
                                  stoppedActivity.getLocalClassName().contains("AudienceNetworkActivity");
        }

        return onCurrentAdActivity || onStoppedAdActivity;
    }

    /**
     * Check if ad exists and can be shown. And check if the ad was not shown in the last few minutes.
     */
    public boolean canShowAd() {
        return isAdAvailable() && isOverLimitSinceLastShow();
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        AppLog.logWarning(LOG_TAG, "onActivityCreated: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLog.logWarning(LOG_TAG, "onActivityStarted: " + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppLog.logWarning(LOG_TAG, "onActivityResumed: " + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedActivity = activity;
        AppLog.logWarning(LOG_TAG, "onActivityStopped: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppLog.logWarning(LOG_TAG, "onActivityPaused:" + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        AppLog.logWarning(LOG_TAG, "onActivitySaveInstanceState");
    }

    /**
     * Clears currentActivity for any destroyed activity, not only the current one, so
     * showAdIfAvailable logs Activity NULL until another activity starts or resumes.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppLog.logWarning(LOG_TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        currentActivity = null;
    }


    /**
     * Runs on the ON_START event of the Lifecycle this observer is added to, and tries to show the
     * ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppLog.logDebugTagged(LOG_TAG, ">> ON_START() <<");
        showAdIfAvailable();
    }

    /**
     * Check if ad was loaded less than n hours ago.
     *
     * @param numHours age limit in hours
     */
    public final boolean isLoadExpired(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSeconds = numHours * 3_600_000;
        return dateDifference < numMilliSeconds;
    }

    /**
     * Check if ad exists and can be shown.
     */
    public final boolean isAdAvailable() {
        return appOpenAd != null && isLoadExpired(4L);
    }

    /**
     * True once at least timeLimit minutes have passed since lastShowTime. With a limit of 1 the
     * threshold is 60,000 ms, so a show 45 seconds ago returns false and one 90 seconds ago
     * returns true.
     */
    public final boolean isOverTimeLimit(long timeLimit) {
        long timeDifference = (new Date()).getTime() - this.lastShowTime;
        AppLog.logDebugTagged(LOG_TAG, "isOverTimeLimit = " + timeDifference);
        return timeDifference >= (timeLimit * 60_000);
    }

    public final boolean isOverLimitSinceLastShow() {
        // A zero lastShowTime means no ad has been shown yet, so the first show skips the minute
        // check.
        return lastShowTime == 0 || isOverTimeLimit(adTimeLimitMinutes);
    }


    public void showAdIfAvailable() {
        AppLog.logWarning(LOG_TAG, "showAdIfAvailable()");
        if (isAdRemoved) {
            AppLog.logWarning(LOG_TAG, "Ad is REMOVED...");
            return;
        }

        // isShowing is set only in onAdShowedFullScreenContent, so this check prevents a second
        // show while an ad is on screen.
        if (!isShowing && canShowAd()) {
            AppLog.logDebugTagged(LOG_TAG, "APP OPEN: Ad can SHOW");
            AppLog.logDebugTagged(LOG_TAG, "APP OPEN: isAdFullShowed: " + isFullScreenShown);

            // Never shows over an ad screen, including one that just stopped, or while
            // isFullScreenShown is set; this path also triggers no load.
            if (isFullScreenShown || isOnAdActivity()) {
                AppLog.logWarning(LOG_TAG, "Can't Show! This is an Ad Activity class!");
                return;
            }

            if (currentActivity != null) {
                AppLog.logDebugTagged(LOG_TAG, "APP OPEN: Start Show Ad.... :" + currentActivity.getLocalClassName() );
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        super.onAdDismissedFullScreenContent();
                        AppLog.logWarning(LOG_TAG, "onAdDismissedFullScreenContent");

                        // Clearing the reference makes isAdAvailable false, so the loadAd call
                        // below requests a new ad instead of returning early.
                        appOpenAd = null;
                        isShowing = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // No reload happens here; the next showAdIfAvailable finds no ad and calls
                        // loadAd from its else branch.
                        appOpenAd = null;
                        isShowing = false;

                        AppLog.logWarning(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent () {
                        // Called when fullscreen content is shown.
                        super.onAdShowedFullScreenContent();
                        AppLog.logWarning(LOG_TAG, "onAdShowedFullScreenContent");

                        // Starts the adTimeLimitMinutes interval that isOverLimitSinceLastShow
                        // checks.
                        lastShowTime = (new Date()).getTime();
                        isShowing = true;
                    }
                });

                appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {

                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                    }
                });
                // Shows the ad over the activity most recently started or resumed.
                appOpenAd.show(currentActivity);
            } else {
                AppLog.logWarning(LOG_TAG, "APP OPEN: Activity NULL" );
            }
        } else {
            AppLog.logWarning(LOG_TAG, "showAdIfAvailable >> Can not show AD. Not Ready");
            // The branches are checked in order: while an ad is showing nothing happens, a missing
            // or stale ad triggers a reload, and a fresh ad still inside the time limit is kept
            // for a later start.
            if (isShowing) {
                AppLog.logWarning(LOG_TAG, "Ad is showing...");
            } else if (!isAdAvailable()) {
                AppLog.logDebugTagged(LOG_TAG, "Ad is null or Ad is Expired. RELOAD");
                loadAd();
            } else if (!isOverLimitSinceLastShow()) {
                AppLog.logDebugTagged(LOG_TAG, "Ad is available. But in time limit!");
            }
        }
    }
}
