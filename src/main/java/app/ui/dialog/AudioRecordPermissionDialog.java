/*
 * Shows a prompt that cannot be cancelled, and its single allow button notifies the
 * OnConfirmListener and then closes the dialog. The dialog requests nothing itself, so any actual
 * permission request has to happen in the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.DialogAudioRecordPermissionBindingBase;

public class AudioRecordPermissionDialog extends base.BaseBindingDialog<DialogAudioRecordPermissionBindingBase> {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public final OnConfirmListener listener;

    public AudioRecordPermissionDialog(Context context, OnConfirmListener listener) {
        super(context);
        // Back presses cannot close it, so the allow button is the only way out that this dialog
        // wires up.
        setCancelable(false);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_record_permission;
    }

    @Override
    public void initView() {
        binding.allowButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.allowButton) {
            // A null listener is allowed, and the button then only closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }
}
