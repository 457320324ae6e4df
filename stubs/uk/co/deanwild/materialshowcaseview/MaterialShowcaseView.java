/*
 * Builder settings go onto one overlay view, which show() adds to the activity's decor view after
 * the delay and which a dismiss click removes, telling the listener each time.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialShowcaseView (JitPack only): a tip laid over the whole screen in the mask
 * colour, with its text and a dismiss button. It cuts no hole around the target, which only has to
 * be laid out. Dismissing it removes it and tells the listener.
 */
public class MaterialShowcaseView extends FrameLayout {
    private final TextView contentText;
    private final TextView dismissButton;
    private IShowcaseListener listener;
    private boolean dismissOnTouch;

    private MaterialShowcaseView(Activity activity) {
        super(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        contentText = new TextView(activity);
        contentText.setTextColor(Color.WHITE);
        dismissButton = new TextView(activity);
        dismissButton.setPadding(24, 24, 24, 24);
        dismissButton.setOnClickListener(v -> dismiss());
        column.addView(contentText);
        column.addView(dismissButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (dismissOnTouch) {
                dismiss();
            }
        });
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onShowcaseDismissed(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;
        private int delay;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentText.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissButton.setText(text);
            return this;
        }

        public Builder setDismissTextColor(int colour) {
            view.dismissButton.setTextColor(colour);
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.setBackgroundColor(colour);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /**
         * This flag is ignored here, whereas the library dismisses the tip when the highlighted
         * target is touched.
         */
        public Builder setDismissOnTargetTouch(boolean dismiss) {
            return this;
        }

        public Builder setTargetTouchable(boolean touchable) {
            return this;
        }

        /**
         * Shape choices are ignored here, whereas the library draws the highlight around the
         * target in the chosen shape.
         */
        public Builder withRectangleShape() {
            return this;
        }

        public Builder withCircleShape() {
            return this;
        }

        public Builder setIsSequence(Boolean isSequence) {
            return this;
        }

        public Builder setDelay(int delayMillis) {
            this.delay = delayMillis;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listener = listener;
            return this;
        }

        public MaterialShowcaseView show() {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (view.listener != null) {
                    view.listener.onShowcaseDisplayed(view);
                }
            }, delay);
            return view;
        }
    }
}
