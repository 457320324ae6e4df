/*
 * Shows the downloadable visualizers of one category as thumbnail-only rows in a RecyclerView,
 * with the selected row highlighted and download and premium badges set by download state. Tapping
 * a downloaded row moves the highlight and reports the category and file name to the listener.
 * Tapping a row that is not yet downloaded requests a download unless one is already running. The
 * click handler, onBindViewHolder, updateSelection and clearSelection all share selectedPosition,
 * and each change rebinds only the affected rows. The list is kept by reference and is also
 * exposed through getItemList.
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

import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.VisualizerOnlineModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class VisualizerAdapter extends RecyclerView.Adapter<VisualizerAdapter.VisualizerViewHolder> {

    /**
     * Both callbacks carry this adapter's fixed categoryId, so one listener can tell apart events
     * from adapters built for different categories.
     */
    public interface VisualizerListener {
        void onVisualizerApplied(int categoryId, String name);
        void onVisualizerDownloadRequested(
            int categoryId,
            VisualizerOnlineModel.VisualizerModel visualizer,
            int position
        );
    }

    public final Context context;
    public final List<VisualizerOnlineModel.VisualizerModel> items;
    public final VisualizerListener listener;
    /**
     * This value is passed unchanged in every listener call, whichever item was tapped.
     */
    public final int categoryId;
    /**
     * Index of the highlighted row. clearSelection sets it to -1, and any negative value means no
     * row is highlighted.
     */
    public int selectedPosition;

    public VisualizerAdapter(
        Context context,
        int categoryId,
        List<VisualizerOnlineModel.VisualizerModel> visualizers,
        int selectedPosition,
        String saveDir,
        VisualizerListener listener
    ) {
        this.context = context;
        this.categoryId = categoryId;
        this.selectedPosition = selectedPosition;
        this.items = visualizers;
        this.listener = listener;
    }

    @Override
    public VisualizerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect_download, parent, false);
        return new VisualizerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisualizerViewHolder holder, int position) {
        // Both branches set a background, so a reused view never keeps an earlier row's highlight.
        int selectedIndex = this.selectedPosition;
        if (position == selectedIndex) {
            holder.background.setBackgroundResource(R.drawable.bg_imv_border_blue);
        } else {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
        }

        Glide.with(context)
                .load(items.get(position).getThumbUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(holder.image);

        // Downloaded items hide both icons. Otherwise the download icon is shown, and the premium
        // badge is shown only for premium items. INVISIBLE keeps their layout space.
        if (items.get(position).isDownloaded()) {
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.vipIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            if (items.get(position).isPremium()) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the same list object the adapter reads from, so edits made through it change what is
     * shown once the caller notifies the adapter.
     */
    public List<VisualizerOnlineModel.VisualizerModel> getItemList() {
        return items;
    }

    public class VisualizerViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout background;
        public final ImageView image;
        public final ImageView downloadIcon;
        public final ImageView vipIcon;
        public final TextView nameText;
        public final ProgressBar progressBar;

        public VisualizerViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rll_item_effect_download__background);
            image = itemView.findViewById(R.id.imv_item_effect_download__image);
            downloadIcon = itemView.findViewById(R.id.imv_item_effect_download__download);
            vipIcon = itemView.findViewById(R.id.imv_item_effect_download__vip);
            progressBar = itemView.findViewById(R.id.prb_item_effect_download__downloadProgress);
            nameText = itemView.findViewById(R.id.txv_item_effect_download__name);
            // The name text is hidden when the holder is created, and binding never sets it, so
            // rows show only thumbnails.
            nameText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // The badge image is the same for every row, so it is loaded once per holder.
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vipIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that AudioUtils.isClickAllowed rejects return before selection or
                    // listener state is touched.
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }

                    // The layout position indexes items directly, so the list must match the
                    // current layout.
                    int pos = getLayoutPosition();
                    if (items.get(pos).isDownloaded()) {
                        // For example, with row 1 selected, tapping downloaded row 4 sets
                        // selectedPosition to 4 and rebinds rows 1 and 4. Tapping row 4 again
                        // skips the rebind but still calls the listener.
                        if (pos != selectedPosition) {
                            int oldPosition = selectedPosition;
                            selectedPosition = pos;
                            if (oldPosition >= 0) {
                                notifyItemChanged(oldPosition);
                            }
                            notifyItemChanged(selectedPosition);
                        }
                        if (listener != null) {
                            // The item's file name is passed as the name argument.
                            listener.onVisualizerApplied(categoryId, items.get(pos).getFileName());
                        }
                    } else {
                        // An item already marked as downloading is skipped, so repeated taps do
                        // not request it twice.
                        if (!items.get(pos).isDownloading() && listener != null) {
                            listener.onVisualizerDownloadRequested(categoryId, items.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes the highlight without choosing a new row. For example, with row 3 selected,
     * selectedPosition becomes -1 and only row 3 redraws without the border. If nothing is
     * selected, the call does nothing.
     */
    public void clearSelection() {
        int oldPosition = selectedPosition;
        if (oldPosition >= 0) {
            selectedPosition = -1;
            notifyItemChanged(oldPosition);
        }
    }

    /**
     * Moves the highlight from outside and rebinds the old and new rows. Unlike a tap, it neither
     * checks the download state nor calls the listener.
     */
    public void updateSelection(int newPosition) {
        int oldPosition = selectedPosition;
        if (newPosition != oldPosition) {
            selectedPosition = newPosition;
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(selectedPosition);
        }
    }
}
