/*
 * Base adapter for single-choice tiles of any item type, where a subclass only fills each tile's
 * ImageView through bindItem. The view holder's click handler moves selectedPosition, rebinds the
 * old and new rows and reports the item and its position; onBindViewHolder draws a blue border on
 * whichever row matches selectedPosition. clearSelection lets the owner remove the highlight
 * without a tap, and it shares the same field, so the highlight always follows the latest of a tap
 * or a clear.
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
import com.melbeto.music.visualizer.utils.AudioUtils;

import java.util.List;

public abstract class EffectAdapter<T> extends RecyclerView.Adapter {
    private final Context context;
    private final List<T> items;
    /**
     * Comes from the caller and may be negative for no selection: negative values match no row
     * when binding and are skipped when notifying.
     */
    private int selectedPosition;
    private final ItemClickListener<T> listener;

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public EffectAdapter(Context context, List<T> items, int selectedPosition, ItemClickListener<T> listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv_item_effect__image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }
                    // Re-tapping the selected tile is ignored, so the listener fires only when the
                    // selection actually changes.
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
     * Called from onBindViewHolder before the border is applied, so a subclass should set only the
     * image and leave the row background to this class.
     */
    public abstract void bindItem(T item, int position, ImageView imageView);

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect_layout, parent, false));
    }

    /**
     * Sets the selection to -1 and rebinds the row that had it so its border goes away; when
     * nothing is selected it does nothing, and the listener is never told.
     */
    public void clearSelection() {
        if (selectedPosition >= 0) {
            int previousPosition = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(previousPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        bindItem(items.get(position), position, effectViewHolder.image);

        // Both branches set the background because holders are recycled and would otherwise keep a
        // stale border.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.bg_imv_border_blue);
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
        }
    }
}
