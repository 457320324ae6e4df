/*
 * Binds a dialog layout with a LinearLayout root and a single button to SingleButtonBindingBase.
 * mapBindings fills a 2-slot array, with the root at slot 0 and the one id in viewIdMap at slot 1.
 * The array constructor casts slot 1 to a Button for the base class, tags the root with this
 * binding and requests the first rebind. The dirty flag is the only state, and it is set to 0x1 by
 * invalidateAll and cleared by executeBindings, both under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class DialogBecomeVipBinding extends SingleButtonBindingBase {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * Only one id is mapped, to slot 1; slot 0 is the root view, which is why the array length
     * given to mapBindings is 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_dialog_become_vip__ok, 1);
    }
    // views
    public final LinearLayout rootLayout;

    public DialogBecomeVipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    public DialogBecomeVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        // This cast fails if the layout's root is not a LinearLayout, and a null slot here makes
        // the setTag call below throw.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // With a local field count of 0, no observable is registered, so every field-change report
        // is declined.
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
