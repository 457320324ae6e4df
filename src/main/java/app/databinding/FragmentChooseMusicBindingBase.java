/*
 * Holds the music-choosing screen's back button, banner ad layout, header, slide tab and pager as
 * final fields. Each is set once in the constructor after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.view.custom.PagerSlideTab;

public abstract class FragmentChooseMusicBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bannerAdLayout;

  @NonNull
  public final RelativeLayout rllFragmentChooseMusicHeader;

  @NonNull
  public final PagerSlideTab slideTab;

  @NonNull
  public final ViewPager pager;

  /**
   * Arguments are taken by position: the back ImageButton, then the LinearLayout, the header
   * RelativeLayout, the PagerSlideTab and the ViewPager. Each type appears once here, so a
   * misordered call fails to compile.
   */
  public FragmentChooseMusicBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imbFragmentChooseMusicBack,
      LinearLayout lnlFragmentChooseMusicBannerAdLayout,
      RelativeLayout rllFragmentChooseMusicHeader,
      PagerSlideTab tabFragmentChooseMusicSlideTab, ViewPager vpgFragmentChooseMusicPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = imbFragmentChooseMusicBack;
    this.bannerAdLayout = lnlFragmentChooseMusicBannerAdLayout;
    this.rllFragmentChooseMusicHeader = rllFragmentChooseMusicHeader;
    this.slideTab = tabFragmentChooseMusicSlideTab;
    this.pager = vpgFragmentChooseMusicPager;
  }
}
