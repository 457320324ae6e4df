/*
 * Data-binding class for a premium screen. It covers a video preview with thumbnail, mute and
 * close buttons, an auto-scrolling feature list, and three packs (VIP, content, no ads), each with
 * a checkbox, name, value and old value, plus a continue button. mapBindings fills thirty slots:
 * 27 views go to VideoPreviewBindingBase, while the root, a second bottom container and an
 * included header stay in this class. No variables are bound, so the dirty flag alone tracks
 * binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.view.custom.NoTouchRecyclerView;
import com.sprylab.android.widget.TextureVideoView;

public class FragmentPremiumBinding extends VideoPreviewBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout bottomContainer2;
    /**
     * Nullable because it is built only when slot 2 holds a view, by passing that view to
     * LinearRootBinding.bind.
     */
    @Nullable
    public final LinearRootBinding includedHeader;
    public long dirtyFlags = -1L;

    static {
        INCLUDES = null;

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imv_fragment_premium__videoThumb, 3);
        VIEW_IDS.put(R.id.vdv_fragment_premium__videoView, 4);
        VIEW_IDS.put(R.id.imb_fragment_premium__close, 5);
        VIEW_IDS.put(R.id.imb_fragment_premium__mute, 6);
        VIEW_IDS.put(R.id.rcv_fragment_premium__autoScrollFeatureList, 7);
        VIEW_IDS.put(R.id.rll_fragment_premium__vipContainer, 8);
        VIEW_IDS.put(R.id.rll_fragment_premium__vipPack, 9);
        VIEW_IDS.put(R.id.imv_fragment_premium__vipCheckbox, 10);
        VIEW_IDS.put(R.id.txv_fragment_premium__vipName, 11);
        VIEW_IDS.put(R.id.lnl_fragment_premium__VipValueContainer, 12);
        VIEW_IDS.put(R.id.txv_fragment_premium__vipValue, 13);
        VIEW_IDS.put(R.id.txv_fragment_premium__vipOldValue, 14);
        VIEW_IDS.put(R.id.rll_fragment_premium__contentAdContainer, 15);
        VIEW_IDS.put(R.id.rll_fragment_premium__contentPack, 16);
        VIEW_IDS.put(R.id.imv_fragment_premium__contentCheckbox, 17);
        VIEW_IDS.put(R.id.txv_fragment_premium__contentName, 18);
        VIEW_IDS.put(R.id.lnl_fragment_premium__contentValueContainer, 19);
        VIEW_IDS.put(R.id.txv_fragment_premium__contentValue, 20);
        VIEW_IDS.put(R.id.txv_fragment_premium__contentOldValue, 21);
        VIEW_IDS.put(R.id.rll_fragment_premium__noAdContainer, 22);
        VIEW_IDS.put(R.id.rll_fragment_premium__noAdPack, 23);
        VIEW_IDS.put(R.id.imv_fragment_premium__noAdCheckbox, 24);
        VIEW_IDS.put(R.id.txv_fragment_premium__noAdName, 25);
        VIEW_IDS.put(R.id.lnl_fragment_premium__noAdValueContainer, 26);
        VIEW_IDS.put(R.id.txv_fragment_premium__noAdValue, 27);
        VIEW_IDS.put(R.id.txv_fragment_premium__noAdOldValue, 28);
        VIEW_IDS.put(R.id.btn_fragment_premium__continue, 29);
    }

    public FragmentPremiumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: 0 to 2 hold the root, the bottom container and the included header, none of
        // which appear in VIEW_IDS, and 3 to 29 hold the listed IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDES, VIEW_IDS));
    }

    public FragmentPremiumBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are grouped by view type (Button, ImageButton, ImageView, LinearLayout,
        // NoTouchRecyclerView, RelativeLayout, TextView, TextureVideoView), so the slot numbers
        // jump around. For example, the continue button in slot 29 comes first and the video view
        // in slot 4 comes last.
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[29],
                (ImageButton) bindings[5],
                (ImageButton) bindings[6],
                (ImageView) bindings[17],
                (ImageView) bindings[24],
                (ImageView) bindings[3],
                (ImageView) bindings[10],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[12],
                (NoTouchRecyclerView) bindings[7],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[22],
                (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[9],
                (TextView) bindings[18],
                (TextView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[27],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextureVideoView) bindings[4]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Unlike slot 2, slot 1 has no null check: if mapBindings leaves it empty, the following
        // setTag throws a NullPointerException and construction fails.
        this.bottomContainer2 = (LinearLayout) bindings[1];
        this.bottomContainer2.setTag(null);
        // A null slot leaves includedHeader null instead of failing construction.
        this.includedHeader = bindings[2] != null ? LinearRootBinding.bind((View) bindings[2]) : null;
        // Tags the root with this binding only after every field has been assigned.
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
        // Clears the flag without touching any view, so hasPendingBindings turns false after the
        // first scheduled rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
