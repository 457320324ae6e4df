/*
 * Binds a dialog layout with a LinearLayout root, an ok Button in slot 1 and a cancel ImageButton
 * in slot 2. mapBindings() fills a 3-slot array through the id table. The constructor hands both
 * buttons to the superclass, sets dirtyFlags to -1, keeps the root and calls invalidateAll(); the
 * executeBindings() call that this schedules only clears the flag, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogExitPremiumBindingImpl extends AbstractDialogExitPremiumBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_dialog_exit_premium__ok, 1);
        viewsWithIds.put(R.id.imb_dialog_exit_premium__cancel, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * A nonzero value means a rebind is pending: -1 at construction, 1 after invalidateAll(), 0
     * after executeBindings().
     */
    public long dirtyFlags;

    public DialogExitPremiumBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public DialogExitPremiumBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (Button) bindings[1],
                (ImageButton) bindings[2]);
        // The field has no initializer, so it is 0 after super(); setting -1 makes
        // hasPendingBindings() true from here on.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run after rootLayout is set, and before invalidateAll().
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted; nothing is stored.
        return true;
    }
}
