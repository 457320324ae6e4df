/*
 * Keeps one app open ad loaded and shows it when the whole app comes back to the foreground.
 * Loading walks a waterfall of ad unit ids: each failure moves unitIndex on and loads the next id,
 * and a success or running out of ids resets it to the first. Activity lifecycle callbacks record
 * the current and the last stopped activity; the show path needs these both to host the ad and to
 * refuse showing over another ad's activity. The process ON_START event calls showAdIfAvailable
 * unless auto show is disabled. init must supply the Application, and setMode or setAdUnits must
 * fill adUnits, before loadAd does anything.
 */
package bazooka.optimizeEcpm.openad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.ads2.AdCallback;
import app.ads2.AdListener;
import app.util.AppLog;

import k.AdFlowType;

/** Prefetches App Open Ads. **/
public class OpenAdEcpm
        implements LifecycleObserver , Application.ActivityLifecycleCallbacks {
    private static final String TAG = "OpenAdEcpm";

    /**
     * Set only by getInstance; init returns this field rather than the object it was called on.
     */
    public static OpenAdEcpm instance;
    public Application application = null;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity = null;
    public Activity stoppedActivity = null;
    public AdCallback showListener = null;
    public AdListener loadListener = null;
    public AdFlowType mode = AdFlowType.WATERFALL_ECPM;
    /**
     * Static, so setAdInterval changes it for every instance; the default 50_000 ms means at least
     * 50 seconds between shows.
     */
    public static long adInterval = 50_000L;
    public boolean adRemoved = false;
    public boolean loading = false;
    public boolean adShowing = false;
    public boolean adFullShowed = false;
    /**
     * Epoch milliseconds of the last successful load, used by isLoadedWithin to expire the ad
     * after four hours.
     */
    public long loadTime = 0;
    /**
     * Zero means no show yet, which isIntervalElapsed treats as elapsed; clearShowTime puts it
     * back to zero.
     */
    public long showTime = 0;
    public boolean autoShowDisabled = false;
    /**
     * Position in adUnits used by the next load; it only grows on load failures.
     */
    public int unitIndex = 0;
    public String[] adUnits = null;


    //---------------------------------------------------------

    public final AppOpenAd.AppOpenAdLoadCallback loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    AppLog.logDebugTagged(TAG, "onAdLoaded");
                    // The next load after this ad starts again from the first unit.
                    unitIndex = 0;

                    appOpenAd = ad;
                    loadTime = (new Date()).getTime();
                    // Cleared so that later loadAd calls are not refused as still loading.
                    loading = false;

                    if (loadListener != null)
                        loadListener.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AppLog.logDebugTagged(TAG, "onAdFailedToLoad");
                    loading = false;
                    // Example with three units: a failure at index 2 makes it 3, which is not
                    // below adUnits.length 3, so the waterfall stops. loading was cleared first
                    // because loadAd returns early while it is true.
                    unitIndex++;

                    if (unitIndex < adUnits.length) {
                        AppLog.logWarning(TAG, "startLoadAD > onAdFailedToLoad > NEXT LOAD NEW UNIT ");
                        // Handle the error.
                        loadAd();
                    } else {
                        AppLog.logWarning(TAG, "startLoadAD > onAdFailedToLoad > [Without Any Ads in all units] > STOP ");
                        unitIndex = 0;

                        // Exhausting all units is reported to the load listener through
                        // onAdClicked.
                        if (loadListener != null)
                            loadListener.onAdClicked();
                    }
                }
            };

    //---------------------------------------------------------

    /**
     * True if no ad was shown yet or the interval since the last show has passed.
     **/
    private boolean isIntervalElapsed() {
        if (showTime == 0) return true;
        return isOverTimeLimit(adInterval);
    }


    private boolean isLoadedWithin(long numHours) {
        // Example: loaded one hour ago gives 3,600,000 ms, below 4 × 3,600,000 = 14,400,000, so
        // isLoadedWithin(4) is true.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /**
     * Checks whether at least timeLimit ms have passed since the last show.
     *
     * @return true once the limit has passed
     */
    private boolean isOverTimeLimit(long timeLimit) {
        long now = (new Date()).getTime();
        long elapsedTime = now - this.showTime;

        AppLog.logDebugTagged(TAG, "isOverTimeLimit = " + elapsedTime);
        AppLog.logDebugTagged(TAG, "isOverTimeLimit > LIMIT = " + timeLimit);

        // Example: shown 40 seconds ago with the default limit gives 40,000 < 50,000, so false and
        // no show.
        return elapsedTime >= timeLimit;
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Singleton.
     **/
    public static synchronized OpenAdEcpm getInstance() {
        // Method is synchronized, so two threads calling first at once still share one instance.
        if (instance == null) {
            instance = new OpenAdEcpm();
        }
        return instance;
    }

    private boolean isAdAvailable() {
        // appOpenAd is set to null after a dismiss or a failed show, so either makes this false.
        return appOpenAd != null && isLoadedWithin(4);
    }

    /**
     * Checks that a loaded, unexpired ad exists and the interval since the last show has passed.
     *
     * @return true if ad is available.
     */
    public boolean isAdReadyToShow() {
        if (isAdAvailable()) return isIntervalElapsed();

        return false;
    }

    public void setAdFullShowed(boolean adFullShowed) {
        AppLog.logError(TAG, "setAdFullShowed > " + adFullShowed);

        this.adFullShowed = adFullShowed;
    }

    /**
     * setMode first replaces adUnits with a new array of mode.keyCount slots, dropping earlier
     * ids; the three writes then need keyCount to be at least three. unitIndex is not reset here.
     */
    public void setAdUnits(String clik3pRateExcludePos, String a2, String a3) {
        setMode(AdFlowType.WATERFALL_ECPM);

        adUnits[0] = clik3pRateExcludePos;
        adUnits[1] = a2;
        adUnits[2] = a3;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setAutoShowDisabled(boolean autoShowDisabled) {
        this.autoShowDisabled = autoShowDisabled;
    }

    public void setLoadListener(AdListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Sets the flow type and allocates one slot per ad unit.
     */
    public final void setMode(AdFlowType mode) {
        this.mode = mode;
        adUnits = new String[this.mode.keyCount];
    }

    public void setAdRemoved(boolean adRemoved) {
        AppLog.logError(TAG, "setRemoveAd = " + adRemoved);

        this.adRemoved = adRemoved;
    }

    public void setShowListener(AdCallback showListener) {
        this.showListener = showListener;
    }

    public void setAdInterval(long timeBetween2Ad) {
        adInterval = timeBetween2Ad;
        AppLog.logWarning(TAG, "setTimeBetween2Ad= " + timeBetween2Ad);
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        AppLog.logWarning(TAG, "showAdIfAvailable()");

        // With ads removed the show listener still gets onAdOpened so the caller can carry on, and
        // nothing is loaded.
        if (adRemoved) {
            AppLog.logWarning(TAG, "Ad is REMOVED...");

            if (showListener != null) {
                showListener.onAdOpened();
            }
            return;
        }

        // If the app open ad is already showing, do not show the ad again.
        if (adShowing || !isAdReadyToShow()) {
            AppLog.logWarning(TAG, "showAdIfAvailable >> Can not show AD. Not Ready");

            // While an ad is on screen the call returns without telling the listener anything.
            if (adShowing) {
                AppLog.logWarning(TAG, "Ad is showing...");
                return;
            }

            // Let the caller continue right away when no ad can be shown
            if (showListener != null) {
                showListener.onAdOpened();
            }

            // Reloads only when the ad is missing or older than four hours; an ad held back by the
            // interval is kept for a later show.
            if (!isAdAvailable()) {
                AppLog.logDebugTagged(TAG, "Ad is null or Ad is Expired. RELOAD");
                loadAd();

            } else if (!isIntervalElapsed()) {
                AppLog.logDebugTagged(TAG, "Ad is available. But in time limit!");
            }

            return;
        }

        AppLog.logDebugTagged(TAG, "APP OPEN: Ad can SHOW");
        AppLog.logDebugTagged(TAG, "APP OPEN: isAdFullShowed: " + adFullShowed);



        // A ready ad is not shown over another full screen ad or an ad activity, and the listener
        // is not called in this case.
        if (adFullShowed || isInAdActivity()) {

            AppLog.logWarning(TAG, "Can't Show! This is an Ad Activity class!");
            return;
        }

        if (currentActivity != null) {
            AppLog.logDebugTagged(TAG, "APP OPEN: Start Show Ad.... :" + currentActivity.getLocalClassName());
        } else {
            AppLog.logWarning(TAG, "APP OPEN: Activity NULL");
            return;
        }

        // Callbacks are attached at each show because every successful load replaces appOpenAd.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                AppLog.logWarning(TAG, "onAdDismissedFullScreenContent");

                // Dismissal reaches the listener as onAdFailed.
                if (showListener != null) {
                    showListener.onAdFailed();
                }

                // Must be cleared before loadAd, whose isAdAvailable check would otherwise stop
                // the reload.
                appOpenAd = null;
                adShowing = false;

                /* Load a new ad for next time */
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                // No reload here; the next showAdIfAvailable finds no ad and starts one.
                appOpenAd = null;
                adShowing = false;

                AppLog.logWarning(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                if (showListener != null) {
                    showListener.onAdOpened();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();

                AppLog.logWarning(TAG, "onAdShowedFullScreenContent");

                if (showListener != null) {
                    showListener.onAdImpression();
                }

                // The interval counts from when the ad appeared, and adShowing blocks another show
                // until dismiss or failure.
                showTime = (new Date()).getTime();
                adShowing = true;
            }

        });
        /* Revenue */
        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue p1) {
                if (showListener != null) {
                    // Paid event value in micros and its currency code are forwarded through
                    // onUserEarnedReward.
                    showListener.onUserEarnedReward(p1.getValueMicros(), p1.getCurrencyCode());
                }
            }
        });

        AppLog.logWarning(TAG, "currentActivity > " + currentActivity.getClass().getSimpleName());
        appOpenAd.show(currentActivity);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Guards run in order: removed, load in flight, fresh ad already held, no application, no
        // unit for the current index.
        if (adRemoved) {
            AppLog.logWarning(TAG, "fetchAd > STOP LOAD > Ad REMOVED");
            return;
        }

        if (loading) {
            AppLog.logWarning(TAG, "fetchAd > RELOAD is Loading... > Stop load");
            return;
        }

        if (isAdAvailable()) {
            AppLog.logWarning(TAG, "fetchAd > AD AVAILABLE > READY FOR SHOW");
            return;
        }

        AppLog.logWarning(TAG, "START startLoadAd() RELOAD AD");

        if (application == null) {
            return;
        }

        // Example: adUnits stays null when neither setMode nor setAdUnits was called, so nothing
        // loads.
        if (adUnits == null || adUnits.length <= unitIndex) {
            AppLog.logWarning(TAG, "startLoadAd() > AdUnit is NULL or Out of Index:  " + unitIndex);
            return;
        }

        String unitId = adUnits[unitIndex];
        AppLog.logWarning(TAG, "start load AD..." + unitId);
        // The result arrives later in loadCallback, which clears loading and may call loadAd again
        // for the next unit.
        AppOpenAd.load(this.application, unitId, buildAdRequest(), loadCallback);

        this.loading = true;

        if (loadListener != null) {
            // Start of a load is reported to the load listener as onAdClosed.
            loadListener.onAdClosed();
        }
    }


    //---------------------------------------------------------

    /**
     * Check xem có đang mở AdActivity hay ko. Nếu xem quảng cáo >>> true.
     */
    public boolean isInAdActivity() {
        // Matched by substring of the local class name, so any activity whose name contains either
        // text counts.
        boolean isCurrentActivityAd = currentActivity != null
                && (currentActivity.getLocalClassName().contains("AdActivity")
                                || currentActivity.getLocalClassName().contains("AudienceNetworkActivity"));

        boolean isStoppedActivityAd = stoppedActivity != null
                && (stoppedActivity.getLocalClassName().contains("AdActivity")
                                || stoppedActivity.getLocalClassName().contains("AudienceNetworkActivity"));

        return isCurrentActivityAd || isStoppedActivityAd;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        AppLog.logWarning(TAG, "onActivityCreated: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

        AppLog.logWarning(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        // Cleared whichever activity was destroyed, so a show right after finds no host and
        // returns.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppLog.logWarning(TAG, "onActivityPaused:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        AppLog.logWarning(TAG, "onActivityResumed: " + activity.getLocalClassName());
        // The ad is shown on the most recently started or resumed activity.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        AppLog.logWarning(TAG, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppLog.logWarning(TAG, "onActivityStarted: " + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Kept until clearStoppedActivity, so a stopped ad activity still blocks shows through
        // isInAdActivity.
        stoppedActivity = activity;
        AppLog.logWarning(TAG, "onActivityStopped: " + activity.getLocalClassName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppLog.logDebugTagged(TAG, ">> ON_START() << :" + autoShowDisabled);

        // Runs each time the whole app enters the foreground, not per activity.
        if (!autoShowDisabled)
            showAdIfAvailable();
    }

    public void clearShowTime() {
        showTime = 0;
    }

    public void clearStoppedActivity() {
        stoppedActivity = null;
    }

    public void clearShowListener() {
        showListener = null;
    }

    /**
     * Only the show time and both listeners are reset; the loaded ad, settings and lifecycle
     * registrations stay.
     */
    public void destroy() {
        AppLog.logWarning(TAG, "Destroy > Clear cache time & listener");
        clearShowTime();
        clearShowListener();
        loadListener = null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    //---------------------------------------------------------

    /**
     * Register observer
     */
    public OpenAdEcpm init(Application application) {
        this.application = application;

        // Activity callbacks keep currentActivity and stoppedActivity up to date; the process
        // observer triggers onStart.
        application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        return instance;
    }
}
