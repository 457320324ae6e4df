/*
 * Bottom sheet with two buttons that closes itself on either tap and then tells the caller which
 * choice was made through OnChoiceListener, one callback per button.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeto.music.visualizer.maker.R;

/**
 * Bottom sheet for locked content: watch a rewarded ad to unlock it, or go premium.
 */
public class RewardedAdDialog extends BottomSheetDialog implements View.OnClickListener {
    private final OnChoiceListener listener;
    private final Button watchAdButton;
    private final Button goPremiumButton;

    public interface OnChoiceListener {
        void onWatchAd();

        void onGoPremium();
    }

    public RewardedAdDialog(Context context, OnChoiceListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.popup_rewarded_ad);
        watchAdButton = findViewById(R.id.btn_popup_rewarded_ad__watchAd);
        goPremiumButton = findViewById(R.id.btn_popup_rewarded_ad__goPremium);
        watchAdButton.setOnClickListener(this);
        goPremiumButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the listener runs, so a callback that opens another screen
        // or dialog starts with this one already gone. A click from any other view only closes the
        // sheet.
        dismiss();
        if (view == watchAdButton) {
            listener.onWatchAd();
        } else if (view == goPremiumButton) {
            listener.onGoPremium();
        }
    }
}
