/*
 * Binds the adjust-photo layout to its typed fields. mapBindings fills a six-slot array from the
 * root and the five IDs below, the constructor casts each slot in the parent's argument order, and
 * the root RelativeLayout is kept as mboundView0. The dirty-flag methods only track whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class FragmentAdjustPhotoTemplateBinding extends AbstractFragmentAdjustPhotoTemplateBinding {

    /**
     * Null because nothing is included, so every slot holds a plain view.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * An ID-to-slot table; each slot number must be unique and below the array size of 6 passed to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_fragment_adjust_photo_template__headerContainer, 1);
        sViewsWithIds.put(R.id.imb_fragment_adjust_photo_template__back, 2);
        sViewsWithIds.put(R.id.btn_fragment_adjust_photo_template__confirm, 3);
        sViewsWithIds.put(R.id.ctl_fragment_adjust_photo_template__imageContainer, 4);
        sViewsWithIds.put(R.id.fragment_adjust_photo_template__cropPhotoView, 5);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentAdjustPhotoTemplateBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentAdjustPhotoTemplateBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent wants confirm, image container, crop view, back, then header, so the slots go
        // 3, 4, 5, 2, 1. For example, the crop view's ID maps to 5, so bindings[5] is cast to
        // CropImageView.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.theartofdev.edmodo.cropper.CropImageView) bindings[5]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                );
        // Cast to RelativeLayout, so the layout's top-level view must be one.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
