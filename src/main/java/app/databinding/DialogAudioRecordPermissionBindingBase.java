/*
 * Abstract data-binding base that stores the dialog's allow button; the subclass resolves the
 * button from its bindings array and passes it in together with the root and a local field count
 * of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAudioRecordPermissionBindingBase extends ViewDataBinding {

    @NonNull
    public final Button allowButton;

    public DialogAudioRecordPermissionBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final Button allowButton) {
        super(bindingComponent, root, localFieldCount);
        this.allowButton = allowButton;
    }
}
