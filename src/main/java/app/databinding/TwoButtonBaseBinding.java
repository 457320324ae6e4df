/*
 * Holds two buttons as public final fields for a two-button layout and forwards the root view and
 * observed-field count to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;

    public TwoButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

}
