/*
 * Data-binding class for a purchase-success dialog with an image, a text and a close button. Views
 * come from mapBindings over 4 slots and are passed to the base class grouped by type. The
 * LinearLayout root is kept here and tagged with this binding. No variables are bound, so the
 * dirty flag set by invalidateAll is simply cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogPurchaseSuccessBinding extends DialogPurchaseSuccessBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final LinearLayout root;
    public long dirtyFlags = -1L;

    static {
        INCLUDES = null;

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imv_dialog_purchase_success__image, 1);
        VIEW_IDS.put(R.id.txv_dialog_purchase_success__text, 2);
        VIEW_IDS.put(R.id.imb_dialog_purchase_success__close, 3);
    }

    public DialogPurchaseSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: slot 0 is the root, and slots 1 to 3 follow the VIEW_IDS entries for the image,
        // the text and the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    public DialogPurchaseSuccessBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 (the close button) comes first because the arguments are grouped by view type:
        // ImageButton, then ImageView, then TextView.
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flag; the layout has no binding expressions, so no view is
        // touched.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
