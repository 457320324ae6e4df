/*
 * Binds a template-list layout with a RelativeLayout root to TemplateBaseBinding. The two-argument
 * constructor has mapBindings walk the tree into a 5-slot array, putting the root at slot 0 and
 * four ids at slots 1 to 4. The array constructor casts the slots into the base-class fields,
 * replaces the root's tag with this binding and marks it dirty. A rebind has no expressions to
 * evaluate and only clears mDirtyFlags under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class TemplateFragmentBinding extends TemplateBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * The list takes slot 1 and the banner slot 4; the count 5 in mapBindings must stay one above
     * the highest slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rcv_fragment_template__list, 1);
        viewIdMap.put(R.id.imb_fragment_template__back, 2);
        viewIdMap.put(R.id.txv_fragment_template__styleName, 3);
        viewIdMap.put(R.id.lnl_fragment_template__bannerAdLayout, 4);
    }
    // views
    public final RelativeLayout rootLayout;

    public TemplateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    public TemplateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base-class order, so the back button comes from slot 2, the banner from
        // slot 4, the list from slot 1 and the label from slot 3.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers leave mDirtyFlags all ones here; invalidateAll sets it to 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
