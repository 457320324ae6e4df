/*
 * Binds the pause-download dialog. mapBindings returns three slots: the root LinearLayout in slot
 * 0 and the two buttons in slots 1 and 2, as the ID map assigns. The array constructor passes the
 * buttons to DialogPauseDownloadMusicBindingBase and keeps the root as buttonContainer. No
 * variables exist, so the rebind cycle only flips mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogPauseDownloadMusicBinding extends DialogPauseDownloadMusicBindingBase  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dialog_pause_download_music__cancel, 1);
        sViewsWithIds.put(R.id.btn_dialog_pause_download_music__ok, 2);
    }
    // views
    @NonNull
    public final LinearLayout buttonContainer;

    public long mDirtyFlags = -1L;

    public DialogPauseDownloadMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogPauseDownloadMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the cancel ID and becomes cancelButton; slot 2 holds the ok ID and becomes
        // okButton. Swapping these two arguments would still compile, since both are Button.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            );
        this.buttonContainer = (LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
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
     * Reads mDirtyFlags under the lock that invalidateAll and executeBindings also take. It is
     * true from construction until the first executeBindings clears the flag.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
