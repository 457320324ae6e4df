/*
 * Binds an update dialog: a LinearLayout root with version-name and what-news text views and later
 * and ok buttons. mapBindings fills a five-slot array from the root using sViewsWithIds, and the
 * long constructor casts each slot to its view type and hands it to the parent. The dirty flag is
 * the only state, and executeBindings() writes nothing into the views, so any text shown comes
 * from code outside this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;

public class DialogUpdateAppBinding extends AbstractDialogUpdateAppBinding  {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.txv_dialog_update_app__versionName, 1);
        sViewsWithIds.put(R.id.txv_dialog_update_app__whatNews, 2);
        sViewsWithIds.put(R.id.btn_dialog_update_app__later, 3);
        sViewsWithIds.put(R.id.btn_dialog_update_app__ok, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootView;

    public DialogUpdateAppBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogUpdateAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants the buttons first, so slots 3 and 4 go before the text views at 1 and
        // 2: later is index 3, ok is 4, versionName is 1 and whatNews is 2.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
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
            // Starts at -1, so pending until executeBindings() resets it.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
