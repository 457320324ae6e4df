/*
 * Asks whether to stop a render. The stop button dismisses and then calls
 * StopRenderListener.onStop, while continue, back press and outside touch only close the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.StopRenderBaseBinding;
import base.BaseBindingDialog;

public class StopRenderDialog extends BaseBindingDialog<StopRenderBaseBinding> {

    public final StopRenderListener listener;

    public StopRenderDialog(Context context, StopRenderListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_stop_render;
    }

    @Override
    public void bindListeners() {
        binding.stopButton.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.stopButton) {
            dismiss();
            // A null listener makes stop behave the same as continue.
            if (listener != null) {
                listener.onStop();
            }
        } else if (v == binding.continueButton) {
            dismiss();
        }
    }

    public interface StopRenderListener {
        void onStop();
    }
}
