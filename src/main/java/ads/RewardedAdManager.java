/*
 * Loads and shows one rewarded ad through the Mobile Ads SDK, trying the ad unit ids in array
 * order. Each failed load advances retryIndex and starts the next unit, while a success stores the
 * ad and resets the index. The loading flag and the held ad keep startLoad from starting a second
 * load. showAd attaches full-screen, paid and reward callbacks; on dismissal it reports onRewarded
 * or onAdNotShown and drops the ad so another can load. reloadOnFailure decides whether dismissal
 * and failure paths start a new load.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;

import k.AdFlowType;
import app.util.AppLog;
import app.util.IntentUtils;

public class RewardedAdManager {

	public AdFlowType adFlow;
	public String[] adUnitIds = null;
	public RewardedAd rewardedAd = null;
	public RewardedAdListener listener;
	/**
	 * Once true, startLoad returns at once and showAd reports onAdNotShown.
	 */
	public boolean removed = false;
	public boolean debug = false;
	/**
	 * Set in startLoad before the request and cleared by each load callback or early return in
	 * loadRewardedAd; while it is true, startLoad does nothing.
	 */
	public boolean loading = false;
	/**
	 * Set by the reward listener during a show and read on dismissal to pick onRewarded or
	 * onAdNotShown.
	 */
	public boolean rewarded = false;
	/**
	 * Position in adUnitIds of the unit to request next; it is reset to 0 on a successful load,
	 * after the last unit fails and on dismissal.
	 */
	public int retryIndex = 0;
	/**
	 * requestAd sets this and reloadAd clears it. When it is true, a finished load calls showAd
	 * straight away.
	 */
	public boolean showWhenLoaded = false;
	/**
	 * When true, dismissal, a failed show and showing with no ad each start a new load.
	 */
	public boolean reloadOnFailure = false;



	public RewardedAdManager(AdFlowType adFlow, String[] adUnitIds) {
		this.adFlow =adFlow;
		this.adUnitIds = adUnitIds;
		retryIndex = 0;
		showWhenLoaded = false;
		setReloadOnFailure(false);
	}


	public static RewardedAdManager create(AdFlowType adFlow, String[] adUnitIds){
		if (adUnitIds.length == 0)
			throw new RuntimeException("Keys NOT NULL");
		// Any flow other than WATERFALL_ECPM is held to MEDIATION_DROP's keyCount.
		if(adFlow == AdFlowType.WATERFALL_ECPM) {
			if(adUnitIds.length == AdFlowType.WATERFALL_ECPM.keyCount)
				;
			else
				throw new IllegalArgumentException("FlowAd.WATERFALL_ECPM must have (3 keys)");
		} else {//MEDIATION_DROP
			if(adUnitIds.length == AdFlowType.MEDIATION_DROP.keyCount)
				;
			else
				throw new IllegalArgumentException("FlowAd.MEDIATION_DROP must have (2 keys)");
		}
		return new RewardedAdManager(adFlow, adUnitIds);
	}

	public boolean isAdAvailable() {
		return rewardedAd != null;
	}

	public void setListener(RewardedAdListener listener) {
		this.listener = listener;
	}

	public final void logDebug(String msg) {
		if (debug) {
			AppLog.logDebugTagged("RewardedAdEcpm", msg);
		}
	}
	public final void logError(String msg) {
		if (debug) {
			AppLog.logWarning("RewardedAdEcpm", msg);
		}
	}

	public final void startLoad(Activity activity) {
		logError("startLoad()");
		if (removed) {
			logError("startLoad() > STOP LOAD > Ad REMOVED");
			return;
		}
		if (activity == null) {
			logError("startLoad() > Activity NULL");
			return;
		}
		if(!IntentUtils.isWifiOrMobileConnected(activity)){
			logError("Stop Load: No NETWORK Available");
			return;
		}
		// A load in flight or a held ad ends the call here; a held ad is announced again through
		// onAdLoaded so a caller waiting on it is still answered.
		if (loading || rewardedAd != null) {
			logDebug("mAdIsLoading = " + loading);
			if (isAdAvailable()) {
				logDebug("mRewardedAd is [AVAILABLE] = TRUE");
				if (null != listener)
					listener.onAdLoaded();
			}
			return;
		}
		// Set before the request so a reentrant startLoad returns early instead of issuing a
		// second load.
		loading = true;
		loadRewardedAd(activity);
		logDebug("starting New LOAD Full AD >>>");
	}

	public final void loadRewardedAd(Activity activity) {
		logError("loadRewardedAd()");
		if (activity == null) {
			loading = false;
			logError("loadRewardedAd() > Activity NULL");
			return;
		}
		// A retryIndex past the last unit stops without calling onAdLoadFailed; for example, with
		// two units and retryIndex 2 the call only clears loading.
		if (adUnitIds == null || adUnitIds.length <= retryIndex) {
			loading = false;
			logDebug("loadRewardedAd() > AdUnit is NULL or Out of Index");
			return;
		}
		Bundle extra = new VungleExtrasBuilder(null)
				.setStartMuted(false)
				.build();

		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addNetworkExtrasBundle(VungleAdapter.class, extra);
		AdRequest adRequest = builder.build();
		RewardedAd.load(activity, adUnitIds[retryIndex], adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				super.onAdLoaded(rewardedAd);
				retryIndex = 0;
				loading = false;
				RewardedAdManager.this.rewardedAd = rewardedAd;
				if (null != listener)
					listener.onAdLoaded();
				if (debug) {
					logDebug("loadRewardedAd() > onAdLoaded: " + rewardedAd.getResponseInfo().getMediationAdapterClassName());
				}

				if (showWhenLoaded){
					showWhenLoaded = false;
					showAd(activity);
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				retryIndex ++;
				rewardedAd = null;
				// loading must be false before startLoad, or its in-flight check would stop the
				// next unit. With three units, failures move retryIndex to 1, then 2, then 3,
				// where it resets to 0 and onAdLoadFailed fires.
				loading = false;
				if(retryIndex < adUnitIds.length){
					logDebug("loadFullAd > onAdFailedToLoad > NEXT LOAD NEW UNIT ");
					// startLoad checks removed and the network again. If either check stops it,
					// no failure is reported.
					startLoad(activity);
				} else {
					if(debug) logDebug("loadFullAd > onAdFailedToLoad > [Without Any Ads in all units] > STOP ");
					retryIndex = 0;
					if (null != listener)
						listener.onAdLoadFailed();
				}
				if (debug) {
					logDebug("loadRewardedAd > onAdFailedToLoad: " + loadAdError.toString());
				}
			}
		});
	}

	/**
	 * ATTENTON: IF reloadOnFailure, then IF failure NEW reward AD WILL BE LOADED
	 * @param flag
	 */
	public void setReloadOnFailure(boolean flag) {
		this.reloadOnFailure = flag;
	}

	public void showAd(Activity activity) {
		if (removed || activity == null || activity.isFinishing()) {
			if (removed){
				logError("showAd() > Stop Show > Ad REMOVED");
			}
			else{
				logError("showAd() >  activity == null || activity.isFinishing()");
			}
			if (null != listener) {
				listener.onAdNotShown();
			}
			return;
		}

		RewardedAd ad = this.rewardedAd;
		if (ad != null) {
			ad.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					super.onAdDismissedFullScreenContent();
					// rewarded is true only if onUserEarnedReward ran during this show, so closing
					// the ad before the reward reports onAdNotShown.
					if (rewarded) {
						if (null != listener)
							listener.onRewarded();
					} else {//nao recompensado
						if (null != listener)
							listener.onAdNotShown();
					}
					logDebug("showAd > onAdDismissedFullScreenContent > RELOAD");
					rewarded = false;
					// Must be cleared: startLoad returns early while an ad is held, so without
					// this no new ad could load.
					rewardedAd = null;
					retryIndex = 0;
					if(reloadOnFailure){
						reloadAd(activity);
					}
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					super.onAdFailedToShowFullScreenContent(adError);
					if (null != listener)
						listener.onAdNotShown();
					rewarded = false;
					rewardedAd = null;
					// Unlike the other reload paths, this calls startLoad directly, so onAdLoading
					// is not sent and showWhenLoaded keeps its value.
					if (reloadOnFailure){
						startLoad(activity);
					}
					if (debug) {
						logDebug("showAd > onAdFailedToShowFullScreenContent: RELOAD AD");
						logDebug("showAd > onAdFailedToShowFullScreenContent: " + adError.getMessage() + "; code = " + adError.getCode());
					}
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Called when fullscreen content is shown.
					super.onAdShowedFullScreenContent();
					// Cleared at show start so a reward from an earlier show cannot carry into
					// this one.
					rewarded = false;
					if (null != listener)
						listener.onAdShown();
					logDebug("showAd > onAdShowedFullScreenContent");
				}
			});

			if (debug) {
				logDebug("showAd > mRewardedAd: Type = " + rewardedAd.getResponseInfo().getMediationAdapterClassName());
			}

			rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
				@Override
				public void onPaidEvent(AdValue adValue) {
					logDebug("showAd > mRewardedAd: onPaidEvent()");
					if (listener != null) {
						listener.onPaidEvent(adValue.getValueMicros(), adValue.getCurrencyCode());
					}
				}
			});
			// The paid listener and full-screen callback are attached before show is called, so
			// events of this show reach them.
			rewardedAd.show(activity, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					rewarded = true;
					logDebug("showAd > onUserEarnedReward > OK");
				}
			});
		} else {
			//AD NOT AVAILABLE
			if (listener != null)
				listener.onAdNotShown();
			// reloadAd clears showWhenLoaded, so the ad it loads is not shown automatically.
			if(reloadOnFailure){
				reloadAd(activity);
				logDebug("showAd > AD NOT AVAILABLE > RELOAD");
			}
		}
	}


	/**
	 * Call this will request AD and when loaded, will show AUTOMATIC
	 * @param activity
	 */
	public void requestAd(Activity activity) {
		// A held ad is shown at once; otherwise the flag makes the load callback call showAd when
		// the ad arrives.
		if (isAdAvailable()) {
			if(null != listener)
				listener.onAdLoaded();
			showAd(activity);
		} else {
			if(null != listener)
				listener.onAdLoading();
			showWhenLoaded = true;
			startLoad(activity);
		}
	}

	/**
	 * Clearing the flag means a pending requestAd no longer shows the ad once this load finishes.
	 */
	public void reloadAd(Activity activity) {
		if(null != listener)
			listener.onAdLoading();
		showWhenLoaded = false;
		startLoad(activity);
	}

}
