/*
 * Binds a cropping-screen layout with a RelativeLayout root to CustomWatermarkBaseBinding.
 * Creation goes through mapBindings, which walks the inflated tree and fills a 14-slot array,
 * putting the root at slot 0 and each id in viewIdMap at its slot. The array constructor then
 * casts each slot into the base-class field of matching type, clears and replaces the root's tag,
 * and marks the binding dirty. Because the layout has no bound expressions, executeBindings does
 * nothing beyond resetting the flag, and change callbacks and variables are not stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CustomWatermarkFragmentBinding extends CustomWatermarkBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * The thirteen ids fill slots 1 to 13; adding a view means taking slot 14, raising the count
     * passed to mapBindings to 15, and adding a matching constructor parameter.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rll_fragment_custom_watermark__headerContainer, 1);
        viewIdMap.put(R.id.imb_fragment_custom_watermark__back, 2);
        viewIdMap.put(R.id.btn_fragment_custom_watermark__save, 3);
        viewIdMap.put(R.id.ctl_fragment_custom_watermark__videoContainer, 4);
        viewIdMap.put(R.id.fragment_custom_watermark__cropPhotoView, 5);
        viewIdMap.put(R.id.txv_fragment_custom_watermark__circleCrop, 6);
        viewIdMap.put(R.id.txv_fragment_custom_watermark__squareCrop, 7);
        viewIdMap.put(R.id.imb_fragment_custom_watermark__restoreOrigin, 8);
        viewIdMap.put(R.id.imb_fragment_custom_watermark__rotateLeft, 9);
        viewIdMap.put(R.id.imb_fragment_custom_watermark__rotateRight, 10);
        viewIdMap.put(R.id.imb_fragment_custom_watermark__flipHorizontal, 11);
        viewIdMap.put(R.id.imb_fragment_custom_watermark__flipVertical, 12);
        viewIdMap.put(R.id.ckb_fragment_custom_watermark__saveStorage, 13);
    }
    // views
    public final RelativeLayout rootLayout;

    public CustomWatermarkFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 14 here is the array length and must be one more than the highest slot in viewIdMap,
        // or mapBindings has no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    public CustomWatermarkFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class parameter order, not slot order; for example saveButton
        // comes from slot 3 and saveStorageCheckBox from slot 13, so reordering viewIdMap means
        // updating every index below.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (CheckBox) bindings[13]
            , (ConstraintLayout) bindings[4]
            , (CropImageView) bindings[5]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag leaves the root tagged only with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings use, so it
            // reports true from construction until the first rebind has run.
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
            // No expressions are bound, so a rebind only clears the flag; hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
