/*
 * Binds the ads-cards layout. mapBindings fills a four-slot array, slots 1 to 3 are cast to
 * CardView and handed to the parent, and the root ConstraintLayout is kept as mboundView0. The
 * dirty flag only records a pending rebind, and executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.music.visualizer.maker.R;

public class AdsCardsBinding extends AbstractAdsCardsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.shimmer_ads_button, 2);
        sViewsWithIds.put(R.id.cardView2, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * -1L marks the binding dirty until invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public AdsCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is slot 0 for the root plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AdsCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go 1, 3, 2 because the parent takes cardView, cardView2, shimmerAdsButton,
        // while the ID table puts cardView2 at slot 3 and shimmer_ads_button at slot 2.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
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
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
