/*
 * Shows local songs as rows with a circular thumbnail, name and duration, and marks one selected
 * row by showing its add button, play/pause icon and preview progress bar. A tap on a row updates
 * the shared fields selectedPosition, shouldPlay and playing, asks RecyclerView to rebind the
 * affected rows through notifyItemChanged, and then reports a play request to the Listener.
 * bindItem reads those same fields to decide how each row looks. Outside code pushes playback
 * progress into a holder through setProgress and drops the selection with clearSelection.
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

public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.LocalViewHolder> {

    /**
     * Kept by reference, not copied. The positions passed to the Listener index into this list.
     */
    private final List<MusicModel> songs;
    private final Listener listener;
    private final Context context;

    /**
     * Index of the row whose controls are shown. -1 means no row is selected, which is the state
     * clearSelection restores.
     */
    private int selectedPosition = -1;

    // true when a newly selected song should start playing, false when the current one is toggled
    private boolean shouldPlay = true;

    /**
     * Chooses the pause or play icon on the selected row. It starts false, and any tap that
     * selects a new row sets it true before the rebind.
     */
    private boolean playing = false;

    /**
     * Callbacks raised from row taps. Every call site checks for a null listener, so passing null
     * simply turns them off.
     */
    public interface Listener {
        void onAddClicked(MusicModel song);

        /**
         * position is the selected row's index at the time of the tap.
         */
        void onPlayRequested(boolean shouldPlay, String path, int position);
    }

    public LocalMusicAdapter(Context context, List<MusicModel> songs, Listener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Controls are shown only when position equals selectedPosition; otherwise they are hidden
     * with INVISIBLE, so the row keeps its layout space. Holders are recycled, so each branch must
     * set every view it touches, or state from another song would remain visible.
     */
    public void bindItem(LocalViewHolder holder, int position) {
        MusicModel song = songs.get(position);
        // Album art is cropped to a circle, and the default thumbnail serves as both placeholder
        // and fallback on error.
        Glide.with(context)
                .load(song.getAlbumArt())
                .placeholder(R.drawable.ic_music_thumb_default)
                .error(R.drawable.ic_music_thumb_default)
                .circleCrop()
                .into(holder.thumbView);
        holder.nameView.setText(song.getNameSong());
        holder.durationView.setText(DurationFormatter.formatDuration(song.getDurationSong(), true));

        if (selectedPosition == position) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.playPauseView.setVisibility(View.VISIBLE);
            if (playing) {
                holder.playPauseView.setImageResource(R.drawable.ic_music_pause);
            } else {
                holder.playPauseView.setImageResource(R.drawable.ic_music_play);

            }
            // Math.toIntExact exists only from API 24 (N), hence the version check. It throws
            // ArithmeticException for a duration outside the int range, whereas intValue narrows
            // without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.progressBar.setMax(Math.toIntExact(song.getDurationSong()));
            } else {
                holder.progressBar.setMax(song.getDurationSong().intValue());
            }
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.playPauseView.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_local, parent, false);
        return new LocalViewHolder(view);
    }

    /**
     * Inner class, so its click listeners read and write the adapter's selection fields directly.
     * The views are looked up once per holder, not on every bind.
     */
    public class LocalViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final TextView nameView;
        private final TextView durationView;
        private final ImageButton addButton;
        private final ImageView playPauseView;
        private final ProgressBar progressBar;

        public LocalViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.imv_item_music_local__thumbnail);
            nameView = view.findViewById(R.id.txv_item_music_local__name);
            durationView = view.findViewById(R.id.txv_item_music_local__duration);
            addButton = view.findViewById(R.id.imb_item_music_local__add);
            playPauseView = view.findViewById(R.id.imv_item_music_local__playPause);
            progressBar = view.findViewById(R.id.prb_item_music_local__previewProgress);

            // Loaded once per holder because the add icon is the same for every row.
            Glide.with(context).load(R.drawable.ic_add_music).into(addButton);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When AudioUtils.isClickAllowed returns false the tap is dropped, and no
                    // state changes.
                    if (!AudioUtils.isClickAllowed()) return;
                    // There are three cases: no row selected yet (the else branch), a different
                    // row tapped, or the selected row tapped again. Example: with row 2 selected,
                    // tapping row 5 sets selectedPosition to 5, sets playing and shouldPlay to
                    // true, and rebinds rows 2 and 5. Tapping row 5 again flips playing to false,
                    // sends shouldPlay false, and rebinds only row 5.
                    if (selectedPosition != -1) {
                        int prevSelectedPosition = selectedPosition;
                        selectedPosition = getLayoutPosition();

                        if (prevSelectedPosition != selectedPosition) {
                            shouldPlay = true;
                            playing = true;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                progressBar.setMax(Math.toIntExact(songs.get(getLayoutPosition()).getDurationSong()));
                            } else {
                                progressBar.setMax(songs.get(getLayoutPosition()).getDurationSong().intValue());
                            }
                            // The progress bar belongs to the tapped holder. A later rebind of a
                            // recycled holder sets its max again but does not reset its progress.
                            progressBar.setProgress(0);
                            // Both rows are rebound: the old one so it hides its controls, the new
                            // one so it shows them with the pause icon.
                            notifyItemChanged(prevSelectedPosition);
                            notifyItemChanged(selectedPosition);
                        } else {
                            playing = !playing;
                            shouldPlay = false;
                            notifyItemChanged(selectedPosition);
                        }

                        // Called after the state change, so the listener already receives the
                        // tapped row as selectedPosition.
                        if (listener != null) {
                            listener.onPlayRequested(shouldPlay, songs.get(getLayoutPosition()).getSongPath(), selectedPosition);
                        }
                    } else {
                        // First selection: only this row needs a rebind, since no other row is
                        // showing controls.
                        selectedPosition = getLayoutPosition();
                        notifyItemChanged(selectedPosition);
                        shouldPlay = true;
                        playing = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setMax(Math.toIntExact(songs.get(getLayoutPosition()).getDurationSong()));
                        } else {
                            progressBar.setMax(songs.get(getLayoutPosition()).getDurationSong().intValue());
                        }
                        progressBar.setProgress(0);
                        if (listener != null) {
                            listener.onPlayRequested(shouldPlay, songs.get(getLayoutPosition()).getSongPath(), selectedPosition);
                        }
                    }
                }
            });
            // Unlike the row tap, the add tap is not gated by isClickAllowed.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClicked(songs.get(getLayoutPosition()));
                    }
                }
            });
        }

        /**
         * Called from outside to advance the preview bar, animated on API 24 and later. The value
         * uses the same scale as the song duration given to setMax.
         */
        public void setProgress(int progress) {
            if (progressBar != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(progress, true);
                } else {
                    progressBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * Rebinds only when a row was selected. playing and shouldPlay are left unchanged, so the next
     * tap takes the first-selection branch and sets them again.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            int prev = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(prev);
        }
    }

}
