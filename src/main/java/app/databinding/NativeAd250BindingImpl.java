/*
 * Binds a layout whose only captured view is its LinearLayout root; both tables are null and
 * mapBindings() fills one slot. ActivityExportBinding holds an AbstractNativeAd250Binding as an
 * included binding and forwards invalidation and execution to it. dirtyFlags is -1 at
 * construction, 1 after invalidateAll() and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NativeAd250BindingImpl extends AbstractNativeAd250Binding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;

    public final LinearLayout rootLayout;
    /**
     * The initializer runs after super() returns, so the flag is already -1 when the constructor
     * calls invalidateAll().
     */
    public long dirtyFlags = -1;

    public NativeAd250BindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // The parent export binding calls this through its own hasPendingBindings() to know whether work is
        // pending.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so false is returned and no change leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public NativeAd250BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass keeps no views, so the root is the only view field and is stored here.
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Must run after super() and before setRootTag(view).
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id; nothing is stored.
        return true;
    }
}
