/*
 * Holds typed references to the editor screen's views, so callers can reach them without looking
 * each one up by id. A subclass finds the views and hands them to the single constructor. The
 * constructor stores each one in a final public field, and nothing here changes the fields
 * afterwards. The fields cover the header and export controls, the video preview surface and its
 * overlays, the timeline list, the editing, effect and music menus, and the banner area.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.view.custom.AutoScrollRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.loopeer.shadow.ShadowView;

/**
 * Abstract, so the concrete subclass supplies the view lookup and the binding methods. This class
 * only carries the view fields.
 */
public abstract class ActivityEditorBaseBinding extends ViewDataBinding {

    /**
     * Each field is marked non-null, but it holds whatever the subclass passed in, because the
     * constructor does no check.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final Button exportButton;
    @NonNull
    public final ConstraintLayout videoContainer;
    @NonNull
    public final FrameLayout chooseSourceContainer;
    @NonNull
    public final FrameLayout effectContainer;
    @NonNull
    public final ImageButton addImageButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton removeWatermarkButton;
    @NonNull
    public final ImageView watermarkImage;
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final LinearLayout backgroundFxLayout;
    @NonNull
    public final LinearLayout bannerAdLayout;
    @NonNull
    public final LinearLayout editorLayout;
    @NonNull
    public final LinearLayout editorMenuContainer;
    @NonNull
    public final LinearLayout editorTab;
    @NonNull
    public final LinearLayout effectMenuContainer;
    /**
     * Typed as a ShadowView rather than a LinearLayout, so it takes its own constructor parameter
     * between the seventh and eighth LinearLayout parameters.
     */
    @NonNull
    public final ShadowView menuContainer;
    @NonNull
    public final LinearLayout musicLayout;
    @NonNull
    public final LinearLayout musicContainer;
    @NonNull
    public final LinearLayout particleLayout;
    @NonNull
    public final LinearLayout ratioLayout;
    @NonNull
    public final LinearLayout replaceSoundLayout;
    @NonNull
    public final LinearLayout soundWaveLayout;
    @NonNull
    public final LinearLayout thumbLayout;
    @NonNull
    public final LinearLayout transitionLayout;
    @NonNull
    public final LinearLayout watermarkLayout;
    /**
     * The timeline list is a RecyclerView subclass, so it arrives as its own typed parameter after
     * the last LinearLayout.
     */
    @NonNull
    public final AutoScrollRecyclerView timelineList;
    @NonNull
    public final RelativeLayout bannerAdContainer;
    @NonNull
    public final RelativeLayout cropMusicLayout;
    @NonNull
    public final RelativeLayout headerContainer;
    @NonNull
    public final RelativeLayout timelineContainer;
    @NonNull
    public final RelativeLayout videoTextureContainer;
    @NonNull
    public final TextureView videoTexture;
    @NonNull
    public final TextView durationPerTotalText;
    @NonNull
    public final TextView durationText;

    /**
     * Parameters are positional: each is assigned to the field of the same rank among its type.
     * For example, linearLayout8 becomes musicLayout and linearLayout9 becomes musicContainer.
     * Passing two arguments of one type in the wrong order compiles and silently swaps the fields.
     */
    public ActivityEditorBaseBinding(Object dataBindingComponent, View view, int i
            , ShimmerFrameLayout shimmerFrameLayout, Button button, ConstraintLayout constraintLayout, FrameLayout frameLayout
            , FrameLayout frameLayout2, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4
            , ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4
            , LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, ShadowView shadowView, LinearLayout linearLayout8
            , LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13
            , LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16
            , AutoScrollRecyclerView autoScrollRecyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3
            , RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, TextureView textureView, TextView textView, TextView textView2) {
        // Passes the root view and the observable-field count i to ViewDataBinding. Java requires
        // this call first, so it runs before any view field is set.
        super(dataBindingComponent, view, i);
        // The assignments follow the parameter order. Keep the two lists in step when a view is
        // added or removed.
        this.shimmerLayout = shimmerFrameLayout;
        this.exportButton = button;
        this.videoContainer = constraintLayout;
        this.chooseSourceContainer = frameLayout;
        this.effectContainer = frameLayout2;
        this.addImageButton = imageButton;
        this.backButton = imageButton2;
        this.playButton = imageButton3;
        this.removeWatermarkButton = imageButton4;
        this.watermarkImage = imageView;
        this.backgroundLayout = linearLayout;
        this.backgroundFxLayout = linearLayout2;
        this.bannerAdLayout = linearLayout3;
        this.editorLayout = linearLayout4;
        this.editorMenuContainer = linearLayout5;
        this.editorTab = linearLayout6;
        this.effectMenuContainer = linearLayout7;
        this.menuContainer = shadowView;
        this.musicLayout = linearLayout8;
        this.musicContainer = linearLayout9;
        this.particleLayout = linearLayout10;
        this.ratioLayout = linearLayout11;
        this.replaceSoundLayout = linearLayout12;
        this.soundWaveLayout = linearLayout13;
        this.thumbLayout = linearLayout14;
        this.transitionLayout = linearLayout15;
        this.watermarkLayout = linearLayout16;
        this.timelineList = autoScrollRecyclerView;
        this.bannerAdContainer = relativeLayout;
        this.cropMusicLayout = relativeLayout2;
        this.headerContainer = relativeLayout3;
        this.timelineContainer = relativeLayout4;
        this.videoTextureContainer = relativeLayout5;
        this.videoTexture = textureView;
        this.durationPerTotalText = textView;
        this.durationText = textView2;
    }
}
