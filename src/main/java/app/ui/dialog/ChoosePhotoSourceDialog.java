/*
 * Lets the user pick a local or an online photo source. Each text view closes the dialog, passes
 * the choice to the listener and then logs an event through logEvent. Closing by back press or
 * outside touch reports neither choice and logs nothing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.ChoosePhotoSourceBaseBinding;

public class ChoosePhotoSourceDialog extends base.BaseBindingDialog<ChoosePhotoSourceBaseBinding> {

    public interface ChoosePhotoSourceListener {
        void onLocalSelected();
        void onOnlineSelected();
    }

    public final ChoosePhotoSourceListener listener;

    public ChoosePhotoSourceDialog(Context context, ChoosePhotoSourceListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_photo_source;
    }

    @Override
    public void initView() {
        binding.localText.setOnClickListener(this);
        binding.onlineText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.localText) {
            // The dialog is dismissed before the callback runs, so anything the listener opens
            // appears while this dialog is already closing.
            dismiss();
            if (listener != null) {
                listener.onLocalSelected();
            }
            // The event is logged even when the listener is null.
            logEvent("choose_photo_source_click_local", null);
        } else if (view == binding.onlineText) {
            dismiss();
            if (listener != null) {
                listener.onOnlineSelected();
            }
            logEvent("choose_photo_source_click_online", null);
        }
    }
}
