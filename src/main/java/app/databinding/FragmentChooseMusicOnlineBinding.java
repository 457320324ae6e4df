/*
 * Data-binding class for a screen with a header (back button, type text and search button), a
 * RecyclerView list and a banner ad LinearLayout. mapBindings resolves seven slots. The
 * constructor passes six of them to the base class and keeps slot 0 as the RelativeLayout root,
 * then tags the root with this binding and marks everything dirty. The layout binds no variables,
 * so executeBindings only clears the dirty flag and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class FragmentChooseMusicOnlineBinding extends FragmentChooseMusicOnlineBindingBase {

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
        VIEW_IDS.put(R.id.rll_fragment_choose_music_online__headerContainer, 1);
        VIEW_IDS.put(R.id.imb_fragment_choose_music_online__back, 2);
        VIEW_IDS.put(R.id.txv_fragment_choose_music_online__type, 3);
        VIEW_IDS.put(R.id.imb_fragment_choose_music_online__search, 4);
        VIEW_IDS.put(R.id.rcv_fragment_choose_music_online__list, 5);
        VIEW_IDS.put(R.id.lnl_fragment_choose_music_online__bannerAdLayout, 6);
    }

    public FragmentChooseMusicOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in 0, then the header in 1, back in 2, type in 3, search in 4, the
        // list in 5 and the banner ad layout in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    public FragmentChooseMusicOnlineBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are grouped by view type, so the slots arrive out of numeric order: 2, 4, 6,
        // 5, 1, 3.
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[5],
                (RelativeLayout) bindings[1],
                (TextView) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.dirtyFlags != 0) {
                // Stays true from construction until the first executeBindings, because the
                // constructor ends with invalidateAll.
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
        // Asks ViewDataBinding to schedule executeBindings instead of running it straight away, so
        // repeated invalidations collapse into one rebind.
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
