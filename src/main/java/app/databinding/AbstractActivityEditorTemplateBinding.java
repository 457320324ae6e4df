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
 * Holds typed references to the editor-template views. The generated subclass supplies them in
 * this constructor's parameter order.
 */
public abstract class AbstractActivityEditorTemplateBinding extends ViewDataBinding {

    @NonNull
    public final Button btnActivityEditorTemplateExport;

    @NonNull
    public final ConstraintLayout ctlActivityEditorTemplateVideoContainer;

    @NonNull
    public final FrameLayout frlActivityEditorTemplateFragmentContainer;

    @NonNull
    public final ImageButton imbActivityEditorTemplateBack;

    @NonNull
    public final ImageButton imbActivityEditorTemplatePlay;

    @NonNull
    public final ImageButton imbActivityEditorTemplateRemoveWatermark;

    @NonNull
    public final ImageView imvActivityEditorTemplateWatermark;

    @NonNull
    public final LinearLayout lnlActivityEditorTemplateBannerAdLayout;

    @NonNull
    public final LinearLayout lnlActivityEditorTemplateMusicContainer;

    @NonNull
    public final LinearLayout lnlActivityEditorTemplateReplaceSound;

    @NonNull
    public final RecyclerView rcvActivityEditorTemplateImageList;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateControlContainer;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateCropMusic;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateHeaderContainer;

    @NonNull
    public final RelativeLayout rllActivityEditorTemplateVideoContainer;

    @NonNull
    public final AppCompatSeekBar skbActivityEditorTemplateProgress;

    @NonNull
    public final TextureView ttvActivityEditorTemplateTextureVideo;

    @NonNull
    public final TextView txvActivityEditorTemplateCurrentTime;

    @NonNull
    public final TextView txvActivityEditorTemplateDuration;

    @NonNull
    public final TextView txvActivityEditorTemplateMusicName;

    /**
     * Parameters are in alphabetical order of field name, not layout order. A subclass must pass
     * its views in exactly this sequence, because views of the same type, such as the five
     * RelativeLayouts, would otherwise be swapped silently with no cast error.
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
        // _localFieldCount is the number of observable fields watched. The shown subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActivityEditorTemplateExport = btnActivityEditorTemplateExport;
        this.ctlActivityEditorTemplateVideoContainer = ctlActivityEditorTemplateVideoContainer;
        this.frlActivityEditorTemplateFragmentContainer = frlActivityEditorTemplateFragmentContainer;
        this.imbActivityEditorTemplateBack = imbActivityEditorTemplateBack;
        this.imbActivityEditorTemplatePlay = imbActivityEditorTemplatePlay;
        this.imbActivityEditorTemplateRemoveWatermark = imbActivityEditorTemplateRemoveWatermark;
        this.imvActivityEditorTemplateWatermark = imvActivityEditorTemplateWatermark;
        this.lnlActivityEditorTemplateBannerAdLayout = lnlActivityEditorTemplateBannerAdLayout;
        this.lnlActivityEditorTemplateMusicContainer = lnlActivityEditorTemplateMusicContainer;
        this.lnlActivityEditorTemplateReplaceSound = lnlActivityEditorTemplateReplaceSound;
        this.rcvActivityEditorTemplateImageList = rcvActivityEditorTemplateImageList;
        this.rllActivityEditorTemplateControlContainer = rllActivityEditorTemplateControlContainer;
        this.rllActivityEditorTemplateCropMusic = rllActivityEditorTemplateCropMusic;
        this.rllActivityEditorTemplateHeaderContainer = rllActivityEditorTemplateHeaderContainer;
        this.rllActivityEditorTemplateVideoContainer = rllActivityEditorTemplateVideoContainer;
        this.skbActivityEditorTemplateProgress = skbActivityEditorTemplateProgress;
        this.ttvActivityEditorTemplateTextureVideo = ttvActivityEditorTemplateTextureVideo;
        this.txvActivityEditorTemplateCurrentTime = txvActivityEditorTemplateCurrentTime;
        this.txvActivityEditorTemplateDuration = txvActivityEditorTemplateDuration;
        this.txvActivityEditorTemplateMusicName = txvActivityEditorTemplateMusicName;
    }

}
