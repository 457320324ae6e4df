/*
 * Lists the videos found by StorageUtils.getExportedVideos, loaded on a background thread, and
 * lets the user share, open or delete each one. Deletion goes through a confirmation dialog;
 * selectedPosition records the row so removeDeletedVideo can drop it from the list and adapter,
 * either right after a successful delete or when an "on_video_deleted" event arrives. An
 * "on_reload_fragment" event reruns the load, which builds a new adapter. A collapsible bottom
 * banner is shown only when at least one video exists.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.VideoCreatedModel;
import com.melbeto.music.visualizer.utils.StorageUtils;

import app.adapter.VideoAdapter;
import app.databinding.AbstractMyStudioBinding;
import app.ui.dialog.DeleteVideoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import banner.BottomSheetState;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "FieldCanBeLocal", "unchecked"})
public class MyStudioFragment extends BaseFragment<AbstractMyStudioBinding> implements VideoAdapter.Listener {
    // Raw list of VideoCreatedModel items cast at each use; it stays null until the background
    // load finishes.
    public List videos;
    public VideoAdapter videoAdapter;
    // Row awaiting deletion, or -1 when none, which makes removeDeletedVideo a no-op.
    public int selectedPosition = -1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_studio;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // onPreExecute and onPostExecute run on the main thread around doInBackground, which runs
        // on the shared thread pool, so disk scanning stays off the UI thread.
        new AsyncTask<Void, Void, ArrayList>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            protected ArrayList doInBackground(Void... voids) {
                return StorageUtils.getExportedVideos(context);
            }

            @Override
            protected void onPostExecute(ArrayList medias) {
                videos = medias;
                // A non-empty result shows the list and the banner; an empty one shows the
                // no-media text and requests no banner.
                if (videos.size() > 0) {
                    binding.videoList.setVisibility(View.VISIBLE);
                    binding.noMediaText.setVisibility(View.GONE);
                    videoAdapter = new VideoAdapter(context, videos, MyStudioFragment.this);
                    binding.videoList.setAdapter(videoAdapter);
                    showBannerAd((Activity) context, binding.bannerAdLayout, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
                } else {
                    binding.videoList.setVisibility(View.GONE);
                    binding.noMediaText.setVisibility(View.VISIBLE);
                }
                binding.loadingProgress.setVisibility(View.GONE);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        // The true argument reverses the layout, so adapter position 0 is drawn at the bottom and
        // later items stack above it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);        linearLayoutManager.setStackFromEnd(true);
        binding.videoList.setLayoutManager(linearLayoutManager);
        binding.videoList.setHasFixedSize(false);
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onShareClicked(int position) {
        logEvent("my_studio_fragment_share", null);
        // The position is the adapter position and indexes straight into videos, so both must stay
        // in step.
        String pathToFile = ((VideoCreatedModel) videos.get(position)).getPath();
        StorageUtils.shareVideo(context, pathToFile, true);
    }

    @Override
    public void onItemClicked(int position) {
        // Any exception while reading the path or replacing the fragment shows an error toast
        // instead of propagating.
        try {
            String path = ((VideoCreatedModel) videos.get(position)).getPath();
            Fragment videoDetail = new VideoDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_video_path", path);
            videoDetail.setArguments(bundle);
            ((MainActivity) context).replaceFragment(videoDetail);
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(context, context.getResources().getString(R.string.error_when_play_video)).show();
        }
    }

    @Subscribe
    public void getEventBus(EventBusModel event) {
        String command = event.getCommand();
        switch (command) {
            case "on_video_deleted":
                // If the direct delete path has already reset selectedPosition to -1, this call
                // changes nothing, so the same row is never removed twice.
                removeDeletedVideo();
                break;
            case "on_reload_fragment":
                // Passes null because initViews does not use the saved state; the whole load and
                // adapter setup run again.
                initViews(null);
                break;
        }
    }

    @Override
    public void onDeleteClicked(int position) {
        // Stored before the dialog opens so removeDeletedVideo knows which row to drop once
        // deletion succeeds.
        selectedPosition = position;
        logEvent("my_studio_fragment_delete", null);
        String path = ((VideoCreatedModel) videos.get(position)).getPath();
        DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog(context, new DeleteVideoDialog.OnDeleteListener() {
            @Override
            public void onConfirmDelete() {
                // The path was read at click time, so the file deleted is the one tapped even if
                // the list changes while the dialog is open.
                File file = new File(path);
                boolean result = StorageUtils.deleteVideo(context, file);
                if (result) {
                    removeDeletedVideo();
                } else {
                    Toasty.error(context, context.getResources().getString(R.string.error_cannot_delete_this_video)).show();
                }
            }
        });
        deleteVideoDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            logEvent("my_studio_fragment_back", null);
            ((MainActivity) context).popBackStackTo(MyStudioFragment.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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

    // Removes the item at selectedPosition, notifies the adapter at that index and resets the
    // index. For example, with three videos and position 1 selected, the list drops to two,
    // notifyItemRemoved(1) runs and selectedPosition becomes -1.
    public final void removeDeletedVideo() {
        if (selectedPosition >= 0) {
            videos.remove(selectedPosition);
            if (videoAdapter != null) {
                videoAdapter.notifyItemRemoved(selectedPosition);
            }
            selectedPosition = -1;
            Toasty.success(context, context.getResources().getString(R.string.video_deleted)).show();

            // Once the adapter reports zero items, the empty-state text replaces the list.
            if (videoAdapter.getItemCount() == 0) {
                binding.videoList.setVisibility(View.GONE);
                binding.noMediaText.setVisibility(View.VISIBLE);
            }
        }
    }

    // Banner unit ids the base class requests from when showBannerAd runs after a non-empty load.
    @Override
    public String[] getBannerAdUnits() {
        return new String[]{
                "YOUR_BANNER_AD_UNIT_ID_1",
                "YOUR_BANNER_AD_UNIT_ID_2"
        };
    }
}
