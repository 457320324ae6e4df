/*
 * Builds the filter panel's binding. mapBindings fills a 6-slot array from the inflated tree: slot
 * 0 holds the root and slots 1 to 5 hold the ids listed below. The second constructor casts the
 * slots and passes them to ListPanelBinding. Slot 1 is not passed as a view but is wrapped in its
 * own ApplyEffectBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class FilterFragmentBinding extends ListPanelBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rll_fragment_filter__applyContainer, 1);
        sViewsWithIds.put(R.id.rll_fragment_filter__applyAllContainer, 2);
        sViewsWithIds.put(R.id.swc_fragment_filter__applyAll, 3);
        sViewsWithIds.put(R.id.rcv_fragment_filter__list, 4);
        sViewsWithIds.put(R.id.prb_fragment_filter__loading, 5);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, so the panel reports pending bindings until the first executeBindings.
     */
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
        // Clears the flags only; nothing is bound to a view.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public FilterFragmentBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 slots: the root plus five mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public FilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ListPanelBinding's parameter order, not slot order: the progress bar in
        // slot 5 goes first and the switch in slot 3 goes last.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[4]
                , (RelativeLayout) bindings[2]
                // the apply container is an included layout, bound only when present
                , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
                , (SwitchCompat) bindings[3]
        );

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
