package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the language screen's views and the shimmer container that wraps the included native-ad
 * placeholder.
 */
public abstract class AbstractFragmentLanguageBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout billingShimmerContainerNative;

    @NonNull
    public final ImageButton imbFragmentLanguageChange;

    @NonNull
    public final ImageButton imbbFragmentLanguageBack;

    @NonNull
    public final RelativeLayout lnlFragmentLanguageAdContainer;

    @NonNull
    public final LinearLayout lnlFragmentLanguageNativeAdContainer;

    @NonNull
    public final RecyclerView rcvFragmentLanguageList;

    @NonNull
    public final RelativeLayout rllFragmentLanguageTitleContainer;

    /**
     * Both lnlFragmentLanguageAdContainer and rllFragmentLanguageTitleContainer are
     * RelativeLayouts. Swapping them in a call would go undetected.
     */
    public AbstractFragmentLanguageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ShimmerFrameLayout billingShimmerContainerNative,
            ImageButton imbFragmentLanguageChange, ImageButton imbbFragmentLanguageBack,
            RelativeLayout lnlFragmentLanguageAdContainer,
            LinearLayout lnlFragmentLanguageNativeAdContainer,
            RecyclerView rcvFragmentLanguageList, RelativeLayout rllFragmentLanguageTitleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billingShimmerContainerNative = billingShimmerContainerNative;
        this.imbFragmentLanguageChange = imbFragmentLanguageChange;
        this.imbbFragmentLanguageBack = imbbFragmentLanguageBack;
        this.lnlFragmentLanguageAdContainer = lnlFragmentLanguageAdContainer;
        this.lnlFragmentLanguageNativeAdContainer = lnlFragmentLanguageNativeAdContainer;
        this.rcvFragmentLanguageList = rcvFragmentLanguageList;
        this.rllFragmentLanguageTitleContainer = rllFragmentLanguageTitleContainer;
    }

}
