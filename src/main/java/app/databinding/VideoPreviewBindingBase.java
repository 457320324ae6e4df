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

/**
 * Binding base for the video-preview screen. Its rootLayout is a base field, unlike the other
 * bindings, which keep the root in their subclasses.
 */
public abstract class VideoPreviewBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnVideoPreviewAction;

  @NonNull
  public final ImageButton imbVideoPreviewBack;

  @NonNull
  public final ImageButton imbVideoPreviewNext;

  @NonNull
  public final ImageView imvVideoPreviewThumnail;

  @NonNull
  public final ImageView imvVideoPreviewVideo;

  @NonNull
  public final ImageView ivVideoPreviewIcon;

  @NonNull
  public final ImageView ivVideoPreviewLogo;

  @NonNull
  public final LinearLayout lnlVideoPreviewToolContainer;

  @NonNull
  public final LinearLayout lnlVideoPreviewVideoOptionContainer;

  @NonNull
  public final LinearLayout llVideoPreviewBottomContainer;

  @NonNull
  public final NoTouchRecyclerView rcvVideoPreviewList;

  @NonNull
  public final RelativeLayout rllVideoPreviewHeaderContainer;

  @NonNull
  public final RelativeLayout rllVideoPreviewPreviewContainer;

  @NonNull
  public final RelativeLayout rllVideoPreviewVideoContainer;

  @NonNull
  public final RelativeLayout rllVideoPreviewVideoControlContainer;

  @NonNull
  public final RelativeLayout rllVideoPreviewVideoToolbarContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvVideoPreviewArtist;

  @NonNull
  public final TextView tvVideoPreviewAuthor;

  @NonNull
  public final TextView tvVideoPreviewDuration;

  @NonNull
  public final TextView tvVideoPreviewEditDate;

  @NonNull
  public final TextView tvVideoPreviewFileName;

  @NonNull
  public final TextView tvVideoPreviewSize;

  @NonNull
  public final TextView tvVideoPreviewStatus;

  @NonNull
  public final TextView tvVideoPreviewTime;

  @NonNull
  public final TextView tvVideoPreviewTitle;

  @NonNull
  public final TextureVideoView videoViewVideoPreview;

  /**
   * Twenty-seven view parameters, many of the same type. The caller's order must match this list
   * exactly, and a TextView swap would compile and bind the wrong text silently.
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
    // Views are assigned in parameter order after the superclass has been built.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideoPreviewAction = btnVideoPreviewAction;
    this.imbVideoPreviewBack = imbVideoPreviewBack;
    this.imbVideoPreviewNext = imbVideoPreviewNext;
    this.imvVideoPreviewThumnail = imvVideoPreviewThumnail;
    this.imvVideoPreviewVideo = imvVideoPreviewVideo;
    this.ivVideoPreviewIcon = ivVideoPreviewIcon;
    this.ivVideoPreviewLogo = ivVideoPreviewLogo;
    this.lnlVideoPreviewToolContainer = lnlVideoPreviewToolContainer;
    this.lnlVideoPreviewVideoOptionContainer = lnlVideoPreviewVideoOptionContainer;
    this.llVideoPreviewBottomContainer = llVideoPreviewBottomContainer;
    this.rcvVideoPreviewList = rcvVideoPreviewList;
    this.rllVideoPreviewHeaderContainer = rllVideoPreviewHeaderContainer;
    this.rllVideoPreviewPreviewContainer = rllVideoPreviewPreviewContainer;
    this.rllVideoPreviewVideoContainer = rllVideoPreviewVideoContainer;
    this.rllVideoPreviewVideoControlContainer = rllVideoPreviewVideoControlContainer;
    this.rllVideoPreviewVideoToolbarContainer = rllVideoPreviewVideoToolbarContainer;
    // Here the root is passed in like any other view, instead of being read from slot 0 by a
    // subclass.
    this.rootLayout = rootLayout;
    this.tvVideoPreviewArtist = tvVideoPreviewArtist;
    this.tvVideoPreviewAuthor = tvVideoPreviewAuthor;
    this.tvVideoPreviewDuration = tvVideoPreviewDuration;
    this.tvVideoPreviewEditDate = tvVideoPreviewEditDate;
    this.tvVideoPreviewFileName = tvVideoPreviewFileName;
    this.tvVideoPreviewSize = tvVideoPreviewSize;
    this.tvVideoPreviewStatus = tvVideoPreviewStatus;
    this.tvVideoPreviewTime = tvVideoPreviewTime;
    this.tvVideoPreviewTitle = tvVideoPreviewTitle;
    this.videoViewVideoPreview = videoViewVideoPreview;
  }
}
