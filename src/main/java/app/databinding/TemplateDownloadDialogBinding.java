/*
 * Builds the template download dialog's binding. mapBindings fills a 5-slot array: the root goes
 * in slot 0, and the status text, two progress bars and cancel button go in slots 1 to 4. The
 * second constructor passes them to TemplateDownloadDialogBaseBinding in that class's parameter
 * order. Nothing is bound to the views, so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class TemplateDownloadDialogBinding extends TemplateDownloadDialogBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txv_dialog_download_template__statusText, 1);
        sViewsWithIds.put(R.id.prb_dialog_download_template__checking, 2);
        sViewsWithIds.put(R.id.prb_dialog_download_template__progress, 3);
        sViewsWithIds.put(R.id.btn_dialog_download_template__cancel, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so the dialog reports pending bindings from the start.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public TemplateDownloadDialogBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 slots: the root plus four mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public TemplateDownloadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slots. The cancel button in slot 4 goes
        // first and the status text in slot 1 goes last. Slot 2 becomes checkingProgress and slot
        // 3 becomes downloadProgress.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ProgressBar) bindings[2]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[1]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
