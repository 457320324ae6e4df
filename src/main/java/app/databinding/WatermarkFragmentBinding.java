/*
 * Builds the watermark panel's binding. mapBindings fills an 8-slot array from the inflated tree:
 * slot 0 holds the root and slots 1 to 7 hold the ids listed below. The second constructor casts
 * them and passes them to CardListBinding. Slot 1 is wrapped in its own ApplyEffectBinding instead
 * of being passed as a view. No variables are bound, so the dirty flags only mark whether a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class WatermarkFragmentBinding extends CardListBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rll_fragment_watermark__applyContainer, 1);
        sViewsWithIds.put(R.id.lnl_fragment_watermark__removeContainer, 2);
        sViewsWithIds.put(R.id.rll_fragment_watermark__removeWatermark, 3);
        sViewsWithIds.put(R.id.imv_fragment_watermark__premiumIcon, 4);
        sViewsWithIds.put(R.id.rll_fragment_watermark__customFromGallery, 5);
        sViewsWithIds.put(R.id.imv_fragment_watermark__premiumIcon2, 6);
        sViewsWithIds.put(R.id.rcv_fragment_watermark__list, 7);
    }

    @NonNull
    public final RelativeLayout rootLayout;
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

    public WatermarkFragmentBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 8 slots: the root plus seven mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public WatermarkFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CardListBinding's order. The two premium icons in slots 4 and 6 come
        // first, and the two relative layouts go last, with slot 5 before slot 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[7]
                // the apply container is an included layout, bound only when present
                , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[3]
        );

        // Slot 0 is the root relative layout; its plain tag is cleared once mapBindings has used
        // it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
