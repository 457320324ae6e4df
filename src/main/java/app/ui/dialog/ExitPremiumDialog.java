/*
 * Shows a dismissible dialog that logs a named event through logEvent for each button. Only the
 * cancel button calls ExitPremiumListener.onConfirm; the ok button just logs and closes.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.AbstractDialogExitPremiumBinding;
import base.BaseBindingDialog;

public class ExitPremiumDialog extends BaseBindingDialog<AbstractDialogExitPremiumBinding> {

    public final ExitPremiumListener listener;

    /**
     * Back press and outside touch close the dialog without logging or notifying the listener.
     */
    public ExitPremiumDialog(Context context, ExitPremiumListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_premium;
    }

    @Override
    public void bindListeners() {
        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.okButton) {
            logEvent("exit_premium_dialog_ok", null);
            dismiss();
        } else if (v == binding.cancelButton) {
            // Cancel logs its event, notifies a non-null listener, then dismisses.
            logEvent("exit_premium_dialog_cancel", null);
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    public interface ExitPremiumListener {
        void onConfirm();
    }
}
