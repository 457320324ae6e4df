/*
 * Shows a warning about adding an image, with a single ok button that closes it. No cancelable
 * settings are changed here, so back and outside-touch behaviour comes from the base dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.AbstractDialogWarningAddImageBinding;
import base.BaseBindingDialog;

public class WarningAddImageDialog extends BaseBindingDialog<AbstractDialogWarningAddImageBinding> {

    public WarningAddImageDialog(Context c) {
        super(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_warning_add_image;
    }

    @Override
    public void bindListeners() {
        binding.okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ok button is wired to this listener, so this check matches every click
        // received.
        if (v == binding.okButton) {
            dismiss();
        }
    }
}
