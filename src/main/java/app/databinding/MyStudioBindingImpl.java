/*
 * Binds a screen layout with a RelativeLayout root and seven views, which the id table places in
 * slots 1 to 7. mapBindings() fills an 8-slot array, and the constructor casts each slot to the
 * superclass parameter type, stores slot 0 as rootLayout, attaches the binding to the root view
 * and calls invalidateAll(). With no variables bound, the scheduled executeBindings() just resets
 * dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;

public class MyStudioBindingImpl extends AbstractMyStudioBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot order here differs from the superclass parameter order: for example, slot 3 is the
        // first argument, passed as a plain View, and slot 1 is the sixth, a RelativeLayout.
        viewsWithIds.put(R.id.rll_fragment_my_studio__topContainer, 1);
        viewsWithIds.put(R.id.imb_fragment_my_studio__back, 2);
        viewsWithIds.put(R.id.fragment_my_studio__emptyView, 3);
        viewsWithIds.put(R.id.rcv_fragment_my_studio__videoList, 4);
        viewsWithIds.put(R.id.txv_fragment_my_studio__noMedia, 5);
        viewsWithIds.put(R.id.prb_fragment_my_studio__loading, 6);
        viewsWithIds.put(R.id.lnl_fragment_my_studio__bannerAdLayout, 7);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    public MyStudioBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 8 is the root plus the seven listed ids, so it must stay above the highest
        // index in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so false is returned and no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public MyStudioBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (View) bindings[3],
                (ImageButton) bindings[2],
                (LinearLayout) bindings[7],
                (ProgressBar) bindings[6],
                (RecyclerView) bindings[4],
                (RelativeLayout) bindings[1],
                (TextView) bindings[5]);
        // Has no initializer, so it is 0 after super(); -1 keeps hasPendingBindings() true until
        // the first executeBindings().
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run after rootLayout is set, and before invalidateAll().
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id; no value is kept.
        return true;
    }
}
