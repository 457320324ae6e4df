/*
 * Holds final references to the ten tutorial-screen widgets, which a subclass supplies once
 * through the constructor. The ViewDataBinding superclass receives the binding component, root
 * view and observed-field count. Nothing reassigns the fields, so the views found at construction
 * serve for the binding's whole lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.make.dots.dotsindicator.DotsIndicator;

public abstract class ActivityTutorialBindingBase extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout activityTutorialShimmerRoot;

  @NonNull
  public final DotsIndicator dotActivityTutorialDotsIndicator;

  @NonNull
  public final ImageButton imbActivityTutorialNext;

  @NonNull
  public final ImageView imvActivityTutorialImage;

  @NonNull
  public final LinearLayout lnlActivityTutorialNativeAdContainer;

  @NonNull
  public final RelativeLayout rllActivityTutorialActionContainer;

  @NonNull
  public final RelativeLayout rllActivityTutorialAdChilContainer;

  @NonNull
  public final RelativeLayout rllActivityTutorialAdContainer;

  @NonNull
  public final TextView txvActivityTutorialContinue;

  @NonNull
  public final ViewPager vpgActivityTutorialPager;

  public ActivityTutorialBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout activityTutorialShimmerRoot,
      DotsIndicator dotActivityTutorialDotsIndicator, ImageButton imbActivityTutorialNext,
      ImageView imvActivityTutorialImage, LinearLayout lnlActivityTutorialNativeAdContainer,
      RelativeLayout rllActivityTutorialActionContainer,
      RelativeLayout rllActivityTutorialAdChilContainer,
      RelativeLayout rllActivityTutorialAdContainer, TextView txvActivityTutorialContinue,
      ViewPager vpgActivityTutorialPager) {
    // ViewDataBinding sizes its observed-field tracking by _localFieldCount; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTutorialShimmerRoot = activityTutorialShimmerRoot;
    this.dotActivityTutorialDotsIndicator = dotActivityTutorialDotsIndicator;
    this.imbActivityTutorialNext = imbActivityTutorialNext;
    this.imvActivityTutorialImage = imvActivityTutorialImage;
    this.lnlActivityTutorialNativeAdContainer = lnlActivityTutorialNativeAdContainer;
    this.rllActivityTutorialActionContainer = rllActivityTutorialActionContainer;
    this.rllActivityTutorialAdChilContainer = rllActivityTutorialAdChilContainer;
    this.rllActivityTutorialAdContainer = rllActivityTutorialAdContainer;
    this.txvActivityTutorialContinue = txvActivityTutorialContinue;
    this.vpgActivityTutorialPager = vpgActivityTutorialPager;
  }
}
