/*
 * Shows every template of one style in a two-column staggered grid, with the style taken from the
 * serializable argument "extra_template_style". Tapping a template opens TemplateFragment with its
 * position and the whole style, but only if its video is already downloaded or a network is
 * connected; otherwise an error dialog appears. List cells ask requestAd for native ads, which are
 * loaded only in the CTR_SPAM flow. The fragment is registered on EventBus between onStart and
 * onStop so a remove-ad purchase can strip ads from the adapter.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.json.TemplateListModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.FormatUtils;
import com.melbeto.music.visualizer.utils.TemplateDownloadManager;

import app.ads.AdFlowScript;
import app.ads.AdRemoteConfig;
import app.adapter.TemplateListAdapter;
import app.databinding.AbstractMoreTemplatesBinding;
import app.ui.dialog.ErrorDialog;
import app.util.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.gms.ads.nativead.NativeAdView;
import x0.NativeAdViewFactory;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MoreTemplateFragment extends BaseFragment<AbstractMoreTemplatesBinding> implements TemplateListAdapter.Listener {
    // Stays null until the delayed load finds a non-empty template list; onDestroy and the event
    // handler check for that.
    public TemplateListAdapter templateAdapter;
    // Set only inside the delayed runnable; item clicks read it, and they can arrive only after
    // the adapter exists, which is created after style is set.
    public TemplateListModel.Style style;
    public final String adPlacement = FormatUtils.generateUniqueId();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_templates;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The argument read is deferred 300 ms on a Handler bound to the calling thread's looper,
        // so the grid stays empty until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getArguments() != null) {
                    style = (TemplateListModel.Style) getArguments().getSerializable("extra_template_style");
                    // A missing bundle, a null style, a null list or an empty list all end in the
                    // error dialog, whose dismissal goes back.
                    if (style != null && style.getTemplate() != null && style.getTemplate().size() > 0) {
                        templateAdapter = new TemplateListAdapter(context, style.getTemplate(), MoreTemplateFragment.this);
                        binding.recyclerView.setAdapter(templateAdapter);
                        binding.styleNameText.setText(style.getName());
                    } else {
                        showErrorDialog();
                    }
                } else {
                    showErrorDialog();
                }
            }
        }, 300);
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.backButton.setOnClickListener(this);
    }

    // Logs the click and then navigates to TemplateFragment with the tapped position and the whole
    // style.
    public final void openTemplateDetail(int position) {
        // Logging is wrapped in try so a failure while building the analytics bundle does not stop
        // the navigation below.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("style_name", style.getName());
            bundle.putString("template_name", style.getTemplate().get(position).getTitle());
            logEvent("more_template_fragment_click_template_detail", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Fragment preview = new TemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_template_position", position);
        bundle.putSerializable("extra_template_style", style);
        preview.setArguments(bundle);
        ((MainActivity) context).replaceFragment(preview);
    }

    // On dismiss the dialog clicks the back button, so it passes the same
    // AudioUtils.isClickAllowed gate as a user tap and does nothing if that gate refuses.
    private void showErrorDialog() {
        ErrorDialog errorDialog = new ErrorDialog(context, new ErrorDialog.OnErrorDismissListener() {
            @Override
            public void onDismiss() {
                binding.backButton.performClick();
            }
        });
        errorDialog.setMessage(context.getResources().getString(R.string.an_error_occured_please_try_again_later));
        // The dialog is shown only while the host activity is not destroyed, since showing a
        // window there would fail.
        if (!((Activity) context).isDestroyed()) {
            errorDialog.show();
        }
    }

    @Subscribe
    public void getEventBus(EventBusModel event) {
        // Only "on_remove_ad_purchased" is acted on; any other command falls through the switch
        // unchanged.
        String command = event.getCommand();
        switch (command) {
            case "on_remove_ad_purchased":
                if (templateAdapter != null) {
                    templateAdapter.removeAd();
                    // After the adapter drops its ad cells, this placement id is passed to
                    // sendNativeAdEvent.
                    sendNativeAdEvent(adPlacement);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The URL joins the fixed root with the template's videoUrl, e.g. videoUrl "a.mp4" gives
        // root + "a.mp4", and serves only as the key for the download check.
        String urlRoot = "https://templates.example/videos/";
        String urlResources = urlRoot + style.getTemplate().get(position).getVideoUrl();
        boolean isDownloaded = TemplateDownloadManager.isTemplateDownloaded(context, urlResources);
        // Downloaded templates open even offline; others need Wi-Fi or mobile data, and without
        // either an error dialog with no dismiss listener keeps the user on this screen.
        if (isDownloaded) {
            openTemplateDetail(position);
        } else {
            if (IntentUtils.isWifiOrMobileConnected(context)) {
                openTemplateDetail(position);
            } else {
                ErrorDialog errorDialog = new ErrorDialog(context, null);
                errorDialog.setMessage(context.getResources().getString(R.string.error_please_check_your_network_connection_and_try_again_later));
                if (!((Activity) context).isDestroyed()) {
                    errorDialog.show();
                }
            }
        }
    }

    @Override
    public void requestAd(ViewGroup container, AdLoadCallback adStatusListener) {
        // List ads are requested only in the CTR_SPAM flow. Otherwise the callback hears that the
        // ad failed, so the list drops the cell.
        if (AdRemoteConfig.getInstance().getAdFlowScript() == AdFlowScript.CTR_SPAM) {
            // Each requested cell gets its own inflated NativeAdView, but all share this
            // fragment's adPlacement id.
            NativeAdView adView = NativeAdViewFactory.inflate((Activity) context);
            showNativeAd(container, adView, adPlacement, adStatusListener);
        } else {
            adStatusListener.onAdFailed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks refused by AudioUtils.isClickAllowed are dropped before any branch runs.
        if (!AudioUtils.isClickAllowed()) return;

        if (v == binding.backButton) {
            logEvent("more_template_fragment_click_back", null);
            ((MainActivity) context).popBackStackTo(MoreTemplateFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // sendNativeAdEvent runs only when the adapter was created, matching the event handler's
        // condition.
        if (templateAdapter != null) {
            sendNativeAdEvent(adPlacement);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard keeps a repeated onStart from registering twice; events posted
        // while stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public String[] getNativeAdUnits() {
        return new String[]{
                "YOUR_NATIVE_AD_UNIT_ID_1",
                "YOUR_NATIVE_AD_UNIT_ID_2"
        };
    }

}
