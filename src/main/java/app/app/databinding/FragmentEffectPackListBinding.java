/*
 * Binds the effect pack screen: a RelativeLayout root with an apply area, a tab container holding
 * a slide tab, a remove-effect button, a view pager, a loading bar and an error container. The
 * short constructor collects these from the root into an eight-slot array with mapBindings. The
 * long constructor casts them, builds a nested ApplyEffectBinding for the apply area and passes
 * everything to the parent. After construction the only changing state is the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.view.custom.PagerSlideTab;

public class FragmentEffectPackListBinding extends AbstractFragmentEffectPackListBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.rll_fragment_effect_pack_list__applyContainer, 1);
        sViewsWithIds.put(R.id.lnl_fragment_effect_pack_list__tabContainer, 2);
        sViewsWithIds.put(R.id.imb_fragment_effect_pack_list__removeEffect, 3);
        sViewsWithIds.put(R.id.fragment_effect_pack_list__slideTab, 4);
        sViewsWithIds.put(R.id.vpg_fragment_effect_pack_list__pager, 5);
        sViewsWithIds.put(R.id.prb_fragment_effect_pack_list__loading, 6);
        sViewsWithIds.put(R.id.lnl_fragment_effect_pack_list__errorContainer, 7);
    }
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootView;

    public FragmentEffectPackListBinding(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: the root at 0 and the seven mapped ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentEffectPackListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, so the indexes jump around: slide tab 4, remove
        // button 3, error container 7, tab container 2, loading 6, apply area 1, pager 5. Both
        // LinearLayout casts compile either way, so mixing up 7 and 2 would only show when the app
        // runs.
        super(bindingComponent, root, 0
            , (PagerSlideTab) bindings[4]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[6]
            , bindings[1] != null ? ApplyEffectBinding.bind((View) bindings[1]) : null
            , (ViewPager) bindings[5]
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
