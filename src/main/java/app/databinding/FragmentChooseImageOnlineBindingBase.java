/*
 * Stores the ten widgets of the online image-picking screen as final fields under short names.
 * Each field takes the constructor argument in the same position. The subclass fills the fields
 * from the mapped view array, so they never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChooseImageOnlineBindingBase extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final RecyclerView packList;

  @NonNull
  public final RelativeLayout selectedContainer;

  @NonNull
  public final TextView errorText;

  /**
   * The parameters keep long ID-style names while the fields use short ones:
   * btnFragmentChooseImageOnlineNext becomes nextButton, and imbFragmentChooseImageOnlineBack
   * becomes backButton. Position, not name, decides which view each field gets, and the two
   * Buttons, two LinearLayouts and two RecyclerViews each sit as adjacent pairs.
   */
  public FragmentChooseImageOnlineBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFragmentChooseImageOnlineNext,
      Button btnFragmentChooseImageOnlineRetry, ImageButton imbFragmentChooseImageOnlineBack,
      ImageView imvFragmentChooseImageOnlineErrorImage,
      LinearLayout lnlFragmentChooseImageOnlineBannerAdContainer,
      LinearLayout lnlFragmentChooseImageOnlineErrorContainer,
      RecyclerView rcvFragmentChooseImageOnlineImageList,
      RecyclerView rcvFragmentChooseImageOnlinePackList,
      RelativeLayout rllFragmentChooseImageOnlineSelectedContainer,
      TextView txvFragmentChooseImageOnlineErrorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnFragmentChooseImageOnlineNext;
    this.retryButton = btnFragmentChooseImageOnlineRetry;
    this.backButton = imbFragmentChooseImageOnlineBack;
    this.errorImage = imvFragmentChooseImageOnlineErrorImage;
    this.bannerAdContainer = lnlFragmentChooseImageOnlineBannerAdContainer;
    this.errorContainer = lnlFragmentChooseImageOnlineErrorContainer;
    // imageList takes the seventh view argument and packList the eighth; the subclass fills these
    // from slots 3 and 2.
    this.imageList = rcvFragmentChooseImageOnlineImageList;
    this.packList = rcvFragmentChooseImageOnlinePackList;
    this.selectedContainer = rllFragmentChooseImageOnlineSelectedContainer;
    this.errorText = txvFragmentChooseImageOnlineErrorText;
  }
}
