/*
 * Binds a ratio-picker layout with a RelativeLayout root to EffectPanelBindingBase. mapBindings
 * fills a 7-slot array: slot 0 for the root, slot 1 for an included container, and slots 2 to 6
 * for five ratio image views. The array constructor casts the image slots and wraps the container
 * in its own binding before tagging the root and requesting the first rebind. The dirty flag,
 * guarded by this object's lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class FragmentRatioBinding extends EffectPanelBindingBase {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * Five image ids map to slots 2 to 6 and the container id to slot 1; the count 7 given to
     * mapBindings must stay one above the highest slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rll_fragment_ratio__applyContainer, 1);
        viewIdMap.put(R.id.imv_fragment_ratio__1_1, 2);
        viewIdMap.put(R.id.imv_fragment_ratio__9_16, 3);
        viewIdMap.put(R.id.imv_fragment_ratio__16_9, 4);
        viewIdMap.put(R.id.imv_fragment_ratio__3_4, 5);
        viewIdMap.put(R.id.imv_fragment_ratio__4_3, 6);
    }
    // views
    public final RelativeLayout rootLayout;

    public FragmentRatioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public FragmentRatioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Image views are passed as slots 2, 4, 5, 6 and then 3, not in slot order. Slot 1 is
        // wrapped with ApplyEffectBinding.bind only when it was found, so a missing container
        // passes null to the base class instead of failing the bind call.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have set mDirtyFlags to all ones, and this call replaces that with
        // 0x1 and schedules the first rebind.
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
        // No expressions are bound, so the rebind only clears the flag.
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
