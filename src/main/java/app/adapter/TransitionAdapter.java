/*
 * Shows downloadable transitions in a RecyclerView, highlighting one selected row and showing
 * download and premium badges according to each item's download state. Tapping a downloaded row
 * moves the highlight and passes that item's file name to the listener. Tapping a row that is
 * neither downloaded nor downloading asks the listener to download it. The click handler,
 * onBindViewHolder and updateSelection all share selectedPosition, and every change to it rebinds
 * only the old and new rows. The list is kept by reference, so when a caller changes an item it
 * must notify the adapter before the row shows the change.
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
import com.melbeto.music.visualizer.model.json.TransitionOnlineModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.TransitionViewHolder> {

    /**
     * The download callback also gets the adapter position, which the caller can later pass to
     * notifyItemChanged to refresh that row.
     */
    public interface TransitionListener {
        void onTransitionApplied(String fileName);
        void onTransitionDownloadRequested(
            TransitionOnlineModel.TransitionModel transition,
            int position
        );
    }

    public final Context context;
    public final List<TransitionOnlineModel.TransitionModel> items;
    public final TransitionListener listener;
    /**
     * Index of the highlighted row, where a negative value means no row is highlighted. It starts
     * as the constructor's currentIndex, which is not checked.
     */
    public int selectedPosition;

    public TransitionAdapter(Context context, List<TransitionOnlineModel.TransitionModel> transitions, int currentIndex, TransitionListener listener) {
        this.context = context;
        this.selectedPosition = currentIndex;
        this.items = transitions;
        this.listener = listener;
    }

    @Override
    public TransitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect_download, parent, false);
        return new TransitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransitionViewHolder holder, int position) {
        // Both branches set a background because RecyclerView reuses views, and a reused view
        // would otherwise keep the previous row's highlight.
        int selectedIndex = this.selectedPosition;
        if (position == selectedIndex) {
            holder.background.setBackgroundResource(R.drawable.bg_imv_border_blue);
        } else {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
        }

        holder.nameText.setText(items.get(position).getName());

        Glide.with(context)
                .load(items.get(position).getThumbUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(holder.image);

        // INVISIBLE keeps the icons' layout space, so rows stay aligned. For example, a premium
        // item that is not downloaded shows both icons, and the same item once downloaded shows
        // neither.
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
     * This is an inner (non-static) class, so its click handler reads and writes the adapter's
     * items, selectedPosition and listener directly.
     */
    public class TransitionViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout background;
        public final ImageView image;
        public final ImageView downloadIcon;
        public final ImageView vipIcon;

        public final TextView nameText;
        public final ProgressBar progressBar;

        public TransitionViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rll_item_effect_download__background);
            image = itemView.findViewById(R.id.imv_item_effect_download__image);
            downloadIcon = itemView.findViewById(R.id.imv_item_effect_download__download);
            vipIcon = itemView.findViewById(R.id.imv_item_effect_download__vip);
            progressBar = itemView.findViewById(R.id.prb_item_effect_download__downloadProgress);
            nameText = itemView.findViewById(R.id.txv_item_effect_download__name);
            // The progress bar is hidden once when the holder is created, and binding never shows
            // it.
            progressBar.setVisibility(View.GONE);

            // The premium badge is the same for every row, so it is loaded once per holder and not
            // on every bind.
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vipIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that AudioUtils.isClickAllowed rejects are dropped before any
                    // selection state changes.
                    if (!AudioUtils.isClickAllowed()) {
                        return;
                    }

                    // getLayoutPosition indexes items directly, so items must match what the
                    // RecyclerView currently lays out.
                    int pos = getLayoutPosition();
                    if (items.get(pos).isDownloaded()) {
                        // Tapping the row that is already selected skips the rebind but still
                        // applies it again. For example, with row 2 selected, tapping downloaded
                        // row 5 sets selectedPosition to 5, rebinds rows 2 and 5, and sends row
                        // 5's file name.
                        if (pos != selectedPosition) {
                            int oldPosition = selectedPosition;
                            selectedPosition = pos;
                            // A negative old position means nothing was highlighted, so there is
                            // no row to rebind.
                            if (oldPosition >= 0) {
                                notifyItemChanged(oldPosition);
                            }
                            notifyItemChanged(selectedPosition);
                        }
                        if (listener != null) {
                            listener.onTransitionApplied(items.get(pos).getFileName());
                        }
                    } else {
                        // Items already downloading are ignored, so repeated taps during a
                        // download send no duplicate requests.
                        if (!items.get(pos).isDownloading() && listener != null) {
                            listener.onTransitionDownloadRequested(items.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Moves the highlight from outside, rebinding the same two rows the click path does. Unlike a
     * tap, it does not check that the item is downloaded and does not call the listener.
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
