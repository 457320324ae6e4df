/*
 * Binds a layout that holds a RelativeLayout root and one back ImageButton. The id table sends the
 * button to slot 1, mapBindings() fills a 2-slot array, and the constructor passes slot 1 to the
 * superclass and keeps slot 0 as rootLayout. invalidateAll() then marks the binding dirty and
 * schedules executeBindings(), which only clears the flag because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class ChooseAnImageBindingImpl extends AbstractChooseAnImageBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the id table starts at 1; the count 2 given to mapBindings()
        // covers both slots.
        viewsWithIds.put(R.id.imb_fragment_choose_an_image__back, 1);
    }

    public final RelativeLayout rootLayout;
    /**
     * Has no initializer, so it is 0 after super() until the constructor sets it to -1.
     */
    public long dirtyFlags;

    public ChooseAnImageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set under the lock before requestRebind(), so hasPendingBindings() reports
        // true until the scheduled executeBindings() clears it.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable field is registered, so false is returned and no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public ChooseAnImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ImageButton) bindings[1]);
        // A starting value of -1 makes hasPendingBindings() report pending work until the first executeBindings() call.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run after rootLayout is set, and before invalidateAll().
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id; nothing is stored.
        return true;
    }
}
