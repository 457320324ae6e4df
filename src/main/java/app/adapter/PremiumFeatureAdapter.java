/*
 * Shows premium-feature images named by drawable resource name strings. Each name is turned into a
 * resource id by StorageUtils.getDrawableId and then loaded with Glide. The rows take no taps.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class PremiumFeatureAdapter extends RecyclerView.Adapter<PremiumFeatureAdapter.PremiumFeatureViewHolder> {

    private final Context context;
    private final List<String> items;

    /**
     * The context must be an Activity: onBindViewHolder casts it, so any other Context type throws
     * ClassCastException on the first bind.
     */
    public PremiumFeatureAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PremiumFeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_premium_feature, parent, false);
        return new PremiumFeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PremiumFeatureViewHolder holder, int position) {
        // Loading is skipped once the activity is destroyed or finishing, since Glide.with rejects
        // a destroyed activity.
        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(StorageUtils.getDrawableId(context, items.get(position)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PremiumFeatureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public PremiumFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imv_item_premium_feature__image);
        }
    }
}
