/*
 * Binds a dialog layout with a LinearLayout root, a TextView in slot 1 and a Button in slot 2.
 * mapBindings() fills a 3-slot array using the id table. The constructor passes the button and the
 * text to the superclass, stores the root, attaches the binding to the view and calls
 * invalidateAll(). No variables are bound, so executeBindings() only resets dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogErrorBindingImpl extends AbstractDialogErrorBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root, and they must agree with the indexes
        // cast in the constructor.
        viewsWithIds.put(R.id.txv_dialog_error__text, 1);
        viewsWithIds.put(R.id.btn_dialog_error__ok, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public DialogErrorBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 3 covers the root plus the two listed ids.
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
        // Zero local fields are registered, so false is returned for every change and no rebind
        // follows.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public DialogErrorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the Button before the TextView, so slot 2 is passed first even
        // though its id is listed second.
        super(bindingComponent, view, 0,
                (Button) bindings[2],
                (TextView) bindings[1]);
        // Set to -1 before invalidateAll() runs, so the binding counts as dirty from the start.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run after the views are assigned, and before invalidateAll().
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id; nothing is stored.
        return true;
    }
}
