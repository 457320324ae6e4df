/*
 * Shows online songs whose row depends on download state. A downloaded song shows the add button
 * and, when its row is selected, a play/pause icon and preview bar. A song not yet downloaded
 * shows a download button, or a download progress bar while it downloads. Row taps on downloaded
 * songs follow a select, switch or toggle flow and report onPlayRequested; taps on songs not
 * downloaded ask the Listener to start a download. The shared fields selectedPosition, playing and
 * shouldPlay link the click handlers to bindItem through notifyItemChanged, and outside code
 * drives progress, simulated taps and resets through the holder methods.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.bumptech.glide.Glide;

import java.util.List;

public class OnlineMusicAdapter extends RecyclerView.Adapter<OnlineMusicAdapter.OnlineViewHolder> {

    /**
     * bindItem and the row tap read each model's isDownloaded and isDownloading flags, so after a
     * flag changes the row must be rebound before it shows the new state.
     */
    private final List<MusicModel> songs;
    private final Listener listener;
    private final Context context;

    /**
     * Each position reported here is the tapped row's layout position.
     */
    public interface Listener {
        void onPlayRequested(boolean shouldPlay, String path, int position);

        void onAddClicked(int position);

        void onDownloadClicked(int position);
    }

    public OnlineMusicAdapter(Context context, List<MusicModel> songs, Listener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }
    /**
     * Selected row index, or -1 for none. A tap can select only a downloaded row.
     */
    private int selectedPosition = -1;

    // true when a newly selected song should start playing, false when the current one is toggled
    private boolean shouldPlay = true;

    /**
     * Chooses the pause or play icon on the selected row.
     */
    private boolean playing = false;

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Download state is checked first, then selection or downloading. Example: isDownloaded false
     * with isDownloading true shows only the download progress bar, and both false shows only the
     * download button. Every branch sets each control's visibility so a recycled holder keeps no
     * stale state.
     */
    public void bindItem(OnlineViewHolder holder, int position) {
        MusicModel song = songs.get(position);
        Glide.with(context)
                .load(song.getAlbumArt())
                .placeholder(R.drawable.ic_music_thumb_default)
                .error(R.drawable.ic_music_thumb_default)
                .into(holder.thumbView);
        // The row title comes from getDisplay, not from the song name getter used by the local
        // list.
        holder.nameView.setText(song.getDisplay());
        holder.durationView.setText(DurationFormatter.formatDuration(song.getDurationSong(), true));

        if (song.isDownloaded()) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.INVISIBLE);
            holder.downloadProgress.setVisibility(View.INVISIBLE);
            if (selectedPosition == position) {
                holder.playPauseView.setVisibility(View.VISIBLE);
                if (playing) {
                    holder.playPauseView.setImageResource(R.drawable.ic_music_pause);
                } else {
                    holder.playPauseView.setImageResource(R.drawable.ic_music_play);

                }
                holder.previewProgress.setVisibility(View.VISIBLE);
                // intValue narrows the Long duration to the int that a ProgressBar max takes,
                // without a range check.
                holder.previewProgress.setMax(song.getDurationSong().intValue());
            } else {
                // A downloaded row that is not selected still shows the add button made visible
                // above.
                holder.playPauseView.setVisibility(View.INVISIBLE);
                holder.previewProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.playPauseView.setVisibility(View.INVISIBLE);
            holder.previewProgress.setVisibility(View.INVISIBLE);
            if (song.isDownloading()) {
                holder.downloadButton.setVisibility(View.INVISIBLE);
                holder.downloadProgress.setVisibility(View.VISIBLE);
            } else {
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public OnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_online, parent, false);
        return new OnlineViewHolder(view);
    }

    /**
     * Inner class, so its listeners and reset work on the adapter's shared selection fields.
     */
    public class OnlineViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final TextView nameView;
        private final TextView durationView;
        private final ImageButton addButton;
        private final ImageButton downloadButton;
        private final ProgressBar downloadProgress;
        private final ImageView playPauseView;
        private final ProgressBar previewProgress;

        public OnlineViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.imv_item_music_online__thumbnail);
            nameView = view.findViewById(R.id.txv_item_music_online__name);
            durationView = view.findViewById(R.id.txv_item_music_online__duration);
            addButton = view.findViewById(R.id.imb_item_music_online__add);
            downloadButton = view.findViewById(R.id.imb_item_music_online__download);
            downloadProgress = view.findViewById(R.id.prb_item_music_online__downloadProgress);
            playPauseView = view.findViewById(R.id.imv_item_music_online__playPause);
            previewProgress = view.findViewById(R.id.prb_item_music_online__previewProgress);

            // Loaded once per holder because the add icon never changes.
            Glide.with(context).load(R.drawable.ic_add_music).into(addButton);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AudioUtils.isClickAllowed()) return;
                    // Downloaded songs go through selection and playback. Songs neither downloaded
                    // nor downloading request a download. A tap while a download runs does
                    // nothing.
                    if (songs.get(getLayoutPosition()).isDownloaded()) {
                        if (selectedPosition != -1) {
                            int prevSelectedPosition = selectedPosition;
                            selectedPosition = getLayoutPosition();
                            // Example: with row 1 selected, tapping row 4 rebinds rows 1 and 4 and
                            // sends shouldPlay true with playing true. Tapping row 4 again toggles
                            // playing and sends shouldPlay false.
                            if (prevSelectedPosition != selectedPosition) {
                                shouldPlay = true;
                                playing = true;
                                // The tapped holder's bar is set to zero here because bindItem
                                // sets the max but never the progress.
                                previewProgress.setMax(songs.get(getLayoutPosition()).getDurationSong().intValue());
                                previewProgress.setProgress(0);
                                notifyItemChanged(prevSelectedPosition);
                                notifyItemChanged(selectedPosition);
                            } else {
                                playing = !playing;
                                shouldPlay = false;
                                notifyItemChanged(selectedPosition);
                            }

                            if (listener != null) {
                                listener.onPlayRequested(shouldPlay, songs.get(getLayoutPosition()).getSongPath(), selectedPosition);
                            }
                        } else {
                            selectedPosition = getLayoutPosition();
                            notifyItemChanged(selectedPosition);
                            shouldPlay = true;
                            playing = true;
                            previewProgress.setMax(songs.get(getLayoutPosition()).getDurationSong().intValue());
                            previewProgress.setProgress(0);
                            if (listener != null) {
                                listener.onPlayRequested(shouldPlay, songs.get(getLayoutPosition()).getSongPath(), selectedPosition);
                            }
                        }
                    } else if (!songs.get(getLayoutPosition()).isDownloading()) {
                        if (listener != null) {
                            listener.onDownloadClicked(getLayoutPosition());
                        }
                    }
                }
            });
            // The add and download buttons use the same isClickAllowed gate as the row.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AudioUtils.isClickAllowed()) return;
                    if (listener != null) {
                        listener.onAddClicked(getLayoutPosition());
                    }
                }
            });
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AudioUtils.isClickAllowed()) return;
                    if (listener != null) {
                        listener.onDownloadClicked(getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Pushed from outside while a download runs. It is animated on API 24 and later, where the
         * two-argument setProgress exists.
         */
        public void setDownloadProgress(int progress) {
            if (downloadProgress != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    downloadProgress.setProgress(progress, true);
                } else {
                    downloadProgress.setProgress(progress);
                }
            }
        }

        /**
         * Uses the same scale as the duration that bindItem and the tap handler give to setMax.
         */
        public void setPreviewProgress(int progress) {
            if (previewProgress != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    previewProgress.setProgress(progress, true);
                } else {
                    previewProgress.setProgress(progress);
                }
            }
        }

        /**
         * Runs the row's click listener as if the user had tapped it, including the isClickAllowed
         * gate, which may drop the call.
         */
        public void clickItem() {
            itemView.performClick();
        }

        /**
         * Zeroes this holder's preview bar, clears playing and shouldPlay, then rebinds the
         * selected row so it shows the play icon. selectedPosition itself is kept.
         */
        public void reset() {
            setPreviewProgress(0);
            playing = false;
            shouldPlay = false;
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Rebinds the old row only when one was selected. playing and shouldPlay stay as they are, so
     * the next tap takes the first-selection path.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            int prev = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(prev);
        }
    }

}
