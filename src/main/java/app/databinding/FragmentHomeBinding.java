/*
 * Binds the home-screen layout to the fields declared by MixedFragmentBaseBinding. mapBindings
 * fills a fourteen-slot array from thirteen IDs plus the root, each slot is cast and passed to the
 * parent constructor, and the root RelativeLayout is kept as mboundView0. mDirtyFlags only records
 * a pending rebind; executeBindings clears it and updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class FragmentHomeBinding extends MixedFragmentBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 13 are assigned in listing order. The constructor indexes the array with these
     * same numbers, so changing a slot here means changing its cast below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_fragment_home__header, 1);
        sViewsWithIds.put(R.id.imv_fragment_home__vizikLogo, 2);
        sViewsWithIds.put(R.id.imv_fragment_home__premium, 3);
        sViewsWithIds.put(R.id.imb_fragment_home__setting, 4);
        sViewsWithIds.put(R.id.lnl_fragment_home__buttonContainer, 5);
        sViewsWithIds.put(R.id.txv_fragment_home__new_project, 6);
        sViewsWithIds.put(R.id.txv_fragment_home__myStudio, 7);
        sViewsWithIds.put(R.id.lnl_fragment_home__bottomTemplateLayout, 8);
        sViewsWithIds.put(R.id.txv_fragment_home_slidingUpDragView, 9);
        sViewsWithIds.put(R.id.prb_fragment_home__templateLoading, 10);
        sViewsWithIds.put(R.id.rcv_fragment_home__template, 11);
        sViewsWithIds.put(R.id.rll_fragment_home__vip, 12);
        sViewsWithIds.put(R.id.lnl_fragment_home__AdContainer, 13);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is root slot 0 plus the thirteen mapped IDs; a slot number above 13 would need this
        // size to grow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. They run setting (4),
        // premium (3), vizikLogo (2), AdContainer (13) cast as a RelativeLayout,
        // bottomTemplateLayout (8), buttonContainer (5), templateLoading (10), template list (11),
        // header (1), vip (12), then the labels myStudio (7), new_project (6) and
        // slidingUpDragView (9).
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field exists before a rebind is scheduled.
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
        boolean variableSet = true;
        return variableSet;
    }
}
