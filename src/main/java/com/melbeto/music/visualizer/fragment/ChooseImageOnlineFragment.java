/*
 * Shows photo packs from a JSON list cached in the app's files. It refetches from the server when
 * online and the stored data version is stale, or when no usable cache exists. A pack's photo
 * count is turned into numbered image URLs. Next downloads the chosen photo with a progress
 * dialog, posts it on the event bus and pops this fragment off the back stack. An error panel with
 * Retry appears when neither the server nor the cache gives a list.
 */
package com.melbeto.music.visualizer.fragment;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.model.json.PhotoOnlineModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.ChooseImageOnlineAdapter;
import app.adapter.PhotoPackAdapter;
import app.databinding.FragmentChooseImageOnlineBindingBase;
import app.ui.dialog.DownloadPhotoDialog;
import app.util.IntentUtils;
import banner.BottomSheetState;
import es.dmoral.toasty.Toasty;
import ratio.AdTimerConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Photo packs from the content server (its catalogue cached like the other lists). Photo i of a
 * pack is "i.jpg" in the pack's folder. Next downloads the chosen photo into files/Photo and hands
 * it to the editor as "on_import_background", as the device picker does.
 */
public class ChooseImageOnlineFragment extends BaseFragment<FragmentChooseImageOnlineBindingBase>
        implements PhotoPackAdapter.PackSelectionListener, ChooseImageOnlineAdapter.OnImageSelectListener {
    /**
     * Every URL built here goes through ServerUrls.of before the folder and file name are
     * appended.
     */
    private static final String PHOTO_URL = "https://cdn.example/assets/photo/";
    private List<PhotoOnlineModel.ListStoreImage> packs = new ArrayList<>();
    /**
     * The pack whose images fill the grid; downloads use its folder name.
     */
    private PhotoOnlineModel.ListStoreImage pack;
    /**
     * -1 means no photo picked; Next refuses to download in that state.
     */
    private int selectedImage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_image_online;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.packList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.imageList.setLayoutManager(new GridLayoutManager(context, 3));
        binding.backButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.errorContainer.setVisibility(View.GONE);
        // The banner is requested before the catalogue, so it loads while the list is fetched.
        showBannerAd((Activity) context, binding.bannerAdContainer, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
        String remoteKey = "VIZIK_REQUEST_CHECK_UPDATE_APP_PHOTO";
        // The cache is used only when the device is offline or the remote version has not changed,
        // and only if it parses. For example, offline with no cache makes showPacks false, so the
        // request is still sent, fails, and leads to the error panel.
        if ((!IntentUtils.isWifiOrMobileConnected(context)
                || !AdTimerConfig.companion.isTimeElapsed(context, remoteKey, "firebase_data_version_photo"))
                && showPacks()) {
            return;
        }
        new OnlineMusicApiClient().getApiService().getAllPhoto("vizik-getdata-photo", "YOUR_API_KEY").enqueue(new Callback<PhotoOnlineModel>() {
            @Override
            public void onResponse(Call<PhotoOnlineModel> call, Response<PhotoOnlineModel> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Only the image list is cached, which is the shape showPacks parses back.
                    StorageUtils.writeJsonFile(context, new Gson().toJson(response.body().getData().getListStoreImage()), "photo.json");
                    // The remote value is saved as the local version, so the next staleness check
                    // compares against it.
                    SharedPreferencesUtils.putLong(context, "firebase_data_version_photo", AdTimerConfig.companion.getRemoteValue(context, remoteKey));
                }
                // Runs even when the body is empty, so an older cache is still shown if one
                // exists.
                showPacksOrError();
            }

            @Override
            public void onFailure(Call<PhotoOnlineModel> call, Throwable t) {
                showPacksOrError();
            }
        });
    }

    private void showPacksOrError() {
        // binding is checked because the response can arrive after the fragment's view is gone.
        if (binding != null && !showPacks()) {
            binding.errorContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean showPacks() {
        String json = StorageUtils.readJsonCache(context, "photo.json");
        if (json == null || json.isEmpty()) {
            return false;
        }
        try {
            // Arrays.asList gives a fixed-size list backed by the parsed array. Malformed JSON
            // counts as no cache.
            packs = Arrays.asList(new Gson().fromJson(json, PhotoOnlineModel.ListStoreImage[].class));
        } catch (JsonParseException e) {
            return false;
        }
        binding.packList.setAdapter(new PhotoPackAdapter(packs, this));
        if (!packs.isEmpty()) {
            // The first pack is selected straight away, so the grid is never empty while packs
            // exist.
            onPackSelected(0);
        }
        return true;
    }

    @Override
    public void onPackSelected(int position) {
        pack = packs.get(position);
        // The old selection is cleared because its position belonged to the previous pack's grid.
        selectedImage = -1;
        List<String> urls = new ArrayList<>();
        // The count arrives as a string. A value of "3" yields 1.jpg, 2.jpg and 3.jpg, since
        // photos on the server are numbered from 1.
        int total = Integer.parseInt(pack.getTotalImage());
        for (int i = 1; i <= total; i++) {
            urls.add(ServerUrls.of(PHOTO_URL) + pack.getFolderName() + "/" + i + ".jpg");
        }
        binding.imageList.setAdapter(new ChooseImageOnlineAdapter(context, urls, this));
    }

    @Override
    public void onImageSelected(int position) {
        selectedImage = position;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            logEvent("choose_image_online_fragment_back", null);
            ((BaseActivity) context).popBackStackTo(ChooseImageOnlineFragment.class.getSimpleName());
        } else if (v == binding.retryButton) {
            // Retry repeats the whole load, hiding the error panel first.
            initViews(null);
        } else if (v == binding.nextButton) {
            if (selectedImage < 0) {
                Toasty.normal(context, context.getString(R.string.please_select_at_least_1_photo)).show();
                return;
            }
            downloadSelected();
        }
    }

    private void downloadSelected() {
        // The grid position is zero-based and server files are one-based. Position 0 in folder
        // "nature" becomes "nature_1.jpg" locally and "nature/1.jpg" on the server.
        String name = pack.getFolderName() + "_" + (selectedImage + 1) + ".jpg";
        File file = new File(StorageUtils.getFilesDirPath(context) + "/Photo/", name);
        DownloadPhotoDialog dialog = new DownloadPhotoDialog(context);
        dialog.show();
        PRDownloader.download(ServerUrls.of(PHOTO_URL) + pack.getFolderName() + "/" + (selectedImage + 1) + ".jpg", file.getParent(), name).build()
                .setOnProgressListener(progress -> {
                    if (progress.totalBytes > 0) {
                        // For 512 of 2048 bytes this shows 25. Updates are skipped while the total
                        // size is unknown, which also avoids dividing by zero.
                        dialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        dialog.dismiss();
                        ArrayList<PhotoModel> photos = new ArrayList<>();
                        photos.add(new PhotoModel(name, file.length(), Uri.fromFile(file)));
                        // The same event the device picker posts, so the editor handles an online
                        // photo like a local one.
                        EventBus.getDefault().post(new EventBusModel("on_import_background", photos));
                        ((BaseActivity) context).popBackStackTo(ChooseImageOnlineFragment.class.getSimpleName());
                    }

                    @Override
                    public void onError(Error error) {
                        dialog.dismiss();
                        // The selection is kept on error, so pressing Next again retries the same
                        // photo.
                        Toasty.error(context, context.getString(R.string.error_when_downloading_please_try_again)).show();
                    }
                });
    }
}
