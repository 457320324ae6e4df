/*
 * Shows a strip of Bitmaps, with one selected row that gets a blue border and the only visible
 * remove button. Tapping a row moves selectedPosition, rebinds the two affected rows and reports
 * the chosen Bitmap; tapping remove adjusts selectedPosition and reports both positions. The
 * adapter never removes anything from bitmaps itself, so the listener has to change the list and
 * notify the adapter. bindPhoto reads selectedPosition to style each row, which ties every drawn
 * row to that one field.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class EditPhotoAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List bitmaps;
    private final EditPhotoListener listener;
    /**
     * Starts at 0, so the first photo is selected before any tap.
     */
    private int selectedPosition = 0;

    public interface EditPhotoListener {
        public void onImageSelected(Bitmap bitmap, int selectedPosition);
        public void onRemoveClicked(int removedPosition, int selectedPosition);
    }

    public EditPhotoAdapter(Context context, List bitmaps, EditPhotoListener listener){
        this.context = context;
        this.bitmaps = bitmaps;
        this.listener = listener;
    }

    public class EditPhotoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final RelativeLayout container;
        private final ImageButton removeButton;


        public EditPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rll_item_edit_photo__imageContainer);
            image = itemView.findViewById(R.id.imv_item_edit_photo__image);
            removeButton = itemView.findViewById(R.id.imb_item_edit_photo__remove);

            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position after remove the item
                    if(selectedPosition - 1 >= 0){
                        selectedPosition -= 1;
                    }

                    if(listener != null){
                        listener.onRemoveClicked(getLayoutPosition(), selectedPosition);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When AudioUtils.isClickAllowed() returns false the tap is dropped entirely,
                    // with no selection change and no callback.
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }
                    // Tapping the row that is already selected does nothing, so the listener is
                    // not called twice for the same photo.
                    if(getLayoutPosition() != selectedPosition){
                        int lastSelectedPosition = selectedPosition;
                        selectedPosition = getLayoutPosition();
                        if(lastSelectedPosition >= 0){
                            notifyItemChanged(lastSelectedPosition);
                        }
                        notifyItemChanged(getLayoutPosition());

                        if(listener != null){
                            listener.onImageSelected((Bitmap) bitmaps.get(getLayoutPosition()), getLayoutPosition());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    /**
     * The placeholder shows while the Bitmap loads and stays if loading fails; every entry in
     * bitmaps must be a Bitmap or the cast throws.
     */
    public void bindPhoto(EditPhotoViewHolder holder, int position){
        Glide.with(context)
                .load((Bitmap) bitmaps.get(position))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(holder.image);

        // Both branches set the background and the button because holders are recycled; INVISIBLE
        // keeps the button's space so rows keep the same size whether selected or not.
        if(position == selectedPosition){
            holder.container.setBackgroundResource(R.drawable.bg_imv_border_blue);
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
            holder.removeButton.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public EditPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPhoto((EditPhotoViewHolder) holder, position);
    }
}
