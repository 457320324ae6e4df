/*
 * Holds typed references to the views of the editor-template screen: the header buttons, a video
 * surface with its playback controls and time labels, an image list, music and watermark controls,
 * an ad strip and a fragment host. Each field is public and final and is set once in the
 * constructor from the argument in the same position. Subclasses locate the views and pass them
 * in. The class adds only these fields to ViewDataBinding.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract so that a subclass can resolve the views from the inflated layout and hand them to the
 * constructor; callers read the fields directly.
 */
public abstract class AbstractActivityEditorTemplateBinding extends ViewDataBinding {

    /**
     * Receives the argument named btnActivityEditorTemplateExport; several fields here drop the
     * long prefix that their parameter names keep.
     */
    @NonNull
    public final Button exportButton;

    @NonNull
    public final ConstraintLayout ctlActivityEditorTemplateVideoContainer;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final ImageButton removeWatermarkButton;

    @NonNull
    public final ImageView watermarkImage;

    @NonNull
    public final LinearLayout bannerAdLayout;

    @NonNull
    public final LinearLayout lnlActivityEditorTemplateMusicContainer;

    @NonNull
    public final LinearLayout replaceSoundLayout;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateControlContainer;

    @NonNull
    public final RelativeLayout cropMusicLayout;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateHeaderContainer;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateVideoContainer;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextureView textureVideo;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView musicNameText;

    /**
     * Argument order is the contract with subclasses. The three ImageButtons arrive as back, play,
     * then remove-watermark, and the four RelativeLayouts as control, crop-music, header, then
     * video container. Swapping two arguments of the same type still compiles but binds the wrong
     * view. The first three arguments go to ViewDataBinding unchanged.
     */
    public AbstractActivityEditorTemplateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnActivityEditorTemplateExport,
            ConstraintLayout ctlActivityEditorTemplateVideoContainer,
            FrameLayout frlActivityEditorTemplateFragmentContainer,
            ImageButton imbActivityEditorTemplateBack, ImageButton imbActivityEditorTemplatePlay,
            ImageButton imbActivityEditorTemplateRemoveWatermark,
            ImageView imvActivityEditorTemplateWatermark,
            LinearLayout lnlActivityEditorTemplateBannerAdLayout,
            LinearLayout lnlActivityEditorTemplateMusicContainer,
            LinearLayout lnlActivityEditorTemplateReplaceSound,
            RecyclerView rcvActivityEditorTemplateImageList,
            RelativeLayout rllActivityEditorTemplateControlContainer,
            RelativeLayout rllActivityEditorTemplateCropMusic,
            RelativeLayout rllActivityEditorTemplateHeaderContainer,
            RelativeLayout rllActivityEditorTemplateVideoContainer,
            AppCompatSeekBar skbActivityEditorTemplateProgress,
            TextureView ttvActivityEditorTemplateTextureVideo,
            TextView txvActivityEditorTemplateCurrentTime,
            TextView txvActivityEditorTemplateDuration,
            TextView txvActivityEditorTemplateMusicName) {
        // Must come first by Java rules, so the base binding has the component, the root view and
        // the observed-field count before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.exportButton = btnActivityEditorTemplateExport;
        this.ctlActivityEditorTemplateVideoContainer = ctlActivityEditorTemplateVideoContainer;
        this.fragmentContainer = frlActivityEditorTemplateFragmentContainer;
        this.backButton = imbActivityEditorTemplateBack;
        this.playButton = imbActivityEditorTemplatePlay;
        this.removeWatermarkButton = imbActivityEditorTemplateRemoveWatermark;
        this.watermarkImage = imvActivityEditorTemplateWatermark;
        this.bannerAdLayout = lnlActivityEditorTemplateBannerAdLayout;
        this.lnlActivityEditorTemplateMusicContainer = lnlActivityEditorTemplateMusicContainer;
        this.replaceSoundLayout = lnlActivityEditorTemplateReplaceSound;
        this.imageList = rcvActivityEditorTemplateImageList;
        this.rllActivityEditorTemplateControlContainer = rllActivityEditorTemplateControlContainer;
        this.cropMusicLayout = rllActivityEditorTemplateCropMusic;
        this.rllActivityEditorTemplateHeaderContainer = rllActivityEditorTemplateHeaderContainer;
        this.rllActivityEditorTemplateVideoContainer = rllActivityEditorTemplateVideoContainer;
        this.seekBar = skbActivityEditorTemplateProgress;
        this.textureVideo = ttvActivityEditorTemplateTextureVideo;
        this.currentTimeText = txvActivityEditorTemplateCurrentTime;
        this.durationText = txvActivityEditorTemplateDuration;
        this.musicNameText = txvActivityEditorTemplateMusicName;
    }

}
