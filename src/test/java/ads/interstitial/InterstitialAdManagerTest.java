/*
 * Runs InterstitialAdManager under Robolectric with two ad unit ids and records each boolean its
 * show callback delivers. It checks that show reports false both when no unit fills and while the
 * interval after a shown ad runs.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import k.AdFlowType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Boolean> results = new ArrayList<>();

    private InterstitialAdManager manager() {
        return InterstitialAdManager.create(AdFlowType.MEDIATION_DROP, new String[]{"unit-1", "unit-2"});
    }

    @Test
    public void withNoFillFromEveryUnitTheFlowGoesOnWithoutAnAd() {
        InterstitialAdManager manager = manager();

        manager.show(activity, results::add);
        // Runs the callbacks posted to the main looper so the result arrives before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false), results);
    }

    @Test
    public void insideTheIntervalAfterAShownAdNothingIsLoaded() {
        InterstitialAdManager manager = manager();
        manager.setInterval(60_000L);
        InterstitialAdManager.markShown();

        // The looper is not idled here, so the false must be delivered during show itself.
        manager.show(activity, results::add);

        assertEquals(List.of(false), results);
        assertEquals(false, manager.isLoading());
        // Resets the static last-shown time so the mark does not carry into other tests.
        InterstitialAdManager.lastShownTime = 0;
    }
}
