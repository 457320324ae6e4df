/*
 * Binds the online image-picking fragment's layout. mapBindings walks the root into an eleven-slot
 * array, with the ten mapped IDs in slots 1 to 10 and the root in slot 0. The array constructor
 * casts the slots and hands them to FragmentChooseImageOnlineBindingBase in its parameter order,
 * then keeps the root as rootLayout and tags the root view with this binding. With no variables or
 * observed fields, it only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class FragmentChooseImageOnlineBinding extends FragmentChooseImageOnlineBindingBase  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imb_fragment_choose_image_online__back, 1);
        sViewsWithIds.put(R.id.rcv_fragment_choose_image_online__packList, 2);
        sViewsWithIds.put(R.id.rcv_fragment_choose_image_online__imageList, 3);
        sViewsWithIds.put(R.id.lnl_fragment_choose_image_online__errorContainer, 4);
        sViewsWithIds.put(R.id.imv_fragment_choose_image_online__errorImage, 5);
        sViewsWithIds.put(R.id.txv_fragment_choose_image_online__errorText, 6);
        sViewsWithIds.put(R.id.btn_fragment_choose_image_online__retry, 7);
        sViewsWithIds.put(R.id.rll_fragment_choose_image_online__selectedContainer, 8);
        sViewsWithIds.put(R.id.btn_fragment_choose_image_online__next, 9);
        sViewsWithIds.put(R.id.lnl_fragment_choose_image_online__bannerAdContainer, 10);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public FragmentChooseImageOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentChooseImageOnlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the buttons first, so slot 9 (the next ID) goes before slot 7
        // (the retry ID), and slot 3 (the imageList ID) goes before slot 2 (the packList ID).
        // Reordering these same-typed arguments would still compile but swap the fields.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (Button) bindings[7]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[6]
            );
        // Slot 0 is the root, which the base class has no field for.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True whenever mDirtyFlags is non-zero, which holds from construction until executeBindings
     * runs.
     */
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Every id is reported as set, and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
