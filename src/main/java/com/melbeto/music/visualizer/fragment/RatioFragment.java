/*
 * Lets the user pick one of five aspect ratios from image buttons and reports the choices to a
 * host that implements RatioListener. initViews reads the starting ratio from the arguments and
 * highlights its image. setupViews wires every image and the panel's close and apply buttons to
 * onClick. A tap on a different image stores the ratio in selectedRatio and calls
 * updateRatioSelection, which redraws all five images, reveals the apply button and reports
 * onRatioChanged. Apply sends selectedRatio to onRatioApplied, and close logs an event and calls
 * onCloseRequested; both callbacks are skipped while listener is null.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.databinding.EffectPanelBindingBase;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;

import app.util.IntentUtils;

import ratio.AspectRatios;

public class RatioFragment extends BaseFragment<EffectPanelBindingBase> {

    /**
     * Callbacks the host receives: onRatioChanged after each new pick, onRatioApplied from the
     * apply button, and onCloseRequested from the close button.
     */
    public interface RatioListener {
        void onCloseRequested();
        void onRatioApplied(AspectRatios.AspectRatio ratio);
        void onRatioChanged(AspectRatios.AspectRatio ratio);
    }

    /**
     * Set in onActivityCreated when the host context implements RatioListener; every callback site
     * checks it for null first.
     */
    public RatioListener listener;
    /**
     * Current choice; onClick writes it before calling updateRatioSelection, and the apply button
     * sends it to the listener.
     */
    public AspectRatios.AspectRatio selectedRatio;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ratio;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Hidden until the user picks a ratio other than the starting one; updateRatioSelection
        // reveals it.
        binding.applyPanel.applyButton.setVisibility(View.INVISIBLE);
        if (getArguments() != null) {
            // The argument holds an enum constant name; Enum.valueOf throws
            // IllegalArgumentException for an unknown name and NullPointerException when the key
            // is absent.
            selectedRatio = AspectRatios.AspectRatio.valueOf(getArguments().getString("extra_ratio"));
        } else {
            selectedRatio = AspectRatios.AspectRatio.SIZE_1_1;
        }
        // Only the starting ratio's image is switched to its selected drawable here; default
        // catches SIZE_1_1 and any constant not listed. Images map as image1 1:1, image2 16:9,
        // image3 3:4, image4 4:3, image5 9:16.
        switch (selectedRatio) {
            default:
                binding.image1.setImageResource(R.drawable.ic_ratio_1_1_selected);
                break;
            case SIZE_3_4:
                binding.image3.setImageResource(R.drawable.ic_ratio_3_4_selected);
                break;
            case SIZE_4_3:
                binding.image4.setImageResource(R.drawable.ic_ratio_4_3_selected);
                break;
            case SIZE_9_16:
                binding.image5.setImageResource(R.drawable.ic_ratio_9_16_selected);
                break;
            case SIZE_16_9:
                binding.image2.setImageResource(R.drawable.ic_ratio_16_9_selected);
                break;
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View v) {
        binding.applyPanel.titleText.setText(R.string.ratio);
        // Once laid out, size the top panel to a sixth of the root height
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = v.getHeight();
                RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) binding.applyPanel.getRoot().getLayoutParams();
                // Integer division: a root 1200 px tall gives a 200 px panel, and 1205 px also
                // gives 200.
                l.height = h / 6;
                binding.applyPanel.getRoot().setLayoutParams(l);
                // Hands this listener to IntentUtils.removeLayoutListener after the first resize.
                IntentUtils.removeLayoutListener(v, this);
            }
        });
        binding.applyPanel.closeButton.setOnClickListener(this);
        binding.applyPanel.applyButton.setOnClickListener(this);
        binding.image1.setOnClickListener(this);
        binding.image3.setOnClickListener(this);
        binding.image4.setOnClickListener(this);
        binding.image5.setOnClickListener(this);
        binding.image2.setOnClickListener(this);
    }

    /**
     * Redraws the five images so that only the one for ratio uses its selected drawable, then
     * reports the change. The listener gets the selectedRatio field, not the ratio argument, so
     * callers set the field first, as onClick does.
     */
    public final void updateRatioSelection(AspectRatios.AspectRatio ratio) {
        if (binding.applyPanel.applyButton.getVisibility() != View.VISIBLE) {
            binding.applyPanel.applyButton.setVisibility(View.VISIBLE);
        }
        // Every branch sets all five images, which clears the previous highlight whichever image
        // held it; default covers SIZE_1_1.
        switch (ratio) {
            default:
                binding.image1.setImageResource(R.drawable.ic_ratio_1_1_selected);
                binding.image5.setImageResource(R.drawable.ic_ratio_9_16);
                binding.image2.setImageResource(R.drawable.ic_ratio_16_9);
                binding.image3.setImageResource(R.drawable.ic_ratio_3_4);
                binding.image4.setImageResource(R.drawable.ic_ratio_4_3);
                break;
            case SIZE_9_16:
                binding.image1.setImageResource(R.drawable.ic_ratio_1_1);
                binding.image5.setImageResource(R.drawable.ic_ratio_9_16_selected);
                binding.image2.setImageResource(R.drawable.ic_ratio_16_9);
                binding.image3.setImageResource(R.drawable.ic_ratio_3_4);
                binding.image4.setImageResource(R.drawable.ic_ratio_4_3);
                break;
            case SIZE_16_9:
                binding.image1.setImageResource(R.drawable.ic_ratio_1_1);
                binding.image5.setImageResource(R.drawable.ic_ratio_9_16);
                binding.image2.setImageResource(R.drawable.ic_ratio_16_9_selected);
                binding.image3.setImageResource(R.drawable.ic_ratio_3_4);
                binding.image4.setImageResource(R.drawable.ic_ratio_4_3);
                break;
            case SIZE_3_4:
                binding.image1.setImageResource(R.drawable.ic_ratio_1_1);
                binding.image5.setImageResource(R.drawable.ic_ratio_9_16);
                binding.image2.setImageResource(R.drawable.ic_ratio_16_9);
                binding.image3.setImageResource(R.drawable.ic_ratio_3_4_selected);
                binding.image4.setImageResource(R.drawable.ic_ratio_4_3);
                break;
            case SIZE_4_3:
                binding.image1.setImageResource(R.drawable.ic_ratio_1_1);
                binding.image5.setImageResource(R.drawable.ic_ratio_9_16);
                binding.image2.setImageResource(R.drawable.ic_ratio_16_9);
                binding.image3.setImageResource(R.drawable.ic_ratio_3_4);
                binding.image4.setImageResource(R.drawable.ic_ratio_4_3_selected);
                break;
        }
        if (listener != null) {
            listener.onRatioChanged(selectedRatio);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context comes from BaseFragment; a host that does not implement RatioListener leaves
        // listener unchanged, so the callbacks are skipped.
        if (context instanceof RatioListener) {
            listener = (RatioListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // AudioUtils.isClickAllowed decides whether the tap is handled at all; a rejected tap
        // changes nothing.
        if (!AudioUtils.isClickAllowed()) {
            return;
        }
        if (v == binding.image1) {
            // Tapping the already-selected ratio is ignored, so neither the apply button nor
            // onRatioChanged is triggered.
            if (selectedRatio != AspectRatios.AspectRatio.SIZE_1_1) {
                selectedRatio = AspectRatios.AspectRatio.SIZE_1_1;
                updateRatioSelection(selectedRatio);
            }
        } else if (v == binding.image3) {
            if (selectedRatio != AspectRatios.AspectRatio.SIZE_3_4) {
                selectedRatio = AspectRatios.AspectRatio.SIZE_3_4;
                updateRatioSelection(selectedRatio);
            }
        } else if (v == binding.image4) {
            if (selectedRatio != AspectRatios.AspectRatio.SIZE_4_3) {
                selectedRatio = AspectRatios.AspectRatio.SIZE_4_3;
                updateRatioSelection(selectedRatio);
            }
        } else if (v == binding.image5) {
            if (selectedRatio != AspectRatios.AspectRatio.SIZE_9_16) {
                selectedRatio = AspectRatios.AspectRatio.SIZE_9_16;
                updateRatioSelection(selectedRatio);
            }
        } else if (v == binding.image2) {
            if (selectedRatio != AspectRatios.AspectRatio.SIZE_16_9) {
                selectedRatio = AspectRatios.AspectRatio.SIZE_16_9;
                updateRatioSelection(selectedRatio);
            }
        } else if (v == binding.applyPanel.closeButton) {
            logEvent("ratio_fragment_close",null);
            if (listener != null) {
                listener.onCloseRequested();
            }
        } else if (v == binding.applyPanel.applyButton) {
            if (listener != null) {
                // Sends the current selection, which can only differ from the starting ratio here
                // because the apply button is shown only after a change.
                listener.onRatioApplied(selectedRatio);
            }
        }
    }
}
