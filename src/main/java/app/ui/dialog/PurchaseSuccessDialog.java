/*
 * Shows a closable dialog confirming a purchase and picks its message from the product id passed
 * in. Each of the three message variants is matched by two ids, and any other id leaves the
 * layout's default text.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.DialogPurchaseSuccessBindingBase;
import base.BaseBindingDialog;

public class PurchaseSuccessDialog extends BaseBindingDialog<DialogPurchaseSuccessBindingBase> {

    /**
     * productId must not be null, since a switch on a null String throws NullPointerException.
     */
    public PurchaseSuccessDialog(@NonNull Context context, String productId) {
        super(context);
        setCancelable(true);

        // For example, "vizik.full.us.item" falls into the third group and shows the VIP text.
        switch (productId) {
            case "vizik.unlock.content.us.item":
            case "vizik.unlock.content.item":
                binding.text.setText(R.string.you_re_unlock_all_content);
                break;
            case "vizik.remove.ads.item":
            case "vizik.remove.ads.us.item":
                binding.text.setText(R.string.you_re_remove_all_ads);
                break;
            case "vizik.full.item":
            case "vizik.full.us.item":
                binding.text.setText(R.string.you_re_become_vip_members);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_purchase_success;
    }

    @Override
    public void bindListeners() {
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeButton) {
            // cancel is used instead of dismiss, so any cancel listener set on the dialog also
            // runs before the dialog closes.
            cancel();
        }
    }
}
