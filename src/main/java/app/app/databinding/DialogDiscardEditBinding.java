/*
 * Binds a discard-edit dialog that has a LinearLayout root and two buttons. The short constructor
 * maps the root into a three-slot array through ViewDataBinding.mapBindings, and the long
 * constructor casts the slots and passes them to the parent. No variables or observable fields are
 * bound, so the only state is the dirty flag, which is set on construction and cleared by
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogDiscardEditBinding extends AbstractDialogDiscardEditBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.btn_dialog_discard_edit__discard, 1);
        sViewsWithIds.put(R.id.btn_dialog_discard_edit__continue, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootView;

    public DialogDiscardEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogDiscardEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id map puts discard at index 1 and continue at index 2, but the parent takes
        // continue first, so index 2 is passed before index 1. Passing them in map order would
        // swap the two buttons.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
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
            // Starts at -1, so pending until executeBindings() resets it.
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
