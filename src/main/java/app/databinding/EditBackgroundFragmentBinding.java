/*
 * Binds a background-editing layout with a RelativeLayout root to EditBackgroundBaseBinding. The
 * two-argument constructor has mapBindings walk the inflated tree into a 16-slot array, placing
 * the root at slot 0 and each id from viewIdMap at its slot from 1 to 15. The array constructor
 * casts every slot to the type its base-class parameter expects, then tags the root with this
 * binding and requests the first rebind. Bindings hold no variables or expressions, so state is
 * only the dirty flag guarded by this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.StickerView;

public class EditBackgroundFragmentBinding extends EditBackgroundBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 15 are taken by the fifteen ids below; a new view needs slot 16, a count of 17 in
     * the mapBindings call and a matching parameter in the base class.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The slot numbers here are the indices the array constructor reads, so changing one
        // number without updating the matching cast puts a view into the wrong field or throws
        // ClassCastException.
        viewIdMap.put(R.id.rll_fragment_edit_background__headerContainer, 1);
        viewIdMap.put(R.id.imb_fragment_edit_background__back, 2);
        viewIdMap.put(R.id.btn_fragment_edit_background__save, 3);
        viewIdMap.put(R.id.ctl_fragment_edit_background__videoContainer, 4);
        viewIdMap.put(R.id.fragment_edit_background__stickerView, 5);
        viewIdMap.put(R.id.imv_fragment_edit_background__photoView, 6);
        viewIdMap.put(R.id.fragment_edit_background__cropPhotoView, 7);
        viewIdMap.put(R.id.lnl_fragment_edit_background__toolContainer, 8);
        viewIdMap.put(R.id.txv_fragment_edit_background__filter, 9);
        viewIdMap.put(R.id.txv_fragment_edit_background__sticker, 10);
        viewIdMap.put(R.id.txv_fragment_edit_background__crop, 11);
        viewIdMap.put(R.id.txv_fragment_edit_background__photoOrder, 12);
        viewIdMap.put(R.id.rcv_fragment_edit_background__photoList, 13);
        viewIdMap.put(R.id.lnl_fragment_edit_background__bannerAdLayout, 14);
        viewIdMap.put(R.id.frl_fragment_edit_background__effectLayout, 15);
    }
    // views
    public final RelativeLayout rootLayout;

    public EditBackgroundFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 16 is the array length: the highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    public EditBackgroundFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order. For example, the banner layout is slot 14 but comes
        // before the tool container (8).
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (CropImageView) bindings[7]
            , (StickerView) bindings[5]
            , (FrameLayout) bindings[15]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[13]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            );
        // Slot 0 holds the root; a null here, or a root that is not a RelativeLayout, makes
        // construction fail at this line or the next.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups of a binding from that
        // root return this instance.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call narrows it to 0x1
        // and schedules a rebind, so hasPendingBindings is true right after construction.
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
            // Reads the flag under the lock that invalidateAll and executeBindings also take, so
            // the result is never a half-written long.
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
        // With nothing to bind, the rebind only resets the flag to 0; any nonzero value set by
        // invalidateAll is cleared here.
        synchronized(this) {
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
