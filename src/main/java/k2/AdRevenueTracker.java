/*
 * Holds a static switch that stays off until setEnabled(true) and converts each reported amount to
 * currency units before passing it to Adjust as AdMob revenue.
 */
package k2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;

/**
 * Reports the revenue of paid ad events to Adjust while enabled.
 */
public abstract class AdRevenueTracker {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        AdRevenueTracker.enabled = enabled;
    }

    public static void trackAdRevenue(long valueMicros, String currencyCode) {
        if (!enabled) {
            return;
        }
        AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
        // 1,500,000 micros becomes 1.5 in the given currency.
        adRevenue.setRevenue(valueMicros / 1_000_000.0, currencyCode);
        Adjust.trackAdRevenue(adRevenue);
    }
}
