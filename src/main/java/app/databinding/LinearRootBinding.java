/*
 * Wraps a LinearLayout as a view binding whose only view is its root, which getRoot returns
 * unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LinearRootBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * Wraps an existing view; the view must be a LinearLayout or the cast throws.
     */
    @NonNull
    public static LinearRootBinding bind(@NonNull View view) {
        // A null view gets a NullPointerException naming rootView instead of being wrapped.
        if (view != null) {
            return new LinearRootBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
