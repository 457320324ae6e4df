/*
 * Callback pair for one ad load attempt: success reports the ad source, failure adds the
 * LoadAdError.
 */
package app.res;

import com.google.android.ads.mediationtestsuite.utils.a_2;
import com.google.android.gms.ads.LoadAdError;

public interface AdLoadCallback {
  void onLoadSucceeded(a_2 adSource);
  void onLoadFailed(a_2 adSource, LoadAdError adError);
}
