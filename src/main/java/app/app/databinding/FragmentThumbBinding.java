/*
 * Binds the thumbnail screen: a RelativeLayout root with an apply area, a container, lists of
 * effects and images, a loading bar for each list and an error text. mapBindings collects them
 * into an eight-slot array, the long constructor casts each slot and wraps the apply area in
 * ApplyEffectBinding, and the parent stores them under its own field names. The dirty flag then
 * tracks only whether an empty binding pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class FragmentThumbBinding extends AbstractFragmentThumbBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.rll_fragment_thumb__applyContainer, 1);
        sViewsWithIds.put(R.id.lnl_fragment_thumb__container, 2);
        sViewsWithIds.put(R.id.rcv_fragment_thumb__effectList, 3);
        sViewsWithIds.put(R.id.prb_fragment_thumb__effectLoading, 4);
        sViewsWithIds.put(R.id.rcv_fragment_thumb__imageList, 5);
        sViewsWithIds.put(R.id.prb_fragment_thumb__thumbImageLoading, 6);
        sViewsWithIds.put(R.id.txv_fragment_thumb__errorText, 7);
    }
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootView;

    public FragmentThumbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each ProgressBar pair and RecyclerView pair is told apart by index alone: 4 is the
        // effect loading bar, 6 the image loading bar, 3 the effect list and 5 the image list,
        // matching the ids in sViewsWithIds.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[4]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[7]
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
