package com.melbeto.music.visualizer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.fragment.IntroFragment;
import com.melbeto.music.visualizer.fragment.PremiumFragment;
import com.melbeto.music.visualizer.fragment.LanguageFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.util.List;
import java.util.concurrent.Executors;

import app.ads.AdConfigFetcher;
import app.databinding.ActivitySplashBinding;
import app.iab.BillingIapService;
import x0.ConsentManager;

/**
 * The launcher. It copies the default effects, audio and data into the app's files, asks for ad
 * consent and fetches the remote ad settings. On the first run the user then picks a language and
 * goes through the intro; after that, and on every later start, the home screen opens. Purchases the
 * store still holds (after a reinstall, say) are restored on the way.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    public static final String KEY_INTRO_DONE = "intro_done";

    /**
     * Makes onStartupDone run at most once, even if the config fetch reports more than one
     * outcome, such as a timeout and then a success.
     */
    private boolean startupDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setupData() {
        // Registered with this activity, so it stays active only while the splash is alive.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Leaving during the start-up steps closes the app; there is nothing to go back to.
                finish();
            }
        });
    }

    @Override
    public void setupViews() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The files are copied off the main thread. Consent is asked back on the main thread only
        // after the copy ends, so the ad config and the next screen always come after the files
        // exist.
        Executors.newSingleThreadExecutor().execute(() -> {
            StorageUtils.initFolders(getApplicationContext());
            mainHandler.post(() -> ConsentManager.requestConsent(this, Boolean.TRUE, consentStatus -> fetchAdConfig()));
        });
        // The purchase restore runs beside the start-up chain and does not wait for consent.
        BillingIapService.getInstance().initialize(getApplicationContext())
                .setHistoryListener(this::restorePurchases).queryPurchaseHistoryAsync();
    }

    /** Grants what each owned product gives, as the premium screen does when it is bought. */
    private void restorePurchases(List<? extends Purchase> purchases) {
        // A null history means there is nothing to restore.
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only completed purchases grant anything; pending ones are skipped.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                for (String product : purchase.getProducts()) {
                    PremiumFragment.grantProduct(this, product);
                }
            }
        }
    }

    private void fetchAdConfig() {
        AdConfigFetcher.getInstance().checkFirebase(this, new AdConfigFetcher.FetchListener() {
            @Override
            public void onSuccess(FirebaseRemoteConfig remoteConfig) {
                onStartupDone();
            }

            @Override
            public void onTimeout() {
                onStartupDone();
            }

            @Override
            public void onFailure() {
                onStartupDone();
            }
        });
    }

    private void onStartupDone() {
        // If the user already backed out, no fragment is shown and no activity is started.
        if (startupDone || isFinishing()) {
            return;
        }
        startupDone = true;
        if (SharedPreferencesUtils.getBoolean(this, KEY_INTRO_DONE, false)) {
            goToNextScreen(false);
        } else {
            // First run: the language screen comes first, and its callback then shows the intro.
            show(LanguageFragment.newInstance(() -> show(new IntroFragment())));
        }
    }

    private void show(Fragment fragment) {
        // The fetch callback can arrive after the state is saved, where a plain commit would
        // throw.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Ends the first run, if it was one, and opens the home screen.
     */
    public void goToNextScreen(boolean ignored) {
        // The flag is set before leaving, so later starts skip the language and intro screens. The
        // argument is not read.
        SharedPreferencesUtils.putBoolean(this, KEY_INTRO_DONE, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
