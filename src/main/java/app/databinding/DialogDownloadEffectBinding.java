/*
 * Binds the download-effect dialog layout. mapBindings collects ten views into an array, placing
 * each at the index given in viewIds, and the constructor passes nine of them to
 * AbstractDialogDetailBinding while keeping the root LinearLayout itself. No variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind is pending,
 * and executeBindings just clears that state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DialogDownloadEffectBinding extends AbstractDialogDetailBinding {

    public static final IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    /**
     * Starts non-zero so bindings count as pending from construction; the constructor's
     * invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout root;


    public DialogDownloadEffectBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 is the root and indices 1 to 9 come from the viewIds table below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    public DialogDownloadEffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order; for example the view
        // with id imv_dialog_download_effect__preview is placed at index 1 and passed as the
        // SimpleDraweeView.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (SimpleDraweeView) bindings[1]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        this.invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                return dirtyFlags != 0;
            }
        }
        
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; no view values are set here.
            dirtyFlags = 0L;
        }
    }

    static {
        // No included layouts are mapped for this dialog.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imv_dialog_download_effect__preview, 1);
        viewIds.put(R.id.txv_dialog_download_effect__name, 2);
        viewIds.put(R.id.txv_dialog_download_effect__content, 3);
        viewIds.put(R.id.txv_dialog_download_effect__warning, 4);
        viewIds.put(R.id.prb_dialog_download_effect__progress, 5);
        viewIds.put(R.id.btn_dialog_download_effect__goPremium, 6);
        viewIds.put(R.id.btn_dialog_download_effect__watchVideo, 7);
        viewIds.put(R.id.btn_dialog_download_effect__acceptAction, 8);
        viewIds.put(R.id.txv_dialog_download_effect__cancelAction, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }
}
