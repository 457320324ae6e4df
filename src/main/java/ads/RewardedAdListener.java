/*
 * Receives rewarded-ad events; the paid, shown and loading events default to doing nothing.
 */
package ads;

public abstract class RewardedAdListener {

	/**
	 * The manager passes AdValue.getValueMicros as the first argument.
	 */
	public void onPaidEvent(long l, String currencyCode) {
		;

	}

	public void onAdShown() {

	}

	public void onAdLoading() {

	}



	public abstract void onRewarded();
	public abstract void onAdLoaded();
	public abstract void onAdLoadFailed();// AD = null
	public abstract void onAdNotShown();// Show AD Failure
}
