/*
 * Holds the views of a language-selection screen: back and change buttons, the language list, a
 * title bar, an ad container with its native-ad slot, and a shimmer placeholder. Each is public
 * and final and is assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class AbstractFragmentLanguageBinding extends ViewDataBinding {

    /**
     * Stores the argument named billingShimmerContainerNative.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ImageButton changeButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout lnlFragmentLanguageAdContainer;

    @NonNull
    public final LinearLayout nativeAdContainer;

    @NonNull
    public final RecyclerView languageList;

    @NonNull
    public final RelativeLayout rllFragmentLanguageTitleContainer;

    /**
     * The two ImageButtons come change first, then back. The two RelativeLayouts come ad container
     * first, then title container. Because each pair shares a type, swapping within a pair still
     * compiles but binds the wrong view.
     */
    public AbstractFragmentLanguageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ShimmerFrameLayout billingShimmerContainerNative,
            ImageButton imbFragmentLanguageChange, ImageButton imbbFragmentLanguageBack,
            RelativeLayout lnlFragmentLanguageAdContainer,
            LinearLayout lnlFragmentLanguageNativeAdContainer,
            RecyclerView rcvFragmentLanguageList, RelativeLayout rllFragmentLanguageTitleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = billingShimmerContainerNative;
        this.changeButton = imbFragmentLanguageChange;
        this.backButton = imbbFragmentLanguageBack;
        this.lnlFragmentLanguageAdContainer = lnlFragmentLanguageAdContainer;
        this.nativeAdContainer = lnlFragmentLanguageNativeAdContainer;
        this.languageList = rcvFragmentLanguageList;
        this.rllFragmentLanguageTitleContainer = rllFragmentLanguageTitleContainer;
    }

}
