/*
 * Lists template styles, one row per style, each showing the style's name and three sample
 * thumbnails. Slot k shows style.getTemplate().get(style.getShowHomeIndex().get(k)), so every
 * style needs at least three showHomeIndex entries that are valid indexes into its template list.
 * Tapping a thumbnail card reports the style and the template index behind that slot, while
 * tapping the more label reports only the style. A premium badge is shown or hidden only once its
 * thumbnail image has loaded.
 */
package app.adapter;

import com.melbeto.music.visualizer.utils.ServerUrls;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.TemplateListModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class TemplateStyleAdapter extends RecyclerView.Adapter<TemplateStyleAdapter.StyleViewHolder> {

    private final Context context;
    private final List<TemplateListModel.Style> styles;
    private final StyleClickListener listener;

    public interface StyleClickListener {
        void onStyleClick(TemplateListModel.Style style);
        /**
         * homeIndex is the value taken from getShowHomeIndex, which is an index into the style's
         * template list and not the 0 to 2 slot number.
         */
        void onHomeIndexClick(TemplateListModel.Style style, int homeIndex);
    }

    public TemplateStyleAdapter(Context context, List<TemplateListModel.Style> styles, StyleClickListener listener) {
        this.context = context;
        this.styles = styles;
        this.listener = listener;
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView moreView;
        private final ImageView item0Image, item1Image, item2Image;
        private final ImageView vip0Image, vip1Image, vip2Image;
        private final CardView item0Card, item1Card, item2Card;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txv_item_template_style__name);
            moreView = itemView.findViewById(R.id.txv_item_template_style__more);

            item0Card = itemView.findViewById(R.id.card_item_template_style__item0);
            item0Image = itemView.findViewById(R.id.imv_item_template_style__item0);
            vip0Image = itemView.findViewById(R.id.imv_item_template_style__vip0);

            item1Card = itemView.findViewById(R.id.card_item_template_style__item1);
            item1Image = itemView.findViewById(R.id.imv_item_template_style__item1);
            vip1Image = itemView.findViewById(R.id.imv_item_template_style__vip1);

            item2Card = itemView.findViewById(R.id.card_item_template_style__item2);
            item2Image = itemView.findViewById(R.id.imv_item_template_style__item2);
            vip2Image = itemView.findViewById(R.id.imv_item_template_style__vip2);

            // The badge images are set once per holder, and loadThumbnails only toggles their
            // visibility.
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vip0Image);
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vip1Image);
            Glide.with(context).load(R.drawable.ic_premium_mini).into(vip2Image);
            moreView.setOnClickListener(v -> {
                // Only the more label is gated by AudioUtils.isClickAllowed. The three thumbnail
                // cards are not.
                if (!AudioUtils.isClickAllowed()) return;
                if (listener != null) {
                    listener.onStyleClick(styles.get(getLayoutPosition()));
                }
            });
            item0Card.setOnClickListener(createItemClickListener(0));
            item1Card.setOnClickListener(createItemClickListener(1));
            item2Card.setOnClickListener(createItemClickListener(2));
        }

        /**
         * Builds the listener for slot index. For example, with showHomeIndex [4, 0, 7], a tap on
         * card 2 reports homeIndex 7. The row's style is looked up at tap time through
         * getLayoutPosition, so the listener stays correct when the holder is reused for another
         * row.
         */
        private View.OnClickListener createItemClickListener(int index) {
            return v -> {
                if (listener != null) {
                    listener.onHomeIndexClick(
                            styles.get(getLayoutPosition()),
                            styles.get(getLayoutPosition())
                                    .getShowHomeIndex()
                                    .get(index)
                    );
                }
            };
        }
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_style, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        TemplateListModel.Style style = styles.get(position);
        holder.nameView.setText(style.getName());

        // The cast requires context to be an Activity. Loads are skipped once it is destroyed or
        // finishing, because Glide rejects a load for a destroyed Activity. In that case the name
        // is still updated, but the thumbnails keep whatever the recycled holder last showed.
        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
            loadThumbnails(style, 0, holder.item0Image, holder.vip0Image);
            loadThumbnails(style, 1, holder.item1Image, holder.vip1Image);
            loadThumbnails(style, 2, holder.item2Image, holder.vip2Image);
        }
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    /**
     * Loads the thumbnail for slot pos into imv, centre-cropped with a cross-fade, using the
     * template placeholder both while loading and on error.
     */
    private void loadThumbnails(TemplateListModel.Style style, int pos, ImageView imv, ImageView vip) {
        Glide.with(context)
                .load(ServerUrls.of("https://cdn.example/media/") + style.getTemplate().get(style.getShowHomeIndex().get(pos)).getThumbUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .placeholder(R.drawable.img_placeholder_template)
                .error(R.drawable.img_placeholder_template)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error placeholder.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The badge is changed only when an image arrives, so a failed load leaves
                        // the badge's visibility as it was.
                        if (style.getTemplate().get(style.getShowHomeIndex().get(pos)).isPremium()) {
                            vip.setVisibility(View.VISIBLE);
                        } else {
                            vip.setVisibility(View.INVISIBLE);
                        }
                        // Returning false lets Glide put the drawable into imv itself.
                        return false;
                    }
                }).into(imv);
    }
}
