/*
 * Offers one button that notifies an OnConfirmListener and closes. Back presses and outside
 * touches also close the dialog, and in those cases no callback fires.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.SingleButtonBindingBase;

public class BecomeVipDialog extends base.BaseBindingDialog<SingleButtonBindingBase> {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public final OnConfirmListener listener;

    public BecomeVipDialog(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_become_vip;
    }

    @Override
    public void initView() {
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.button) {
            // A null listener is allowed, and the button still closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }
}
