/*
 * Binds a two-button dialog with a LinearLayout root to SaveGalleryBaseBinding. mapBindings walks
 * the inflated tree into a 3-slot array, with the root at slot 0 and the two button ids at slots 1
 * and 2. The array constructor casts both slots, tags the root with this binding and marks it
 * dirty. A rebind has nothing to evaluate and only resets mDirtyFlags, which all of this object's
 * methods touch under its lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class SaveGalleryDialogBinding extends SaveGalleryBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * The id ending in open takes slot 1 and the one ending in cancel takes slot 2; the count 3
     * passed to mapBindings covers these plus the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_dialog_save_gallery__open, 1);
        viewIdMap.put(R.id.btn_dialog_save_gallery__cancel, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public SaveGalleryDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    public SaveGalleryDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstButton is read from slot 2 and secondButton from slot 1, so the button listed first
        // in viewIdMap is the second field.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer; invalidateAll sets it to 0x1 and
        // schedules a rebind, which clears it.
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
