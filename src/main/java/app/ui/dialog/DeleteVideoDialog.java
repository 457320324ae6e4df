/*
 * Confirms a video deletion. The second button reports onConfirmDelete and closes, while the first
 * button only closes. Back presses and outside touches are disabled, so the user has to press one
 * of the two buttons.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.TwoButtonBaseBinding;

public class DeleteVideoDialog extends base.BaseBindingDialog<TwoButtonBaseBinding> {

    public interface OnDeleteListener {
        void onConfirmDelete();
    }

    public final OnDeleteListener listener;

    public DeleteVideoDialog(Context context, OnDeleteListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_video;
    }

    @Override
    public void initView() {
        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only secondButton leads to onConfirmDelete; firstButton closes without any callback.
        if (view == binding.secondButton) {
            if (listener != null) {
                listener.onConfirmDelete();
            }
            dismiss();
        } else if (view == binding.firstButton) {
            dismiss();
        }
    }
}
