/*
 * Data-binding class for a premium start screen with a main container, minute and second texts, a
 * top image, and get-VIP and close buttons. mapBindings fills seven slots from the root and the
 * six VIEW_IDS entries. The constructor casts six of them into the base class and keeps slot 0 as
 * the RelativeLayout root. invalidateAll marks the binding dirty and schedules a rebind, and
 * executeBindings clears the flag without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class FragmentPremiumStartBinding extends FragmentPremiumStartBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final RelativeLayout root;
    public long dirtyFlags = -1L;

    static {
        INCLUDES = null;

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rll_fragment_premium_start__mainContainer, 1);
        VIEW_IDS.put(R.id.txv_fragment_premium_start__minute, 2);
        VIEW_IDS.put(R.id.txv_fragment_premium_start__second, 3);
        VIEW_IDS.put(R.id.imv_fragment_premium_start__topImage, 4);
        VIEW_IDS.put(R.id.btn_fragment_premium_start__getVip, 5);
        VIEW_IDS.put(R.id.btn_fragment_premium_start__close, 6);
    }

    public FragmentPremiumStartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in 0, the main container in 1, minute in 2, second in 3, the top image
        // in 4, the get-VIP button in 5 and the close button in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    public FragmentPremiumStartBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are grouped by type: the two Buttons, then the ImageView, the RelativeLayout
        // and the two TextViews.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[6],
                (Button) bindings[5],
                (ImageView) bindings[4],
                (RelativeLayout) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last so that the rebind is requested only once every view field is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed (the local field count passed to super is 0), so there is never a
        // change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
