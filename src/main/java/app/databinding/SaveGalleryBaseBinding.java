/*
 * Holds the two buttons of a two-choice dialog as public final fields and forwards the root view
 * and observed-field count to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SaveGalleryBaseBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;

    public SaveGalleryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

}
