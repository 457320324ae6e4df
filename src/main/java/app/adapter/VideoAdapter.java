/*
 * Shows created videos as rows with a thumbnail taken from the video file, its duration, size and
 * file name, and reports user actions to a Listener by layout position. A row tap goes to
 * onItemClicked. The more icon opens a popup menu whose delete and share items go to
 * onDeleteClicked and onShareClicked. Apart from the list, context and listener, the adapter keeps
 * no state.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.VideoCreatedModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * Kept by reference; every reported position indexes into this list.
     */
    private final List<VideoCreatedModel> videos;
    private final Listener listener;
    private final Context context;

    /**
     * Each call site checks for a null listener, so passing null turns all three callbacks off.
     */
    public interface Listener {

        void onDeleteClicked(int position);

        void onShareClicked(int position);

        void onItemClicked(int position);
    }

    public VideoAdapter(Context context, List<VideoCreatedModel> videos, Listener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void bindItem(VideoViewHolder holder, int position) {
        // The video path itself is handed to Glide as the image source; its frame gets corners
        // rounded by 10 px.
        Glide.with(context)
                .load(videos.get(position).getPath())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(holder.thumbView);
        // Duration goes through DurationFormatter with the same true flag the music lists use,
        // while size and name are shown as the model gives them.
        holder.durationView.setText(DurationFormatter.formatDuration(videos.get(position).getDuration(), true));
        holder.fileSizeView.setText(videos.get(position).getSize());
        holder.fileNameView.setText(videos.get(position).getName());
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Inner class so its listeners can use the adapter's context and listener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        private final TextView durationView;
        private final TextView fileSizeView;
        private final TextView fileNameView;
        private final ImageView moreButton;

        public VideoViewHolder(View view) {
            super(view);

            thumbView = view.findViewById(R.id.imv_item_video__thumbnail);
            durationView = view.findViewById(R.id.txv_item_video__duration);
            moreButton = view.findViewById(R.id.imv_item_video__more);
            fileNameView = view.findViewById(R.id.txv_item_video__fileName);
            fileSizeView = view.findViewById(R.id.txv_item_video__fileSize);

            // Row taps are gated by AudioUtils.isClickAllowed and dropped when it returns false.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AudioUtils.isClickAllowed()) return;
                    if (listener != null) {
                        listener.onItemClicked(getLayoutPosition());
                    }
                }
            });
            // The more button has no isClickAllowed gate. Each tap builds a new PopupMenu anchored
            // to the button with bottom gravity.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(context, moreButton, Gravity.BOTTOM);
                    popup.getMenuInflater().inflate(R.menu.menu_video_more, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Items are matched by menu id. Any other id is ignored, but the click
                            // is still reported as handled by returning true.
                            switch (menuItem.getItemId()) {
                                case R.id.menu_video_more__delete:
                                    if (listener != null) {
                                        // The position is read when the menu item is clicked, not
                                        // when the popup opened, so it reflects the row's current
                                        // layout position.
                                        listener.onDeleteClicked(getLayoutPosition());
                                    }
                                    break;

                                case R.id.menu_video_more__share:
                                    if (listener != null) {
                                        listener.onShareClicked(getLayoutPosition());
                                    }
                                    break;
                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }
    }

}
