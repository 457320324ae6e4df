/*
 * Shows a settings panel with two horizontal lists: spectrum thumb effects read from shared
 * preferences, and thumb images taken from a server or a JSON cache file. Loading waits for the
 * first global layout, because header and item sizes come from the measured view height. Each
 * image entry is marked downloaded when its file exists in the ThumbImage folder, and two null
 * entries are put at the front before the image adapter is built. The choices are held in imageId,
 * thumbImagePath, selectedEffect and selectedIndex, and are reported to the host context through
 * OnThumbListener; an EventBus subscriber, registered from onStart to onStop, handles custom image
 * previews.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.EffectDownloadAdapter2;
import app.adapter.EffectNameAdapter;
import app.databinding.AbstractFragmentThumbBinding;
import app.ui.dialog.DownloadEffectDialog;
import app.util.IntentUtils;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.ThumbEffectModel;
import com.melbeto.music.visualizer.model.json.ThumbImageModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ratio.AdTimerConfig;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Handles clicks from both adapters: effect rows through onItemClick, and image rows through the
 * EffectActionListener callbacks.
 */
public class ThumbListFragment extends BaseFragment<AbstractFragmentThumbBinding> implements EffectNameAdapter.ItemClickListener<ThumbEffectModel>, EffectDownloadAdapter2.EffectActionListener {
    /**
     * Set in onActivityCreated only when the context implements the interface, so it can stay
     * null; every call checks for null first.
     */
    public ThumbListFragment.OnThumbListener listener;
    public ThumbEffectModel selectedEffect;
    /**
     * An empty string means no image is chosen; onEffectSelected resets it to empty for any id of
     * zero or below.
     */
    public String thumbImagePath = "";
    /**
     * Once loadThumbAdapter has run, indices 0 and 1 hold null entries, so the adapter positions
     * used in downloadThumb index this list directly.
     */
    public List<ThumbImageModel.ThumbImage> thumbList;
    public EffectDownloadAdapter2 thumbAdapter;
    public int imageId = 0;
    /**
     * Stays false until the first global layout; initViews returns at once before then.
     */
    public boolean layoutReady = false;
    /**
     * Sizes the header at one sixth and the list items at viewHeight / 5.5; for example, 1100 px
     * gives a 183 px header and 200 px items.
     */
    public int viewHeight = 0;
    /**
     * Stays at its previous value, 0 at first, when no stored effect matches the argument id.
     */
    public int selectedIndex = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_thumb;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View view) {

        binding.headerSetting.titleText.setText(R.string.spectrum_thumb);

        binding.rvEffect.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvEffect.setItemAnimator(null);
        binding.rvEffect.setHasFixedSize(true);

        binding.rvImage.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvImage.setItemAnimator(null);
        binding.rvImage.setHasFixedSize(true);

        binding.headerSetting.closeButton.setOnClickListener(this);
        binding.headerSetting.applyButton.setOnClickListener(this);
        // The height is only known after layout, so the size-dependent setup runs here once and
        // the listener then removes itself.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHeight = view.getHeight();
                layoutReady = true;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.headerSetting.getRoot().getLayoutParams();
                layoutParams.height = viewHeight / 6;
                binding.headerSetting.getRoot().setLayoutParams(layoutParams);
                // This is the call that does the work; any earlier initViews call returns because
                // layoutReady is still false.
                initViews(null);
                IntentUtils.removeLayoutListener(view, this);
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (!layoutReady)
            return;
        // Apply stays hidden until a row click, a confirmed selection or a custom preview event
        // shows it.
        binding.headerSetting.applyButton.setVisibility(View.INVISIBLE);
        binding.layoutLoadingError.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        int effectId = 0;
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so effectId stays 0 in either case.
            effectId = bundle.getInt("extra_effect_id");
            thumbImagePath = bundle.getString("extra_thumb_image_path", "");
        }

        final int finalEffectId = effectId;
        // Reads the effect list off the main thread; onPostExecute then runs on the main thread
        // and may touch the views.
        new AsyncTask<Void, Void, List<ThumbEffectModel>>() {

            @Override
            protected List<ThumbEffectModel> doInBackground(Void... voids) {
                return SharedPreferencesUtils.getThumbEffects(context);
            }

            @Override
            protected void onPostExecute(List<ThumbEffectModel> list) {
                // The first effect whose id matches wins, because of the break; with no match,
                // selectedEffect keeps its prior value.
                for (int i = 0; i < list.size(); ++i)
                    if (list.get(i).getIdEffect() == finalEffectId) {
                        selectedIndex = i;
                        selectedEffect = list.get(i);
                        break;
                    }

                binding.rvEffect.setAdapter(
                        new EffectNameAdapter(context, list, selectedIndex, (int) (viewHeight / 5.5f), ThumbListFragment.this) {
                            @Override
                            public void bindItem(Object item, int position, ImageView imgViewBackground, TextView tvName) {
                                bindThumbEffect((ThumbEffectModel) item, position, imgViewBackground, tvName);
                            }

                            public void bindThumbEffect(ThumbEffectModel item, int position, ImageView imgViewBackground, TextView tvName) {
                                tvName.setText(item.getName());
                                // Row 0 loads its drawable unscaled and centered with no
                                // placeholder; every other row is center-cropped and shows
                                // img_placeholder while loading and on error.
                                if (position == 0) {
                                    imgViewBackground.setScaleType(ImageView.ScaleType.CENTER);
                                    Glide.with(context)
                                            .load(StorageUtils.getDrawableId(context, item.getThumbImageResourceName()))
                                            .into(imgViewBackground);
                                } else {
                                    imgViewBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    Glide.with(context)
                                            .load(StorageUtils.getDrawableId(context, item.getThumbImageResourceName()))
                                            .centerCrop()
                                            .placeholder(R.drawable.img_placeholder)
                                            .error(R.drawable.img_placeholder)
                                            .into(imgViewBackground);
                                }
                            }
                        }
                );

                binding.layoutEffect.setVisibility(View.GONE);
                binding.rvEffect.setVisibility(View.VISIBLE);
            }
        }.execute();

        // Offline, only the cache is used, and the error page shows if it is missing, empty or
        // unparsable. Online, the server is asked when isTimeElapsed returns true; otherwise the
        // cache is tried first and the server is the fallback.
        if (!IntentUtils.isWifiOrMobileConnected(context)) {    //no internet connection
            if (!loadThumbsFromFile()) {    //no internet connection and no cache -> show error page
                binding.layoutLoadingError.setVisibility(View.VISIBLE);
                binding.animationView.setVisibility(View.GONE);
            }
        } else {
            if (AdTimerConfig.companion.isTimeElapsed(context, "VIZIK_REQUEST_CHECK_UPDATE_APP_THUMB_IMAGE", "firebase_data_version_thumb_image")) {
                fetchThumbsFromServer();
            } else {
                if (!loadThumbsFromFile()) {
                    fetchThumbsFromServer();
                }
            }
        }
    }

    /**
     * Returns true only when the cache text is non-empty and parses; in that case it also starts
     * loadThumbAdapter. Returns false for a null or empty text and for a JsonParseException.
     */
    private boolean loadThumbsFromFile() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ThumbImageModel.ThumbImage>>() {
        }.getType();
        String data = StorageUtils.readJsonCache(context, "thumb_image.json");
        if (data != null && !data.isEmpty()) {
            try {
                // Copies the parsed result into a new ArrayList, so loadThumbAdapter can insert
                // its two leading null entries.
                thumbList = new ArrayList<>((Collection) gson.fromJson(data, type));
            } catch (JsonParseException e) {
                return false;
            }
            loadThumbAdapter();
            return true;
        }
        return false;
    }

    private void fetchThumbsFromServer() {
        // Retrofit enqueue runs the request in the background and on Android calls back on the
        // main thread, so the callbacks may update the views.
        new OnlineMusicApiClient().getApiService().getAllThumbImage("vizik-getdata-thumb-image", "YOUR_API_KEY").enqueue(new Callback<ThumbImageModel>() {
            @Override
            public void onResponse(Call<ThumbImageModel> call, Response<ThumbImageModel> response) {
                // Success needs status 200 plus a non-null body and data. The list is then written
                // to the same cache file that loadThumbsFromFile reads, and the remote value is
                // stored under the version key that initViews passes to isTimeElapsed.
                if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                    Gson gson = new Gson();
                    StorageUtils.writeJsonFile(context, gson.toJson(response.body().getData().getListThumbImage()), "thumb_image.json");
                    SharedPreferencesUtils.putLong(context, "firebase_data_version_thumb_image", AdTimerConfig.companion.getRemoteValue(context, "VIZIK_REQUEST_CHECK_UPDATE_APP_THUMB_IMAGE"));
                    thumbList = new ArrayList<>(response.body().getData().getListThumbImage());
                    loadThumbAdapter();
                } else if (!loadThumbsFromFile()) {
                    binding.animationView.setVisibility(View.GONE);
                    binding.layoutLoadingError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ThumbImageModel> call, Throwable t) {
                t.fillInStackTrace();
                // A network failure falls back the same way as a bad response.
                if (!loadThumbsFromFile()) {
                    binding.animationView.setVisibility(View.GONE);
                    binding.layoutLoadingError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both the cache path and the server path end here; the extra_image_id argument, 0 when
     * absent, becomes the adapter's starting image id.
     */
    public final void loadThumbAdapter() {
        Bundle bundle = getArguments();
        final int imageIds = bundle != null ? bundle.getInt("extra_image_id") : 0;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                for (final ThumbImageModel.ThumbImage thumbImage : thumbList) {
                    // Skips null entries, so a null item in the parsed data does not stop the
                    // scan.
                    if (thumbImage == null) continue;
                    // Uses the same folder that downloadThumb passes to the dialog, so a finished
                    // download is found on the next load.
                    final File file = new File(StorageUtils.getFilesDirPath(context) + "/ThumbImage/" + thumbImage.getFileName());
                    if (file.exists()) {
                        thumbImage.setDownloaded(true);
                        thumbImage.setFileUrl(file.getPath());
                    } else {
                        thumbImage.setDownloaded(false);
                    }
                }

                //the first two positions are placeholder items
                thumbList.add(0, null);
                // Inserted after the scan, so the loop never sees these entries; afterwards the
                // real images start at index 2.
                thumbList.add(1, null);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // imageId is set here on the main thread, just before the adapter that reads it is
                // built.
                imageId = imageIds;
                thumbAdapter = new EffectDownloadAdapter2(context, imageId, thumbList, (int) (viewHeight / 5.5f), ThumbListFragment.this);
                binding.rvImage.setAdapter(thumbAdapter);
                binding.animationView.setVisibility(View.GONE);
                binding.rvImage.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    @Override
    public void onEffectSelected(String url, int imageIds) {
        imageId = imageIds;
        if (imageId > 0) {
            thumbImagePath = url;
        } else {
            thumbImagePath = "";
        }
        confirmSelection();
    }

    @Override
    public void onItemClick(ThumbEffectModel item, int position) {
        if (binding.headerSetting.applyButton.getVisibility() == View.INVISIBLE)
            binding.headerSetting.applyButton.setVisibility(View.VISIBLE);
        selectedEffect = item;
        selectedIndex = position;
        if (listener != null)
            listener.onEffectPreview(selectedEffect);
    }

    /**
     * Reports the current path to the host, then makes Apply visible so the choice can be
     * committed.
     */
    public final void confirmSelection() {
        if (listener != null) {
            listener.onPathChanged(thumbImagePath);
        }

        if (binding.headerSetting.applyButton.getVisibility() == View.INVISIBLE)
            binding.headerSetting.applyButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCustomSelected() {
        // Logs the event, then leaves the custom image flow to the host.
        logEvent("thumb_list_fragment_custom", null);
        if (listener != null) {
            listener.onCustomRequested();
        }
    }

    @Override
    public void onDownloadRequested(ThumbImageModel.ThumbImage thumbImage, int position) {
        downloadThumb(thumbImage, position);
    }

    /**
     * Opens a download dialog that is locked when the image is premium and content is not
     * unlocked. Its callbacks update the entry at position in thumbList and refresh only that row.
     */
    public final void downloadThumb(ThumbImageModel.ThumbImage thumbImage, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("thumb_name", thumbImage.getName());
        logEvent("thumb_list_fragment_dialog_download", bundle);
        final String dir = StorageUtils.getFilesDirPath(context) + "/ThumbImage/";
        boolean isLock = thumbImage.isPremium() && !SharedPreferencesUtils.isUnlockContent(context);
        final DownloadEffectDialog dialog = new DownloadEffectDialog(context, isLock);
        dialog.setListener(new DownloadEffectDialog.DownloadEffectListener() {
            @Override
            public void onDownloadSuccess() {
                Bundle bundle = new Bundle();
                bundle.putString("thumb_name", thumbImage.getName());
                logEvent("thumb_list_fragment_download_completed", bundle);
                thumbList.get(position).setDownloading(false);
                thumbList.get(position).setDownloaded(true);
                // Builds the same path that loadThumbAdapter checks, so state after the download
                // matches what a later reload finds.
                thumbList.get(position).setFileUrl(dir + thumbImage.getFileName());
                thumbAdapter.notifyItemChanged(position);
            }

            @Override
            public void onDownloadFailed() {
                thumbList.get(position).setDownloading(false);
                thumbList.get(position).setDownloaded(false);
                thumbAdapter.notifyItemChanged(position);
            }

            @Override
            public void onGoPremium() {
                // The premium request goes straight to the host through onRemoveConfirmed.
                if (listener != null)
                    listener.onRemoveConfirmed();
            }

            @Override
            public void onUseEffect() {
                // Highlights the row and takes its stored file path as the current image before
                // reporting it.
                thumbAdapter.selectItem(position);
                thumbImagePath = thumbList.get(position).getFileUrl();
                confirmSelection();
            }

            @Override
            public void onWatchAd() {
                dialog.requestRewardedAd();
            }
        });
        // Gives the dialog the target folder and the entry's name, preview, url and file name.
        dialog.bind(dir, thumbImage.getName(), thumbImage.getGifPreview(), thumbImage.getFileUrl(), thumbImage.getFileName(), false);
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity is the listener only when it implements OnThumbListener; otherwise
        // callbacks are skipped.
        if (context instanceof ThumbListFragment.OnThumbListener) {
            listener = (ThumbListFragment.OnThumbListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.headerSetting.applyButton) {
            // Without a clicked effect, a new default ThumbEffectModel is sent, stamped with the
            // current imageId.
            if (selectedEffect == null)
                selectedEffect = new ThumbEffectModel();
            selectedEffect.setIdThumbImage(imageId);
            if (listener != null)
                listener.onEffectApplied(selectedEffect, thumbImagePath);
        } else if (v == binding.headerSetting.closeButton) {
            logEvent("thumb_list_fragment_close", null);
            if (listener != null)
                listener.onPanelCloseRequested();
        }
    }

    public interface OnThumbListener {
        void onEffectPreview(ThumbEffectModel effect);

        void onEffectApplied(ThumbEffectModel effect, String url);

        void onPanelCloseRequested();

        void onCustomRequested();

        void onRemoveConfirmed();

        void onPathChanged(String path);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe
    public void getEventBus(EventBusModel model) {
        // Only the custom thumb preview command is handled; other commands are ignored.
        switch (model.getCommand()) {
            case "on_custom_thumb_preview":
                // Custom images use id 1 and the second front slot, position 1, with the path
                // taken from the event's string parameter.
                imageId = 1;
                thumbAdapter.selectItem(1);
                thumbImagePath = model.getStringParams();
                if (binding.headerSetting.applyButton.getVisibility() == View.INVISIBLE)
                    binding.headerSetting.applyButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
