/*
 * Binds the editor-template layout to its typed view fields. mapBindings scans the inflated tree
 * once into an array, each slot is cast and passed to the parent constructor, and the root layout
 * is kept as mboundView0. executeBindings sets no view property, so the dirty-flag cycle only
 * records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class ActivityEditorTemplateBinding extends AbstractActivityEditorTemplateBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rll_activity_editor_template__headerContainer, 1);
        sViewsWithIds.put(R.id.imb_activity_editor_template__back, 2);
        sViewsWithIds.put(R.id.btn_activity_editor_template__export, 3);
        sViewsWithIds.put(R.id.ctl_activity_editor_template__videoContainer, 4);
        sViewsWithIds.put(R.id.rll_activity_editor_template__videoContainer, 5);
        sViewsWithIds.put(R.id.ttv_activity_editor_template__textureVideo, 6);
        sViewsWithIds.put(R.id.imb_activity_editor_template__play, 7);
        sViewsWithIds.put(R.id.imv_activity_editor_template__watermark, 8);
        sViewsWithIds.put(R.id.imb_activity_editor_template__removeWatermark, 9);
        sViewsWithIds.put(R.id.rll_activity_editor_template__controlContainer, 10);
        sViewsWithIds.put(R.id.txv_activity_editor_template__currentTime, 11);
        sViewsWithIds.put(R.id.skb_activity_editor_template__progress, 12);
        sViewsWithIds.put(R.id.txv_activity_editor_template__duration, 13);
        sViewsWithIds.put(R.id.rcv_activity_editor_template__imageList, 14);
        sViewsWithIds.put(R.id.lnl_activity_editor_template__musicContainer, 15);
        sViewsWithIds.put(R.id.lnl_activity_editor_template__replaceSound, 16);
        sViewsWithIds.put(R.id.rll_activity_editor_template__cropMusic, 17);
        sViewsWithIds.put(R.id.txv_activity_editor_template__musicName, 18);
        sViewsWithIds.put(R.id.lnl_activity_editor_template__bannerAdLayout, 19);
        sViewsWithIds.put(R.id.frl_activity_editor_template__fragmentContainer, 20);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Starts with every bit set (-1L), so the binding reads as dirty even before the constructor's
     * invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityEditorTemplateBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 21 is the array size: slot 0 for the root plus the twenty IDs mapped to 1 through 20
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityEditorTemplateBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable fields are tracked. Each other argument is a cast of the slot
        // the ID table assigned: for example, the export button's ID maps to 3, so bindings[3] is
        // cast to Button and becomes exportButton.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
                , (android.view.TextureView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root layout once it has been located.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings rather than running it at once.
        requestRebind();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is updated.
            mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }
}
