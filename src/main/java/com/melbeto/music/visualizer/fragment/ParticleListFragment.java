/*
 * Particle version of EffectPackListFragment. It supplies the folder "/Particle/", the cache
 * "particle.json", the remote key, the request and the parser for a cached ListStyle array.
 * Preview and apply reach the host only when it implements ParticleListener. As the adapters'
 * listener, it clears other tabs' selection before picking and routes download requests to
 * requestDownload.
 */
package com.melbeto.music.visualizer.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.ParticleOnlineModel;
import com.melbeto.music.visualizer.model.shader.ParticleShaderModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;

import java.util.List;

import app.adapter.EffectDownloadAdapter;
import retrofit2.Call;

/**
 * The particle effects, a tab per style; effects are files in files/Particle.
 */
public class ParticleListFragment extends EffectPackListFragment<ParticleOnlineModel.ParticleModel, ParticleShaderModel>
        implements EffectDownloadAdapter.EffectActionListener {

    /**
     * The host must implement this for preview and apply to reach it. Close and go-premium come
     * from EffectPackListener.
     */
    public interface ParticleListener extends EffectPackListener {
        void onSelect(ParticleShaderModel model);

        void onApply(ParticleShaderModel model);
    }

    @Override
    public int getTitle() {
        return R.string.particle;
    }

    @Override
    public String getFolder() {
        // Slashes on both sides because the base class puts this between the files dir path and a
        // file name.
        return "/Particle/";
    }

    @Override
    public String getCacheName() {
        return "particle.json";
    }

    @Override
    public String getRemoteKey() {
        return "VIZIK_REQUEST_CHECK_UPDATE_APP_PARTICLE";
    }

    @Override
    public Call<?> requestCatalogue(OnlineMusicApiClient client) {
        return client.getApiService().getAllParticle("vizik-getdata-particle", "YOUR_API_KEY");
    }

    @Override
    public Object catalogueOf(Object body) {
        // The body is the result of getAllParticle. When it has no data, null is returned and
        // nothing is cached.
        ParticleOnlineModel model = (ParticleOnlineModel) body;
        return model.getData() != null ? model.getData().getListStyle() : null;
    }

    @Override
    public void readCatalogue(String json) {
        // Each cached style adds a tab title and its particle list at the same index.
        for (ParticleOnlineModel.ListStyle style : new Gson().fromJson(json, ParticleOnlineModel.ListStyle[].class)) {
            styles.add(style.getStyle());
            packs.add(style.getListParticle());
        }
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(int pack, List<ParticleOnlineModel.ParticleModel> items, int selectedPosition) {
        // The tab's style name is passed to its adapter along with the pack index.
        return new EffectDownloadAdapter(context, pack, items, selectedPosition, styles.get(pack), this);
    }

    @Override
    public ParticleShaderModel modelFrom(String path) {
        return new ParticleShaderModel(path);
    }

    @Override
    public void preview(ParticleShaderModel model) {
        // A null host or one without ParticleListener makes preview a no-op.
        if (host instanceof ParticleListener) {
            ((ParticleListener) host).onSelect(model);
        }
    }

    @Override
    public void apply(ParticleShaderModel model) {
        if (host instanceof ParticleListener) {
            ((ParticleListener) host).onApply(model);
        }
    }

    @Override
    public void onEffectSelected(int slot, String effectPath) {
        // slot is the tapped tab's pack index. Clearing every other tab keeps one selection across
        // all tabs.
        for (int pack = 0; pack < adapters.size(); pack++) {
            if (pack != slot) {
                ((EffectDownloadAdapter) adapters.get(pack)).clearSelection();
            }
        }
        // effectPath is handed to pick, which prefixes it with the files dir and "/Particle/".
        pick(effectPath);
    }

    @Override
    public void onDownloadRequested(int slot, ParticleOnlineModel.ParticleModel model, int position) {
        requestDownload(slot, model, position);
    }
}
