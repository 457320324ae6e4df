/*
 * Lists the audio files found on the device and plays a preview of a chosen row through one
 * MediaPlayer, created on first use. It also passes the songs the user chooses to an
 * OnLocalMusicPickListener. The adapter calls onPlayRequested either to start a new URL or to
 * toggle pause. onPrepared then starts playback and a Handler runnable that pushes the elapsed
 * milliseconds to the playing row once per second. Picked files come in through onFilePicked, and
 * only .mp3 paths are accepted. release stops playback and the progress updates, and resets the
 * selection state.
 */
package com.melbeto.music.visualizer.view.viewgroup;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.LocalMusicScanner;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import es.dmoral.toasty.Toasty;

import app.util.AppLog;
import util.FileUtils;

import app.adapter.LocalMusicAdapter;

public class OfflineMusicView extends RelativeLayout implements View.OnClickListener, LocalMusicAdapter.Listener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public final Context      context;
    public       View         rootView;
    public       RecyclerView recyclerView;
    public       CardView     pickButton;
    public OnLocalMusicPickListener listener;

    public TextView noAudioText;

    public LocalMusicAdapter adapter;
    public MediaPlayer       mediaPlayer;
    /**
     * Adapter position of the previewed row, which the progress runnable uses to find the row's
     * holder; release sets it to -1.
     */
    public int               playingPosition;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so progress ticks
     * run on that thread.
     */
    public final Handler   handler      = new Handler();
    public       Runnable  progressRunnable;
    /**
     * Elapsed preview time in milliseconds, advanced by 1000 on each tick.
     */
    public       int       elapsedTime  = 0;

    public OfflineMusicView(Context context, OnLocalMusicPickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setupView(context);
    }

    private void setupView(final Context context) {
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.music_offline_layout, this);

        recyclerView = rootView.findViewById(R.id.rcv_music_offline__list);
        pickButton = rootView.findViewById(R.id.card_music_offline_layout_pickMusic);
        noAudioText = rootView.findViewById(R.id.txv_music_offline__noAudio);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        pickButton.setOnClickListener(this);



        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        queryLocalMusic();
    }

    @Override
    public void onPlayRequested(boolean isPlaying, String url, int position) {
        // Stored before preparing, so the next progress tick targets the newly chosen row.
        playingPosition = position;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
        }

        // A start request cancels the old ticks and resets the player to its idle state, where
        // setDataSource is allowed. prepareAsync returns at once, and playback begins only in
        // onPrepared.
        if (isPlaying) {
            try {
                handler.removeCallbacks(progressRunnable);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Toggle case: pausing stops the ticks, and resuming reposts them with a one-second
            // delay, so the row's count continues from elapsedTime.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(progressRunnable);
            } else {
                mediaPlayer.start();
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }

    @Override
    public void onAddClicked(MusicModel musicModel) {
        if (listener != null) {
            listener.onMusicPicked(musicModel);
        }
    }


    /**
     * The path comes from FileUtils first; if that yields null, the raw URI path is used with
     * "/storage_root" removed, e.g. "/storage_root/Music/a.mp3" becomes "/Music/a.mp3".
     */
    public void onFilePicked(Intent intent) {
        Uri uriData = intent.getData();
        if (uriData != null) {
            String path = FileUtils.getPathFromUri(context, uriData);
            if (path == null && uriData.getPath() != null) {
                path = uriData.getPath().replace("/storage_root", "").trim();
            }

            if (path != null) {
                final File fileSource = new File(path);
                AppLog.logInfo(FileUtils.getFileExtension(path));

                // Compared against ".mp3" including the dot and ignoring case, so "Song.MP3"
                // passes and "song.m4a" shows the unsupported-format toast.
                if (FileUtils.getFileExtension(path).equalsIgnoreCase(".mp3")) {
                    MusicModel musicModel = new MusicModel();
                    // Only the file name and path are filled in; the same name serves as both song
                    // name and display text.
                    musicModel.setNameSong(fileSource.getName());
                    musicModel.setDisplay(fileSource.getName());
                    musicModel.setSongPath(path);

                    if (listener != null) {
                        listener.onMusicPicked(musicModel);
                    }
                } else {
                    Toasty.normal(context, context.getResources().getString(R.string.vizik_current_only_support_mp3_audio_file)).show();
                }
            } else {
                Toasty.normal(context, context.getResources().getString(R.string.failed_to_load_music_nplease_try_again_later)).show();
            }
        } else {
            Toasty.normal(context, context.getResources().getString(R.string.failed_to_load_music_nplease_try_again_later)).show();
        }
    }


    public final void queryLocalMusic() {
        // The device scan runs on a background thread, and onPostExecute switches back to the main
        // thread, where views may be changed.
        new AsyncTask<Void, Void, List<MusicModel>>() {
            @Override
            protected List<MusicModel> doInBackground(Void... voids) {
                return LocalMusicScanner.getSongs(context);
            }

            @Override
            protected void onPostExecute(List<MusicModel> musicList) {
                // An empty scan hides the list and shows the no-audio text instead of an empty
                // adapter.
                if (musicList.size() > 0) {
                    recyclerView.setVisibility(VISIBLE);
                    noAudioText.setVisibility(GONE);
                    adapter = new LocalMusicAdapter(context, musicList, OfflineMusicView.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    noAudioText.setVisibility(VISIBLE);
                    recyclerView.setVisibility(GONE);
                }
            }
        }.execute();
    }

    /**
     * Nulling the player after release makes the next onPlayRequested build and configure a fresh
     * one.
     */
    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressRunnable);
        if (adapter != null) {
            adapter.clearSelection();
        }
        elapsedTime = 0;
        playingPosition = -1;
    }

    @Override
    public void onClick(View v) {
        // Only a click on the pick button that AudioUtils.isClickAllowed permits posts the
        // "on_pick_music_local" event; this view does not open a picker itself.
        if (AudioUtils.isClickAllowed() && v == pickButton) {
            EventBus.getDefault().post(new EventBusModel("on_pick_music_local"));
        }
    }

    public interface OnLocalMusicPickListener {
        void onMusicPicked(MusicModel musicModel);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        elapsedTime = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer.start();
        elapsedTime = 0;
        // A new runnable is built on each prepare; onPlayRequested removes the previous one before
        // resetting the player. The first post shows 0, and later ticks show 1000, 2000 and so on.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The holder is null while the row is scrolled off screen; time keeps advancing,
                // so the row shows the current value when it returns.
                LocalMusicAdapter.LocalViewHolder holder = (LocalMusicAdapter.LocalViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
                if (holder != null) {
                    holder.setProgress(elapsedTime);
                }
                elapsedTime += 1000;
                // The runnable reschedules itself each second and stops only when removeCallbacks
                // is called in onPlayRequested or release.
                handler.postDelayed(progressRunnable, 1000);
            }
        };
        handler.post(progressRunnable);
    }
}
