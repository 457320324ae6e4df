/*
 * Shows a non-cancellable warning before rendering. Ok dismisses and passes the checkbox state to
 * WarningRenderListener.onRenderConfirmed, while cancel only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.RenderWarningDialogBaseBinding;
import base.BaseBindingDialog;

public class WarningRenderDialog extends BaseBindingDialog<RenderWarningDialogBaseBinding> {

    public final WarningRenderListener listener;

    public WarningRenderDialog(Context context, WarningRenderListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_warning_render;
    }

    @Override
    public void bindListeners() {
        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.okButton) {
            dismiss();
            if (listener != null) {
                // The checkbox is read after dismiss is requested and reports the user's last
                // choice; for example, a ticked box gives onRenderConfirmed(true). A null listener
                // makes ok behave like cancel.
                listener.onRenderConfirmed(binding.dontShowCheckBox.isChecked());
            }
        } else if (v == binding.cancelButton) {
            dismiss();
        }
    }

    public interface WarningRenderListener {
        void onRenderConfirmed(boolean isDontShowAgain);
    }
}
