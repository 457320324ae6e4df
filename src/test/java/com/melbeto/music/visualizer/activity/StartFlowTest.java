/*
 * Checks the start-up screens. A first start passes through the language and intro fragments into
 * home, and a second start goes straight home. A reminder is scheduled whose notification opens
 * the tutorial, which then continues home. At start, purchases still held by the store are
 * restored. waitFor waits for the fragment in android.R.id.content to have the wanted type.
 * assertHomeStartedFrom checks that a screen finished and that the MainActivity it started shows
 * HomeFragment.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerInitializer;

import com.melbeto.music.visualizer.fragment.HomeFragment;
import com.melbeto.music.visualizer.fragment.IntroFragment;
import com.melbeto.music.visualizer.fragment.LanguageFragment;
import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.NotificationScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void firstStartGoesThroughLanguageAndIntroThenSecondStartGoesHome() throws Exception {
        StartApp.setUpDevice();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LanguageFragment language = waitFor(splash, LanguageFragment.class);
        // By the time the language screen shows, the visualizer file has already been written
        // under the files folder.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Visualizer/spectrum23.vz").exists());

        StartApp.tap(language.binding.changeButton);
        IntroFragment intro = waitFor(splash, IntroFragment.class);
        // An unpaid user's intro asks for its native ad; with no fill its placeholder goes.
        StartApp.runUntil(splash, 3_000, () -> intro.shimmerRoot.getVisibility() == View.GONE);
        assertEquals(View.GONE, intro.shimmerRoot.getVisibility());
        StartApp.tap(intro.getView().findViewById(R.id.imb_fragment_intro__next));
        // The dots follow the pages: the second is lit now, the first no longer.
        assertEquals(4, intro.dotsIndicator.getChildCount());
        assertEquals(0xFFE0E0E0, dotColour(intro.dotsIndicator.getChildAt(1)));
        assertEquals(0xFF6E6E6E, dotColour(intro.dotsIndicator.getChildAt(0)));
        for (int page = 1; page < 4; page++) {
            StartApp.tap(intro.getView().findViewById(R.id.imb_fragment_intro__next));
        }
        assertHomeStartedFrom(splash);

        // App data kept from the first run lets the second splash skip language and intro.
        SplashActivity secondSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.runUntil(secondSplash, 10_000);
        assertHomeStartedFrom(secondSplash);
    }

    @Test
    public void reminderIsScheduledAndItsNotificationOpensTheTutorialThatContinuesHome() throws Exception {
        StartApp.setUpDevice();
        Application app = RuntimeEnvironment.getApplication();
        // A device starts the manifest's providers with the app; Robolectric waits until one is asked for.
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        // Without this grant, the notification would not be posted on the platform level that
        // requires it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationScheduler.showNotification(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        StartApp.runUntil(10_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Exactly one unique work named daily_notification must be enqueued.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_notification").get().size());

        // The tap target is read back from the notification's PendingIntent and launched as
        // TutorialActivity.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("click_notification", tap.getAction());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tap).setup().get();
        // Three next taps page through the tutorial before continue becomes the way home.
        for (int page = 0; page < 3; page++) {
            StartApp.tap(tutorial.findViewById(R.id.imb_activity_tutorial__next));
        }
        StartApp.tap(tutorial.findViewById(R.id.txv_activity_tutorial__continue));
        assertHomeStartedFrom(tutorial);
    }

    @Test
    public void startRestoresWhatTheStoreStillHoldsAsPurchasedAndTheIntroThenAsksForNoAd() throws Exception {
        StartApp.setUpDevice();
        // The store holds a pending unlock purchase and a completed remove-ads purchase. Only the
        // completed one is expected to be restored.
        com.android.billingclient.api.BillingClient.setStore(java.util.Collections.emptyList(), java.util.Arrays.asList(
                new com.android.billingclient.api.Purchase(java.util.Collections.singletonList("vizik.unlock.content.item"),
                        com.android.billingclient.api.Purchase.PurchaseState.PENDING, "t1", "o1", 0),
                new com.android.billingclient.api.Purchase(java.util.Collections.singletonList("vizik.remove.ads.item"),
                        com.android.billingclient.api.Purchase.PurchaseState.PURCHASED, "t2", "o2", 0)), null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.runUntil(splash, 5_000, () -> com.melbeto.music.visualizer.utils.SharedPreferencesUtils.isRemoveAd(splash));

        assertTrue(com.melbeto.music.visualizer.utils.SharedPreferencesUtils.isRemoveAd(splash));
        assertTrue(!com.melbeto.music.visualizer.utils.SharedPreferencesUtils.isUnlockContent(splash));
        // With ads removed the intro asks for no ad, so its placeholder is never touched.
        StartApp.tap(waitFor(splash, LanguageFragment.class).binding.changeButton);
        IntroFragment intro = waitFor(splash, IntroFragment.class);
        StartApp.runUntil(splash, 3_000);
        assertEquals(View.VISIBLE, intro.shimmerRoot.getVisibility());
        // The static store is emptied so other tests start with no purchases.
        com.android.billingclient.api.BillingClient.setStore(java.util.Collections.emptyList(), java.util.Collections.emptyList(), null);
    }

    private static int dotColour(View dot) {
        // Each dot's background is expected to be a GradientDrawable, and its default colour is
        // read.
        return ((android.graphics.drawable.GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
    }

    private static void assertHomeStartedFrom(Activity splash) {
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is used to build home, whose fragment is tagged with HomeFragment's
        // simple class name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName()));
    }

    private static <T extends Fragment> T waitFor(FragmentActivity activity, Class<T> type) {
        // Fragments here live in android.R.id.content. If the wait times out, the cast throws for
        // a different fragment and returns null for none.
        StartApp.runUntil(activity, 10_000, () -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
