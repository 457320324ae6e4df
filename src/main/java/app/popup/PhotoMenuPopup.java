/*
 * Small popup menu for one photo slot with Replace and Adjust entries, which report the slot
 * position given at construction to a MenuActionListener and then close. Showing it through
 * showAtLocation also dims the window behind it by editing the popup window's own layout params.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeto.music.visualizer.maker.R;

public class PhotoMenuPopup extends PopupWindow implements View.OnClickListener {
    public TextView replaceButton;
    public TextView adjustButton;
    public final int position;
    public final MenuActionListener listener;

    public interface MenuActionListener {
        void onAdjust(int position);

        void onReplace(int position);
    }

    public PhotoMenuPopup(Context context, View contentView, int position, MenuActionListener listener) {
        // Width comes from a dimension resource, and height wraps the content view.
        super(contentView, context.getResources().getDimensionPixelSize(R.dimen._120sdp), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.position = position;
        this.listener = listener;

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(contentView);
    }

    /**
     * Climbs from the content view to the view that carries the popup's WindowManager layout
     * params: one level up on API 23 and later, and one more when a background drawable is set. It
     * then sets flag bit 2 with a dim amount of 0.5 and reapplies the params through the window
     * manager.
     */
    public final void dimParentWindow(PopupWindow popupWindow) {
        View parentView;
        if (Build.VERSION.SDK_INT >= 23) {
            parentView = (View) popupWindow.getContentView().getParent();
        } else {
            parentView = popupWindow.getContentView();
        }

        Drawable popupBackground = popupWindow.getBackground();
        if (popupBackground != null) {
            parentView = (View) parentView.getParent();
        }

        WindowManager windowManager = (WindowManager) popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) parentView.getLayoutParams();
        layoutParams.flags |= 2;
        layoutParams.dimAmount = 0.5f;
        windowManager.updateViewLayout(parentView, layoutParams);
    }

    public final void bindViews(View contentView) {
        replaceButton = contentView.findViewById(R.id.txv_menu_edit_photo_template__replace);
        adjustButton = contentView.findViewById(R.id.txv_menu_edit_photo_template__adjust);
        replaceButton.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
    }

    /**
     * Each entry reports position to the listener when there is one and closes the menu either
     * way.
     */
    @Override
    public void onClick(View view) {
        if (view == adjustButton) {
            if (listener != null) {
                listener.onAdjust(position);
            }
            dismiss();
            return;
        }
        if (view == replaceButton) {
            if (listener != null) {
                listener.onReplace(position);
            }
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimParentWindow(this);
    }
}
