/*
 * Binds the music-choosing fragment. mapBindings produces six slots: five from the ID map plus the
 * root in slot 0. The array constructor passes slots 2, 5, 1, 3 and 4 to
 * FragmentChooseMusicBindingBase in its parameter order. The root layout is kept here as
 * headerContainer, while the mapped header ID in slot 1 becomes the base's
 * rllFragmentChooseMusicHeader. No variables are bound, so the rebind cycle only sets and clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.view.custom.PagerSlideTab;

public class FragmentChooseMusicBinding extends FragmentChooseMusicBindingBase  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_fragment_choose_music__header, 1);
        sViewsWithIds.put(R.id.imb_fragment_choose_music__back, 2);
        sViewsWithIds.put(R.id.tab_fragment_choose_music__slideTab, 3);
        sViewsWithIds.put(R.id.vpg_fragment_choose_music__pager, 4);
        sViewsWithIds.put(R.id.lnl_fragment_choose_music__bannerAdLayout, 5);
    }
    // views
    @NonNull
    public final RelativeLayout headerContainer;

    public long mDirtyFlags = -1L;

    public FragmentChooseMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentChooseMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot 3 view is cast to PagerSlideTab. If the layout holds another type under that
        // ID, construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (PagerSlideTab) bindings[3]
            , (ViewPager) bindings[4]
            );
        // The root layout's own tag is cleared, and setRootTag then stores this binding on root,
        // so ViewDataBinding can find the binding from the view.
        this.headerContainer = (RelativeLayout) bindings[0];
        this.headerContainer.setTag(null);
        setRootTag(root);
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
