/*
 * Shows template preview images, each labelled with a 1-based index. The first tap on a row
 * selects it, giving it a blue border and an edit icon. A second tap on the already selected row
 * calls TemplateClickListener with its position and row view. Taps are ignored while
 * AudioUtils.isClickAllowed() returns false, and the first row starts selected.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class PhotoTemplateAdapter extends RecyclerView.Adapter<PhotoTemplateAdapter.TemplateViewHolder> {


    private final Context context;
    private final List<PhotoModel> items;
    /**
     * Starts at 0, so the first template is highlighted and shows the edit icon from the start.
     */
    private int selectedPosition = 0;
    private final TemplateClickListener listener;

    public interface TemplateClickListener {
        void onTemplateClicked(int position, View view);
    }

    public PhotoTemplateAdapter(Context context, List<PhotoModel> items, TemplateClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_template_preview, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        Glide.with(context)
                .load(items.get(position).getDataUri())
                .transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder)
                .into(holder.image);

        // The label is position + 1, so position 0 shows "1"; it is set at bind time from the
        // adapter position.
        holder.indexView.setText(position + 1 + "");

        // Only the selected row shows the edit icon. The others use GONE, which also frees its
        // space, and a plain background color.
        if (position == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.bg_imv_border_blue);
            holder.editIcon.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
            holder.editIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final ImageView image;
        private final ImageView editIcon;
        private final TextView indexView;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rll_item_photo_template_preview__imageContainer);
            image = itemView.findViewById(R.id.imv_item_photo_template_preview__image);
            editIcon = itemView.findViewById(R.id.imv_item_photo_template_preview__edit);
            indexView = itemView.findViewById(R.id.txv_item_photo_template_preview__index);

            // The listener is attached to the image container only, not to the whole item view.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }

                    // Two-step tap: with row 0 selected, tapping row 2 selects it and redraws rows
                    // 0 and 2 without calling the listener. Tapping row 2 again calls
                    // onTemplateClicked(2, itemView).
                    if (getLayoutPosition() != selectedPosition) {
                        int oldPosition = selectedPosition;
                        selectedPosition = getLayoutPosition();
                        if (oldPosition >= 0) {
                            notifyItemChanged(oldPosition);
                        }
                        notifyItemChanged(getLayoutPosition());
                    } else if (listener != null) {
                        listener.onTemplateClicked(getLayoutPosition(), itemView);
                    }
                }
            });
        }
    }
}
