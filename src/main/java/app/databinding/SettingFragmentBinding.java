/*
 * Binds a settings layout with a LinearLayout root to SettingBaseBinding. The two-argument
 * constructor has mapBindings fill a 7-slot array from the inflated tree, with the root at slot 0
 * and six ids at slots 1 to 6. The array constructor casts each slot to the base-class field it
 * feeds, replaces the root's tag with this binding and requests the first rebind. No variables or
 * expressions are bound, so the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class SettingFragmentBinding extends SettingBaseBinding {

    public static final IncludedLayouts includedLayouts = null;
    /**
     * Each id's number is the array index read in the constructor below; adding a row takes slot 7
     * and needs a count of 8 in mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.imb_fragment_setting__back, 1);
        viewIdMap.put(R.id.card_fragment_setting__premium, 2);
        viewIdMap.put(R.id.txv_fragment_setting__language, 3);
        viewIdMap.put(R.id.txv_fragment_setting__rateApp, 4);
        viewIdMap.put(R.id.txv_fragment_setting__shareApp, 5);
        viewIdMap.put(R.id.txv_fragment_setting__privacy, 6);
    }
    // views
    public final LinearLayout rootLayout;

    public SettingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public SettingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the card is slot 2 and the back button slot 1,
        // and privacyText reads slot 6 ahead of slots 4 and 5.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (ImageButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers set mDirtyFlags to all ones before this line; invalidateAll narrows
        // it to 0x1 and schedules a rebind, so pending bindings report true until it runs.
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
        // Clearing the flag is the whole rebind here, and it is done under the same lock that
        // hasPendingBindings reads.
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
