package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * Stand-in for Fresco's SimpleDraweeView: Fresco decodes through native libraries, which do not
 * load on the JVM. An ImageView that shows what its controller loads.
 */
public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DraweeController controller) {
        // Null throws here; Fresco accepts null to clear the view.
        controller.showIn(this);
    }
}
