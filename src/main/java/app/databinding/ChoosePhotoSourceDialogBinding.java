/*
 * Binds a dialog layout with a LinearLayout root and two text views. The two-argument constructor
 * has mapBindings scan the root's view tree into a 3-slot array, using viewIdMap to put each id's
 * view in its slot. It then delegates to the array constructor, which casts the slots into the
 * inherited fields, tags the root with this binding and requests a first rebind. The layout
 * declares no variables or expressions, so a rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class ChoosePhotoSourceDialogBinding extends ChoosePhotoSourceBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * Slot 0 is kept for the root view, so ids start at 1; every slot number here must stay below
     * the array size 3 given to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txv_dialog_choose_photo_source__local, 1);
        viewIdMap.put(R.id.txv_dialog_choose_photo_source__online, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public ChoosePhotoSourceDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    public ChoosePhotoSourceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes localText and slot 2 onlineText; a view missing from the layout leaves
        // its slot null, and the cast passes that null through to the field.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run right after the super call, so mDirtyFlags is all ones at this
        // point; invalidateAll narrows it to the single bit 0x1 and schedules a rebind.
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
