/*
 * Data-binding class for a rating dialog with an image, a title, a content text and a container of
 * five star buttons. mapBindings fills ten slots from the root and the nine VIEW_IDS entries. The
 * constructor casts nine of them into the base class and keeps slot 0 as its LinearLayout root.
 * The only binding state is the dirty flag, which invalidateAll raises and executeBindings clears
 * without updating any view.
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

public class DialogRateBinding extends DialogRateBindingBase {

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
        VIEW_IDS.put(R.id.imv_dialog_rate__image, 1);
        VIEW_IDS.put(R.id.txv_dialog_rate__title, 2);
        VIEW_IDS.put(R.id.txv_dialog_rate__content, 3);
        VIEW_IDS.put(R.id.lnl_dialog_rate__starContainer, 4);
        VIEW_IDS.put(R.id.imb_dialog_rate__star1, 5);
        VIEW_IDS.put(R.id.imb_dialog_rate__star2, 6);
        VIEW_IDS.put(R.id.imb_dialog_rate__star3, 7);
        VIEW_IDS.put(R.id.imb_dialog_rate__star4, 8);
        VIEW_IDS.put(R.id.imb_dialog_rate__star5, 9);
    }

    public DialogRateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0, the image in 1, the title in 2, the content in 3, the star
        // container in 4 and the five stars in 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    public DialogRateBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are grouped by parameter type, so the slots arrive out of numeric order: five
        // ImageButtons first, then the ImageView, then the LinearLayout container, then two
        // TextViews.
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[5],
                (ImageButton) bindings[6],
                (ImageButton) bindings[7],
                (ImageButton) bindings[8],
                (ImageButton) bindings[9],
                (ImageView) bindings[1],
                (LinearLayout) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a reset cannot be seen half done.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
