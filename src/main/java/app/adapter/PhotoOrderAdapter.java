/*
 * Shows a list of bitmaps and lets the host reorder them. moveItem rearranges the caller's own
 * list in place and tells RecyclerView about the move, so the caller sees the new order without
 * copying anything back.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class PhotoOrderAdapter extends RecyclerView.Adapter<PhotoOrderAdapter.PhotoOrderViewHolder> {

    private final Context context;
    private final List<Bitmap> items;

    public PhotoOrderAdapter(Context context, List<Bitmap> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PhotoOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_order, parent, false);
        return new PhotoOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoOrderViewHolder holder, int position) {
        // Glide is given the Bitmap object itself, and the placeholder image covers the row until
        // it is drawn.
        Glide.with(context)
                .load(items.get(position))
                .placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Moves one item by a chain of adjacent swaps, so every item in between shifts by one,
     * matching notifyItemMoved. Example: moving from 1 to 4 turns [a,b,c,d,e] into [a,c,d,e,b].
     * When both positions are equal, no swap is made but the move is still reported.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public class PhotoOrderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public PhotoOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv_item_photo_order__image);
        }
    }
}
