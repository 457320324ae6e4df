package com.facebook.drawee.interfaces;

import android.widget.ImageView;

/**
 * Stand-in for Fresco's controller (see the Fresco stand-in): shows its request in a view.
 */
public interface DraweeController {
    void showIn(ImageView view);
}
