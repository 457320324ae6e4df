/*
 * Shows a dismissible two-button dialog where the second button calls SaveGalleryListener.onSave
 * and the first only closes. The listener is set after construction through setListener and may
 * stay null. Every click is gated by AudioUtils.isClickAllowed.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;

import app.databinding.SaveGalleryBaseBinding;
import base.BaseBindingDialog;

public class SaveGalleryDialog extends BaseBindingDialog<SaveGalleryBaseBinding> {

    public SaveGalleryListener listener;

    public SaveGalleryDialog(@NonNull Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_save_gallery;
    }

    @Override
    public void bindListeners() {
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

    public void setListener(SaveGalleryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // When isClickAllowed returns false the click is ignored entirely and the dialog stays
        // open.
        if (AudioUtils.isClickAllowed()) {
            if (v == binding.firstButton) {
                dismiss();
            } else if (v == binding.secondButton) {
                // onSave runs before dismiss, and a null listener makes this button act like the
                // first.
                if (listener != null) {
                    listener.onSave();
                }
                dismiss();
            }
        }
    }

    public interface SaveGalleryListener {
        void onSave();
    }
}
