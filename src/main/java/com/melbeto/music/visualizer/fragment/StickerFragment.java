/*
 * Sticker packs from the server's catalogue or the cached "sticker.json", using the same
 * cache-or-network decision as the effect lists, with one 5-column tab per pack. packs and
 * adapters share an index, which is the slot each adapter reports back. Sticker n (from 1) of a
 * pack lives at files/Sticker/<folder>/n.png, while adapter positions start at 0, so position + 1
 * maps a row to its file. A tap on a sticker not yet downloaded goes through a premium check and
 * then PRDownloader.
 */
package com.melbeto.music.visualizer.fragment;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.StickerLocalModel;
import com.melbeto.music.visualizer.model.json.StickerModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.StickerAdapter;
import app.adapter.TitleListPagerAdapter;
import app.databinding.AbstractFragmentEffectPackListBinding;
import app.ui.dialog.BecomeVipDialog;
import app.util.IntentUtils;
import es.dmoral.toasty.Toasty;
import ratio.AdTimerConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sticker packs of the background editor, a tab per pack, from the server's catalogue or its
 * cached copy. Sticker i of a pack is "i.png" in the pack's folder, downloaded on first tap into
 * files/Sticker; a downloaded sticker goes onto the photo. Premium packs need unlocked content.
 */
public class StickerFragment extends BaseFragment<AbstractFragmentEffectPackListBinding>
        implements StickerAdapter.StickerActionListener {
    private static final String STICKER_URL = "https://cdn.example/assets/sticker/";
    /**
     * Same order as adapters; a pack's index is the slot its adapter reports back.
     */
    private final List<StickerModel.StickerPack> packs = new ArrayList<>();
    private final List<StickerAdapter> adapters = new ArrayList<>();
    private StickerCallback callback;

    public interface StickerCallback {
        void onStickerPathChosen(String path);

        void onStickerSaved();

        void onStickerClosed();
    }

    public void setStickerCallback(StickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect_pack_list;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.applyContainer.titleText.setText(R.string.sticker);
        binding.applyContainer.closeButton.setOnClickListener(this);
        binding.applyContainer.applyButton.setOnClickListener(this);
        // Stickers have no "no effect" choice, so the remove button is hidden.
        binding.removeEffect.setVisibility(View.GONE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.loading.setVisibility(View.VISIBLE);
        String remoteKey = "VIZIK_REQUEST_CHECK_UPDATE_APP_STICKER";
        // The cache is used only when offline or when no refresh is due, and only if it loads.
        // Otherwise the request runs.
        if ((!IntentUtils.isWifiOrMobileConnected(context)
                || !AdTimerConfig.companion.isTimeElapsed(context, remoteKey, "firebase_data_version_sticker"))
                && showPacks()) {
            return;
        }
        new OnlineMusicApiClient().getApiService().getAllSticker("vizik-getdata-sticker", "YOUR_API_KEY").enqueue(new Callback<StickerModel>() {
            @Override
            public void onResponse(Call<StickerModel> call, Response<StickerModel> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Only the pack array is cached, which is the form showPacks parses back.
                    StorageUtils.writeJsonFile(context, new Gson().toJson(response.body().getData().getStickerPacks()), "sticker.json");
                    SharedPreferencesUtils.putLong(context, "firebase_data_version_sticker", AdTimerConfig.companion.getRemoteValue(context, remoteKey));
                }
                // Runs even when the body had no data, so an older cache is shown if one exists.
                showPacksOrError();
            }

            @Override
            public void onFailure(Call<StickerModel> call, Throwable t) {
                showPacksOrError();
            }
        });
    }

    private void showPacksOrError() {
        // The callback can arrive after the view has gone, so a null binding skips all view work.
        if (binding != null && !showPacks()) {
            binding.loading.setVisibility(View.GONE);
            binding.errorContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean showPacks() {
        String json = StorageUtils.readJsonCache(context, "sticker.json");
        if (json == null || json.isEmpty()) {
            return false;
        }
        StickerModel.StickerPack[] cachedPacks;
        try {
            // Parsed before the lists are cleared, so an unreadable file leaves the current tabs
            // untouched.
            cachedPacks = new Gson().fromJson(json, StickerModel.StickerPack[].class);
        } catch (JsonParseException e) {
            return false;
        }
        packs.clear();
        adapters.clear();
        TitleListPagerAdapter pagerAdapter = new TitleListPagerAdapter();
        for (StickerModel.StickerPack pack : cachedPacks) {
            List<StickerLocalModel> stickers = new ArrayList<>();
            // A null total gives an empty tab. A total of 3 gives stickers 1.png to 3.png.
            for (int i = 1; i <= (pack.getTotal() != null ? pack.getTotal() : 0); i++) {
                File file = stickerFile(pack, i);
                StickerLocalModel sticker = new StickerLocalModel();
                sticker.setDownloadUrl(ServerUrls.of(STICKER_URL) + pack.getFolder() + "/" + i + ".png");
                // Uses the local file as the thumbnail when it exists, and the download URL
                // otherwise.
                sticker.setThumbUrl(file.exists() ? file.getPath() : sticker.getDownloadUrl());
                sticker.setDownloaded(file.exists());
                stickers.add(sticker);
            }
            // packs.size() taken before the add equals this pack's final index, which becomes the
            // adapter's slot.
            StickerAdapter adapter = new StickerAdapter(context, packs.size(), pack.getFolder(), stickers, this);
            packs.add(pack);
            adapters.add(adapter);
            RecyclerView list = new RecyclerView(context);
            // Five columns.
            list.setLayoutManager(new GridLayoutManager(context, 5));
            list.setAdapter(adapter);
            pagerAdapter.addTitle(pack.getName());
            pagerAdapter.addView(list);
        }
        binding.pager.setAdapter(pagerAdapter);
        binding.slideTab.setViewPager(binding.pager);
        binding.loading.setVisibility(View.GONE);
        return true;
    }

    /**
     * number is 1-based, matching the sticker file names.
     */
    private File stickerFile(StickerModel.StickerPack pack, int number) {
        return new File(StorageUtils.getFilesDirPath(context) + "/Sticker/" + pack.getFolder(), number + ".png");
    }

    /**
     * Linear search by folder name; returns -1 when no pack has that folder.
     */
    private int packIndex(String folder) {
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).getFolder().equals(folder)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStickerSelected(String categoryId, int position) {
        if (callback != null) {
            // categoryId is the pack folder and position is 0-based, so position + 1 picks the
            // file name.
            callback.onStickerPathChosen(stickerFile(packs.get(packIndex(categoryId)), position + 1).getPath());
        }
    }

    @Override
    public void onStickerDownloadRequested(int slot, String categoryId, String stickerPath, int position) {
        StickerLocalModel sticker = adapters.get(slot).getItemList().get(position);
        StickerModel.StickerPack pack = packs.get(slot);
        // Locked premium pack: the row's downloading flag is cleared and redrawn, then the VIP
        // dialog is offered instead of downloading.
        if (pack.isPremium() && !SharedPreferencesUtils.isUnlockContent(context)) {
            sticker.setDownloading(false);
            adapters.get(slot).notifyItemChanged(position);
            new BecomeVipDialog(context, () -> {
                // The dialog's callback reaches the activity only when it implements
                // EffectPackListener.
                if (context instanceof EffectPackListFragment.EffectPackListener) {
                    ((EffectPackListFragment.EffectPackListener) context).onRemoveConfirmed();
                }
            }).show();
            return;
        }
        // Same path stickerFile gives elsewhere, so later existence checks and selection find the
        // downloaded file.
        File file = stickerFile(pack, position + 1);
        PRDownloader.download(stickerPath, file.getParent(), file.getName()).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                sticker.setDownloading(false);
                sticker.setDownloaded(true);
                // The thumbnail switches to the local file once it is saved.
                sticker.setThumbUrl(file.getPath());
                adapters.get(slot).notifyItemChanged(position);
            }

            @Override
            public void onError(Error error) {
                sticker.setDownloading(false);
                adapters.get(slot).notifyItemChanged(position);
                Toasty.error(context, context.getString(R.string.error_when_downloading_please_try_again)).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click other than apply, which means close, counts as closing.
        if (callback != null) {
            if (v == binding.applyContainer.applyButton) {
                logEvent("sticker_fragment_apply", null);
                callback.onStickerSaved();
            } else {
                callback.onStickerClosed();
            }
        }
        ((BaseActivity) context).popBackStackTo(StickerFragment.class.getSimpleName());
    }
}
