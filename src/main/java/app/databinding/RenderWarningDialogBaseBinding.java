/*
 * Holds the render warning dialog's two buttons and its don't-show-again check box as final
 * fields, set once by the single constructor from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RenderWarningDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final CheckBox dontShowCheckBox;

    /**
     * button becomes cancelButton and button2 becomes okButton; passing them swapped still
     * compiles.
     */
    public RenderWarningDialogBaseBinding(Object dataBindingComponent
            , View view, int i, Button button, Button button2, CheckBox checkBox) {
        super(dataBindingComponent, view, i);
        this.cancelButton = button;
        this.okButton = button2;
        this.dontShowCheckBox = checkBox;
    }
}
