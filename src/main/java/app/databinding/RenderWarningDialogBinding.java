/*
 * Builds the render warning dialog's binding. mapBindings fills a 4-slot array: the root goes in
 * slot 0, and the OK button, cancel button and check box go in slots 1 to 3. The second
 * constructor passes them to RenderWarningDialogBaseBinding. No variables are bound, so the flag
 * methods only track a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class RenderWarningDialogBinding extends RenderWarningDialogBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_dialog_warning_render__ok, 1);
        sViewsWithIds.put(R.id.btn_dialog_warning_render__cancel, 2);
        sViewsWithIds.put(R.id.ckb_dialog_waring_render__checkDontShow, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public RenderWarningDialogBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 slots: the root plus three mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public RenderWarningDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cancel comes first to match the base constructor. Slot 2 becomes cancelButton and slot 1
        // becomes okButton, even though OK is mapped first.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (CheckBox) bindings[3]
        );

        // Slot 0 is the root layout. Clearing its plain tag leaves only the binding attached by
        // setRootTag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
