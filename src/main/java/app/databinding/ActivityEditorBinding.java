/*
 * Builds the editor screen's binding from an inflated view tree. mapBindings walks the tree once
 * and fills a 37-slot array, and the second constructor casts each slot to its view type and
 * passes it up to the base class. Slot 0 is the root layout, and slots 1 to 36 are the views whose
 * ids appear in sViewsWithIds. No variables or observable fields are bound, so the dirty-flag
 * methods only track whether a rebind is pending and executeBindings never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.view.custom.AutoScrollRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.loopeer.shadow.ShadowView;

public class ActivityEditorBinding extends ActivityEditorBaseBinding {

    /**
     * No layouts are included into this one, so mapBindings receives null and handles no include
     * tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The constructor's casts rely on these
     * numbers, so changing a slot here means changing the matching index below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 36 with no gap, which is why the array is sized 37.
        sViewsWithIds.put(R.id.rll_activity_editor__headerContainer, 1);
        sViewsWithIds.put(R.id.imb_activity_editor__back, 2);
        sViewsWithIds.put(R.id.btn_activity_editor__export, 3);
        sViewsWithIds.put(R.id.ctl_activity_editor__videoContainer, 4);
        sViewsWithIds.put(R.id.rll_activity_editor__videoContainer, 5);
        sViewsWithIds.put(R.id.ttv_activity_editor__textureVideo, 6);
        sViewsWithIds.put(R.id.imb_activity_editor__play, 7);
        sViewsWithIds.put(R.id.imv_activity_editor__watermark, 8);
        sViewsWithIds.put(R.id.imb_activity_editor__removeWatermark, 9);
        sViewsWithIds.put(R.id.rll_activity_editor__timelineContainer, 10);
        sViewsWithIds.put(R.id.rcv_activity_editor__timeline, 11);
        sViewsWithIds.put(R.id.txv_activity_editor__durationPerTotal, 12);
        sViewsWithIds.put(R.id.imb_activity_editor__addImage, 13);
        sViewsWithIds.put(R.id.lnl_activity_editor__editorMenuContainer, 14);
        sViewsWithIds.put(R.id.lnl_activity_editor__background, 15);
        sViewsWithIds.put(R.id.lnl_activity_editor__transition, 16);
        sViewsWithIds.put(R.id.lnl_activity_editor__ratio, 17);
        sViewsWithIds.put(R.id.lnl_activity_editor__watermark, 18);
        sViewsWithIds.put(R.id.lnl_activity_editor__effectMenuContainer, 19);
        sViewsWithIds.put(R.id.lnl_activity_editor__soundWave, 20);
        sViewsWithIds.put(R.id.lnl_activity_editor__particle, 21);
        sViewsWithIds.put(R.id.lnl_activity_editor__backgroundFx, 22);
        sViewsWithIds.put(R.id.lnl_activity_editor__thumb, 23);
        sViewsWithIds.put(R.id.lnl_activity_editor__musicContainer, 24);
        sViewsWithIds.put(R.id.lnl_activity_editor__replaceSound, 25);
        sViewsWithIds.put(R.id.rll_activity_editor__cropMusic, 26);
        sViewsWithIds.put(R.id.txv_activity_editor__musicName, 27);
        sViewsWithIds.put(R.id.lnl_activity_editor__menuContainer, 28);
        sViewsWithIds.put(R.id.lnl_activity_editor__effect, 29);
        sViewsWithIds.put(R.id.lnl_activity_editor__music, 30);
        sViewsWithIds.put(R.id.lnl_activity_editor__editor, 31);
        sViewsWithIds.put(R.id.rll_activity_editor__bannerAdContainer, 32);
        sViewsWithIds.put(R.id.lnl_activity_editor__bannerAdLayout, 33);
        sViewsWithIds.put(R.id.activity_editor__shimmerLayout, 34);
        sViewsWithIds.put(R.id.frl_activity_editor__effectListContainer, 35);
        sViewsWithIds.put(R.id.frl_activity_editor__chooseSourceContainer, 36);
    }

    /**
     * The root of the inflated layout, taken from slot 0 rather than from an id lookup.
     */
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Bit set of pending work. -1 has every bit set, so a fresh binding reports pending bindings
     * until executeBindings clears the flags to 0.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty. requestRebind runs outside the lock and
            // schedules executeBindings.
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

    public ActivityEditorBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Sizes the array at 37: one slot for the root plus the 36 ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 37, sIncludes, sViewsWithIds));
    }

    public ActivityEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the shimmer layout in slot 34 comes first and the export button in slot 3 second. The
        // last argument, which becomes durationText, is the view in slot 27. The 0 is the
        // observable-field count.
        super(bindingComponent, root, 0
                , (ShimmerFrameLayout) bindings[34]
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (FrameLayout) bindings[36]
                , (FrameLayout) bindings[35]
                , (ImageButton) bindings[13]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[9]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[19]
                , (ShadowView) bindings[28]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[18]
                , (AutoScrollRecyclerView) bindings[11]
                , (RelativeLayout) bindings[32]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[5]
                , (TextureView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[27]
        );

        // Slot 0 holds the layout's root, which mapBindings fills from the root view itself.
        this.headerLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings, which has already used it.
        this.headerLayout.setTag(null);

        // Attaches this binding to the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so the flags start from a known
        // state after construction.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
