/*
 * Drives a crop toolbar made of flip and rotate buttons, five fixed aspect-ratio labels, a custom
 * label, and an apply panel with close and apply buttons. setupViews routes every control to
 * onClick, which logs an event for each control and forwards the action to an optional
 * CropActionListener. The fragment never changes an image itself. Ratio taps go through
 * updateRatioSelection, which keeps one label selected before reporting the ratio, while the
 * custom label clears the five ratio labels on its own. Close and apply both notify the listener
 * first and then ask the host BaseActivity to pop the back stack using this class's simple name.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.databinding.FragmentCropPhotoBindingBase;
import app.util.IntentUtils;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import ratio.AspectRatios;

public class CropPhotoFragment extends BaseFragment<FragmentCropPhotoBindingBase> {
    /**
     * Optional receiver of every toolbar action, also assignable through setCropListener. While it
     * is null, clicks still log events and update label selection, but no action reaches anything
     * outside the fragment.
     */
    public CropActionListener cropListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crop_photo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Custom starts selected, so no fixed ratio label is highlighted until the user or a
        // caller of updateRatioSelection picks one.
        binding.customText.setSelected(true);
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.applyPanel.titleText.setText(R.string.crop_photo);
        // Once laid out, size the apply panel to a sixth of the root height.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int calcHeight = rootView.getHeight();
                // The cast requires the apply panel's parent to be a RelativeLayout; any other
                // parent type would throw ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.applyPanel.getRoot().getLayoutParams();
                // For example, a root 1920 px tall gives a panel 320 px tall; integer division
                // drops any remainder.
                params.height = calcHeight / 6;
                binding.applyPanel.getRoot().setLayoutParams(params);
                // The listener hands itself to IntentUtils.removeLayoutListener right after
                // resizing. setLayoutParams requests another layout, so a listener left registered
                // would run again on each later pass.
                IntentUtils.removeLayoutListener(rootView, this);
            }
        });
        // Each control uses this fragment as its click listener, and onClick tells them apart by
        // comparing the clicked view with the binding's views by identity.
        binding.flipHorizontalButton.setOnClickListener(this);
        binding.flipVerticalButton.setOnClickListener(this);
        binding.rotateLeftButton.setOnClickListener(this);
        binding.customText.setOnClickListener(this);
        binding.ratio1x1Text.setOnClickListener(this);
        binding.ratio4x3Text.setOnClickListener(this);
        binding.ratio3x4Text.setOnClickListener(this);
        binding.ratio16x9Text.setOnClickListener(this);
        binding.ratio9x16Text.setOnClickListener(this);
        binding.applyPanel.closeButton.setOnClickListener(this);
        binding.applyPanel.applyButton.setOnClickListener(this);
    }

    public void setCropListener(CropActionListener cropListener) {
        this.cropListener = cropListener;
    }

    /**
     * Selects exactly one ratio label and clears custom. Each label pairs with its own ratio, the
     * same pairing onClick uses. A ratio outside these five cases
     * leaves the labels untouched, and a null ratio throws on the switch.
     */
    public final void updateRatioSelection(AspectRatios.AspectRatio ratio) {
        switch (ratio) {
            case SIZE_1_1 :
                binding.customText.setSelected(false);
                binding.ratio4x3Text.setSelected(false);
                binding.ratio3x4Text.setSelected(false);
                binding.ratio16x9Text.setSelected(false);
                binding.ratio1x1Text.setSelected(true);
                binding.ratio9x16Text.setSelected(false);
                break;
            case SIZE_3_4 :
                binding.customText.setSelected(false);
                binding.ratio4x3Text.setSelected(false);
                binding.ratio3x4Text.setSelected(true);
                binding.ratio16x9Text.setSelected(false);
                binding.ratio1x1Text.setSelected(false);
                binding.ratio9x16Text.setSelected(false);
                break;
            case SIZE_4_3 :
                binding.customText.setSelected(false);
                binding.ratio4x3Text.setSelected(true);
                binding.ratio3x4Text.setSelected(false);
                binding.ratio16x9Text.setSelected(false);
                binding.ratio1x1Text.setSelected(false);
                binding.ratio9x16Text.setSelected(false);
                break;
            case SIZE_9_16 :
                binding.customText.setSelected(false);
                binding.ratio4x3Text.setSelected(false);
                binding.ratio3x4Text.setSelected(false);
                binding.ratio16x9Text.setSelected(false);
                binding.ratio1x1Text.setSelected(false);
                binding.ratio9x16Text.setSelected(true);
                break;
            case SIZE_16_9 :
                binding.customText.setSelected(false);
                binding.ratio4x3Text.setSelected(false);
                binding.ratio3x4Text.setSelected(false);
                binding.ratio16x9Text.setSelected(true);
                binding.ratio1x1Text.setSelected(false);
                binding.ratio9x16Text.setSelected(false);
                break;
        }
        // This fires for every non-null ratio, including one that matched no case above, so the
        // listener can hear of a ratio that has no highlighted label.
        if (cropListener != null) {
            cropListener.onRatioChanged(ratio);
        }
    }

    @Override
    public void onClick(View v) {
        // Flip and rotate only log and notify; any change to the image has to happen in the
        // listener.
        if (v == binding.flipHorizontalButton) {
            logEvent("crop_photo_fragment_flip_horizontal", null);
            if (cropListener != null) {
                cropListener.onFlipHorizontal();
            }
        } else if (v == binding.flipVerticalButton) {
            logEvent("crop_photo_fragment_flip_vertical", null);
            if (cropListener != null) {
                cropListener.onFlipVertical();
            }
        } else if (v == binding.rotateLeftButton) {
            logEvent("crop_photo_fragment_rotate_left", null);
            if (cropListener != null) {
                cropListener.onRotateLeft();
            }
        } else if (v == binding.customText) {
            // Custom does its own selection instead of calling updateRatioSelection, so
            // onRatioChanged is not fired; onCustomRatio is the only notice the listener gets.
            logEvent("crop_photo_fragment_custom_ratio", null);
            binding.ratio1x1Text.setSelected(false);
            binding.ratio4x3Text.setSelected(false);
            binding.ratio3x4Text.setSelected(false);
            binding.ratio9x16Text.setSelected(false);
            binding.ratio16x9Text.setSelected(false);
            binding.customText.setSelected(true);
            if (cropListener != null) {
                cropListener.onCustomRatio();
            }
        } else if (v == binding.ratio1x1Text) {
            // Each ratio label logs its own event, then updateRatioSelection both highlights the
            // label and reports the ratio, which keeps the labels and the listener in step.
            logEvent("crop_photo_fragment_ratio_1_1", null);
            updateRatioSelection(AspectRatios.AspectRatio.SIZE_1_1);
        } else if (v == binding.ratio4x3Text) {
            logEvent("crop_photo_fragment_ratio_4_3", null);
            updateRatioSelection(AspectRatios.AspectRatio.SIZE_4_3);
        } else if (v == binding.ratio3x4Text) {
            logEvent("crop_photo_fragment_ratio_3_4", null);
            updateRatioSelection(AspectRatios.AspectRatio.SIZE_3_4);
        } else if (v == binding.ratio16x9Text) {
            logEvent("crop_photo_fragment_ratio_16_9", null);
            updateRatioSelection(AspectRatios.AspectRatio.SIZE_16_9);
        } else if (v == binding.ratio9x16Text) {
            logEvent("crop_photo_fragment_ratio_9_16", null);
            updateRatioSelection(AspectRatios.AspectRatio.SIZE_9_16);
        } else if (v == binding.applyPanel.closeButton) {
            // The listener hears onCropClosed before popBackStackTo is called, so it runs while
            // the fragment has not yet been asked to leave.
            logEvent("crop_photo_fragment_close", null);
            if (cropListener != null) {
                cropListener.onCropClosed();
            }
            ((BaseActivity) context).popBackStackTo(CropPhotoFragment.class.getSimpleName());
        } else if (v == binding.applyPanel.applyButton) {
            // Apply follows the same order as close and differs only in which callback fires.
            logEvent("crop_photo_fragment_apply", null);
            if (cropListener != null) {
                cropListener.onCropApplied();
            }
            ((BaseActivity) context).popBackStackTo(CropPhotoFragment.class.getSimpleName());
        }
    }

    /**
     * Seven callbacks. Flip and rotate come from their buttons, custom and ratio changes from the
     * labels, and closed and applied from the apply panel.
     */
    public interface CropActionListener {
        void onFlipHorizontal();
        void onFlipVertical();
        void onRotateLeft();
        void onCustomRatio();
        void onRatioChanged(AspectRatios.AspectRatio ratio);
        void onCropClosed();
        void onCropApplied();
    }
}
