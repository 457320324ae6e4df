/*
 * Data binding for a layout whose only bound view is the root RelativeLayout, so it holds no
 * variables and no observed fields. The constructor maps the root, registers it, and marks
 * everything dirty. executeBindings then only clears that flag, because there are no values to
 * push into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the intro screen. IntroFragment looks its views up by id, so only the root is bound.
 */
public class FragmentIntroBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings maps only the tagged root and no included layouts or extra
     * views by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final RelativeLayout rootLayout;
    /**
     * Starting at -1 marks every bit dirty. invalidateAll later narrows this to the single used
     * bit.
     */
    public long mDirtyFlags = -1L;

    public FragmentIntroBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 sizes the mapped array to one slot, which the root fills at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FragmentIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind here, since nothing is bound.
            mDirtyFlags = 0L;
        }
    }
}
