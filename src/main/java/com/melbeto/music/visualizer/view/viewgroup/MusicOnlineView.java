/*
 * Shows online music categories in a three-column grid and hands the tapped category to an
 * OnMusicSelectedListener. loadMusic picks the source. When connected and the remote-config timer
 * says a refresh is due, it fetches from the API. Otherwise it tries the JSON cache and fetches
 * only when the cache is unusable. Offline, it falls back to the cache or a no-internet panel. A
 * fetch writes its result to the same cache file that loadCachedMusic reads. Both loaders replace
 * musicTypes and the adapter together, so tap positions always index the list currently shown.
 */
package com.melbeto.music.visualizer.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.utils.OnlineMusicApiClient;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import app.ui.dialog.LoadingDialog;

import app.adapter.MusicTypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.IntentUtils;

import ratio.AdTimerConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MusicOnlineView extends RelativeLayout implements View.OnClickListener, MusicTypeAdapter.Listener {

    /**
     * The error panels cast this to Activity, so the view must be built with an Activity context.
     */
    public final Context context;
    public View                 rootView;
    public OnMusicSelectedListener listener;
    /**
     * Reassigned by every successful cache load or fetch; onTypeClicked indexes it by adapter
     * position, so it must be the list that backs the adapter currently set.
     */
    public List<AudioOnlineModel.ListType> musicTypes;

    public RecyclerView     recyclerView;

    public LinearLayout errorContainer;
    public ImageView errorImage;
    public TextView errorText;
    public Button retryButton;

    public MusicOnlineView(Context context, OnMusicSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setupView(context);
    }

    private void setupView(final Context context) {
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.music_online_layout, this);

        recyclerView = rootView.findViewById(R.id.rcv_music_online__typeList);
        errorContainer = rootView.findViewById(R.id.lnl_music_online__errorContainer);
        errorImage = rootView.findViewById(R.id.imv_music_online__errorImage);
        retryButton = rootView.findViewById(R.id.btn_music_online__retry);
        errorText = rootView.findViewById(R.id.txv_music_online__errorText);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);

        retryButton.setOnClickListener(this);


        // Returning true consumes every touch on the root, so taps on empty areas do not pass
        // through to views behind this one.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Runs from the constructor, so every view lookup above must already be done.
        loadMusic(); // Initial load based on settings and connectivity
    }

    public interface OnMusicSelectedListener {
        void onMusicSelected(AudioOnlineModel.ListType musicModel);
    }

    @Override
    public void onTypeClicked(int position) {
        if (listener != null) {
            listener.onMusicSelected(musicTypes.get(position));
        }
    }

    /**
     * Returns false only when the cache file is missing, empty or not valid JSON; callers use that
     * to fall back to a fetch or an error panel.
     */
    public final boolean loadCachedMusic() {
        Gson gson = new Gson();
        // A TypeToken is needed because generic type arguments are erased at runtime, and Gson
        // must know the element type to build ListType objects instead of maps.
        Type listType = new TypeToken<ArrayList<AudioOnlineModel.ListType>>() {}.getType();
        String json = StorageUtils.readJsonCache(context, "audio.json");
        if (json == null || json.isEmpty()) {
            return false;
        } else {
            List<AudioOnlineModel.ListType> cachedTypes;
            try {
                cachedTypes = gson.fromJson(json, listType);
            } catch (JsonParseException e) {
                return false;
            }
            // Copying into an ArrayList is what makes the cast on the next line hold.
            musicTypes = new ArrayList<>(cachedTypes);
            recyclerView.setAdapter(new MusicTypeAdapter(context, (ArrayList<AudioOnlineModel.ListType>) musicTypes, this));
            return true;
        }
    }

    public final void fetchMusicTypes() {
        final LoadingDialog dialog = new LoadingDialog(context, context.getResources().getString(R.string.loading_music_please_wait));
        dialog.show();
        Call<AudioOnlineModel> listCall = new OnlineMusicApiClient().getApiService().getAllMusicType("YOUR_CLIENT_ID", "YOUR_API_KEY");
        listCall.enqueue(new Callback<AudioOnlineModel>() {
            @Override
            public void onFailure(Call<AudioOnlineModel> call, Throwable t) {
                t.fillInStackTrace();
                // A network failure first falls back to the cache; the failed-load panel appears
                // only when the cache is also missing or unparsable.
                if (!loadCachedMusic()) showLoadFailedError();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<AudioOnlineModel> call, Response<AudioOnlineModel> response) {
                // Only an exact 200 with a non-null body and data counts as success; any other
                // status takes the cache-or-error path below.
                if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                    Gson gson = new Gson();
                    // The cache is written before the version is saved. The current remote value
                    // of the timer key is then stored under the same preference key that loadMusic
                    // passes to isTimeElapsed.
                    StorageUtils.writeJsonFile(context, gson.toJson(response.body().getData().getListType()), "audio.json");
                    SharedPreferencesUtils.saveString(context, "firebase_data_version_music",
                            AdTimerConfig.companion.getRemoteValue(context, "VIZIK_REQUEST_CHECK_UPDATE_APP_MUSIC"));
                    musicTypes = new ArrayList<>(response.body().getData().getListType());
                    recyclerView.setAdapter(new MusicTypeAdapter(context, musicTypes, MusicOnlineView.this));
                    dialog.dismiss();
                } else {
                    if (!loadCachedMusic()) showLoadFailedError();
                    dialog.dismiss();
                }
            }
        });
    }

    public final void loadMusic() {
        // Hiding the panel first lets a retry clear a previous error before any new result
        // arrives.
        errorContainer.setVisibility(GONE);
        if (IntentUtils.isWifiOrMobileConnected(context)) {
            if (AdTimerConfig.companion.isTimeElapsed(context, "VIZIK_REQUEST_CHECK_UPDATE_APP_MUSIC", "firebase_data_version_music")) {
                fetchMusicTypes();
            } else {
                // Online but with no refresh due: the cache wins, and the network is used only
                // when the cache cannot be read.
                if (!loadCachedMusic()) fetchMusicTypes();
            }
        } else {
            if (!loadCachedMusic()) {
                showNoInternetError();
            }
        }
    }

    public final void showLoadFailedError() {
        errorContainer.setVisibility(VISIBLE);
        errorText.setText(context.getResources().getString(R.string.failed_to_load_music_nplease_try_again_later));
        // The message text is always set, but the image load is skipped for a destroyed or
        // finishing activity, because Glide will not start loads for a destroyed activity.
        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
            Glide.with(context).load(R.drawable.ic_load_failed).into(errorImage);
        }
    }

    public final void showNoInternetError() {
        errorContainer.setVisibility(VISIBLE);
        errorText.setText(context.getResources().getString(R.string.error_no_internet_connection));
        // Same guard as showLoadFailedError, with the no-internet image.
        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
            Glide.with(context).load(R.drawable.img_no_internet).into(errorImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            loadMusic();
        }
    }
}
