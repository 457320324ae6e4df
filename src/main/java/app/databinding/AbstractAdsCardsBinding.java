/*
 * Holds three card views of an ads layout as public final fields, each assigned once by the
 * constructor from the argument of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAdsCardsBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final CardView shimmerAdsButton;

    /**
     * All three view arguments are CardView, so their position alone decides which field each one
     * fills.
     */
    public AbstractAdsCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, CardView cardView2, CardView shimmerAdsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.shimmerAdsButton = shimmerAdsButton;
    }

}
