/*
 * Shows a list of image address strings as Glide-loaded, center-cropped tiles and lets the user
 * mark one at a time. The click handler in ImageViewHolder writes the shared selectedPosition,
 * asks RecyclerView to rebind the old and new rows, then passes the tapped position to the
 * listener. bindImage reads the same selectedPosition to decide whether a row's indicator view
 * shows, so the click handler and binding must agree on that single field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ChooseImageOnlineAdapter extends RecyclerView.Adapter {

    /**
     * -1 stands for nothing chosen yet, so no row's position matches it when binding and every
     * indicator starts hidden.
     */
    private int selectedPosition = -1;
    private final Context context;
    private final List items;
    private final OnImageSelectListener listener;


    public interface OnImageSelectListener{
        void onImageSelected(int position);
    }

    public ChooseImageOnlineAdapter(Context context, List items, OnImageSelectListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final View selectedIndicator;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv_item_choose_image_online__image);
            selectedIndicator = itemView.findViewById(R.id.item_choose_image_online__selected);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old position is kept before overwriting so both rows get rebound: the
                    // previous row hides its indicator and the tapped row shows it.
                    int lastSelectedPosition = selectedPosition;
                    selectedPosition = getLayoutPosition();
                    notifyItemChanged(lastSelectedPosition);
                    notifyItemChanged(selectedPosition);
                    if (listener != null) {
                        listener.onImageSelected(getLayoutPosition());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each entry in items must be a String, because the cast throws ClassCastException for
     * anything else; a failed load shows img_placeholder in place of the image.
     */
    public void bindImage(ImageViewHolder holder, int position) {
        Glide.with(context)
                .load((String) items.get(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(holder.image);

        // Both branches set visibility because holders are recycled, and a reused view would
        // otherwise keep the indicator from the row it showed before.
        if (position == selectedPosition) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_image_online, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder) holder, position);
    }
}
