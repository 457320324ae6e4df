/*
 * Lists the visualizer effects from the online catalogue, one tab per style, and passes the user's
 * choices on to the host. The hooks here give the remote request, the style list inside the
 * response, the cache file name, and a parser that turns cached JSON into parallel style titles
 * and packs. Each tab's adapter knows its pack index. Applying an item first clears the selection
 * in the other tabs and then picks that item, and downloads are requested with the same index.
 */
package com.melbeto.music.visualizer.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.VisualizerOnlineModel;
import com.melbeto.music.visualizer.model.shader.VisualizerShaderModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;

import java.util.List;

import app.adapter.VisualizerAdapter;
import retrofit2.Call;

/**
 * The visualizer (spectrum) styles, a tab per style; effects are ".vz" files in files/Visualizer.
 */
public class VisualizertListFragment extends EffectPackListFragment<VisualizerOnlineModel.VisualizerModel, VisualizerShaderModel>
        implements VisualizerAdapter.VisualizerListener {

    public interface VisualizerSelectionListener extends EffectPackListener {
        void onVisualizerPreview(VisualizerShaderModel model);

        void onVisualizerApplied(VisualizerShaderModel model);
    }

    @Override
    public int getTitle() {
        return R.string.visualizer;
    }

    @Override
    public String getFolder() {
        return "/Visualizer/";
    }

    @Override
    public String getCacheName() {
        return "visualizer.json";
    }

    @Override
    public String getRemoteKey() {
        return "VIZIK_REQUEST_CHECK_UPDATE_APP_VISUALIZER";
    }

    @Override
    public Call<?> requestCatalogue(OnlineMusicApiClient client) {
        return client.getApiService().getAllVisualizer("vizik-getdata-visualizer", "YOUR_API_KEY");
    }

    @Override
    public Object catalogueOf(Object body) {
        VisualizerOnlineModel model = (VisualizerOnlineModel) body;
        // A response without data yields null instead of throwing.
        return model.getData() != null ? model.getData().getListStyle() : null;
    }

    @Override
    public void readCatalogue(String json) {
        // Adds a title and a pack together for each style, so styles and packs stay aligned and
        // style i becomes tab i.
        for (VisualizerOnlineModel.ListStyle style : new Gson().fromJson(json, VisualizerOnlineModel.ListStyle[].class)) {
            styles.add(style.getStyle());
            packs.add(style.getListVisualizer());
        }
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(int pack, List<VisualizerOnlineModel.VisualizerModel> items, int selectedPosition) {
        // The pack index given here comes back as categoryId in the adapter's callbacks.
        return new VisualizerAdapter(context, pack, items, selectedPosition, getFolder(), this);
    }

    @Override
    public VisualizerShaderModel modelFrom(String path) {
        return new VisualizerShaderModel(path);
    }

    @Override
    public void preview(VisualizerShaderModel model) {
        // A host without the listener ignores previews instead of failing on the cast.
        if (host instanceof VisualizerSelectionListener) {
            ((VisualizerSelectionListener) host).onVisualizerPreview(model);
        }
    }

    @Override
    public void apply(VisualizerShaderModel model) {
        if (host instanceof VisualizerSelectionListener) {
            ((VisualizerSelectionListener) host).onVisualizerApplied(model);
        }
    }

    @Override
    public void onVisualizerApplied(int categoryId, String name) {
        // Example with three packs and categoryId 1: packs 0 and 2 lose their selection and pack 1
        // keeps its own, so only one visualizer is marked across all tabs.
        for (int pack = 0; pack < adapters.size(); pack++) {
            if (pack != categoryId) {
                ((VisualizerAdapter) adapters.get(pack)).clearSelection();
            }
        }
        pick(name);
    }

    @Override
    public void onVisualizerDownloadRequested(int categoryId, VisualizerOnlineModel.VisualizerModel visualizer, int position) {
        // The category is passed on so the download is matched to the right pack.
        requestDownload(categoryId, visualizer, position);
    }
}
