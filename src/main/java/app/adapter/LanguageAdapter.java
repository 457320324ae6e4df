/*
 * Lists LanguageModel entries with a name and a circular flag, and lets the user pick exactly one.
 * The choice is kept in two places, the adapter's selectedPosition and each model's selected flag:
 * the constructor derives the index from the flags, and a tap updates both. Binding reads only the
 * model flag, so the two must stay in step or rows will show the wrong state. The listener
 * receives the newly chosen LanguageModel after the rows are refreshed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.LanguageModel;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Stays 0 when no model is flagged, so the first language is treated as current for tap
     * comparisons even though no row shows it selected.
     */
    private int selectedPosition = 0;
    private final Context context;
    private final ArrayList languages;
    private final LanguageSelectListener listener;

    public interface LanguageSelectListener{
        void onLanguageSelected(LanguageModel language);
    }

    public LanguageAdapter(Context context, ArrayList languages, LanguageSelectListener listener){
        this.context = context;
        this.languages = languages;
        this.listener = listener;

        // The first flagged entry wins: with flags on entries 2 and 4, selectedPosition becomes 2;
        // each entry must be a LanguageModel or the cast throws.
        for(int i = 0; i < languages.size(); i++){
            if(((LanguageModel) languages.get(i)).getIsSelected()){
                selectedPosition = i;
                break;
            }
        }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView flag;
        private final TextView name;
        private final ImageView selectIcon;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.imv_item_language__flag);
            name= itemView.findViewById(R.id.txv_item_language__name);
            selectIcon = itemView.findViewById(R.id.imv_item_language__select);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getLayoutPosition() != selectedPosition){
                        // The old model's flag is cleared and the new one set before rebinding,
                        // because bindLanguage draws from those flags, not from selectedPosition.
                        int lastSelectedPosition = selectedPosition;
                        selectedPosition = getLayoutPosition();
                        ((LanguageModel) languages.get(lastSelectedPosition)).setSelected(false);
                        ((LanguageModel) languages.get(selectedPosition)).setSelected(true);
                        notifyItemChanged(lastSelectedPosition);
                        notifyItemChanged(selectedPosition);

                        if(listener != null){
                            listener.onLanguageSelected((LanguageModel) languages.get(selectedPosition));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * The flag image is a drawable resource looked up by the model's flag name through
     * StorageUtils, then cropped to a circle.
     */
    public void bindLanguage(LanguageViewHolder holder, int position){
        // Name
        holder.name.setText(((LanguageModel) languages.get(position)).getLanguageName());

        // Flag

        Glide.with(context)
                .load(StorageUtils.getDrawableId(context, ((LanguageModel) languages.get(position)).getFlagName()))
                .transform(new CircleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.flag);

        // Setting the selected state on the icon and row lets state-list drawables in
        // item_language switch their look, so these views have no explicit selected styling in
        // code.
        holder.selectIcon.setSelected(((LanguageModel) languages.get(position)).getIsSelected());
        holder.itemView.setSelected(((LanguageModel) languages.get(position)).getIsSelected());
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindLanguage((LanguageViewHolder) holder, position);
    }
}
