/*
 * Lists the transition effects from the online catalogue as a single pack and passes the user's
 * choices on to the hosting screen. Most members are hooks for the inherited list code: the remote
 * request, the list inside the response, the cache file name, and a parser that turns cached JSON
 * back into one pack. Adapter callbacks come in through onTransitionApplied and
 * onTransitionDownloadRequested. preview and apply hand the built shader model to a host that
 * implements TransitionListener.
 */
package com.melbeto.music.visualizer.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.TransitionOnlineModel;
import com.melbeto.music.visualizer.model.shader.TransitionShaderModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;

import java.util.Arrays;
import java.util.List;

import app.adapter.TransitionAdapter;
import retrofit2.Call;

/**
 * The photo transitions, in one list; effects are files in files/Transition. Removing the
 * transition applies the empty one (id 0), a hard cut between photos.
 */
public class TransitionListFragment extends EffectPackListFragment<TransitionOnlineModel.TransitionModel, TransitionShaderModel>
        implements TransitionAdapter.TransitionListener {

    public interface TransitionListener extends EffectPackListener {
        void onTransitionSelected(TransitionShaderModel model);

        void onTransitionApplied(TransitionShaderModel model);
    }

    @Override
    public int getTitle() {
        return R.string.transition;
    }

    @Override
    public String getFolder() {
        return "/Transition/";
    }

    @Override
    public String getCacheName() {
        return "transition.json";
    }

    @Override
    public String getRemoteKey() {
        return "VIZIK_REQUEST_CHECK_UPDATE_APP_TRANSITION";
    }

    @Override
    public Call<?> requestCatalogue(OnlineMusicApiClient client) {
        return client.getApiService().getAllTransition("vizik-getdata-transition", "YOUR_API_KEY");
    }

    @Override
    public Object catalogueOf(Object body) {
        // A response without data yields null instead of throwing, so no catalogue is taken from
        // it.
        TransitionOnlineModel model = (TransitionOnlineModel) body;
        return model.getData() != null ? model.getData().getListTransition() : null;
    }

    @Override
    public void readCatalogue(String json) {
        // Adds exactly one title and one pack, so styles and packs stay aligned at index 0, the
        // same index onTransitionDownloadRequested passes on.
        styles.add(getString(R.string.transition));
        packs.add(Arrays.asList(new Gson().fromJson(json, TransitionOnlineModel.TransitionModel[].class)));
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(int pack, List<TransitionOnlineModel.TransitionModel> items, int selectedPosition) {
        return new TransitionAdapter(context, items, selectedPosition, this);
    }

    @Override
    public TransitionShaderModel modelFrom(String path) {
        return new TransitionShaderModel(path);
    }

    @Override
    public TransitionShaderModel noEffect() {
        // The empty path gives the no-transition model.
        return modelFrom("");
    }

    @Override
    public void preview(TransitionShaderModel model) {
        // The instanceof check lets a host without the listener ignore previews, where a bare cast
        // would throw.
        if (host instanceof TransitionListener) {
            ((TransitionListener) host).onTransitionSelected(model);
        }
    }

    @Override
    public void apply(TransitionShaderModel model) {
        if (host instanceof TransitionListener) {
            ((TransitionListener) host).onTransitionApplied(model);
        }
    }

    @Override
    public void onTransitionApplied(String fileName) {
        pick(fileName);
    }

    @Override
    public void onTransitionDownloadRequested(TransitionOnlineModel.TransitionModel transition, int position) {
        // Every transition lives in pack 0, so the adapter never needs to report a category.
        requestDownload(0, transition, position);
    }
}
