/*
 * Lists photo pack names as selectable tabs and starts with the first one highlighted.
 * Highlighting uses the TextView's selected state. A tap moves the highlight, redraws the old and
 * new rows, and then reports the tapped position to PackSelectionListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.PhotoOnlineModel;

import java.util.List;

public class PhotoPackAdapter extends RecyclerView.Adapter<PhotoPackAdapter.PackViewHolder> {

    private final List<PhotoOnlineModel.ListStoreImage> items;
    /**
     * Starts at 0, so the first pack appears selected before any tap.
     */
    private int selectedPosition = 0;
    private final PackSelectionListener listener;

    public interface PackSelectionListener {
        void onPackSelected(int position);
    }

    public PhotoPackAdapter(List<PhotoOnlineModel.ListStoreImage> items, PackSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_pack, parent, false);
        return new PackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getNameEn());
        // Set on every bind, true or false, because recycled rows keep their old selected state.
        holder.nameView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PackViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public PackViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txv_item_photo_pack__name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no same-row check: tapping the current pack redraws that row twice
                    // and still calls the listener.
                    int oldPosition = selectedPosition;
                    selectedPosition = getLayoutPosition();
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(selectedPosition);

                    if (listener != null) {
                        listener.onPackSelected(getLayoutPosition());
                    }
                }
            });
        }
    }
}
