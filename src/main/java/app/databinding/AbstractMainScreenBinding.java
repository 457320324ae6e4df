package app.databinding;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the main screen's views. lnlMainScreenRate is a nested RateAppBinding rather than a View,
 * so its card and image are reached through that object.
 */
public abstract class AbstractMainScreenBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ShimmerFrameLayout billingShimmerContainer;

    @NonNull
    public final ShimmerFrameLayout billingShimmerContainer2;

    @NonNull
    public final Button btnMainScreenAction;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ConstraintLayout clMainScreenContentLayout;

    @NonNull
    public final ImageButton imbMainScreenOne;

    @NonNull
    public final ImageButton imbMainScreenThree;

    @NonNull
    public final ImageButton imbMainScreenTwo;

    @NonNull
    public final ImageView imvMainScreenFive;

    @NonNull
    public final ImageView imvMainScreenFour;

    @NonNull
    public final ImageView imvMainScreenOne;

    @NonNull
    public final ImageView imvMainScreenThree;

    @NonNull
    public final ImageView imvMainScreenTwo;

    @NonNull
    public final LinearLayout lnlMainScreenAdContainer;

    @NonNull
    public final RateAppBinding lnlMainScreenRate;

    @NonNull
    public final LinearLayout lnlMainScreenRateApp;

    @NonNull
    public final LinearLayout lnlMainScreenShareApp;

    @NonNull
    public final LinearLayout lnlMainScreenVplayApp;

    @NonNull
    public final LinearLayout lnlMainScreenVplayer2App;

    @NonNull
    public final LinearLayout lnlMainScreenVpmusicApp;

    @NonNull
    public final LinearLayout lnlMainScreenVpphotoApp;

    @NonNull
    public final ProgressBar pgbMainScreenProgressbar;

    @NonNull
    public final RelativeLayout rllMainScreenOne;

    @NonNull
    public final RelativeLayout rllMainScreenSix;

    @NonNull
    public final RelativeLayout rllMainScreenThree;

    @NonNull
    public final RelativeLayout rllMainScreenTwo;

    @NonNull
    public final RelativeLayout rllMainvScreenFive;

    @NonNull
    public final RelativeLayout rllMainvScreenFour;

    @NonNull
    public final ScrollView scvMainScreenBar;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView txvMainScreenOne;

    @NonNull
    public final TextView txvMainScreenThree;

    @NonNull
    public final TextView txvMainScreenTwo;

    /**
     * Parameters are alphabetical by field name. Many of them share a type (seven LinearLayouts,
     * six RelativeLayouts, five ImageViews, three ImageButtons, three TextViews, two CardViews,
     * two shimmer containers), so a subclass passing views in the wrong order would compile and
     * run with fields bound to the wrong views.
     */
    public AbstractMainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, ShimmerFrameLayout billingShimmerContainer,
            ShimmerFrameLayout billingShimmerContainer2, Button btnMainScreenAction,
            CardView cardView, CardView cardView2,
            ConstraintLayout clMainScreenContentLayout, ImageButton imbMainScreenOne,
            ImageButton imbMainScreenThree, ImageButton imbMainScreenTwo, ImageView imvMainScreenFive,
            ImageView imvMainScreenFour, ImageView imvMainScreenOne, ImageView imvMainScreenThree,
            ImageView imvMainScreenTwo, LinearLayout lnlMainScreenAdContainer,
            RateAppBinding lnlMainScreenRate, LinearLayout lnlMainScreenRateApp,
            LinearLayout lnlMainScreenShareApp, LinearLayout lnlMainScreenVplayApp,
            LinearLayout lnlMainScreenVplayer2App, LinearLayout lnlMainScreenVpmusicApp,
            LinearLayout lnlMainScreenVpphotoApp, ProgressBar pgbMainScreenProgressbar,
            RelativeLayout rllMainScreenOne, RelativeLayout rllMainScreenSix,
            RelativeLayout rllMainScreenThree, RelativeLayout rllMainScreenTwo,
            RelativeLayout rllMainvScreenFive, RelativeLayout rllMainvScreenFour,
            ScrollView scvMainScreenBar, TextureView textureView, TextView txvMainScreenOne,
            TextView txvMainScreenThree, TextView txvMainScreenTwo) {
        // Fields are assigned only after the superclass is constructed, so the superclass
        // constructor cannot read them.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.billingShimmerContainer = billingShimmerContainer;
        this.billingShimmerContainer2 = billingShimmerContainer2;
        this.btnMainScreenAction = btnMainScreenAction;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.clMainScreenContentLayout = clMainScreenContentLayout;
        this.imbMainScreenOne = imbMainScreenOne;
        this.imbMainScreenThree = imbMainScreenThree;
        this.imbMainScreenTwo = imbMainScreenTwo;
        this.imvMainScreenFive = imvMainScreenFive;
        this.imvMainScreenFour = imvMainScreenFour;
        this.imvMainScreenOne = imvMainScreenOne;
        this.imvMainScreenThree = imvMainScreenThree;
        this.imvMainScreenTwo = imvMainScreenTwo;
        this.lnlMainScreenAdContainer = lnlMainScreenAdContainer;
        // This stores a binding object. Its root view, which must be a CardView, is the card that
        // RateAppBinding.bind requires.
        this.lnlMainScreenRate = lnlMainScreenRate;
        this.lnlMainScreenRateApp = lnlMainScreenRateApp;
        this.lnlMainScreenShareApp = lnlMainScreenShareApp;
        this.lnlMainScreenVplayApp = lnlMainScreenVplayApp;
        this.lnlMainScreenVplayer2App = lnlMainScreenVplayer2App;
        this.lnlMainScreenVpmusicApp = lnlMainScreenVpmusicApp;
        this.lnlMainScreenVpphotoApp = lnlMainScreenVpphotoApp;
        this.pgbMainScreenProgressbar = pgbMainScreenProgressbar;
        this.rllMainScreenOne = rllMainScreenOne;
        this.rllMainScreenSix = rllMainScreenSix;
        this.rllMainScreenThree = rllMainScreenThree;
        this.rllMainScreenTwo = rllMainScreenTwo;
        this.rllMainvScreenFive = rllMainvScreenFive;
        this.rllMainvScreenFour = rllMainvScreenFour;
        this.scvMainScreenBar = scvMainScreenBar;
        this.textureView = textureView;
        this.txvMainScreenOne = txvMainScreenOne;
        this.txvMainScreenThree = txvMainScreenThree;
        this.txvMainScreenTwo = txvMainScreenTwo;
    }

}
