/*
 * Holds the views of a main screen as public final fields set once in the constructor. These
 * include a Lottie animation, shimmer placeholders and cards, image buttons and image views,
 * several LinearLayout rows, a progress bar, a scroll view, a texture view and labels.
 * rateAppBinding is a nested RateAppBinding rather than a view. Many fields are named differently
 * from the arguments that fill them, so the mapping is positional, not by name.
 */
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

public abstract class AbstractMainScreenBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ShimmerFrameLayout shimmerPrimary;

    @NonNull
    public final ShimmerFrameLayout shimmerSecondary;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView cardViewPrimary;

    @NonNull
    public final CardView cardViewSecondary;

    @NonNull
    public final ConstraintLayout clMainScreenContentLayout;

    @NonNull
    public final ImageButton imageButtonOne;

    @NonNull
    public final ImageButton imageButtonTwo;

    @NonNull
    public final ImageButton imageButtonThree;

    @NonNull
    public final ImageView imvMainScreenFive;

    @NonNull
    public final ImageView imvMainScreenFour;

    @NonNull
    public final ImageView imvMainScreenOne;

    @NonNull
    public final ImageView imageViewFour;

    @NonNull
    public final ImageView imvMainScreenTwo;

    @NonNull
    public final LinearLayout lnlMainScreenAdContainer;

    /**
     * A ViewBinding, not a view, so its image is reached as rateAppBinding.image and its card as
     * rateAppBinding.getRoot().
     */
    @NonNull
    public final RateAppBinding rateAppBinding;

    @NonNull
    public final LinearLayout lnlMainScreenRateApp;

    @NonNull
    public final LinearLayout linearLayoutTwo;

    @NonNull
    public final LinearLayout linearLayoutThree;

    @NonNull
    public final LinearLayout linearLayoutFour;

    @NonNull
    public final LinearLayout linearLayoutFive;

    @NonNull
    public final LinearLayout linearLayoutSix;

    @NonNull
    public final ProgressBar progressBar;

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
    public final ScrollView scrollView;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView textViewOne;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final TextView textViewThree;

    /**
     * Arguments arrive grouped by type. Several share a type, so only their position decides which
     * field each one fills.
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
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        // billingShimmerContainer becomes shimmerPrimary and billingShimmerContainer2 becomes
        // shimmerSecondary; cardView and cardView2 follow the same primary and secondary pattern.
        this.shimmerPrimary = billingShimmerContainer;
        this.shimmerSecondary = billingShimmerContainer2;
        this.actionButton = btnMainScreenAction;
        this.cardViewPrimary = cardView;
        this.cardViewSecondary = cardView2;
        this.clMainScreenContentLayout = clMainScreenContentLayout;
        this.imageButtonOne = imbMainScreenOne;
        // Positional mapping: the second ImageButton argument, named imbMainScreenThree, fills
        // imageButtonTwo, and the third, named imbMainScreenTwo, fills imageButtonThree.
        this.imageButtonTwo = imbMainScreenThree;
        this.imageButtonThree = imbMainScreenTwo;
        this.imvMainScreenFive = imvMainScreenFive;
        this.imvMainScreenFour = imvMainScreenFour;
        this.imvMainScreenOne = imvMainScreenOne;
        // imageViewFour receives the argument named imvMainScreenThree, while the argument named
        // imvMainScreenFour goes to imvMainScreenFour.
        this.imageViewFour = imvMainScreenThree;
        this.imvMainScreenTwo = imvMainScreenTwo;
        this.lnlMainScreenAdContainer = lnlMainScreenAdContainer;
        // Stored as passed; the caller supplies an already built RateAppBinding for the included
        // rate card.
        this.rateAppBinding = lnlMainScreenRate;
        this.lnlMainScreenRateApp = lnlMainScreenRateApp;
        // The five remaining row arguments, from lnlMainScreenShareApp to lnlMainScreenVpphotoApp,
        // fill linearLayoutTwo to linearLayoutSix in that order.
        this.linearLayoutTwo = lnlMainScreenShareApp;
        this.linearLayoutThree = lnlMainScreenVplayApp;
        this.linearLayoutFour = lnlMainScreenVplayer2App;
        this.linearLayoutFive = lnlMainScreenVpmusicApp;
        this.linearLayoutSix = lnlMainScreenVpphotoApp;
        this.progressBar = pgbMainScreenProgressbar;
        this.rllMainScreenOne = rllMainScreenOne;
        this.rllMainScreenSix = rllMainScreenSix;
        this.rllMainScreenThree = rllMainScreenThree;
        this.rllMainScreenTwo = rllMainScreenTwo;
        this.rllMainvScreenFive = rllMainvScreenFive;
        this.rllMainvScreenFour = rllMainvScreenFour;
        this.scrollView = scvMainScreenBar;
        this.textureView = textureView;
        this.textViewOne = txvMainScreenOne;
        // As with the image buttons, the label named txvMainScreenThree goes to textViewTwo and
        // txvMainScreenTwo goes to textViewThree.
        this.textViewTwo = txvMainScreenThree;
        this.textViewThree = txvMainScreenTwo;
    }

}
