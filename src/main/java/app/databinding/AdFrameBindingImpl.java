/*
 * Binds a layout whose only captured view is its root FrameLayout. mapBindings() fills one slot,
 * and the constructor stores it as frameLayout, attaches the binding to the root and calls
 * invalidateAll(). With no variables bound, executeBindings() just clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdFrameBindingImpl extends AbstractAdFrameBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * -1 until invalidateAll() sets it to 1, then executeBindings() sets it to 0; any nonzero
     * value means a rebind is pending.
     */
    public long dirtyFlags = -1;

    public AdFrameBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Both tables are null because only the root, slot 0, is captured.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings() has cleared the flag.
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
        // Zero local fields are passed to the superclass, so nothing is observed and no change
        // causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public AdFrameBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        // Must run after super() has set frameLayout, and before invalidateAll().
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
