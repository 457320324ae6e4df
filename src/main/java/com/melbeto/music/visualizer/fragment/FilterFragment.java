/*
 * Lists photo filters horizontally. A tap previews that filter through the listener, and apply
 * sends the last tapped filter to the current photo or to all photos depending on the toggle.
 * Close reports a cancel. Either button click then pops this fragment off the back stack.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.PhotoFilterModel;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EffectNameAdapter;
import app.databinding.FilterFragmentBinding;

/**
 * The photo filters of the background editor. A tapped filter is previewed on the current photo;
 * apply keeps it for that photo, or for every photo when "apply to all" is on. "Original" is no
 * filter.
 */
public class FilterFragment extends BaseFragment<FilterFragmentBinding>
        implements EffectNameAdapter.ItemClickListener<PhotoFilterModel> {
    /**
     * Optional; when it is null, taps and button clicks still work but report nothing.
     */
    private FilterChangeListener listener;
    /**
     * Null before any tap and after tapping "Original", so apply can hand the listener a null
     * filter.
     */
    private Filter selectedFilter;

    public interface FilterChangeListener {
        void previewFilter(Filter filter);

        void applyFilterToCurrent(Filter filter);

        void applyFilterToAll(Filter filter);

        void onFilterCancelled();
    }

    public void setFilterChangeListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.includedBinding.titleText.setText(R.string.filter);
        binding.includedBinding.closeButton.setOnClickListener(this);
        binding.includedBinding.applyButton.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.recyclerView.setAdapter(new EffectNameAdapter<PhotoFilterModel>(context, getFilters(), 0, 0, this) {
            @Override
            public void bindItem(PhotoFilterModel item, int position, ImageView imageView, TextView textView) {
                // The thumbnail is looked up as a drawable by its resource name.
                Glide.with(context).load(StorageUtils.getDrawableId(context, item.getThumbResourceName())).into(imageView);
                textView.setText(item.getName());
            }
        });
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The filters offered, in order; the first, "Original", has no filter.
     */
    public static List<PhotoFilterModel> getFilters() {
        List<PhotoFilterModel> filters = new ArrayList<>();
        filters.add(new PhotoFilterModel("Original", null, "img_filter_original"));
        // Brightness +30. The contrast and saturation factors below scale from 1, and saturation 0
        // drops all colour for "Mono".
        filters.add(new PhotoFilterModel("Bright", filterOf(new BrightnessSubFilter(30)), "img_filter_bright"));
        filters.add(new PhotoFilterModel("Contrast", filterOf(new ContrastSubFilter(1.3f)), "img_filter_contrast"));
        filters.add(new PhotoFilterModel("Vivid", filterOf(new SaturationSubfilter(1.6f)), "img_filter_vivid"));
        filters.add(new PhotoFilterModel("Mono", filterOf(new SaturationSubfilter(0f)), "img_filter_mono"));
        // Colour overlay of depth 40, with red, green and blue weights: warm leans red and green,
        // cool leans blue.
        filters.add(new PhotoFilterModel("Warm", filterOf(new ColorOverlaySubFilter(40, 0.8f, 0.4f, 0f)), "img_filter_warm"));
        filters.add(new PhotoFilterModel("Cool", filterOf(new ColorOverlaySubFilter(40, 0f, 0.3f, 0.8f)), "img_filter_cool"));
        return filters;
    }

    /**
     * Wraps a single subfilter in its own Filter.
     */
    private static Filter filterOf(com.zomato.photofilters.imageprocessors.SubFilter subFilter) {
        Filter filter = new Filter();
        filter.addSubFilter(subFilter);
        return filter;
    }

    @Override
    public void onItemClick(PhotoFilterModel item, int position) {
        // Previewed even when null, so tapping "Original" shows the photo without a filter.
        selectedFilter = item.getFilter();
        if (listener != null) {
            listener.previewFilter(selectedFilter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.includedBinding.closeButton) {
            logEvent("filter_fragment_close", null);
            if (listener != null) {
                listener.onFilterCancelled();
            }
        } else if (v == binding.includedBinding.applyButton) {
            logEvent("filter_fragment_apply", null);
            if (listener != null) {
                // The "apply to all" toggle decides between the two apply callbacks.
                if (binding.toggle.isChecked()) {
                    listener.applyFilterToAll(selectedFilter);
                } else {
                    listener.applyFilterToCurrent(selectedFilter);
                }
            }
        }
        ((BaseActivity) context).popBackStackTo(FilterFragment.class.getSimpleName());
    }
}
