/*
 * Data-binding class for a photo crop screen with flip and rotate buttons, six ratio labels and an
 * apply panel. mapBindings fills twelve slots, and the constructor casts most of them into the
 * base class. Slot 1 is instead wrapped by ApplyEffectBinding.bind, which finds the panel's own
 * apply, close and title children. Slot 0 stays here as the RelativeLayout root, tagged with this
 * binding, and the dirty flag is the only binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class FragmentCropPhotoBinding extends FragmentCropPhotoBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final RelativeLayout root;
    public long dirtyFlags = -1L;

    static {
        INCLUDES = null;

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rll_fragment_crop_photo__applyContainer, 1);
        VIEW_IDS.put(R.id.lnl_fragment_crop_photo__rotateContainer, 2);
        VIEW_IDS.put(R.id.imb_fragment_crop_photo__flipHorizontal, 3);
        VIEW_IDS.put(R.id.imb_fragment_crop_photo__flipVertical, 4);
        VIEW_IDS.put(R.id.imb_fragment_crop_photo__rotateLeft, 5);
        VIEW_IDS.put(R.id.txv_fragment_crop_photo__custom, 6);
        VIEW_IDS.put(R.id.txv_fragment_crop_photo__1_1, 7);
        VIEW_IDS.put(R.id.txv_fragment_crop_photo__4_3, 8);
        VIEW_IDS.put(R.id.txv_fragment_crop_photo__3_4, 9);
        VIEW_IDS.put(R.id.txv_fragment_crop_photo__16_9, 10);
        VIEW_IDS.put(R.id.txv_fragment_crop_photo__9_16, 11);
    }

    public FragmentCropPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in 0, the apply container in 1, the rotate container in 2, the flip
        // and rotate buttons in 3 to 5 and the ratio labels in 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    /**
     * If slot 1 is null, the apply panel becomes null. If slot 1 is present but lacks any of its
     * three children, bind throws a NullPointerException naming the missing ID and construction
     * fails; bind also casts slot 1 to RelativeLayout.
     */
    public FragmentCropPhotoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The ratio views reach the base in slot order 6 to 11: custom, 1:1, 4:3, 3:4, 16:9, 9:16.
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[3],
                (ImageButton) bindings[4],
                (ImageButton) bindings[5],
                (LinearLayout) bindings[2],
                bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null,
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because the constructor ends by
        // calling invalidateAll.
        synchronized (this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here; no view property is set from data.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
