/*
 * Holds the twenty-seven widgets of the video preview screen as final fields. Each is assigned
 * once from the constructor argument in the same position, after ViewDataBinding is set up. The
 * field names are short and often differ from the parameter names, so the constructor body is the
 * only reliable guide to which view each field holds.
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

import com.melbeto.music.visualizer.view.custom.NoTouchRecyclerView;
import com.sprylab.android.widget.TextureVideoView;

public abstract class VideoPreviewBindingBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView previewImage;

  /**
   * ivVideoPreviewIcon keeps its parameter name, while logoImage takes ivVideoPreviewLogo; both
   * are ImageViews next to each other in the argument list.
   */
  @NonNull
  public final ImageView ivVideoPreviewIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout lnlVideoPreviewToolContainer;

  @NonNull
  public final LinearLayout lnlVideoPreviewVideoOptionContainer;

  @NonNull
  public final LinearLayout llVideoPreviewBottomContainer;

  @NonNull
  public final NoTouchRecyclerView itemList;

  @NonNull
  public final RelativeLayout rllVideoPreviewHeaderContainer;

  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final RelativeLayout rllVideoPreviewVideoToolbarContainer;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextureVideoView videoView;

  /**
   * Callers must pass views in exactly this order. Nine TextView parameters and six RelativeLayout
   * parameters run consecutively, so any swap among them compiles and silently binds the wrong
   * view.
   */
  public VideoPreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVideoPreviewAction, ImageButton imbVideoPreviewBack,
      ImageButton imbVideoPreviewNext, ImageView imvVideoPreviewThumnail,
      ImageView imvVideoPreviewVideo, ImageView ivVideoPreviewIcon, ImageView ivVideoPreviewLogo,
      LinearLayout lnlVideoPreviewToolContainer, LinearLayout lnlVideoPreviewVideoOptionContainer,
      LinearLayout llVideoPreviewBottomContainer, NoTouchRecyclerView rcvVideoPreviewList,
      RelativeLayout rllVideoPreviewHeaderContainer, RelativeLayout rllVideoPreviewPreviewContainer,
      RelativeLayout rllVideoPreviewVideoContainer,
      RelativeLayout rllVideoPreviewVideoControlContainer,
      RelativeLayout rllVideoPreviewVideoToolbarContainer, RelativeLayout rootLayout,
      TextView tvVideoPreviewArtist, TextView tvVideoPreviewAuthor,
      TextView tvVideoPreviewDuration, TextView tvVideoPreviewEditDate,
      TextView tvVideoPreviewFileName, TextView tvVideoPreviewSize, TextView tvVideoPreviewStatus,
      TextView tvVideoPreviewTime, TextView tvVideoPreviewTitle,
      TextureVideoView videoViewVideoPreview) {
    // _localFieldCount goes to ViewDataBinding before any field is assigned; nothing in this class
    // observes fields itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = btnVideoPreviewAction;
    this.backButton = imbVideoPreviewBack;
    this.nextButton = imbVideoPreviewNext;
    this.thumbnailImage = imvVideoPreviewThumnail;
    // previewImage takes the imvVideoPreviewVideo argument, the fifth view parameter;
    // thumbnailImage takes imvVideoPreviewThumnail.
    this.previewImage = imvVideoPreviewVideo;
    this.ivVideoPreviewIcon = ivVideoPreviewIcon;
    this.logoImage = ivVideoPreviewLogo;
    this.lnlVideoPreviewToolContainer = lnlVideoPreviewToolContainer;
    this.lnlVideoPreviewVideoOptionContainer = lnlVideoPreviewVideoOptionContainer;
    this.llVideoPreviewBottomContainer = llVideoPreviewBottomContainer;
    this.itemList = rcvVideoPreviewList;
    this.rllVideoPreviewHeaderContainer = rllVideoPreviewHeaderContainer;
    this.previewContainer = rllVideoPreviewPreviewContainer;
    // contentContainer and controlContainer take the video container and video control container
    // arguments, and rootContainer further down takes rootLayout.
    this.contentContainer = rllVideoPreviewVideoContainer;
    this.controlContainer = rllVideoPreviewVideoControlContainer;
    this.rllVideoPreviewVideoToolbarContainer = rllVideoPreviewVideoToolbarContainer;
    this.rootContainer = rootLayout;
    // The text fields do not follow the parameter names: titleText gets tvVideoPreviewArtist,
    // subtitleText gets tvVideoPreviewAuthor, progressText gets tvVideoPreviewTime and counterText
    // gets tvVideoPreviewTitle.
    this.titleText = tvVideoPreviewArtist;
    this.subtitleText = tvVideoPreviewAuthor;
    this.durationText = tvVideoPreviewDuration;
    this.dateText = tvVideoPreviewEditDate;
    this.nameText = tvVideoPreviewFileName;
    this.sizeText = tvVideoPreviewSize;
    this.statusText = tvVideoPreviewStatus;
    this.progressText = tvVideoPreviewTime;
    this.counterText = tvVideoPreviewTitle;
    // videoView is the only TextureVideoView and comes from the last argument.
    this.videoView = videoViewVideoPreview;
  }
}
