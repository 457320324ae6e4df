/*
 * Drives one interstitial through load, timeout and display with the Google Mobile Ads SDK,
 * reporting each step to an InterstitialAdListener. startLoadInternal hands off to loadFullAd,
 * which requests adUnitIds in order, moving to the next unit on each failure until one loads, all
 * fail, or the CountDownTimer from startTimeout runs out. The loading, showPending, timeExpired
 * and timerStopped flags and unitIndex are shared by these callbacks and decide whether a finished
 * load is reported and shown. show displays a loaded ad and drops it afterwards; loadAndShow and
 * show(activity, callback) add loading first, onResume only loads, and onDestroy silences later
 * load results.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

import k.AdFlowType;
import app.util.AppLog;

/**
 * Loads and shows an interstitial ad, trying the ad unit ids one after another
 * until one loads or the load timeout expires.
 */
public class InterstitialAdManager {
    private static final String TAG = "FullAdEcpm";

    public Activity activity;
    public InterstitialAd interstitialAd = null;
    public InterstitialAdListener listener = null;

    public CountDownTimer timer;
    /**
     * Length of each load timeout in ms; onFinish fires about this long after startTimeout, with
     * onTick checking for an ad once a second in between.
     */
    public long timeoutMillis = 10000;

    /**
     * timeExpired true means no timeout is counting, and timerStopped true means killTimer ended
     * it. Both true is idle and lets a new timeout arm, both false is counting, and timeExpired
     * true with timerStopped false is a timeout that ran out, which blocks new timers until
     * killTimer resets it.
     */
    public boolean timeExpired = true;
    public boolean timerStopped = true;
    /**
     * Set by onDestroy; load results arriving afterwards are not reported.
     */
    public boolean destroyed = false;
    /**
     * When true, a dismissed or failed show starts a new load from the first ad unit.
     */
    public boolean autoReload = false;
    /**
     * Set by loadAndShow when no ad is ready, so onAdLoaded shows the ad as soon as it arrives.
     */
    public boolean showPending = false;
    /**
     * When true, show only reports onAdClosed and startLoadInternal returns before requesting.
     */
    public boolean removed = false;
    /**
     * True from startLoadInternal's request until onAdLoaded or onAdFailedToLoad, which keeps
     * startLoadInternal from sending a second request meanwhile.
     */
    public boolean loading = false;
    public boolean debug = false;

    /**
     * Index into adUnitIds of the unit being requested; it advances on each failure and returns to
     * 0 after a successful load, after every unit fails, and on auto reload.
     */
    public int unitIndex = 0;

    public AdFlowType flow;
    public String[] adUnitIds = null;

    /**
     * When the last interstitial was shown, for the minimum interval between two of them.
     */
    public static long lastShownTime = 0;
    /**
     * Per-instance minimum gap in ms, compared by show(activity, callback) against the static
     * lastShownTime that all instances share.
     */
    public long interval = 0;
    /**
     * When false, show(activity, callback) answers false without loading.
     */
    public boolean enabled = true;

    /**
     * The answer to one show request: whether an ad was shown before the flow goes on.
     */
    public interface InterstitialAdCallback {
        void onResult(boolean shown);
    }

    /**
     * Records that an interstitial was just shown.
     */
    public static void markShown() {
        lastShownTime = System.currentTimeMillis();
    }

    /**
     * Goes straight to the three-key constructor, bypassing the length checks in create.
     */
    public static InterstitialAdManager createWithKeys(String key1, String key2, String key3) {
        return new InterstitialAdManager(key1, key2, key3);
    }

    public static InterstitialAdManager create(AdFlowType flowType, String[] ids) {
        // An empty array is rejected first; then WATERFALL_ECPM must match its own keyCount and
        // every other flow is held to MEDIATION_DROP's keyCount.
        if (ids.length == 0) {
            throw new RuntimeException("Keys NOT NULL");
        }

        if (flowType == AdFlowType.WATERFALL_ECPM) {
            if (ids.length != AdFlowType.WATERFALL_ECPM.keyCount) {
                throw new IllegalArgumentException("FlowAd.WATERFALL_ECPM must have (3 keys)");
            }
        } else {
            if (ids.length != AdFlowType.MEDIATION_DROP.keyCount) {
                throw new IllegalArgumentException("FlowAd.MEDIATION_DROP must have (2 keys)");
            }
        }

        return new InterstitialAdManager(flowType, ids);
    }

    public InterstitialAdManager(String key1, String key2, String key3) {
        this.flow = AdFlowType.WATERFALL_ECPM;
        AppLog.logInfoTagged(TAG, "FullAdEcpm > NEW INSTANCE");

        showPending = false;

        // setFlow must run first because it creates the array filled below; writing indexes 0 to 2
        // requires WATERFALL_ECPM.keyCount to be at least three.
        setFlow(flow);

        // updateKeys
        this.adUnitIds[0] = key1;
        this.adUnitIds[1] = key2;
        this.adUnitIds[2] = key3;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it change the units loaded;
     * only create checks its length.
     */
    public InterstitialAdManager(AdFlowType flowType, String[] keys) {
        this.flow = AdFlowType.WATERFALL_ECPM;

        showPending = false;

        this.flow = flowType;

        // updateKeys
        this.adUnitIds = keys;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Replaces adUnitIds with a new empty array sized for the flow, discarding any keys already
     * set.
     */
    public final void setFlow(AdFlowType type) {
        flow = type;
        adUnitIds = new String[type.keyCount];
    }

    public void setTimeout(long millis) {
        this.timeoutMillis = millis;
    }

    /**
     * The least time in ms between two interstitials.
     */
    public void setInterval(Long millis) {
        // Unboxes the Long, so a null argument throws NullPointerException.
        this.interval = millis;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Loads and shows an ad, then answers the callback once: true after a shown ad is dismissed,
     * false when none could be shown, also when disabled or inside the interval. The listener set
     * with setListener keeps getting its events meanwhile.
     */
    public void show(final Activity activity, final InterstitialAdCallback callback) {
        // Example: with interval 30000 and lastShownTime 10 s ago, 10000 < 30000 and the answer is
        // false; with lastShownTime still 0 the gap is the whole epoch time and passes.
        if (!enabled || System.currentTimeMillis() - lastShownTime < interval) {
            callback.onResult(false);
            return;
        }
        final InterstitialAdListener outer = listener;
        // The wrapper forwards only closed, load-failed, shown and paid events to the saved
        // listener; load-started, available and timeout events reach its no-op defaults.
        listener = new InterstitialAdListener() {
            // shown turns true only on onAdShown, so a loaded ad that fails to display still
            // answers false.
            boolean shown;
            boolean answered;

            // Answers at most once, on whichever ending event comes first; the saved listener is
            // restored before the callback so a callback that calls show again wraps the original
            // listener, not this wrapper.
            void answer() {
                if (!answered) {
                    answered = true;
                    listener = outer;
                    callback.onResult(shown);
                }
            }

            // A timeout also ends here, because onFinish calls onLoadTimeout, a no-op in this
            // wrapper, and then onAdClosed.
            @Override
            public void onAdClosed() {
                if (outer != null) {
                    outer.onAdClosed();
                }
                answer();
            }

            @Override
            public void onAdLoadFailed() {
                if (outer != null) {
                    outer.onAdLoadFailed();
                }
                answer();
            }

            @Override
            public void onAdShown() {
                shown = true;
                if (outer != null) {
                    outer.onAdShown();
                }
            }

            @Override
            public void onPaidEvent(long valueMicros, String currencyCode) {
                if (outer != null) {
                    outer.onPaidEvent(valueMicros, currencyCode);
                }
            }
        };
        // A ready ad is shown at once; otherwise showPending makes the load show it on arrival.
        loadAndShow(activity);
    }

    /**
     * Every early exit still sends onAdClosed, so a caller waiting on it is released; the checks
     * run as removed, then a missing or finishing activity, then a missing ad.
     */
    public void show(final Activity activity) {
        // ad removed
        if (removed) {
            logError("showAd() > Stop Show > Ad REMOVED");
            if (hasListenerSet()) {
                listener.onAdClosed();
            }
            return;
        }

        // check Activity
        if (activity == null || activity.isFinishing()) {
            logError("showAd() >  activity == null || activity.isFinishing()");
            if (hasListenerSet()) {
                listener.onAdClosed();
            }
            return;
        }


        // check Ad
        if (interstitialAd == null) {
            if (hasListenerSet()) {
                listener.onAdClosed();
            }
            // Starts a fresh load after the close report, but nothing here shows the ad it brings.
            if (autoReload) {
                startLoadInternal(activity);
                logDebug("showAd > AD NOT AVAILABLE > RELOAD");
            }
        } else {
            // The ad object is used once: dismissal and a failed display both drop it, so
            // isAdAvailable turns false and the next show needs a new load.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    logDebug("showAd > onAdClosed()");
                    // killTimer resets both timer flags so the next load can arm a new timeout.
                    killTimer();
                    if (hasListenerSet()) {
                        listener.onAdClosed();
                    }
                    interstitialAd = null;
                    if (autoReload) {
                        logDebug("showAd > AUTO RELOAD");
                        // Restarts the waterfall from the first unit.
                        unitIndex = 0;
                        startLoadInternal(activity);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    killTimer();
                    interstitialAd = null;
                    if (hasListenerSet()) {
                        listener.onAdClosed();
                    }

                    if (autoReload) {
                        logDebug("showAd > AUTO RELOAD");
                        unitIndex = 0;
                        startLoadInternal(activity);
                    }

                    if(debug){
                        logDebug("showAd > onAdFailedToShowFullScreenContent: "
                                + adError.getMessage() + "; code = " + adError.getCode());
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (hasListenerSet()) {
                        listener.onAdShown();
                    }
                    logDebug("showAd > onAdShowedFullScreenContent");
                    super.onAdShowedFullScreenContent();
                }
            });

            // Revenue reported by the SDK is passed on as micros with its currency code.
            interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    logDebug("showAd > onPaidEvent");
                    if (hasListenerSet()) {
                        listener.onPaidEvent(adValue.getValueMicros(), adValue.getCurrencyCode());
                    }
                }
            });

            interstitialAd.show(activity);
        }
    }

    public final void logDebug(String message) {
        if (debug) {
            AppLog.logDebugTagged(TAG, message);
        }
    }

    public final void logError(String message) {
        // Warnings are written only in debug mode, like debug output. startTimeout and killTimer
        // log through AppLog directly regardless of this flag.
        if (debug) {
            AppLog.logWarning(TAG, message);
        }
    }

    /**
     * Loads in the background when the owner resumes without showing: showPending is cleared, so a
     * load finishing now only reports onAdAvailable.
     */
    public void onResume(Activity act) {
        activity = act;

        showPending = false;
        // A timeout that ran out leaves timerStopped false; killTimer resets it so this load can
        // arm a new timer.
        if (timeExpired) {
            killTimer();
        }
        // onLoadStarted is skipped while a load is already in flight, so overlapping calls report
        // it only for the first.
        if (hasListenerSet() && !loading) {
            listener.onLoadStarted();
        }
        startLoadInternal(act);
    }

    public void loadAndShow(Activity act) {
        activity = act;

        if (isAdAvailable()) {
            logDebug("startLoadAndShowAd > AD AVAILABLE = TRUE");
            if (listener != null) {
                listener.onAdAvailable();
            }
            show(act);
        } else {
            // Read by onAdLoaded, which shows the ad once it arrives.
            showPending = true;
            // After an expired timeout both flags are reset so the load can arm a new one; a timer
            // still counting is left to run.
            if (timeExpired) {
                timerStopped = true;
                killTimer();
                logDebug("startLoadAndShowAd > Time is Expired > new Counter");
            } else {
                logDebug("startLoadAndShowAd > Time is running > Waiting");
            }
            if (hasListenerSet() && !loading) {
                listener.onLoadStarted();
            }
            startLoadInternal(act);
        }
    }

    /**
     * Sends a request only when no load is in flight and no ad is held; otherwise it just arms a
     * missing timeout and re-reports a ready ad. loading is set before loadFullAd so calls made
     * from its callbacks see it.
     */
    public final void startLoadInternal(Activity activity) {
        logError("startLoad()");

        // ad removed
        if (removed) {
            logError("startLoad() > STOP LOAD > Ad REMOVED");
            return;
        }

        if (activity == null) {
            logError("startLoad() > Activity NULL");
            return;
        }

        if (!loading && interstitialAd == null) {
            loading = true;
            logDebug("starting New LOAD Full AD >>>");
            loadFullAd(activity);
        } else {
            boolean isAnyAd = interstitialAd != null;
            logDebug("Ad still Loading > mAdIsLoading = " + loading);
            logDebug("mInterstitialAd AVAILABLE = " + isAnyAd);
            if (timeExpired && timerStopped) {
                startTimeout();
            }
            if (isAnyAd) {
                if (hasListenerSet()) {
                    listener.onAdAvailable();
                }
            }
        }
    }

    /**
     * Arms one CountDownTimer of timeoutMillis and does nothing while one is counting; clearing
     * timerStopped lets onFinish tell a natural finish from one after killTimer.
     */
    public final void startTimeout() {
        AppLog.logWarning(TAG, "startTimeOut() > Call method");
        if (!timeExpired) {
            AppLog.logWarning(TAG, "startTimeOut > Timer is running....");
            return;
        }

        timerStopped = false;
        timeExpired = false;

        timer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once an ad has arrived, killTimer cancels the rest of the countdown.
                if (isAdAvailable()) {
                    killTimer();
                } else {
                    AppLog.logWarning(TAG, "startTimeOut > onTick");
                }
            }

            @Override
            public void onFinish() {
                AppLog.logWarning(TAG, "startTimeOut > onFinish");
                // Ignores a finish after killTimer has already stopped the timer.
                if (timerStopped) {
                    return;
                }
                // If an ad arrived without a tick noticing it, nothing is reported and timeExpired
                // stays false.
                if (!isAdAvailable()) {
                    // timerStopped stays false here, so later loads arm a new timeout only after
                    // killTimer resets it.
                    timeExpired = true;
                    // Reports the timeout and then onAdClosed, so listeners that only wait for
                    // closing are released too.
                    if (hasListenerSet()) {
                        listener.onLoadTimeout();
                        listener.onAdClosed();
                    }
                }
                AppLog.logWarning(TAG, "startTimeOut > [Loading Ad is Timeout!]");
            }
        }.start();
    }


    public boolean isAdAvailable() {
        return interstitialAd != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public final boolean hasListenerSet() {
        return listener != null;
    }

    /**
     * Works while timer is still null; setting both flags true is the idle state that lets
     * startTimeout arm again.
     */
    public final void killTimer() {
        AppLog.logDebugTagged(TAG, "killTimer() > Stop TIMER ...");
        timerStopped = true;
        timeExpired = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    // Load FullAd
    public final void loadFullAd(final Activity act) {
        // Requests adUnitIds[unitIndex] once; its callbacks either finish the load or chain to the
        // next unit through startLoadInternal.
        logError(">>> loadFullAd() <<<");

        if (act == null) {
            logError("loadFullAd() > Activity NULL");
            return;
        }
        logError("loadFullAd(): " + act.getClass().getSimpleName());
        // Network extras ask the VungleInterstitialAdapter to start its ads muted; the same
        // request is used for whichever unit is tried.
        Bundle extras = new VungleExtrasBuilder(null).setStartMuted(true).build();
        final AdRequest.Builder builder = new AdRequest.Builder()
                .addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras);
        final AdRequest adRequest = builder.build();

        // Guards the array read below; with no array or an index past its end no request is sent.
        if (adUnitIds == null || adUnitIds.length <= unitIndex) {
            logDebug("loadFullAd() > AdUnit is NULL or Out of Index");
            return;
        }
        // try to LOAD ad
        if (timeExpired && timerStopped) {
            startTimeout();
        }
        logError("loadFullAd() > START LOAD new INDEX = " + unitIndex);

        InterstitialAd.load(act, adUnitIds[unitIndex], adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                if (debug) {
                    logDebug("loadFullAd > onAdLoaded: MEDIATION ADAPTER = " + ad.getResponseInfo().getMediationAdapterClassName());
                }
                // A success ends the waterfall and resets to the first unit for the next load.
                unitIndex = 0;
                loading = false;
                interstitialAd = ad;

                // Keep the ad but report nothing once timed out or destroyed
                if (timeExpired || destroyed) return;

                killTimer();
                if (hasListenerSet()) {
                    listener.onAdAvailable();
                }

                logDebug("loadFullAd > onAdLoaded: DONE");
                // The flag is cleared before show so this load shows the ad just once.
                if (showPending) {
                    showPending = false;
                    show(act);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                logDebug("loadFullAd > onAdFailedToLoad > Act = " + act.getClass().getSimpleName());
                logDebug("loadFullAd > onAdFailedToLoad > Current = " + unitIndex + " ; MSG = " + adError.toString());

                // destroyed(back current) or finishing(while loading....)
                if (destroyed || act.isFinishing()) {
                    logDebug("loadFullAd > Act = Activity destroyed!! Current LOAD: " + unitIndex);
                    loading = false;
                    return;
                }
                interstitialAd = null;
                loading = false;
                // check Expired Time
                if (timeExpired) {
                    logDebug("loadFullAd > isTimeExpired (TIMEOUT) > STOP NEW LOAD");
                    return;
                }

                // try to request next ads
                unitIndex += 1;
                if (unitIndex < adUnitIds.length) {
                    logDebug("loadFullAd > onAdFailedToLoad > NEXT LOAD NEW UNIT ");
                    startLoadInternal(act); // continue to load
                } else {
                    killTimer();
                    logDebug("loadFullAd > onAdFailedToLoad > [Without Any Ads in all units] > STOP ");
                    unitIndex = 0;
                    // killTimer above has set timeExpired, so onAdLoadFailed is sent whenever a
                    // listener is set.
                    if (hasListenerSet() && timeExpired) {
                        logDebug("loadFullAd > Result. Return onAdLoadFailed() ");
                        listener.onAdLoadFailed();
                    }
                }
            }
        });
    }

    // Drops the listener and the ad and stops the timer
    public void onDestroy() {
        if (debug && activity != null) {
            logDebug(">>>>>> onDestroy <<<<< " + activity.getClass().getSimpleName());
        }

        // destroyed silences later load results, and clearing autoReload and showPending keeps
        // pending callbacks from starting new loads or shows.
        destroyed = true;
        autoReload = false;
        showPending = false;
        listener = null;
        interstitialAd = null;

        killTimer();
    }
}
