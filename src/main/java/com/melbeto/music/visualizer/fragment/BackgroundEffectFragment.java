/*
 * Lists background effects in a four-column grid, lets the user preview one and then apply it, and
 * reports each step to the host activity through BackgroundEffectListener. initViews hides the
 * apply button, shows a spinner, and reads the saved effect list on a background task. It then
 * builds the adapter with the item whose id matches extra_effect_id preselected. The first item
 * click reveals the apply button. Every click stores selectedEffect and forwards it for preview.
 * Apply sends the stored effect, and close asks the host to close the panel and logs an event.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.EffectNameAdapter;
import app.databinding.AbstractFragmentEffectListBinding;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.util.IntentUtils;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.BackgroundEffectModel;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BackgroundEffectFragment extends BaseFragment<AbstractFragmentEffectListBinding>
        implements EffectNameAdapter.ItemClickListener<BackgroundEffectModel> {

    /**
     * Taken from the host activity in onActivityCreated when it implements
     * BackgroundEffectListener; every callback is skipped while it is null.
     */
    public BackgroundEffectListener listener;
    /**
     * The apply button stays invisible until the first item click sets this field, so applying
     * passes the most recently clicked effect.
     */
    public BackgroundEffectModel selectedEffect;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effect_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.applyContainer.applyButton.setVisibility(View.INVISIBLE);
        binding.loadingBar.setVisibility(View.VISIBLE);

        // Defaults to 0 when there are no arguments; if no effect then has id 0, the first item is
        // selected.
        int currentEffectId = 0;
        Bundle args = getArguments();
        if (args != null) {
            currentEffectId = args.getInt("extra_effect_id");
        }

        // Copied into a final local because the anonymous task reads it.
        final int finalCurrentEffectId = currentEffectId;
        new AsyncTask<Void, Void, List<BackgroundEffectModel>>() {
            @Override
            protected List<BackgroundEffectModel> doInBackground(Void... voids) {
                return SharedPreferencesUtils.getBackgroundEffects(context);
            }

            @Override
            protected void onPostExecute(List<BackgroundEffectModel> effectModels) {
                // A linear search finds the first effect whose id equals the requested id, and
                // position 0 stays selected when none matches; for example, ids [0, 3, 7] with
                // requested id 7 select position 2.
                int selectedPosition = 0;
                for (int i = 0; i < effectModels.size(); i++) {
                    if (effectModels.get(i).getId() == finalCurrentEffectId) {
                        selectedPosition = i;
                        break;
                    }
                }

                // The adapter reports clicks back to this fragment through onItemClick.
                EffectNameAdapter<BackgroundEffectModel> adapter = new EffectNameAdapter<BackgroundEffectModel>(context, effectModels,
                        selectedPosition, 0, BackgroundEffectFragment.this) {
                    @Override
                    public void bindItem(BackgroundEffectModel model, int position, ImageView imageView, TextView titleView) {
                        // Item 0 is drawn centred with 5 px padding and no placeholder, while the
                        // other items fill the cell, cross-fade in, and show img_placeholder while
                        // loading or on error.
                        if (position == 0) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                            imageView.setPadding(5, 5, 5, 5);
                            // Thumbnails are stored as drawable names and turned into resource ids
                            // before Glide loads them.
                            Glide.with(BackgroundEffectFragment.this.context)
                                    .load(StorageUtils.getDrawableId(BackgroundEffectFragment.this.context, model.getThumbName()))
                                    .into(imageView);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setPadding(0, 0, 0, 0);
                            Glide.with(BackgroundEffectFragment.this.context)
                                    .load(StorageUtils.getDrawableId(BackgroundEffectFragment.this.context, model.getThumbName()))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .placeholder(R.drawable.img_placeholder)
                                    .error(R.drawable.img_placeholder)
                                    .into(imageView);
                        }

                        titleView.setText(model.getName());
                    }
                };

                binding.effectList.setAdapter(adapter);
                // The spinner is hidden only after the adapter is attached, so it covers the whole
                // load.
                binding.loadingBar.setVisibility(View.GONE);
            }
        }.execute();
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.applyContainer.titleText.setText(context.getResources().getString(R.string.background_effect));

        // Header takes a sixth of the root height; the listener removes itself after the first layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a root 1200 px tall gives a 200 px header; integer division drops
                // any remainder.
                int height = rootView.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.applyContainer.getRoot().getLayoutParams();
                params.height = height / 6;
                binding.applyContainer.getRoot().setLayoutParams(params);

                // Without the removal, the header height would be set again on every later layout
                // pass.
                IntentUtils.removeLayoutListener(rootView, this);
            }
        });

        // Effects are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        binding.effectList.setLayoutManager(layoutManager);
        binding.effectList.setHasFixedSize(false);
        // With no item animator, selection changes redraw without change animations.
        binding.effectList.setItemAnimator(null);

        binding.applyContainer.closeButton.setOnClickListener(this);
        binding.applyContainer.applyButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BackgroundEffectModel model, int index) {
        // Only the first click changes visibility; later clicks leave the button as it is.
        if (binding.applyContainer.applyButton.getVisibility() == View.INVISIBLE) {
            binding.applyContainer.applyButton.setVisibility(View.VISIBLE);
        }

        selectedEffect = model;

        if (listener != null) {
            listener.onEffectSelected(model);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (context instanceof BackgroundEffectListener) {
            listener = (BackgroundEffectListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.applyContainer.closeButton) {
            if (listener != null) {
                listener.onPanelCloseRequested();
            }

            // The close event is logged even when there is no listener.
            logEvent("background_fx_fragment_close", null);
        } else if (view == binding.applyContainer.applyButton) {
            if (listener != null) {
                listener.onEffectApplied(selectedEffect);
            }
        }
    }

    /**
     * onEffectSelected fires on every item click, onEffectApplied fires from the apply button with
     * the last clicked effect, and onPanelCloseRequested fires from the close button.
     */
    public interface BackgroundEffectListener {
        void onEffectSelected(BackgroundEffectModel model);
        void onEffectApplied(BackgroundEffectModel model);
        void onPanelCloseRequested();
    }
}
