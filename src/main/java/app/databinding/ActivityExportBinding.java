/*
 * Binds the export screen's inflated view tree to typed fields. The static tables tell
 * mapBindings() which of 39 slots each id'd view and each included layout lands in, and the
 * three-argument constructor casts those slots, passing most of them to the superclass. The
 * binding owns two included bindings, from slots 5 and 6; invalidateAll(), hasPendingBindings(),
 * executeBindings() and setLifecycleOwner() each forward to both. No variables or observable
 * fields are bound, so a rebind only clears the flag and runs the included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.melbeto.music.visualizer.maker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ActivityExportBinding extends AbstractMainScreenBinding {

    /**
     * Records that slot 1 holds an included layout whose binding goes to slot 5, and that slot 3
     * holds one whose binding goes to slot 6; the constructor reads those two slots as the
     * included bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, covering slot 4 and slots 7 to 38; slots 0 to 3, 5 and 6 are
     * not listed. For example, the id ending textureVideo maps to slot 9, which the constructor
     * casts to TextureView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Array size 39 must equal the bindings count passed to mapBindings() below, so that every index up
        // to 38 has a slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(1, new String[]{"shimmer_native_250_layout"}, new int[]{5},
                new int[]{R.layout.shimmer_native_250_layout});
        sIncludes.setIncludes(3, new String[]{"shimmer_native_150"}, new int[]{6},
                new int[]{R.layout.shimmer_native_150});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is not cast directly: the constructor wraps it with RateAppBinding.bind(), or
        // passes null when the slot is empty.
        sViewsWithIds.put(R.id.lnl_activity_export__rateApp, 4);
        sViewsWithIds.put(R.id.imb_activity_export__stopRender, 7);
        sViewsWithIds.put(R.id.ctl_activity_export__videoContainer, 8);
        sViewsWithIds.put(R.id.ttv_activity_export__textureVideo, 9);
        sViewsWithIds.put(R.id.rll_activity_export__progressContainer, 10);
        sViewsWithIds.put(R.id.rll_activity_export__animContainer, 11);
        sViewsWithIds.put(R.id.activity_export__lottieAnimationView, 12);
        sViewsWithIds.put(R.id.lnl_activity_export__exportInfo, 13);
        sViewsWithIds.put(R.id.txv_activity_export__statusText, 14);
        sViewsWithIds.put(R.id.prb_activity_export__progress, 15);
        sViewsWithIds.put(R.id.txv_activity_export__timeRemain, 16);
        sViewsWithIds.put(R.id.card_activity_export__nativeAdRenderLayout, 17);
        sViewsWithIds.put(R.id.scv_activity_export__shareContainer, 18);
        sViewsWithIds.put(R.id.rll_activity_export__shareHeader, 19);
        sViewsWithIds.put(R.id.imb_activity_export__back, 20);
        sViewsWithIds.put(R.id.imb_activity_export__home, 21);
        sViewsWithIds.put(R.id.rll_activity_export__videoInfoContainer, 22);
        sViewsWithIds.put(R.id.rll_activity_export__videoThumbContainer, 23);
        sViewsWithIds.put(R.id.imv_activity_export__videoThumb, 24);
        sViewsWithIds.put(R.id.txv_activity_export__videoPath, 25);
        sViewsWithIds.put(R.id.btn_activity_export__saveToStorage, 26);
        sViewsWithIds.put(R.id.rll_activity_export__shareText, 27);
        sViewsWithIds.put(R.id.lnl_activity_export__shareContainer, 28);
        sViewsWithIds.put(R.id.lnl_activity_export__shareYoutube, 29);
        sViewsWithIds.put(R.id.imv_activity_export__youtubeIcon, 30);
        sViewsWithIds.put(R.id.lnl_activity_export__shareFacebook, 31);
        sViewsWithIds.put(R.id.imv_activity_export__facebookIcon, 32);
        sViewsWithIds.put(R.id.lnl_activity_export__shareTiktok, 33);
        sViewsWithIds.put(R.id.imv_activity_export__tiktokIcon, 34);
        sViewsWithIds.put(R.id.lnl_activity_export__shareInsta, 35);
        sViewsWithIds.put(R.id.imv_activity_export__instagramIcon, 36);
        sViewsWithIds.put(R.id.lnl_activity_export__shareMore, 37);
        sViewsWithIds.put(R.id.card_activity_export__nativeAdShareLayout, 38);
    }

    public final RelativeLayout rootLayout;
    /**
     * RelativeLayout from slot 2, kept here instead of being passed to the superclass.
     */
    public final RelativeLayout shimmerContainer;
    /**
     * Starts at -1 so the first hasPendingBindings() call sees pending work before invalidateAll() runs.
     */
    public long dirtyFlags = -1;
    /**
     * Included bindings from slots 5 and 6, registered as contained bindings and driven by this
     * binding's invalidate, pending-check, execute and lifecycle calls.
     */
    public final AbstractNativeAd250Binding nativeAd250Binding;
    public final AbstractAdsCardsBinding nativeAd150Binding;

    public ActivityExportBinding(DataBindingComponent bindingComponent, View view) {
        // Walks the inflated tree once, fills a 39-slot array from the two static tables, and
        // hands that array to the three-argument constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 39, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is read under the lock; the included bindings are checked
        // afterwards. Example: the own flag is 0 but nativeAd150Binding is still dirty, so the
        // method returns true.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return nativeAd250Binding.hasPendingBindings() || nativeAd150Binding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Marks this binding dirty, then both included ones, and only then asks for a rebind, so
        // all three report pending work when the rebind runs.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        nativeAd250Binding.invalidateAll();
        nativeAd150Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Zero local fields are passed to the superclass, so no observable field is tracked;
        // returning false requests no rebind for any change.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is set here first and then passed to both included bindings, so all three
        // share one lifecycle.
        super.setLifecycleOwner(owner);

        nativeAd250Binding.setLifecycleOwner(owner);
        nativeAd150Binding.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings() {
        // Clears the flag, then runs the pending bindings of slot 5's and slot 6's bindings
        // through executeBindingsOn(); this binding has no expressions of its own.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(nativeAd250Binding);
        ViewDataBinding.executeBindingsOn(nativeAd150Binding);
    }

    public ActivityExportBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each index must stay
        // matched to its cast type; for example, slot 12 is the LottieAnimationView, and slots 1
        // and 3 are the two ShimmerFrameLayouts.
        super(bindingComponent, view, 0,
                (LottieAnimationView) bindings[12],
                (ShimmerFrameLayout) bindings[1],
                (ShimmerFrameLayout) bindings[3],
                (Button) bindings[26],
                (CardView) bindings[17],
                (CardView) bindings[38],
                (ConstraintLayout) bindings[8],
                (ImageButton) bindings[20],
                (ImageButton) bindings[21],
                (ImageButton) bindings[7],
                (ImageView) bindings[32],
                (ImageView) bindings[36],
                (ImageView) bindings[34],
                (ImageView) bindings[24],
                (ImageView) bindings[30],
                (LinearLayout) bindings[13],
                bindings[4] != null ? RateAppBinding.bind((View) bindings[4]) : null,
                (LinearLayout) bindings[28],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[37],
                (LinearLayout) bindings[33],
                (LinearLayout) bindings[29],
                (ProgressBar) bindings[15],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[27],
                (RelativeLayout) bindings[22],
                (RelativeLayout) bindings[23],
                (ScrollView) bindings[18],
                (TextureView) bindings[9],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[25]);
        // Clears the tags on the two shimmer views held by the superclass, just as rootLayout and
        // shimmerContainer are cleared below.
        this.shimmerPrimary.setTag(null);
        this.shimmerSecondary.setTag(null);
        this.shimmerContainer = (RelativeLayout) bindings[2];
        // Slot 5 holds the binding of an included layout rather than a view, so it is cast to a
        // binding type.
        this.nativeAd250Binding = (AbstractNativeAd250Binding) bindings[5];
        // Each included binding is registered with setContainedBinding() right after its field is assigned.
        setContainedBinding(this.nativeAd250Binding);
        this.nativeAd150Binding = (AbstractAdsCardsBinding) bindings[6];
        setContainedBinding(this.nativeAd150Binding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerContainer.setTag(null);
        // Must run after all fields are set, and before invalidateAll() schedules the first rebind.
        setRootTag(view);
        // Sets the flag to 1, invalidates both included bindings and schedules the first rebind,
        // whose executeBindings() call later clears the flags.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
