package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's StickerView (not served by a registry): a FrameLayout that
 * draws stickers over its children. The last sticker added or touched is current: dragging moves
 * it, and its corner icons delete, flip or zoom it. createBitmap renders the children and the
 * stickers together.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker current;
    private BitmapStickerIcon touchedIcon;
    private float lastX;
    private float lastY;
    private boolean locked;

    public StickerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * In this stub the flag is ignored. In the library, a constrained view keeps its stickers from
     * being dragged out of its bounds.
     */
    public void setConstrained(boolean constrained) {
    }

    /** A sticker without a picture (a file that did not decode) is left out. */
    public void addSticker(Sticker sticker) {
        if (sticker instanceof DrawableSticker && ((DrawableSticker) sticker).drawable == null) {
            return;
        }
        // The sticker is centred at its own size. The library also scales a new sticker down to
        // fit within the view.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    void flipCurrentSticker() {
        RectF bounds = current.getMappedBounds();
        current.matrix.postScale(-1, 1, bounds.centerX(), bounds.centerY());
        invalidate();
    }

    /** Scales the current sticker about its centre by how far the finger moved from it. */
    void zoomCurrentSticker(MotionEvent event) {
        RectF bounds = current.getMappedBounds();
        // This stub only scales. The library's zoom icon also rotates the sticker about its
        // centre, following the finger's angle.
        float before = (float) Math.hypot(lastX - bounds.centerX(), lastY - bounds.centerY());
        float after = (float) Math.hypot(event.getX() - bounds.centerX(), event.getY() - bounds.centerY());
        if (before > 0) {
            current.matrix.postScale(after / before, after / before, bounds.centerX(), bounds.centerY());
        }
        invalidate();
    }

    public Bitmap createBitmap() {
        current = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null) {
            for (BitmapStickerIcon icon : icons) {
                placeIcon(icon, current.getMappedBounds());
                icon.draw(canvas);
            }
        }
    }

    private void placeIcon(BitmapStickerIcon icon, RectF bounds) {
        float x = icon.gravity % 2 == 0 ? bounds.left : bounds.right;
        float y = icon.gravity < 2 ? bounds.top : bounds.bottom;
        icon.matrix.setTranslate(x - icon.getWidth() / 2f, y - icon.getHeight() / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only single-finger dragging is handled here. The library also zooms and rotates the
        // current sticker with a two-finger pinch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = null;
                if (current != null) {
                    for (BitmapStickerIcon icon : icons) {
                        if (icon.getMappedBounds().contains(x, y)) {
                            touchedIcon = icon;
                        }
                    }
                }
                if (touchedIcon == null) {
                    current = null;
                    for (Sticker sticker : stickers) {
                        if (sticker.getMappedBounds().contains(x, y)) {
                            current = sticker;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                }
                touchedIcon = null;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return current != null || touchedIcon != null || super.onTouchEvent(event);
    }
}
