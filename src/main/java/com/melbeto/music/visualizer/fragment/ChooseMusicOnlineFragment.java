/*
 * Lists one category of online audio tracks and lets the user preview, download and trim one to
 * hand back to the host activity. initViews builds MusicModel rows on a background task from the
 * category stored in the arguments, marking a row downloaded when its file already sits in the
 * app's Audio folder. The adapter calls back into onPlayRequested, onDownloadClicked and
 * onAddClicked, and a single shared MediaPlayer plays previews while progressRunnable pushes
 * elapsed time to the visible row once a second. Only one download is tracked at a time through
 * downloadTaskId and downloadingPosition, where -1 means none. A second download request, or
 * leaving the screen during a download, pauses it behind a confirmation dialog.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.utils.StorageUtils;

import ads.interstitial.InterstitialAdManager;
import app.adapter.OnlineMusicAdapter;
import app.databinding.FragmentChooseMusicOnlineBindingBase;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import app.popup.AudioEditPopup;
import es.dmoral.toasty.Toasty;
import banner.BottomSheetState;
import app.ui.dialog.DownloadPauseDialog;
import app.util.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChooseMusicOnlineFragment extends BaseFragment<FragmentChooseMusicOnlineBindingBase>
        implements OnlineMusicAdapter.Listener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public OnlineMusicAdapter adapter;
    /**
     * Raw list of MusicModel rows, built in onPostExecute and shared with the adapter, so adapter
     * positions index straight into it.
     */
    public List musicList;
    public MediaPlayer mediaPlayer;
    /**
     * Adapter row of the current preview; stopPlayback sets it to -1.
     */
    public int playingPosition;
    /**
     * Elapsed preview time in milliseconds, counted by progressRunnable rather than read from the
     * player, so it only advances while ticks are posted.
     */
    public int playedTime = 0;
    /**
     * Created anew in each onPrepared; every removeCallbacks and postDelayed call refers to
     * whichever instance is current.
     */
    public Runnable progressRunnable;
    public final Handler handler = new Handler();
    /**
     * Assigned inside doInBackground, so it is read on the main thread only from onPostExecute
     * onward.
     */
    public AudioOnlineModel.ListType listType;
    /**
     * PRDownloader id of the active download, or -1 when none is held.
     */
    public int downloadTaskId = -1;
    public int downloadingPosition = -1;
    /**
     * Stays null when the host activity does not implement MusicApplyListener, and then a chosen
     * track is not delivered.
     */
    public MusicApplyListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_music_online;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        new AsyncTask<Void, Void, List>() {
            @Override
            protected List doInBackground(Void... voids) {
                // The category arrives as a Serializable argument under this key; reading it here
                // keeps the list building off the main thread.
                listType = (AudioOnlineModel.ListType) getArguments().getSerializable("extra_music_online_type");
                List list = new ArrayList();
                for (AudioOnlineModel.Audio item : listType.getAudioList()) {
                    MusicModel musicModel = new MusicModel();
                    // The local copy is looked up by file name under the Audio folder, the same
                    // place startDownload writes to.
                    File file = new File(StorageUtils.getFilesDirPath(context) + "/Audio/" + item.getFileName());
                    if (file.exists()) {
                        musicModel.setDownloaded(true);
                        musicModel.setSongPath(file.getPath());
                    } else {
                        // When not yet downloaded, the remote URL serves as the song path, so it
                        // is both the preview source and the download source.
                        musicModel.setSongPath(item.getUrl());
                        musicModel.setDownloaded(false);
                    }
                    musicModel.setDisplay(item.getName());
                    musicModel.setNameSong(item.getFileName());
                    // Durations are given in seconds and stored in milliseconds, so 30 becomes
                    // 30000.
                    musicModel.setDurationSong(item.getDuration() * 1000L);
                    list.add(musicModel);
                }
                return list;
            }

            @Override
            protected void onPostExecute(List result) {
                binding.title.setText(listType.getName());
                // The result is copied into a new list, which the fragment and the adapter then
                // share.
                musicList = new ArrayList<>(result);
                adapter = new OnlineMusicAdapter(context, musicList, ChooseMusicOnlineFragment.this);
                binding.list.setAdapter(adapter);
            }
        }.execute();
        showBannerAd((Activity) context, binding.listContainer, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View root) {
        // setupViews only configures the RecyclerView; the adapter is attached later, when the
        // background task finishes.
        binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.list.setHasFixedSize(true);
        binding.list.setItemAnimator(null);
        binding.closeButton.setOnClickListener(this);
    }

    /**
     * Preview stops first; with a download running, the dialog opened with isClose true decides
     * whether the screen is popped.
     */
    public void onBackClicked() {
        logEvent("choose_music_online_fragment_click_back", null);
        stopPlayback();
        if (downloadTaskId != -1) {
            showDownloadConfirm(downloadingPosition, true);
        } else {
            ((AppCompatActivity) context).getSupportFragmentManager().popBackStack(ChooseMusicOnlineFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context instanceof MusicApplyListener) {
            listener = (MusicApplyListener) context;
        }
    }

    @Override
    public void onStop() {
        // Stopping here keeps a preview from playing on after the fragment leaves the screen.
        stopPlayback();
        super.onStop();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The player is released and nulled, so the next onPlayRequested builds a fresh one
            // with its listeners.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adapter != null) {
            adapter.clearSelection();
        }
        playedTime = 0;
        playingPosition = -1;
        // Also clears row selection and the position and time counters, leaving the fragment in
        // its idle state.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public String[] getBannerAdUnits() {
        return new String[]{"YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2"};
    }

    @Override
    public String[] getInterstitialAdUnits() {
        return new String[]{"YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4"};
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeButton) {
            onBackClicked();
        }
    }

    @Override
    public void onPlayRequested(boolean isStop, String path, int position) {
        playingPosition = position;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
        }

        if (isStop) {
            try {
                handler.removeCallbacks(progressRunnable);
                // reset returns the player to the idle state that setDataSource requires when
                // switching tracks.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(false);
                // Preparation is asynchronous because path may be a remote URL; playback begins in
                // onPrepared.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(progressRunnable);
            } else {
                mediaPlayer.start();
                // Resuming keeps playedTime, so the row continues from where the pause left it.
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }

    @Override
    public void onAddClicked(int position) {
        // The preview is stopped before the trim popup opens, so the two do not play over each
        // other.
        stopPlayback();
        MusicModel musicModel = (MusicModel) musicList.get(position);
        new AudioEditPopup(context, musicModel.getSongPath(), new AudioEditPopup.CropResultListener() {
            @Override
            public void onCropped(String pathCrop) {
                // A null crop path means trimming failed, and the user gets a toast instead of a
                // result.
                if (pathCrop != null) {
                    musicModel.setSongCropPath(pathCrop);
                    logEvent("choose_music_online_fragment_apply_music", null);
                    ChooseMusicOnlineFragment.this.setInterstitialInterval(5000L);
                    showInterstitialAd(new InterstitialAdManager.InterstitialAdCallback() {
                        @Override
                        public void onResult(boolean isClose) {
                            // The listener receives the track whether or not the ad was closed;
                            // markShown is called only for a closed ad.
                            if (isClose) {
                                InterstitialAdManager.markShown();
                            }
                            if (listener != null) {
                                listener.onMusicChosen(musicModel);
                            }
                        }
                    });
                } else {
                    Toasty.normal(context, context.getResources().getString(R.string.an_error_when_trim_this_audio_please_try_again)).show();
                }
            }
        }).show();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Uses the field rather than the parameter; both refer to the one player this fragment
        // created.
        this.mediaPlayer.start();
        playedTime = 0;
        // Each tick shows playedTime and then adds 1000, so the first tick shows 0, the second
        // 1000, and so on.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                OnlineMusicAdapter.OnlineViewHolder viewHolder = (OnlineMusicAdapter.OnlineViewHolder) binding.list.findViewHolderForAdapterPosition(playingPosition);
                // The row may be scrolled off screen, in which case the tick is skipped but
                // counting continues.
                if (viewHolder != null) {
                    viewHolder.setPreviewProgress(playedTime);
                }
                playedTime += 1000;
                handler.postDelayed(progressRunnable, 1000L);
            }
        };
        handler.post(progressRunnable);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player is kept for reuse; only the row display and the ticking are reset.
        playedTime = 0;
        OnlineMusicAdapter.OnlineViewHolder viewHolder = (OnlineMusicAdapter.OnlineViewHolder) binding.list.findViewHolderForAdapterPosition(playingPosition);
        if (viewHolder != null) {
            viewHolder.reset();
        }
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onDownloadClicked(int position) {
        // A download starts only with a Wi-Fi or mobile connection; otherwise a toast explains
        // why.
        if (IntentUtils.isWifiOrMobileConnected(context)) {
            startDownload(position);
        } else {
            Toasty.normal(context, context.getResources().getString(R.string.error_no_internet_connection)).show();
        }
    }

    public final void startDownload(int position) {
        // With a task held, a new request opens the dialog only while that task is RUNNING; in any
        // other status the click does nothing.
        if (downloadTaskId != -1) {
            if (PRDownloader.getStatus(downloadTaskId) == Status.RUNNING) {
                showDownloadConfirm(position, false);
            }
        } else {
            Bundle data = new Bundle();
            data.putString("music_online_type", listType.getName());
            logEvent("choose_music_online_fragment_down_music", data);
            // The row is flagged as downloading and redrawn before the task starts, so the user
            // sees progress state at once.
            downloadingPosition = position;
            ((MusicModel) musicList.get(position)).setDownloading(true);
            adapter.notifyItemChanged(position);
            final MusicModel musicModel = (MusicModel) musicList.get(position);
            // The file goes to the same Audio folder and name that initViews checks, so on the
            // next visit the row shows as downloaded.
            downloadTaskId = PRDownloader.download(musicModel.getSongPath(), StorageUtils.getFilesDirPath(context) + "/Audio/", musicModel.getNameSong())
                    .build()
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Multiplying before dividing keeps integer precision: 250000 of
                            // 1000000 bytes gives 25, while dividing first would give 0.
                            long percent = progress.currentBytes * 100L / progress.totalBytes;
                            // Progress is skipped once the activity is gone and is otherwise
                            // posted through runOnUiThread to touch the view holder on the main
                            // thread.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OnlineMusicAdapter.OnlineViewHolder viewHolder =
                                                (OnlineMusicAdapter.OnlineViewHolder) binding.list.findViewHolderForAdapterPosition(position);
                                        if (viewHolder != null) {
                                            viewHolder.setDownloadProgress((int) percent);
                                        }
                                    }
                                });
                            }
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onError(Error error) {
                            ((MusicModel) musicList.get(position)).setDownloading(false);
                            ((MusicModel) musicList.get(position)).setDownloaded(false);
                            // Clearing both trackers lets the next click start a fresh download
                            // instead of opening the dialog.
                            adapter.notifyItemChanged(position);
                            downloadTaskId = -1;
                            downloadingPosition = -1;
                            Toasty.normal(context, context.getResources().getString(R.string.error_when_downloading_please_try_again)).show();
                        }

                        @Override
                        public void onDownloadComplete() {
                            ((MusicModel) musicList.get(position)).setSongPath(StorageUtils.getFilesDirPath(context) + "/Audio/" + ((MusicModel) musicList.get(position)).getNameSong());
                            ((MusicModel) musicList.get(position)).setDownloading(false);
                            ((MusicModel) musicList.get(position)).setDownloaded(true);
                            adapter.notifyItemChanged(position);
                            downloadTaskId = -1;
                            downloadingPosition = -1;
                            // Select the downloaded item once the list has refreshed
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Any exception while selecting the row is only logged, so a
                                    // failure here leaves the completed download in place.
                                    try {
                                        OnlineMusicAdapter.OnlineViewHolder viewHolder =
                                                (OnlineMusicAdapter.OnlineViewHolder) binding.list.findViewHolderForAdapterPosition(position);
                                        if (viewHolder != null) {
                                            viewHolder.clickItem();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500L);
                        }
                    });
        }
    }

    // Holds the running download and lets the user decide whether to drop it
    public final void showDownloadConfirm(final int position, final boolean isClose) {
        // The task is paused while the dialog is open, and dismissing it through onCancel resumes
        // it.
        PRDownloader.pause(downloadTaskId);
        DownloadPauseDialog dialog = new DownloadPauseDialog(context, new DownloadPauseDialog.DownloadPauseListener() {
            @Override
            public void onCancel() {
                PRDownloader.resume(downloadTaskId);
            }

            @Override
            public void onPause() {
                // The held task is cancelled and then forgotten, so the startDownload call below
                // begins a fresh task instead of reopening this dialog.
                PRDownloader.cancel(downloadTaskId);
                downloadTaskId = -1;
                // With isClose false the old row is reset and the newly requested position starts
                // downloading; with isClose true the screen is popped.
                if (!isClose) {
                    if (downloadingPosition != -1) {
                        ((MusicModel) musicList.get(downloadingPosition)).setDownloading(false);
                        ((MusicModel) musicList.get(downloadingPosition)).setDownloaded(false);
                        // Redraws the abandoned row without its downloading state before the new
                        // task begins.
                        adapter.notifyItemChanged(downloadingPosition);
                    }
                    startDownload(position);
                } else {
                    ((AppCompatActivity) context).getSupportFragmentManager()
                            .popBackStack(ChooseMusicOnlineFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Implemented by the host activity, which receives the chosen model with its crop path already
     * set.
     */
    public interface MusicApplyListener {
        void onMusicChosen(MusicModel musicModel);
    }
}
