/*
 * Holds a dialog's continue and stop buttons as public final fields and forwards the root view and
 * observed-field count to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class StopRenderBaseBinding extends ViewDataBinding {
    public final Button continueButton;
    public final Button stopButton;

    public StopRenderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button continueButton
        , Button stopButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.stopButton = stopButton;
    }

}
