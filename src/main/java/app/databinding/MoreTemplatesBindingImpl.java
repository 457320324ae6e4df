/*
 * Binds a layout with a LinearLayout root, a back ImageButton, a TextView and a RecyclerView,
 * which the id table places in slots 1, 2 and 3. mapBindings() fills a 4-slot array, and the
 * constructor passes slots 1, 3 and 2 to the superclass in its parameter order, keeps slot 0 as
 * rootLayout and calls invalidateAll(). executeBindings() only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class MoreTemplatesBindingImpl extends AbstractMoreTemplatesBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imb_fragment_more_templates__back, 1);
        viewsWithIds.put(R.id.txv_fragment_more_templates__styleName, 2);
        // The list sits in slot 3 but is the second superclass argument, so the constructor reads
        // the slots out of order.
        viewsWithIds.put(R.id.rcv_fragment_more_templates__list, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public MoreTemplatesBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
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
        // No observable field is tracked, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public MoreTemplatesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ImageButton) bindings[1],
                (RecyclerView) bindings[3],
                (TextView) bindings[2]);
        // Has no initializer, so it is 0 after super(); -1 marks pending work before
        // invalidateAll() sets it to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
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
