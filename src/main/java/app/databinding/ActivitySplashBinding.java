/*
 * Binds the splash layout's views to fields. The short constructor has ViewDataBinding.mapBindings
 * collect the views into a three-slot array, and the array constructor hands slots 1, 2 and 0 to
 * AbstractImageOverlayBinding. No variables or observed fields exist, so the binding cycle only
 * moves mDirtyFlags between 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class ActivitySplashBinding extends AbstractImageOverlayBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the array mapBindings returns. Slot 0 is left for the
        // root, so the logo ID lands in slot 1 and the banner ad container ID in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imv_activity_splash__logo, 1);
        sViewsWithIds.put(R.id.rll_activity_splash__bannerAdContainer, 2);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true before the first pass clears it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
