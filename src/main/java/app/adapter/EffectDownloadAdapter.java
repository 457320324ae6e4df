/*
 * Shows a list of particle effects with thumbnails. The selected row gets a blue border. Rows not
 * yet downloaded get a download icon, plus a premium badge when the effect is premium. Taps go
 * through the view holder: a downloaded row moves the highlight and reports its file name to
 * EffectActionListener, and any other row asks the listener to download it. selectedPosition is
 * the adapter's only mutable state, and the host can move it with setSelection or clearSelection.
 * The item list is held by reference, so download flags the caller changes appear once the caller
 * notifies the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.ParticleOnlineModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class EffectDownloadAdapter extends RecyclerView.Adapter<EffectDownloadAdapter.EffectViewHolder> {


    private final Context context;
    /**
     * Not used for display; it is passed back unchanged in every listener callback, so one
     * listener can tell several of these adapters apart.
     */
    private final int slot;
    /**
     * Index of the highlighted row, or -1 for none; clearSelection sets -1, and every update
     * checks oldPos >= 0 before redrawing the previous row.
     */
    private int selectedPosition;
    /**
     * The caller's list, not a copy; getItemList hands back this same instance so callers can flip
     * isDownloaded or isDownloading and then notify.
     */
    private final List<ParticleOnlineModel.ParticleModel> items;
    private final EffectActionListener listener;

    public EffectDownloadAdapter(Context context,
                                 int slot,
                                 List<ParticleOnlineModel.ParticleModel> items,
                                 int selectedPosition,
                                 String categoryId,
                                 EffectActionListener listener) {
        this.context = context;
        this.slot = slot;
        this.selectedPosition = selectedPosition;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect_download, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        // Set border based on selected state
        if (position == selectedPosition) {
            holder.background.setBackgroundResource(R.drawable.bg_imv_border_blue);
        } else {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
        }

        // Load thumbnail
        Glide.with(context)
                .load(items.get(position).getThumbUrl())
                .transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder)
                .into(holder.image);

        // Show/hide download icon based on downloaded state
        if (items.get(position).isDownloaded()) {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.vipIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            if(items.get(position).isPremium()){
                holder.vipIcon.setVisibility(View.VISIBLE);
            }else{
                holder.vipIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<ParticleOnlineModel.ParticleModel> getItemList() {
        return items;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout background;
        private final ImageView image;
        private final ImageView downloadIcon;
        private final ImageView vipIcon;
        private final ProgressBar progressBar;
        private final TextView nameView;



        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rll_item_effect_download__background);
            image = itemView.findViewById(R.id.imv_item_effect_download__image);
            downloadIcon = itemView.findViewById(R.id.imv_item_effect_download__download);
            vipIcon = itemView.findViewById(R.id.imv_item_effect_download__vip);
            progressBar = itemView.findViewById(R.id.prb_item_effect_download__downloadProgress);
            nameView = itemView.findViewById(R.id.txv_item_effect_download__name);
            nameView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // The badge image is the same for every row, so it is loaded once when the holder is
            // created rather than on each bind.
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vipIcon);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are dropped entirely whenever AudioUtils.isClickAllowed() returns
                    // false.
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }

                    int pos = getLayoutPosition();
                    if (items.get(pos).isDownloaded()) {


                        // Update selection
                        if (pos != selectedPosition) {
                            int oldPos = selectedPosition;
                            selectedPosition = pos;
                            if (oldPos >= 0) {
                                notifyItemChanged(oldPos);
                            }
                            notifyItemChanged(selectedPosition);
                        }

                        // Notify listener
                        if (listener != null) {
                            listener.onEffectSelected(slot, items.get(pos).getFileName());
                        }
                    } else {
                        // Effect not downloaded yet, request download if not already downloading
                        if (!items.get(pos).isDownloading() && listener != null) {
                            listener.onDownloadRequested(slot, items.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Clear the current selection
     */
    public void clearSelection() {
        // Does nothing when nothing is selected; otherwise it redraws only the previously
        // highlighted row.
        int oldPos = selectedPosition;
        if (oldPos >= 0) {
            selectedPosition = -1;
            notifyItemChanged(oldPos);
        }
    }

    /**
     * Set the selected position
     */
    public void setSelection(int position) {
        // Example: going from -1 to 3 redraws only row 3, while going from 1 to 3 redraws both
        // rows; passing the current value does nothing.
        if (position != selectedPosition) {
            int oldPos = selectedPosition;
            selectedPosition = position;
            if (oldPos >= 0) {
                notifyItemChanged(oldPos);
            }
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * onEffectSelected receives the model's file name as effectPath. onDownloadRequested receives
     * the model and its row index, so the caller can update that row when the download finishes.
     */
    public interface EffectActionListener {
        void onEffectSelected(int slot, String effectPath);

        void onDownloadRequested(int slot, ParticleOnlineModel.ParticleModel model, int position);
    }
}
