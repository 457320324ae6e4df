/*
 * Binds the video-detail fragment layout, whose real root is a ScrollView at slot 0, and owns one
 * child binding for an included shimmer layout. mapBindings fills 24 slots. The constructor passes
 * 21 views plus an optional RateAppBinding to AbstractFragmentShimmerBinding and keeps an inner
 * RelativeLayout and the child binding itself. Invalidation, the pending check, the lifecycle
 * owner and bind execution each do their own dirty-flag work and then forward to shimmerBinding,
 * so parent and child stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melbeto.music.visualizer.maker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FragmentVideoDetailBinding extends AbstractFragmentShimmerBinding {

    public static final IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    /**
     * Non-zero means a rebind is pending; -1 marks everything dirty until the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    /**
     * Not the layout's root view: this is slot 1, an inner RelativeLayout, while the ScrollView in
     * slot 0 is the root passed to the superclass.
     */
    public final RelativeLayout root;

    /**
     * Slot 4, the binding of the included shimmer_native_150 layout, created by mapBindings from
     * the includedLayouts entry.
     */
    public final AbstractAdsCardsBinding shimmerBinding;

    public FragmentVideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indices 0 to 23; the highest one, 23, holds the native ad card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIds));
    }

    public FragmentVideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[23]
                , bindings[3] != null ? RateAppBinding.bind((View) bindings[3]) : null
                , (ShimmerFrameLayout) bindings[2]
                , (ImageButton) bindings[6]
                , (View) bindings[7]
                , (ImageView) bindings[17]
                , (ImageView) bindings[21]
                , (ImageView) bindings[19]
                , (ImageView) bindings[10]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (ScrollView) bindings[0]
                , (TextView) bindings[11]
        );
        this.shimmerLayout.setTag(null);
        this.root = (RelativeLayout) bindings[1];
        this.root.setTag(null);
        // Registering the child makes it a contained binding of this one; it must be assigned
        // before invalidateAll below, which calls into it.
        this.shimmerBinding = (AbstractAdsCardsBinding) bindings[4];
        setContainedBinding(this.shimmerBinding);
        this.scrollView.setTag(null);
        setRootTag(root);
        this.invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent has nothing pending, so the answer comes from the child.
        return this.shimmerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The child is marked dirty too, so the next pass rebinds both.
        this.shimmerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner as the parent.
        this.shimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // After its own flag is cleared, the parent runs the child's pending bindings.
        executeBindingsOn(this.shimmerBinding);
    }

    static {
        includedLayouts = new IncludedLayouts(24);
        // Inside the view at slot 2 (the ShimmerFrameLayout), the include of layout
        // shimmer_native_150 is inflated from R.layout.shimmer_native_150, and its binding is
        // placed in slot 4.
        includedLayouts.setIncludes(2,
                new String[]{"shimmer_native_150"},
                new int[]{4},
                new int[]{R.layout.shimmer_native_150});
        // Slots 0, 1, 2 and 4 are not listed: 0 is the root and 4 comes from the include entry
        // above.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.card_fragment_video_detail__rateApp, 3);
        viewIds.put(R.id.rll_fragment_video_detail__shareHeader, 5);
        viewIds.put(R.id.imb_fragment_video_detail__back, 6);
        viewIds.put(R.id.imb_fragment_video_detail__view, 7);
        viewIds.put(R.id.rll_fragment_video_detail__videoInfoContainer, 8);
        viewIds.put(R.id.rll_fragment_video_detail__videoThumbContainer, 9);
        viewIds.put(R.id.imv_fragment_video_detail__videoThumb, 10);
        viewIds.put(R.id.txv_fragment_video_detail__videoPath, 11);
        viewIds.put(R.id.rll_fragment_video_detail__shareText, 12);
        viewIds.put(R.id.lnl_fragment_video_detail__shareContainer, 13);
        viewIds.put(R.id.lnl_fragment_video_detail__shareYoutube, 14);
        viewIds.put(R.id.imv_fragment_video_detail__youtubeIcon, 15);
        viewIds.put(R.id.lnl_fragment_video_detail__shareFacebook, 16);
        viewIds.put(R.id.imv_fragment_video_detail__facebookIcon, 17);
        viewIds.put(R.id.lnl_fragment_video_detail__shareTiktok, 18);
        viewIds.put(R.id.imv_fragment_video_detail__tiktokIcon, 19);
        viewIds.put(R.id.lnl_fragment_video_detail__shareInsta, 20);
        viewIds.put(R.id.imv_fragment_video_detail__instagramIcon, 21);
        viewIds.put(R.id.lnl_fragment_video_detail__shareMore, 22);
        viewIds.put(R.id.card_fragment_video_detail__nativeAdShareLayout, 23);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
