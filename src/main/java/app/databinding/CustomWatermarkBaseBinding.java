/*
 * Holds thirteen views of a photo-cropping screen as public final fields: buttons for back, save
 * and each crop transform, a storage checkbox, two crop-shape labels, the header and video
 * containers, and the CropImageView from the image-cropper library. The constructor only stores
 * each argument and forwards the root view and observed-field count to ViewDataBinding. A subclass
 * finds the views and must pass them in the parameter order below, which is grouped by view type
 * rather than by screen position.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class CustomWatermarkBaseBinding extends ViewDataBinding {
    public final Button saveButton;
    public final CheckBox saveStorageCheckBox;
    public final ConstraintLayout videoContainer;
    public final CropImageView cropPhotoView;
    public final ImageButton backButton;
    public final ImageButton flipHorizontalButton;
    public final ImageButton flipVerticalButton;
    public final ImageButton restoreOriginButton;
    public final ImageButton rotateLeftButton;
    public final ImageButton rotateRightButton;
    public final RelativeLayout headerContainer;
    public final TextView circleCropText;
    public final TextView squareCropText;

    public CustomWatermarkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , CheckBox saveStorageCheckBox
        , ConstraintLayout videoContainer
        , CropImageView cropPhotoView
        , ImageButton backButton
        , ImageButton flipHorizontalButton
        , ImageButton flipVerticalButton
        , ImageButton restoreOriginButton
        , ImageButton rotateLeftButton
        , ImageButton rotateRightButton
        , RelativeLayout headerContainer
        , TextView circleCropText
        , TextView squareCropText
    ) {
        // The super call must come first and receives the field count that sizes ViewDataBinding's
        // observer slots; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field keeps the reference it is given, so a null argument stays null for the life
        // of the binding.
        this.saveButton = saveButton;
        this.saveStorageCheckBox = saveStorageCheckBox;
        this.videoContainer = videoContainer;
        this.cropPhotoView = cropPhotoView;
        this.backButton = backButton;
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
        this.restoreOriginButton = restoreOriginButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.headerContainer = headerContainer;
        this.circleCropText = circleCropText;
        this.squareCropText = squareCropText;
    }

}
