/*
 * Application entry point that sets up shared services before any activity runs: the
 * locale-wrapped base context, preferences, toasts, ad configuration, consent, image loading,
 * analytics, native-ad views, OpenAdEcpm and Adjust attribution tracking. A static block loads the
 * native image library when the class loads. Mediation is chosen as the ad flow at startup.
 */
package com.melbeto.music.visualizer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import bazooka.optimizeEcpm.openad.OpenAdEcpm;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.LanguageUtils;

import app.ads.AdRemoteConfig;
import app.ads.AnalyticsTracker;

import g1.ServerConfig;

import k.AdFlowType;
import k2.AdRevenueTracker;

import es.dmoral.toasty.Toasty;

import app.util.AppLog;
import app.util.Prefs;
import app.util.ToastUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import x0.ConsentManager;
import x0.NativeAdViewFactory;

public class VisualizerApplication extends Application {
    /**
     * Forwards activity resume and pause to Adjust so its session timing follows the foreground
     * activity. The other callbacks are left empty.
     */
    public static final class AdjustLifecycleCallbacks
            implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // no-op
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // no-op
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // no-op
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
            // no-op
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // no-op
        }
    }

    static {
        // Runs once when the class loads, before onCreate. If the library is missing,
        // UnsatisfiedLinkError is thrown and startup fails.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Stores the chosen flow's keyCount in AdRemoteConfig. true selects MEDIATION_DROP, the flow
     * BaseFragment passes to every manager; false selects WATERFALL_ECPM.
     */
    public final void configureMediation(boolean enable) {
        if (enable) {
            AdRemoteConfig.getInstance().setAdFlow(AdFlowType.MEDIATION_DROP.keyCount);
        } else {
            AdRemoteConfig.getInstance().setAdFlow(AdFlowType.WATERFALL_ECPM.keyCount);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the locale from LanguageUtils so resources resolve in the
        // chosen language.
        super.attachBaseContext(LanguageUtils.applyLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up first so that these helpers hold the application context.
        Prefs.init(this);
        ToastUtils.setContext(this);
        configureMediation(true);
        ServerConfig.init("https://ads-config.example/", false);
        Toasty.Config.getInstance().allowQueue(false).apply();
        // Set up so that fragments can later call ConsentManager.isReady and requestConsent.
        ConsentManager.init(this);
        Fresco.initialize(this);
        AnalyticsTracker.getInstance(this);
        AnalyticsTracker.setConsent(true);
        NativeAdViewFactory.init(this);
        OpenAdEcpm.getInstance().init(this);
        OpenAdEcpm.getInstance().setAdUnits("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3");

        // The token comes from a string resource. Events go to the production environment, with
        // SDK logging suppressed and sending allowed while the app is in the background.
        String appToken = getResources().getString(R.string.adjust_token);
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.SUPRESS);
        config.setSendInBackground(true);
        // Both tracking listeners only log the response message under one tag.
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                AppLog.logDebugTagged("AdjustTrackerUtils", "onFinishedEventTrackingSucceeded: " + eventSuccessResponseData.message);
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                AppLog.logDebugTagged("AdjustTrackerUtils", "onFinishedEventTrackingFailed: " + eventFailureResponseData.message);
            }
        });
        Adjust.onCreate(config);
        // Registered after Adjust.onCreate, so forwarded resume and pause reach a configured SDK.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // Disabled last. BaseFragment.trackAdRevenue sends its paid events to this tracker.
        AdRevenueTracker.setEnabled(false);
    }

}
