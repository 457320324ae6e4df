/*
 * Base adapter for single-choice tiles that show an image and a label, where a subclass fills both
 * through bindItem. A positive itemSize forces every tile's background to a square of that size
 * when the holder is created. Taps go through the holder's click handler, which moves
 * selectedPosition, rebinds the two affected rows and reports the item; binding then puts a blue
 * border on the matching row's background layout. The click handler and binding share
 * selectedPosition, so changing one side means keeping the other in step.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;

import java.util.List;

public abstract class EffectNameAdapter<T> extends RecyclerView.Adapter {
    private final Context context;
    private final List<T> items;
    private final int itemSize; // values <= 0 keep the layout's size
    private int selectedPosition;
    private final ItemClickListener<T> listener;

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public EffectNameAdapter(Context context, List<T> items, int selectedPosition, int itemSize, ItemClickListener<T> listener) {
        this.context = context;
        this.items = items;
        this.itemSize = itemSize;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public class EffectNameViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout background;
        private final ImageView image;
        private final TextView text;

        /**
         * itemSize comes from onCreateViewHolder, so the resize happens once per created holder
         * and not on every bind.
         */
        public EffectNameViewHolder(@NonNull View itemView, int itemSize) {
            super(itemView);
            background = itemView.findViewById(R.id.rll_item_effect_name__background);
            image = itemView.findViewById(R.id.imv_item_effect_name__image);
            text = itemView.findViewById(R.id.txv_item_effect_name__text);

            // The same value goes to width and height, giving a square tile in pixels; the cast
            // needs the background's parent in item_effect_name_layout to be a LinearLayout, or it
            // throws ClassCastException.
            if (itemSize > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) background.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                background.setLayoutParams(params);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }
                    // Re-tapping the selected tile is ignored, so the listener fires only on a
                    // real change.
                    if (getLayoutPosition() != selectedPosition) {
                        int previousSelectedPosition = selectedPosition;
                        selectedPosition = getLayoutPosition();
                        if (previousSelectedPosition >= 0) {
                            notifyItemChanged(previousSelectedPosition);
                        }
                        notifyItemChanged(getLayoutPosition());

                        if (listener != null) {
                            listener.onItemClick(items.get(getLayoutPosition()), getLayoutPosition());
                        }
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
     * Called before the selection border is applied, so a subclass should set only the image and
     * text and leave the background alone.
     */
    public abstract void bindItem(T item, int position, ImageView imageView, TextView textView);

    @NonNull
    @Override
    public EffectNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_name_layout, parent, false), itemSize);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EffectNameViewHolder effectViewHolder = (EffectNameViewHolder) holder;
        bindItem(items.get(position), position, effectViewHolder.image, effectViewHolder.text);

        // The border goes on the inner background layout, not on itemView, so it follows the
        // resized square when itemSize is set.
        if (position == selectedPosition) {
            effectViewHolder.background.setBackgroundResource(R.drawable.bg_imv_border_blue);
        } else {
            effectViewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
        }
    }
}
