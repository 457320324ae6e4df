/*
 * Shows one category's stickers with thumbnails, and marks those not yet downloaded with a
 * download icon and, while downloading, a progress bar. A tap on a downloaded sticker reports its
 * category and position. A tap on any other sticker marks it as downloading, redraws the row and
 * asks the listener to fetch its URL. The host can then drive the bar through
 * StickerViewHolder.setProgress. The adapter keeps its own copy of the items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.StickerLocalModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private final Context context;
    private final int slot;
    /**
     * The adapter's own list, filled by copying in the constructor; later changes to the caller's
     * list do not show, so updates must go through getItemList.
     */
    private final List<StickerLocalModel> items = new ArrayList<>();


    private final StickerActionListener listener;
    private final String categoryId;

    public StickerAdapter(Context context, int slot, String categoryId, List<StickerLocalModel> items, StickerActionListener listener) {
        this.context = context;
        this.slot = slot;

        this.categoryId = categoryId;
        this.items.addAll(items);


        this.listener = listener;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        // Load thumbnail
        Glide.with(context)
                .load(items.get(position).getThumbUrl())
                .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.img_placeholder_sticker)
                .into(holder.image);

        // Show/hide download icon based on downloaded state
        if (items.get(position).isDownloaded()) {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            if (items.get(position).isDownloading()) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<StickerLocalModel> getItemList() {
        return items;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView downloadIcon;
        private final ProgressBar progressBar;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv_item_sticker__image);
            downloadIcon = itemView.findViewById(R.id.imv_item_sticker__download);
            progressBar = itemView.findViewById(R.id.prb_item_sticker__downloadProgress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(getLayoutPosition()).isDownloaded()) {
                        // Sticker is already downloaded, select it
                        if (listener != null) {
                            listener.onStickerSelected(categoryId, getLayoutPosition());
                        }
                    } else {
                        // Sticker not downloaded yet, request download if not already downloading
                        if (!items.get(getLayoutPosition()).isDownloading() && listener != null) {
                            // The flag is set before the redraw, so the rebind shows the progress
                            // bar and a second tap fails the isDownloading check. The listener is
                            // called last.
                            items.get(getLayoutPosition()).setDownloading(true);
                            notifyItemChanged(getLayoutPosition());
                            // The sticker's download URL is what arrives in the listener as
                            // stickerPath.
                            listener.onStickerDownloadRequested(slot, categoryId, items.get(getLayoutPosition()).getDownloadUrl(), getLayoutPosition());
                        }
                    }
                }
            });
        }

        /**
         * Updates only this holder's bar; the host has to find the holder for the row being
         * downloaded.
         */
        public void setProgress(int progress) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }


    /**
     * Selection reports the category ID but not the slot; a download request carries both,
     * together with the row position.
     */
    public interface StickerActionListener {
        void onStickerSelected(String categoryId, int position);

        void onStickerDownloadRequested(int slot, String categoryId, String stickerPath, int position);
    }
}
