package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ads.RewardedAdListener;
import ads.RewardedAdManager;
import app.ads.AnalyticsTracker;
import app.util.IntentUtils;
import k.AdFlowType;

/**
 * Base of the app's dialogs: the layout is bound as soon as the dialog is made, so its views can
 * be set before it shows; it is drawn without a title on a clear window, and initView and
 * bindListeners run when it is first shown.
 */
public abstract class BaseBindingDialog<B extends ViewDataBinding> extends Dialog implements View.OnClickListener {
    public B binding;
    public Context context;
    private RewardedAdManager rewardedAdManager;

    public BaseBindingDialog(Context context) {
        super(context);
        this.context = context;
        // Bound in the constructor with no parent, so callers can fill the views before show().
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void bindListeners() {
    }

    /**
     * The rewarded ad units of a dialog that offers an ad; none by default.
     */
    public String[] getAdUnitIds() {
        // Null or empty makes showRewardedAd report a failed load at once.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects a window feature requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        // A clear window background, so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and only as tall as the content; set after setContentView so it applies to
        // this window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        bindListeners();
    }

    public void logEvent(String name, Bundle params) {
        AnalyticsTracker.getInstance(context).logEvent(name, params);
    }

    /**
     * Loads and shows a rewarded ad; offline or without ad units the listener hears at once that
     * none loaded.
     */
    public void showRewardedAd(Activity activity, RewardedAdListener listener) {
        String[] adUnitIds = getAdUnitIds();
        // Null and empty are checked before connectivity, so a dialog without ads never reaches
        // the network check.
        if (adUnitIds == null || adUnitIds.length == 0 || !IntentUtils.isWifiOrMobileConnected(activity)) {
            listener.onAdLoadFailed();
            return;
        }
        if (rewardedAdManager == null) {
            // Made once per dialog and reused; the ad units of the first call stay for later
            // calls.
            rewardedAdManager = RewardedAdManager.create(AdFlowType.MEDIATION_DROP, adUnitIds);
        }
        // The listener is set before the request, so the result reaches the newest caller.
        rewardedAdManager.setListener(listener);
        rewardedAdManager.requestAd(activity);
    }

    public void handleReward() {
        logEvent("rewarded_ad_earned", null);
    }
}
