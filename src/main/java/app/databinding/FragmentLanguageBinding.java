/*
 * Binds the language-selection layout, which contains one included layout. mapBindings fills a
 * nine-slot array: slot 1 is the shimmer container, slot 2 is the included layout's own binding,
 * and slots 3 to 8 are the ID-mapped views. The child binding, kept as mboundView1, is registered
 * as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * forward to it, so parent and child are dirtied, checked and rebound together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.melbeto.music.visualizer.maker.R;

public class FragmentLanguageBinding extends AbstractFragmentLanguageBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 9 matches the array size passed to mapBindings below.
        sIncludes = new IncludedLayouts(9);
        // the native ad shimmer layout is included into view 1 as binding 2
        sIncludes.setIncludes(1
                , new String[] {"shimmer_native_250_layout"}
                , new int[] {2}
                , new int[] {R.layout.shimmer_native_250_layout});
        // IDs start at 3 because slots 0 to 2 hold the root, the shimmer container and the
        // included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_fragment_language__titleContainer, 3);
        sViewsWithIds.put(R.id.imbb_fragment_language__back, 4);
        sViewsWithIds.put(R.id.imb_fragment_language__change, 5);
        sViewsWithIds.put(R.id.rcv_fragment_language__list, 6);
        sViewsWithIds.put(R.id.lnl_fragment_language__AdContainer, 7);
        sViewsWithIds.put(R.id.lnl_fragment_language__nativeAdContainer, 8);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final AbstractNativeAd250Binding mboundView1;
    public long mDirtyFlags = -1L;

    public FragmentLanguageBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentLanguageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                );
        // Clears the shimmer container's tag, as is done for the root below.
        this.shimmerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must be assigned before the constructor's final invalidateAll, which calls
        // mboundView1.invalidateAll().
        this.mboundView1 = (app.databinding.AbstractNativeAd250Binding) bindings[2];
        // Registers the child so its rebind requests are routed through this binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Dirties the included binding too, so a full invalidation reaches its views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flag is
        // 0.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child follows the same lifecycle as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flag is cleared.
        executeBindingsOn(mboundView1);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
