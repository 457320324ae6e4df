/*
 * Lists template thumbnails with their duration, title and photo count, and can insert one ad cell
 * at adapter position 2. Whether the ad appears is decided once in the constructor, from
 * SharedPreferencesUtils.isUnlockContent and the connection state. While showAd is set, adapter
 * positions after 2 map to template index minus one, both when binding and when reporting clicks.
 * The ad holder asks the listener to fill its container, and a failed load calls removeAd, which
 * drops the cell and the index shift.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.json.TemplateListModel;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import app.util.CallbackHandler;
import app.util.IntentUtils;

public class TemplateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<TemplateListModel.Template> templates;
    /**
     * While this is true, position 2 is the ad cell. removeAd clears it, and the constructor sets
     * it once.
     */
    public boolean showAd;

    public final Listener listener;

    public interface Listener {
        void onItemClick(int position);

        void requestAd(ViewGroup containerView,BaseFragment.AdLoadCallback adListener);
    }

    public TemplateListAdapter(Context context, List<TemplateListModel.Template> templates, Listener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;

        // The ad is shown only when content is not unlocked and a wifi or mobile connection exists
        // at construction time.
        this.showAd = !SharedPreferencesUtils.isUnlockContent(context) && IntentUtils.isWifiOrMobileConnected(context);
    }

    @Override
    public int getItemCount() {
        // The extra count is the ad cell. It is added only when at least two templates exist, so
        // the slot never lands past the last template.
        if (this.showAd && this.templates.size() >= 2) {
            return this.templates.size() + 1;
        }
        return this.templates.size();
    }

    /**
     * Type 1 is the ad cell, and type 0 is a template; onCreateViewHolder inflates a different
     * layout for each.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.showAd && position == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * After this call the item count drops by one, and every position maps straight to a template
     * index again.
     */
    public void removeAd() {
        notifyItemRemoved(2);
        this.showAd = false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof TemplateViewHolder) {

            // the ad takes position 2, so the items after it are shifted by one
            int index = this.showAd && i > 2 ? i - 1 : i;

            final TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
            // With the ad shown, position 3 binds templates.get(2), and positions 0 and 1 bind the
            // same index.
            final TemplateListModel.Template template = this.templates.get(index);

            // The thumbnail load is skipped when the Activity is destroyed or finishing, but the
            // text fields below are still filled.
            if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {

                Glide.with(context)
                        .load(ServerUrls.of("https://cdn.example/templates/") + template.getThumbUrl())
                        .placeholder(R.drawable.img_placeholder_template)
                        .error(R.drawable.img_placeholder_template)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            // The VIP badge is updated only when a thumbnail resource is
                            // delivered. Returning false lets Glide place the drawable on the
                            // target itself.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (template.isPremium()) {
                                    templateHolder.vipBadge.setVisibility(View.VISIBLE);
                                } else templateHolder.vipBadge.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        })
                        .into(templateHolder.image);
            }

            // The template duration is in seconds and is converted to milliseconds for the
            // formatter, so 15 becomes 15000.
            templateHolder.duration.setText(DurationFormatter.formatDuration((long) template.getDuration() * 1000, true));
            templateHolder.title.setText(template.getTitle());
            // The photo count is followed by a space and the localized word from R.string.photos.
            templateHolder.numPhotos.setText(template.getNumPhotos() + " " + context.getString(R.string.photos));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == 1) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_ad, viewGroup, false));
        }
        return new TemplateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false));
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView vipBadge;
        public final TextView duration, title, numPhotos;

        public TemplateViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imv_item_template__image);
            this.vipBadge = view.findViewById(R.id.imv_item_template__vip);
            this.duration = view.findViewById(R.id.txv_item_template__duration);
            this.title = view.findViewById(R.id.txv_item_template__title);
            this.numPhotos = view.findViewById(R.id.txv_item_template__numPhoto);

            // The premium badge image is loaded once per holder; binding only changes its
            // visibility.
            Glide.with(TemplateListAdapter.this.context).load(R.drawable.ic_premium_mini).into(this.vipBadge);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TemplateListAdapter.this.listener != null) {
                        // The click position is shifted back by one past the ad slot, so with the
                        // ad shown, a tap at position 3 reports template index 2.
                        int index = getLayoutPosition();

                        if (TemplateListAdapter.this.showAd && index > 2) {
                            index = index - 1;
                        }

                        TemplateListAdapter.this.listener.onItemClick(index);
                    }
                }
            });
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootView;
        public ShimmerFrameLayout shimmerView;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.lnl_item_template_ad__rootView);
            this.shimmerView = itemView.findViewById(R.id.item_template_ad__shimmerView);
            loadAd();
        }

        /**
         * This runs from the constructor. If the ad was already turned off, the cell is removed at
         * once. Otherwise the request goes through CallbackHandler to the listener with rootView
         * as the container. A failure removes the cell, and a successful load stops and hides the
         * shimmer placeholder.
         */
        public final void loadAd() {
            if (!TemplateListAdapter.this.showAd) {
                removeAd();
                return;
            }

            CallbackHandler.getInstance().post(new CallbackHandler.Callback() {
                @Override
                public void onComplete() {
                    if (TemplateListAdapter.this.listener != null) {
                        TemplateListAdapter.this.listener.requestAd(AdViewHolder.this.rootView, new BaseFragment.AdLoadCallback() {
                            @Override
                            public void onAdLoading() {
                            }

                            @Override
                            public void onAdFailed() {
                                removeAd();
                            }

                            @Override
                            public void onAdLoaded() {
                                AdViewHolder.this.shimmerView.stopShimmer();
                                AdViewHolder.this.shimmerView.hideShimmer();
                                AdViewHolder.this.shimmerView.setVisibility(View.GONE);
                            }
                        });

                    }

                }
            });
        }

    }

}
