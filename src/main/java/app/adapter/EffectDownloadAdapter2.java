/*
 * Shows effect thumbnails where the first two rows are fixed entries and the rest come from a list
 * of downloadable items, and tracks one highlighted row. Rows 0 and 1 never read their list entry
 * while binding, yet getItemCount returns items.size(), so the list must hold two leading entries
 * for them. A tap runs through the holder's click listener, which may move selectedIndex, redraw
 * the old and new rows and report to EffectActionListener. selectItem lets outside code move the
 * highlight without a callback. onBindViewHolder reads selectedIndex and each item's downloaded
 * and premium flags to draw the row.
 */
package app.adapter;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.ThumbImageModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.util.IntentUtils;

import java.util.List;

public class EffectDownloadAdapter2 extends RecyclerView.Adapter<EffectDownloadAdapter2.EffectViewHolder> {
    private final Context context;
    private final List<ThumbImageModel.ThumbImage> items;
    /**
     * Adapter position of the highlighted row. A negative value means no row is highlighted, since
     * every place that redraws the old row first checks temp >= 0.
     */
    private int selectedIndex;
    private final EffectActionListener listener;
    /**
     * Pixel size used for both the width and the height of each row's background, passed to every
     * holder when it is created.
     */
    private final int itemWidth;

    /**
     * Callbacks for taps. onEffectSelected gets an empty file URL for row 0 and the item's file
     * URL for a downloaded row. onCustomSelected fires for row 1. onDownloadRequested fires for a
     * row that is neither downloaded nor downloading.
     */
    public interface EffectActionListener {
        void onCustomSelected();
        void onEffectSelected(String fileUrl, int position);
        void onDownloadRequested(ThumbImageModel.ThumbImage thumbImage, int position);
    }

    public EffectDownloadAdapter2(Context context, int selectedIndex, List<ThumbImageModel.ThumbImage> items, int itemWidth, EffectActionListener listener) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout background;
        private final ImageView imageView;
        private final ImageView downloadIcon, vipIcon;
        private final ProgressBar progressBar;
        private final TextView nameView;

        public EffectViewHolder(@NonNull View itemView, int size) {
            super(itemView);

            background = itemView.findViewById(R.id.rll_item_effect_download__background);
            imageView = itemView.findViewById(R.id.imv_item_effect_download__image);
            downloadIcon = itemView.findViewById(R.id.imv_item_effect_download__download);
            vipIcon = itemView.findViewById(R.id.imv_item_effect_download__vip);
            progressBar = itemView.findViewById(R.id.prb_item_effect_download__downloadProgress);
            nameView = itemView.findViewById(R.id.txv_item_effect_download__name);
            progressBar.setVisibility(View.GONE);

            // The premium badge image is set once per holder, and binding only toggles its
            // visibility.
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vipIcon);
            // The cast requires the background's parent in item_effect_download to be a
            // LinearLayout, otherwise it throws ClassCastException here.
            LinearLayout.LayoutParams bgParams = (LinearLayout.LayoutParams) background.getLayoutParams();
            bgParams.width = size;
            bgParams.height = size;
            background.setLayoutParams(bgParams);

            itemView.setOnClickListener(v -> {
                // Taps are dropped whenever AudioUtils.isClickAllowed returns false.
                if (!AudioUtils.isClickAllowed()) return;
                // Row 0 selects the no-image option. Row 1 opens the custom option without moving
                // the highlight. Any other row acts on its download state.
                int pos = getLayoutPosition();
                if (pos == 0) {
                    if (pos != selectedIndex) {
                        int temp = selectedIndex;
                        selectedIndex = pos;
                        // Redraw the old row to drop its border and the new one to add it. For
                        // example, moving from 3 to 5 calls notifyItemChanged(3) and then
                        // notifyItemChanged(5).
                        if (temp >= 0) notifyItemChanged(temp);
                        notifyItemChanged(selectedIndex);
                    }
                    if (listener != null) listener.onEffectSelected("", pos);
                } else if (pos == 1) {
                    if (listener != null) listener.onCustomSelected();
                } else {
                    if (items.get(pos).isDownloaded()) {
                        if (pos != selectedIndex) {
                            int temp = selectedIndex;
                            selectedIndex = pos;
                            if (temp >= 0) notifyItemChanged(temp);
                            notifyItemChanged(selectedIndex);
                        }
                        if (listener != null) listener.onEffectSelected(items.get(pos).getFileUrl(), pos);
                    } else if (!items.get(pos).isDownloading()) {
                        if (listener != null) listener.onDownloadRequested(items.get(pos), pos);
                    }
                }
            });
        }
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect_download, parent, false);
        return new EffectViewHolder(view, itemWidth);
    }

    /**
     * Moves the highlight from outside without calling the listener. Passing the position already
     * selected does nothing.
     */
    public void selectItem(int position) {
        if (position != selectedIndex) {
            int temp = selectedIndex;
            selectedIndex = position;
            if (temp >= 0) notifyItemChanged(temp);
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        // Every branch below sets each view it touches, because holders are recycled and would
        // otherwise keep the previous row's state.
        if (position == selectedIndex) {
            holder.background.setBackgroundResource(R.drawable.bg_imv_border_blue);
        } else {
            holder.background.setBackgroundColor(context.getResources().getColor(R.color.black_161E38));
        }

        // Xử lý hiển thị dựa trên vị trí
        if (position > 1) {
            // Các mục ảnh trong danh sách
            holder.nameView.setText(items.get(position).getName());
            // List rows fill the image edge to edge, which undoes the centred, padded style used
            // by rows 0 and 1.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(0, 0, 0, 0);

            if (items.get(position).isDownloaded()) {
                // Đã tải xong -> có kết nối thì hiển thị ảnh xem trên mạng, không thì dùng file đã tải
                if (IntentUtils.isWifiOrMobileConnected(context)) {
                    // Both loads show img_placeholder while loading and on error. The online
                    // preview address is the ServerUrls.of base followed by getPreviewUrl.
                    Glide.with(context).load(ServerUrls.of("https://cdn.example/media/") + items.get(position).getPreviewUrl()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(holder.imageView);
                } else {
                    Glide.with(context).load(items.get(position).getFileUrl()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(holder.imageView);
                }
                // Downloaded rows hide both the download icon and the premium badge.
                holder.downloadIcon.setVisibility(View.INVISIBLE);
                holder.vipIcon.setVisibility(View.INVISIBLE);
            } else {
                // Chưa tải -> ảnh xem trước
                Glide.with(context).load(ServerUrls.of("https://cdn.example/media/") + items.get(position).getPreviewUrl()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(holder.imageView);
                holder.downloadIcon.setVisibility(View.VISIBLE);

                // Only rows that are not yet downloaded can show the premium badge, and only when
                // isPremium is true.
                if (items.get(position).isPremium()) {
                    holder.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.vipIcon.setVisibility(View.INVISIBLE);
                }
            }
        } else if (position == 1) {
            // mục tùy chỉnh
            holder.nameView.setText(R.string.custom);
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            // Row 1 always shows the premium badge.
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setPadding(5, 5, 5, 5);
            Glide.with(context).load(R.drawable.ic_custom_thumb).into(holder.imageView);
        } else {
            // Mục đầu tiên: không dùng ảnh
            holder.nameView.setText(R.string.no_thumb);
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.vipIcon.setVisibility(View.INVISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setPadding(5, 5, 5, 5);
            Glide.with(context).load(R.drawable.ic_remove).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // The two fixed rows are counted inside items, so an empty list yields no rows at all.
        return items.size();
    }
}
