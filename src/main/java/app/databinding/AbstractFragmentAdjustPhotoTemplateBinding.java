/*
 * Holds the views of a photo-adjust screen: confirm and back buttons, a header, an image container
 * and a CropImageView from the cropper library. All are public and final and are set once in the
 * constructor from arguments in matching order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class AbstractFragmentAdjustPhotoTemplateBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ConstraintLayout ctlFragmentAdjustPhotoTemplateImageContainer;

    /**
     * Stores the CropImageView passed as fragmentAdjustPhotoTemplateCropPhotoView; crop handling
     * belongs to that library view.
     */
    @NonNull
    public final CropImageView cropPhotoView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout rllFragmentAdjustPhotoTemplateHeaderContainer;

    /**
     * Every argument after the first three has a distinct type, so two swapped arguments fail to
     * compile rather than binding the wrong view.
     */
    public AbstractFragmentAdjustPhotoTemplateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnFragmentAdjustPhotoTemplateConfirm,
            ConstraintLayout ctlFragmentAdjustPhotoTemplateImageContainer,
            CropImageView fragmentAdjustPhotoTemplateCropPhotoView,
            ImageButton imbFragmentAdjustPhotoTemplateBack,
            RelativeLayout rllFragmentAdjustPhotoTemplateHeaderContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = btnFragmentAdjustPhotoTemplateConfirm;
        this.ctlFragmentAdjustPhotoTemplateImageContainer = ctlFragmentAdjustPhotoTemplateImageContainer;
        this.cropPhotoView = fragmentAdjustPhotoTemplateCropPhotoView;
        this.backButton = imbFragmentAdjustPhotoTemplateBack;
        this.rllFragmentAdjustPhotoTemplateHeaderContainer = rllFragmentAdjustPhotoTemplateHeaderContainer;
    }

}
