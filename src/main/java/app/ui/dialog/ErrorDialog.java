/*
 * Shows an error message set through setMessage, with one button that closes the dialog and then
 * reports onDismiss to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.AbstractDialogErrorBinding;

public class ErrorDialog extends base.BaseBindingDialog<AbstractDialogErrorBinding> {

    public interface OnErrorDismissListener {
        void onDismiss();
    }

    public final OnErrorDismissListener listener;

    public ErrorDialog(Context context, OnErrorDismissListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_error;
    }

    @Override
    public void initView() {
        binding.button.setOnClickListener(this);
        // Cancelling is disabled in initView rather than in the constructor, so it applies only
        // once initView has run.
        setCancelable(false);
    }

    public void setMessage(String message) {
        // Writes directly into the binding, so the binding must exist when this is called.
        binding.textView.setText(message);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.button) {
            // Unlike most buttons in these dialogs, this one dismisses first and runs the callback
            // afterwards.
            dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }
}
