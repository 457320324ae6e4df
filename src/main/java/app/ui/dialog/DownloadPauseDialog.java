/*
 * Shows a modal dialog asking whether to pause a download and reports the choice through
 * DownloadPauseListener. Back press and outside touches are disabled, so the dialog can only be
 * closed with its two buttons, and each button notifies the optional listener and then dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.DialogPauseDownloadMusicBindingBase;
import base.BaseBindingDialog;

public class DownloadPauseDialog extends BaseBindingDialog<DialogPauseDownloadMusicBindingBase> {

    public final DownloadPauseListener listener;

    /**
     * The listener may be null, and the buttons then only dismiss. Click listeners are wired in
     * the constructor, once the binding from the base class is available.
     */
    public DownloadPauseDialog(@NonNull Context context, @Nullable DownloadPauseListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pause_dowload_music;
    }

    @Override
    public void bindListeners() {
        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ok button maps to onPause and cancel maps to onCancel. In both cases the listener
        // runs before dismiss.
        if (v == binding.okButton) {
            if (listener != null) {
                listener.onPause();
            }
            dismiss();
        } else if (v == binding.cancelButton) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    public interface DownloadPauseListener {
        void onPause();

        void onCancel();
    }
}
