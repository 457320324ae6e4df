/*
 * Binds a two-button dialog with a LinearLayout root to StopRenderBaseBinding. mapBindings fills a
 * 3-slot array from the inflated tree, with the root at slot 0, the stop id at slot 1 and the
 * continue id at slot 2. The array constructor casts those slots into the base-class fields, tags
 * the root with this binding and requests the first rebind. The dirty flag, read and written under
 * this object's lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class StopRenderDialogBinding extends StopRenderBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers must stay below the array length 3 given to mapBindings; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_dialog_stop_render__stop, 1);
        viewIdMap.put(R.id.btn_dialog_stop_render__continue, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public StopRenderDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    public StopRenderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // continueButton comes from slot 2 and stopButton from slot 1, matching the base-class
        // parameter order rather than viewIdMap order.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // With mDirtyFlags all ones from its initializer, this call sets it to 0x1 and schedules a
        // rebind that clears it.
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
