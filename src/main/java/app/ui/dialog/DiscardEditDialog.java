/*
 * Asks whether to discard an edit. discardButton reports onConfirmDiscard and then closes, and
 * continueButton only closes. The dialog can also be closed by back press or outside touch, which,
 * like continue, fires no callback.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.AbstractDialogDiscardEditBinding;

public class DiscardEditDialog extends base.BaseBindingDialog<AbstractDialogDiscardEditBinding> {

    public interface OnDiscardListener {
        void onConfirmDiscard();
    }

    public final OnDiscardListener listener;

    public DiscardEditDialog(Context context, OnDiscardListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_discard_edit;
    }

    @Override
    public void initView() {
        binding.discardButton.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The callback runs while the dialog is still showing, because dismiss comes after it.
        if (view == binding.discardButton) {
            if (listener != null) {
                listener.onConfirmDiscard();
            }
            dismiss();
        } else if (view == binding.continueButton) {
            dismiss();
        }
    }

}
