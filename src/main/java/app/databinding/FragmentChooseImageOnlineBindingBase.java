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

/**
 * Holds the views of the choose-image-online screen as final fields, set once in the constructor.
 * Every field is marked non-null, so each view must exist in every layout variant that this
 * binding inflates.
 */
public abstract class FragmentChooseImageOnlineBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnFragmentChooseImageOnlineNext;

  @NonNull
  public final Button btnFragmentChooseImageOnlineRetry;

  @NonNull
  public final ImageButton imbFragmentChooseImageOnlineBack;

  @NonNull
  public final ImageView imvFragmentChooseImageOnlineErrorImage;

  @NonNull
  public final LinearLayout lnlFragmentChooseImageOnlineBannerAdContainer;

  @NonNull
  public final LinearLayout lnlFragmentChooseImageOnlineErrorContainer;

  @NonNull
  public final RecyclerView rcvFragmentChooseImageOnlineImageList;

  @NonNull
  public final RecyclerView rcvFragmentChooseImageOnlinePackList;

  @NonNull
  public final RelativeLayout rllFragmentChooseImageOnlineSelectedContainer;

  @NonNull
  public final TextView txvFragmentChooseImageOnlineErrorText;

  /**
   * Subclasses pass the views already cast from their bindings array. The order of parameters here
   * must match the order of arguments in the subclass super call, since several share a type and a
   * swap would still compile.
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
    // The superclass is built first, so the view fields are still unset while its constructor
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFragmentChooseImageOnlineNext = btnFragmentChooseImageOnlineNext;
    this.btnFragmentChooseImageOnlineRetry = btnFragmentChooseImageOnlineRetry;
    this.imbFragmentChooseImageOnlineBack = imbFragmentChooseImageOnlineBack;
    this.imvFragmentChooseImageOnlineErrorImage = imvFragmentChooseImageOnlineErrorImage;
    this.lnlFragmentChooseImageOnlineBannerAdContainer = lnlFragmentChooseImageOnlineBannerAdContainer;
    this.lnlFragmentChooseImageOnlineErrorContainer = lnlFragmentChooseImageOnlineErrorContainer;
    this.rcvFragmentChooseImageOnlineImageList = rcvFragmentChooseImageOnlineImageList;
    this.rcvFragmentChooseImageOnlinePackList = rcvFragmentChooseImageOnlinePackList;
    this.rllFragmentChooseImageOnlineSelectedContainer = rllFragmentChooseImageOnlineSelectedContainer;
    this.txvFragmentChooseImageOnlineErrorText = txvFragmentChooseImageOnlineErrorText;
  }
}
