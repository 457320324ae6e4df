/*
 * Loads an effect catalogue, builds one grid tab per style, and lets the user preview, download,
 * apply or clear an effect. initViews shows the cached catalogue when offline or when the remote
 * version check says no refresh is due. Otherwise it enqueues the subclass's request, caches the
 * usable part, and rebuilds from that cache file, so tabs are built only by showCatalogue.
 * Subclasses fill styles and packs in readCatalogue. The adapters from createAdapter share the
 * pack index, so download outcomes can refresh a single row. pick and the remove button set
 * selectedModel, which the apply button passes to apply.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.model.json.DownloadableEffect;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.TitleListPagerAdapter;
import app.databinding.AbstractFragmentEffectPackListBinding;
import app.ui.dialog.DownloadEffectDialog;
import app.util.IntentUtils;
import ratio.AdTimerConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shared screen of the visualizer, particle and transition lists: one tab of effects per
 * style, from the server's catalogue or its cached copy. A downloaded effect previews on tap, the
 * apply button keeps it, the remove button previews none, and close drops the preview. An effect
 * not on the device yet goes through DownloadEffectDialog, into the files folder named by
 * getFolder(). T is the catalogue's item, M the shader model that the host previews and applies.
 */
public abstract class EffectPackListFragment<T extends DownloadableEffect, M> extends BaseFragment<AbstractFragmentEffectPackListBinding> {
    /**
     * Parallel lists indexed by pack: the tab title, its items and its adapter. showCatalogue
     * clears and refills all three together.
     */
    public final List<String> styles = new ArrayList<>();
    public final List<List<T>> packs = new ArrayList<>();
    public final List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();
    /**
     * Null until pick or the remove button sets it; the apply button passes it to apply as it
     * stands.
     */
    public M selectedModel;
    /**
     * Set only when the attaching context implements EffectPackListener; otherwise it stays null
     * and the close and go-premium paths do nothing.
     */
    public EffectPackListener host;

    /**
     * What the three list hosts have in common.
     */
    public interface EffectPackListener {
        void onPanelCloseRequested();

        void onRemoveConfirmed();
    }

    public abstract int getTitle();

    public abstract String getFolder();

    public abstract String getCacheName();

    public abstract String getRemoteKey();

    /**
     * Returns a call that has not started; initViews enqueues it.
     */
    public abstract Call<?> requestCatalogue(OnlineMusicApiClient client);

    /** The part of the server's answer that is cached, or null when it has none. */
    public abstract Object catalogueOf(Object body);

    /** Reads the cached catalogue into styles and packs. */
    public abstract void readCatalogue(String json);

    /**
     * selectedPosition is -1 when no item in this pack matches the effect named in the arguments.
     */
    public abstract RecyclerView.Adapter<?> createAdapter(int pack, List<T> items, int selectedPosition);

    public abstract M modelFrom(String path);

    public abstract void preview(M model);

    public abstract void apply(M model);

    /** What the remove button previews: no effect. */
    public M noEffect() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.melbeto.music.visualizer.maker.R.layout.fragment_effect_pack_list;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (context instanceof EffectPackListener) {
            host = (EffectPackListener) context;
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.applyContainer.titleText.setText(getTitle());
        // Hidden until pick or the remove button gives the apply button something to apply.
        binding.applyContainer.applyButton.setVisibility(View.INVISIBLE);
        binding.applyContainer.closeButton.setOnClickListener(this);
        binding.applyContainer.applyButton.setOnClickListener(this);
        binding.removeEffect.setOnClickListener(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.loading.setVisibility(View.VISIBLE);
        binding.errorContainer.setVisibility(View.GONE);
        // The folder loses its slashes and is lower-cased, so "/Particle/" gives
        // "firebase_data_version_particle".
        String versionPref = "firebase_data_version_" + getFolder().replace("/", "").toLowerCase();
        // The cache is tried first only when offline or when no refresh is due. If that cache is
        // absent or unreadable, control falls through to the network request anyway.
        if (!IntentUtils.isWifiOrMobileConnected(context)
                || !AdTimerConfig.companion.isTimeElapsed(context, getRemoteKey(), versionPref)) {
            if (showCatalogue()) {
                return;
            }
        }
        requestCatalogue(new OnlineMusicApiClient()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // catalogueOf is only called with a non-null body. A null result means nothing is
                // cached and the stored version is left unchanged.
                Object catalogue = response.body() != null ? catalogueOf(response.body()) : null;
                if (catalogue != null) {
                    // The extracted part is cached as Gson JSON, which readCatalogue later parses
                    // back. The version is stored only after a usable catalogue has been written.
                    StorageUtils.writeJsonFile(context, new Gson().toJson(catalogue), getCacheName());
                    SharedPreferencesUtils.putLong(context, versionPref, AdTimerConfig.companion.getRemoteValue(context, getRemoteKey()));
                }
                // Runs even when the response had nothing usable, so an older cache still shows,
                // and the error view appears only when no cache can be read.
                showCatalogueOrError();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showCatalogueOrError();
            }
        });
    }

    private void showCatalogueOrError() {
        // The callback can arrive after the view has gone, so a null binding skips all view work.
        if (binding != null && !showCatalogue()) {
            binding.loading.setVisibility(View.GONE);
            binding.errorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the tabs from the cache; false when there is none or it is not valid JSON. The effect
     * named by the arguments' style and id starts selected.
     */
    public boolean showCatalogue() {
        String json = StorageUtils.readJsonCache(context, getCacheName());
        if (json == null || json.isEmpty()) {
            return false;
        }
        // Cleared before parsing so a rebuild does not append to the tabs of an earlier call.
        styles.clear();
        packs.clear();
        adapters.clear();
        try {
            readCatalogue(json);
        } catch (JsonParseException e) {
            return false;
        }
        Bundle args = getArguments();
        // Without arguments, style is "" and id is -1. An empty style matches every pack.
        String style = args != null ? args.getString("extra_effect_style", "") : "";
        int id = args != null ? args.getInt("extra_effect_id", -1) : -1;
        TitleListPagerAdapter pagerAdapter = new TitleListPagerAdapter();
        int currentPage = 0;
        for (int pack = 0; pack < packs.size(); pack++) {
            List<T> items = packs.get(pack);
            int selected = -1;
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                // Downloaded means the file exists at files dir + folder + file name, the same
                // path pick later hands to modelFrom.
                item.setDownloaded(new File(StorageUtils.getFilesDirPath(context) + getFolder() + item.getFileName()).exists());
                // Example: id 7 with style "" selects item 7 in whichever pack holds it. If
                // several packs match, the last one checked sets currentPage.
                if (item.getId() != null && item.getId() == id && (style.isEmpty() || style.equals(styles.get(pack)))) {
                    selected = i;
                    currentPage = pack;
                }
            }
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new GridLayoutManager(context, 4));
            // Created after the inner loop, so every item's downloaded flag is already set when
            // the adapter first binds.
            RecyclerView.Adapter<?> adapter = createAdapter(pack, items, selected);
            adapters.add(adapter);
            list.setAdapter(adapter);
            pagerAdapter.addTitle(styles.get(pack));
            pagerAdapter.addView(list);
        }
        binding.pager.setAdapter(pagerAdapter);
        binding.slideTab.setViewPager(binding.pager);
        // Stays on page 0 when nothing matched the arguments.
        binding.pager.setCurrentItem(currentPage);
        binding.loading.setVisibility(View.GONE);
        return true;
    }

    /**
     * A downloaded effect was tapped in a tab: it is previewed, and the apply button shows.
     */
    public void pick(String fileName) {
        selectedModel = modelFrom(StorageUtils.getFilesDirPath(context) + getFolder() + fileName);
        binding.applyContainer.applyButton.setVisibility(View.VISIBLE);
        preview(selectedModel);
    }

    /**
     * pack and position name the adapter and row that the dialog's outcome refreshes.
     */
    public void requestDownload(int pack, T item, int position) {
        DownloadEffectDialog dialog = new DownloadEffectDialog(context,
                item.isPremium() && !SharedPreferencesUtils.isUnlockContent(context));
        dialog.setListener(new DownloadEffectDialog.DownloadEffectListener() {
            @Override
            public void onGoPremium() {
                if (host != null) {
                    host.onRemoveConfirmed();
                }
            }

            @Override
            public void onDownloadSuccess() {
                // The flag is updated before notifying, so the rebound row shows the new state.
                item.setDownloaded(true);
                adapters.get(pack).notifyItemChanged(position);
            }

            @Override
            public void onWatchAd() {
                dialog.requestRewardedAd();
            }

            @Override
            public void onDownloadFailed() {
                item.setDownloaded(false);
                adapters.get(pack).notifyItemChanged(position);
            }

            @Override
            public void onUseEffect() {
                // Previews the freshly downloaded file exactly as a tap on a downloaded tile
                // would.
                pick(item.getFileName());
            }
        });
        dialog.bind(StorageUtils.getFilesDirPath(context) + getFolder(), item.getName(), item.getGifPreview(),
                item.getFileUrl(), item.getFileName(), false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.applyContainer.closeButton) {
            if (host != null) {
                host.onPanelCloseRequested();
            }
        } else if (v == binding.applyContainer.applyButton) {
            apply(selectedModel);
        } else if (v == binding.removeEffect) {
            // The apply button then passes noEffect()'s value, null unless a subclass overrides
            // it, to apply.
            selectedModel = noEffect();
            binding.applyContainer.applyButton.setVisibility(View.VISIBLE);
            preview(null);
        }
    }
}
