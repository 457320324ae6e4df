/*
 * Shows a warning about removing a photo that can only be closed with its ok button, because back
 * press and outside touch are disabled.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.DialogWarningRemovePhotoBinding;
import base.BaseBindingDialog;

public class WarningRemovePhotoDialog extends BaseBindingDialog<DialogWarningRemovePhotoBinding> {

    public WarningRemovePhotoDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The ok button is wired here explicitly once binding exists, making it the dialog's only
        // exit.
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_warning_remove_photo;
    }

    @Override
    public void bindListeners() {
        binding.okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.okButton) {
            dismiss();
        }
    }
}
