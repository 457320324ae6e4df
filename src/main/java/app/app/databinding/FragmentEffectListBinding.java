/*
 * Binds the effect list screen, whose RelativeLayout root contains an apply area, a recycler view,
 * a loading bar and an error container. mapBindings fills a five-slot array, and the long
 * constructor casts the plain views and wraps the apply area in its own binding through
 * ApplyEffectBinding.bind. Apart from that nested binding, the class keeps only the root and a
 * dirty flag that executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class FragmentEffectListBinding extends AbstractFragmentEffectListBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.rll_fragment_effect_list__applyContainer, 1);
        sViewsWithIds.put(R.id.rcv_fragment_effect_list, 2);
        sViewsWithIds.put(R.id.prb_fragment_effect_list__loading, 3);
        sViewsWithIds.put(R.id.lnl_fragment_effect_list__errorContainer, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootView;

    public FragmentEffectListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentEffectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's order rather than index order: index 4 is the error
        // container, 3 the loading bar, 2 the list and 1 the apply area.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
            );
        this.rootView = (RelativeLayout) bindings[0];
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
