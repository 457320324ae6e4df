/*
 * Shows music categories as rows with a cross-faded thumbnail loaded from each item's URL plus its
 * name, and forwards a row tap to the Listener as the row's layout position. No selection state is
 * kept; the caller maps the position back to its own data.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.TypeViewHolder> {

    /**
     * The items are AudioOnlineModel.ListType entries, not songs, and the list is used by
     * reference.
     */
    private final List<AudioOnlineModel.ListType> songs;
    private final Listener listener;
    private final Context context;

    public interface Listener {
        void onTypeClicked(int position);
    }

    public MusicTypeAdapter(Context context, List<AudioOnlineModel.ListType> songs, Listener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * The album placeholder is used both while loading and on error, so an empty or failing URL
     * still shows an image.
     */
    public void bindItem(TypeViewHolder holder, int position) {
        Glide.with(context)
                .load(songs.get(position).getThumbUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_placeholder_album)
                .error(R.drawable.img_placeholder_album)
                .into(holder.thumbView);
        holder.nameView.setText(songs.get(position).getName());
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_type, parent, false);
        return new TypeViewHolder(view);
    }

    /**
     * Inner class so the click listener can reach the adapter's listener field.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final TextView nameView;

        public TypeViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.imv_item_music_type__thumb);
            nameView = view.findViewById(R.id.txv_item_music_type__name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are gated by AudioUtils.isClickAllowed. With no listener set, a tap
                    // does nothing.
                    if (!AudioUtils.isClickAllowed()) return;
                    if (listener != null) {
                        listener.onTypeClicked(getLayoutPosition());
                    }
                }
            });
        }
    }

}
