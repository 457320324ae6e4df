/*
 * Holds fifteen views of a background-editing screen as public final fields. These include a photo
 * list, a preview ImageView, a CropImageView from the image-cropper library, a StickerView from
 * the sticker library, an effect frame, a tool row of text tabs, a banner container and header
 * controls. The constructor only stores each argument and hands the root view and observed-field
 * count to ViewDataBinding. Subclasses must pass views in this parameter order, which groups views
 * by type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.StickerView;

public abstract class EditBackgroundBaseBinding extends ViewDataBinding {
    public final Button saveButton;
    public final ConstraintLayout videoContainer;
    /**
     * Crop, sticker and plain photo views are kept as separate fields, so a caller can switch
     * which one is shown without looking views up again.
     */
    public final CropImageView cropPhotoView;
    public final StickerView stickerView;
    public final FrameLayout effectLayout;
    public final ImageButton backButton;
    public final ImageView photoView;
    public final LinearLayout bannerAdLayout;
    public final LinearLayout toolContainer;
    public final RecyclerView photoList;
    public final RelativeLayout headerContainer;
    public final TextView filterText;
    public final TextView cropText;
    public final TextView photoOrderText;
    public final TextView stickerText;

    public EditBackgroundBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , ConstraintLayout videoContainer
        , CropImageView cropPhotoView
        , StickerView stickerView
        , FrameLayout effectLayout
        , ImageButton backButton
        , ImageView photoView
        , LinearLayout bannerAdLayout
        , LinearLayout toolContainer
        , RecyclerView photoList
        , RelativeLayout headerContainer
        , TextView filterText
        , TextView cropText
        , TextView photoOrderText
        , TextView stickerText
    ) {
        // The super call comes first as Java requires; the field count given here sets how many
        // observables ViewDataBinding can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.videoContainer = videoContainer;
        this.cropPhotoView = cropPhotoView;
        this.stickerView = stickerView;
        this.effectLayout = effectLayout;
        this.backButton = backButton;
        this.photoView = photoView;
        this.bannerAdLayout = bannerAdLayout;
        this.toolContainer = toolContainer;
        this.photoList = photoList;
        this.headerContainer = headerContainer;
        this.filterText = filterText;
        this.cropText = cropText;
        this.photoOrderText = photoOrderText;
        // Fields are final and set only here, so a view absent from the layout stays null in its
        // field for the life of the binding.
        this.stickerText = stickerText;
    }

}
