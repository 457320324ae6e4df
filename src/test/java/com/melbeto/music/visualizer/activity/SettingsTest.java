/*
 * Exercises the settings screen, opened from home before each test. Changing the language saves it
 * and relaunches home. Share and privacy start outside activities. A four-star rating sets the
 * rated flag, and five stars pass through the in-app review to a thank-you toast and the same
 * flag.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;

    @Before
    public void openSettings() throws Exception {
        StartApp.setUpDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts on the settings screen.
        StartApp.tap(main.findViewById(R.id.imb_fragment_home__setting));
    }

    @Test
    public void languageChangeIsSavedAndRestartsHome() {
        StartApp.tap(main.findViewById(R.id.txv_fragment_setting__language));
        RecyclerView languages = main.findViewById(R.id.rcv_fragment_language__list);
        // Rows bind asynchronously, and tapping the second row and then change is expected to
        // store "fr" under "language".
        StartApp.runUntil(main, 2000, () -> languages.findViewHolderForAdapterPosition(1) != null);
        StartApp.tap(languages.findViewHolderForAdapterPosition(1).itemView);
        StartApp.tap(main.findViewById(R.id.imb_fragment_language__change));

        assertEquals("fr", SharedPreferencesUtils.getString(main, "language", ""));
        // Any non-zero flags on the relaunch intent are accepted, as long as the old activity
        // finishes.
        assertTrue(StartApp.startedScreen(main, MainActivity.class).getFlags() != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAndPrivacyOpenTheirPagesAndAFourStarRatingIsKept() {
        StartApp.tap(main.findViewById(R.id.txv_fragment_setting__shareApp));
        Intent share = shadowOf(main).getNextStartedActivity();
        // The share goes through a chooser whose inner intent's text must contain the package
        // name.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(main.getPackageName()));

        StartApp.tap(main.findViewById(R.id.txv_fragment_setting__privacy));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        StartApp.tap(main.findViewById(R.id.txv_fragment_setting__rateApp));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imb_dialog_rate__star4));
        // A run with no condition lets the dialog's posted work save the flag before the check.
        StartApp.runUntil(main, 1000);
        assertTrue(SharedPreferencesUtils.isRated(main));
    }

    @Test
    public void fiveStarsGoThroughTheInAppReviewToTheThanksAndTheRatedFlag() {
        StartApp.tap(main.findViewById(R.id.txv_fragment_setting__rateApp));
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.imb_dialog_rate__star5));
        // Five stars wait on the rated flag, which is set only after the review step, then the
        // thank-you toast is checked.
        StartApp.runUntil(main, 1000, () -> SharedPreferencesUtils.isRated(main));
        assertEquals(main.getString(R.string.thank_for_your_rate_app), ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreferencesUtils.isRated(main));
    }
}
