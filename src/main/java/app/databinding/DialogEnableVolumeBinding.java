/*
 * Binds the enable-volume dialog layout. mapBindings fills a three-slot array: slot 1 becomes
 * okButton, slot 2 dontShowCheckBox and slot 0 the root LinearLayout. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags; no view property is
 * written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class DialogEnableVolumeBinding extends AbstractDialogEnableVolumeBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dialog_enable_volume__ok, 1);
        sViewsWithIds.put(R.id.ckb_dialog_enable_volume__checkDontShow, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DialogEnableVolumeBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 is the root plus the two IDs mapped to 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogEnableVolumeBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.CheckBox) bindings[2]
                );
        // Cast to LinearLayout, so the dialog's top-level view must be one or construction throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings returns true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variableId while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
