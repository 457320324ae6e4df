/*
 * Binds the photo-order fragment. mapBindings fills four slots: the root in slot 0 and the three
 * mapped IDs in slots 1 to 3. The array constructor passes the list, the apply container and the
 * info text to FragmentPhotoOrderBindingBase. The apply container is not cast to a widget; it is
 * handed to ApplyEffectBinding.bind and stored as that binding. Without variables, rebinding only
 * toggles mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class FragmentPhotoOrderBinding extends FragmentPhotoOrderBindingBase  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_fragment_photo_order__applyContainer, 1);
        sViewsWithIds.put(R.id.txv_fragment_photo_order__infoText, 2);
        sViewsWithIds.put(R.id.rcv_fragment_photo_order__list, 3);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public FragmentPhotoOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentPhotoOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes through ApplyEffectBinding.bind only when a view was found. If the slot is
        // null, null is passed on instead of calling bind, which matches the @Nullable base field.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This first invalidateAll schedules the pass that replaces the -1 starting value of
        // mDirtyFlags with 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
