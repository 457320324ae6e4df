/*
 * Binds a delete-video dialog whose LinearLayout root holds a cancel button and an ok button. The
 * short constructor scans the root with ViewDataBinding.mapBindings into a three-slot array, and
 * the long constructor hands the two buttons to the parent and keeps the root. The dirty flag
 * starts set, is set again by invalidateAll(), and is cleared by executeBindings(), which binds
 * nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogDeleteVideoBinding extends TwoButtonBaseBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.btn_dialog_delete_video__cancel, 1);
        sViewsWithIds.put(R.id.btn_dialog_delete_video__ok, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootView;

    public DialogDeleteVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the root at index 0 plus the two ids in sViewsWithIds, so adding an id
        // needs both a new map entry and a larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogDeleteVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // This call runs last, after every field is assigned, so the rebind it schedules sees a
        // fully built binding.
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
            // Starts at -1, so this reports pending work until executeBindings() clears it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
