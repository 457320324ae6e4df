/*
 * Shows a horizontal strip of thirteen watermark thumbnails and reports the user's choice to a
 * host through WatermarkCallback. setupViews sizes the header and wires the buttons. initViews
 * then builds the thumbnail list, preselects the entry matching the "extra_effect_id" argument and
 * attaches the adapter. A tap on a thumbnail stores the matching full-size watermark id in
 * selectedWatermarkId and reveals the apply button, while apply, remove, custom and close are
 * forwarded to the callback. Removing the watermark needs both the unlock-content flag and pro
 * status; otherwise a VIP dialog is shown.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectAdapter;
import app.databinding.WatermarkFragmentBinding;
import app.ui.dialog.BecomeVipDialog;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class WatermarkFragment extends BaseFragment<WatermarkFragmentBinding>
        implements EffectAdapter.ItemClickListener<Integer> {

    // --- Interface Callback ---
    public interface WatermarkCallback {
        /**
         * Called on each thumbnail tap and on a granted remove; it receives the full-size
         * watermark drawable id, or -1 after a remove.
         */
        void onWatermarkChanged(int effectId);
        void onApplyClicked(int effectId);
        void onRemoveConfirmed();
        void onCloseClicked();
        void onCustomClicked();
    }

    // --- Fields ---
    public EffectAdapter thumbAdapter;
    /**
     * Host listener, taken from the context in onActivityCreated when the activity implements the
     * interface; every use null-checks it, so events are dropped when none is attached.
     */
    public WatermarkCallback callback;
    /**
     * Drawable id of the full-size watermark last chosen; it is null until a thumbnail is tapped
     * or remove sets it to -1.
     */
    public Integer selectedWatermarkId ;
    /**
     * Zero-based position of the selected thumbnail; it stays 0, the first item, when no argument
     * matches.
     */
    public int selectedIndex=0;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_watermark;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View view) {
        binding.layoutHeader.titleText.setText(R.string.edit_watermark);
        // The view has no height until it is laid out, so the header is sized during the first
        // global layout pass; for example, a fragment 1200 px tall gets a 200 px header.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = view.getHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.layoutHeader.getRoot().getLayoutParams();
                params.height = height / 6;
                binding.layoutHeader.getRoot().setLayoutParams(params);
                // Unregisters itself so the header is resized once rather than on every later
                // layout pass.
                IntentUtils.removeLayoutListener(view, this);
            }
        });


        binding.rcvWatermark.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rcvWatermark.setHasFixedSize(false);
        // With no item animator, selection changes redraw without change animations.
        binding.rcvWatermark.setItemAnimator(null);

        // Hiển thị biểu tượng premium khi người dùng chưa nâng cấp
        if (!isProUser() || !SharedPreferencesUtils.isUnlockContent(context)){
            // The premium badges show when either condition fails, while the remove button below
            // requires both to hold.
            Glide.with(context).load(R.drawable.ic_premium_mini).into((ImageView) view.findViewById(R.id.imv_fragment_watermark__premiumIcon));
            Glide.with(context).load(R.drawable.ic_premium_mini).into((ImageView) view.findViewById(R.id.imv_fragment_watermark__premiumIcon2));
        }

        binding.btnRemove.setOnClickListener(this);
        binding.btnCustom.setOnClickListener(this);
        binding.layoutHeader.closeButton.setOnClickListener(this);
        binding.layoutHeader.applyButton.setOnClickListener(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Apply stays hidden until the user makes a change, either in onItemClick or through a
        // remove.
        binding.layoutHeader.applyButton.setVisibility(View.INVISIBLE);
        List<Integer> resourceList = new ArrayList<>();
        // Resolves img_watermark_thumb_1 to img_watermark_thumb_13 by name, so list position i
        // holds thumbnail number i + 1.
        for (int i = 1; i <= 13; i++) {
            int resId = StorageUtils.getDrawableId(context, "img_watermark_thumb_" + i);
            resourceList.add(resId);
        }

        Bundle args = getArguments();
        // Without arguments initialId is -1; if no thumbnail id equals it, selectedIndex keeps its
        // default of 0.
        int initialId = (args != null) ? args.getInt("extra_effect_id") : -1;

        // Linear search over the thumbnail ids; the first match wins and the loop stops there.
        for (int i = 0; i < resourceList.size(); i++) {
            if (resourceList.get(i) == initialId) {
                selectedIndex = i;
                break;
            }
        }

        // Anonymous EffectAdapter given the starting selectedIndex; bindItem loads each thumbnail,
        // and taps come back to this fragment's onItemClick.
        thumbAdapter = new EffectAdapter<Integer>(context, resourceList, selectedIndex, this) {
            @Override
            public void bindItem(Integer item, int position, ImageView imageView) {
                loadThumb(item, position, imageView);
            }

            public void loadThumb(Integer resourceId, int position, ImageView imageView) {
                DrawableTransitionOptions options = DrawableTransitionOptions.withCrossFade();
                // Loads the drawable id with a cross-fade and falls back to img_placeholder if
                // loading fails.
                Glide.with(WatermarkFragment.this.context)
                        .load(resourceId)
                        .transition(options)
                        .error(R.drawable.img_placeholder)
                        .into(imageView);
            }
        };
        binding.rcvWatermark.setAdapter(thumbAdapter);
    }
    // --- ITEM CLICK LOGIC ---
    @Override
    public void onItemClick(Integer item, int position) {
        // The apply button is only ever revealed here, never hidden again.
        if (binding.layoutHeader.applyButton.getVisibility() == View.INVISIBLE) {
            binding.layoutHeader.applyButton.setVisibility(View.VISIBLE);
        }

        // Maps the tapped position to the full-size watermark resource rather than the thumbnail;
        // for example, position 2 resolves img_watermark_3.
        selectedWatermarkId = StorageUtils.getDrawableId(context, "img_watermark_" + (position + 1));
        selectedIndex= position;

        if (callback != null) {
            callback.onWatermarkChanged(selectedWatermarkId);
        }

    }

    // --- LIFECYCLE ---
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only an activity implementing WatermarkCallback becomes the callback here; otherwise the
        // public field keeps any value assigned from outside.
        if (context instanceof WatermarkCallback) {
            callback = (WatermarkCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        // This fragment is the click listener for all four buttons, so it dispatches by comparing
        // the clicked view against the binding's views.
        if (v == binding.layoutHeader.closeButton) {
            logEvent("watermark_fragment_close", null);
            if (callback != null) {
                callback.onCloseClicked();
            }

        } else if (v == binding.layoutHeader.applyButton) {

            if (callback != null) {
                // Sends the current selection to the host, which is -1 after a remove.
                callback.onApplyClicked(selectedWatermarkId);
            }

        } else if (v == binding.btnRemove) {
            logEvent("watermark_fragment_remove", null);
            // Both unlock content and pro status are required; the selection is then cleared
            // locally and -1 is reported through onWatermarkChanged.
            if (SharedPreferencesUtils.isUnlockContent(context) && isProUser()) {

                selectedWatermarkId = -1;
                if (thumbAdapter != null) {
                    thumbAdapter.clearSelection();
                }

                if (callback != null) {
                    callback.onWatermarkChanged(selectedWatermarkId);
                }

                // Shows apply so the removal can be confirmed the same way as a normal selection.
                binding.layoutHeader.applyButton.setVisibility(View.VISIBLE);

            } else {
                // Users who don't qualify see the VIP dialog; confirming it calls
                // onRemoveConfirmed instead of clearing the selection here.
                new BecomeVipDialog(context, new BecomeVipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (callback != null) {
                            callback.onRemoveConfirmed();
                        }
                    }
                }).show();
            }

        } else if (v == binding.btnCustom) {
            logEvent("watermark_fragment_custom", null);
            if (callback != null) {
                callback.onCustomClicked();
            }

        }
    }
}
