/*
 * Fetches and activates Firebase Remote Config with a three-second timeout and copies the ad
 * settings it returns into the Prefs-backed AdRemoteConfig. Defaults are seeded from the values
 * already stored, so keys the server lacks keep their last persisted value. checkFirebase starts
 * the fetch and a TimeoutTimer together, and the fetched, inProgress and checking flags decide
 * which one reaches the listener. After one successful fetch, firebaseDone makes later calls
 * answer at once from the cached config.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.util.AppLog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AdConfigFetcher {
    public static final String TAG = AdConfigFetcher.class.getSimpleName();

    public static AdConfigFetcher instance;

    /**
     * Set when the timer fires before the fetch completes; a completion seen while it is true is
     * skipped, so the listener gets onTimeout and no late onSuccess.
     */
    public boolean inProgress = false;
    /**
     * True once the fetch task has completed, successful or not; the timer checks it to choose
     * between reporting a timeout and doing nothing.
     */
    public boolean fetched = false;
    /**
     * While true, another checkFirebase call returns at once without calling its listener.
     */
    public boolean checking = false;
    public boolean firebaseDone = false;
    public FirebaseRemoteConfig remoteConfig;

    public AdConfigFetcher() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();

        final FirebaseRemoteConfigSettings configSettings = FetchIntervalConfig.buildFetchSettings(false);
        this.remoteConfig.setConfigSettingsAsync(configSettings);
        this.remoteConfig.setDefaultsAsync(buildDefaults());
    }

    public static AdConfigFetcher getInstance() {
        if (instance == null) {
            instance = new AdConfigFetcher();
        }
        return instance;
    }

    /**
     * context must be an Activity: both task listeners are registered against it, so a plain
     * Context throws ClassCastException.
     */
    public void checkFirebase(Context context, FetchListener listener) {
        if (firebaseDone) {
            if (listener != null) {
                listener.onSuccess(remoteConfig);
            }
            return;
        }
        if (checking) return;

        final TimeoutTimer timerFirebase = TimeoutTimer.create();

        AppLog.logDebugTagged(TAG, ">> start checkFirebase");

        if (remoteConfig == null) {
            this.remoteConfig = FirebaseRemoteConfig.getInstance();

            final FirebaseRemoteConfigSettings configSettings = FetchIntervalConfig.buildFetchSettings(false);
            this.remoteConfig.setConfigSettingsAsync(configSettings);
            this.remoteConfig.setDefaultsAsync(buildDefaults());
        }

        // Clearing inProgress lets a new attempt succeed after an earlier one timed out.
        this.inProgress = false;
        this.fetched = false;
        this.checking = true;

        this.remoteConfig
                .fetchAndActivate()
                .addOnCompleteListener((Activity) context, new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        checking = false;

                        // Example: the fetch finishes at 4 s, but the timer already set inProgress
                        // at 3 s and called onTimeout, so no values are applied here.
                        if(!inProgress){
                            fetched = true;
                            if(task.isSuccessful()){
                                AppLog.logDebugTagged(TAG, "Get FIREBASE success");
                                applyRemoteValues();
                                firebaseDone = true;

                                if(listener != null){
                                    listener.onSuccess(remoteConfig);
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener((Activity) context, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception ex) {
                        // This path does not check inProgress, so a failure arriving after the
                        // timeout still calls onFailure after onTimeout.
                        checking = false;

                        AppLog.logDebugTagged(TAG, "Task UNSUCCESSFUL: " + ex.getMessage());
                        if(listener != null){
                            listener.onFailure();
                        }
                    }
                });

        timerFirebase.start(new Runnable() {
            @Override
            public void run() {

                checking = false;

                if (!fetched) {
                    AppLog.logDebugTagged(TAG, "TIMES OUT");
                    inProgress = true;
                    if (listener != null) {
                        listener.onTimeout();
                    }
                } else {
                    inProgress = false;
                }
            }
        });
    }

    public interface FetchListener {
        void onSuccess(FirebaseRemoteConfig remoteConfig);
        void onTimeout();
        void onFailure();
    }

    public final void applyRemoteValues() {
        long showFull = this.remoteConfig.getLong("TIMER_SHOW_FULL");
        long showOpenAd = this.remoteConfig.getLong("TIMER_OPEN_AD");
        long flow = this.remoteConfig.getLong("AD_FLOW");
        boolean mediationSwap = this.remoteConfig.getBoolean("AD_MEDIATION_SWAP");
        String flowScript = this.remoteConfig.getString("AD_FLOW_SCRIPT");
        String network = this.remoteConfig.getString("AD_NETWORK");

        AdRemoteConfig.getInstance().setShowFullTimer(showFull);
        AdRemoteConfig.getInstance().setShowOpenAdTimer(showOpenAd);
        AdRemoteConfig.getInstance().setAdFlow(flow);
        AdRemoteConfig.getInstance().setMediationSwap(mediationSwap);

        // An empty string falls back to the default name; any other string that is not a constant
        // name makes valueOf throw IllegalArgumentException.
        if (flowScript.isEmpty()) {
            flowScript = AdRemoteConfig.DEFAULT_FLOW.toString();
        }
        AdRemoteConfig.getInstance().setAdFlowScript(AdFlowScript.valueOf(flowScript));

        if (network.isEmpty()) {
            network = AdRemoteConfig.DEFAULT_NETWORK.toString();
        }
        AdRemoteConfig.getInstance().setAdNetwork(AdNetwork.valueOf(network));
    }

    /**
     * Builds the defaults from the currently persisted values, so an unfetched key reads back as
     * the last stored setting, for example AD_FLOW 2 on a first run.
     */
    public final HashMap buildDefaults() {
        HashMap<String, Object> defaultConfigs = new HashMap<>();

        defaultConfigs.put("TIMER_SHOW_FULL", AdRemoteConfig.getInstance().getShowFullTimer());
        defaultConfigs.put("TIMER_OPEN_AD", AdRemoteConfig.getInstance().getShowOpenAdTimer());
        defaultConfigs.put("AD_FLOW", AdRemoteConfig.getInstance().getAdFlow());
        defaultConfigs.put("AD_MEDIATION_SWAP", AdRemoteConfig.getInstance().isMediationSwap());
        defaultConfigs.put("AD_FLOW_SCRIPT", AdRemoteConfig.getInstance().getAdFlowScript().toString());
        defaultConfigs.put("AD_NETWORK", AdRemoteConfig.getInstance().getAdNetwork().toString());

        return defaultConfigs;
    }
}
