/*
 * Asks the user to turn up the volume. On OK it passes the state of the don't-show-again checkbox
 * to the listener and then closes. The constructor sets no cancel flags, and closing the dialog
 * any other way reports nothing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.AbstractDialogEnableVolumeBinding;

public class EnableVolumeDialog extends base.BaseBindingDialog<AbstractDialogEnableVolumeBinding> {

    public interface OnVolumeChoiceListener {
        void onConfirm(boolean dontShowAgain);
    }

    public final OnVolumeChoiceListener listener;

    public EnableVolumeDialog(Context context, OnVolumeChoiceListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_enable_volume;
    }

    @Override
    public void initView() {
        binding.okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.okButton) {
            if (listener != null) {
                // The checkbox is read at click time, so the listener receives its final state.
                listener.onConfirm(binding.dontShowCheckBox.isChecked());
            }
            dismiss();
        }
    }
}
