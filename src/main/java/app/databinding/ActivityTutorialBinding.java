/*
 * Binds the tutorial screen's views. The two-argument constructor asks ViewDataBinding.mapBindings
 * for an eleven-slot array: the root plus ten mapped IDs. The array constructor casts each slot to
 * its widget type and passes the slots to ActivityTutorialBindingBase in that class's parameter
 * order. There are no variables, so invalidateAll, hasPendingBindings and executeBindings form a
 * cycle that only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.maker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.make.dots.dotsindicator.DotsIndicator;

public class ActivityTutorialBinding extends ActivityTutorialBindingBase  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpg_activity_tutorial__pager, 1);
        sViewsWithIds.put(R.id.rll_activity_tutorial__actionContainer, 2);
        sViewsWithIds.put(R.id.dot_activity_tutorial__dotsIndicator, 3);
        sViewsWithIds.put(R.id.txv_activity_tutorial__continue, 4);
        sViewsWithIds.put(R.id.imb_activity_tutorial__next, 5);
        sViewsWithIds.put(R.id.rll_activity_tutorial__adContainer, 6);
        sViewsWithIds.put(R.id.rll_activity_tutorial__adChilContainer, 7);
        sViewsWithIds.put(R.id.activity_tutorial__shimmerRoot, 8);
        sViewsWithIds.put(R.id.lnl_activity_tutorial__nativeAdContainer, 9);
        sViewsWithIds.put(R.id.imv_activity_tutorial__image, 10);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ActivityTutorialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, not slot order: slot 8 (the shimmer
        // root ID) comes first and slot 1 (the pager ID) comes last. A view of the wrong type in
        // any slot makes its cast throw ClassCastException during construction.
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[8]
            , (DotsIndicator) bindings[3]
            , (ImageButton) bindings[5]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[4]
            , (ViewPager) bindings[1]
            );
        // Slot 0 is the root layout, kept only in this class because the base has no field for it.
        // Its tag is cleared, and setRootTag then stores this binding on the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Marks the binding dirty under the lock, then requestRebind schedules a pass that ends in
     * executeBindings, which clears the flag again.
     */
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
