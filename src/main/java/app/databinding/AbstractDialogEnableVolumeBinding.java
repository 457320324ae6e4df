/*
 * Holds the two controls of an enable-volume dialog, an OK button and a don't-show-again check
 * box, as public final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogEnableVolumeBinding extends ViewDataBinding {

    @NonNull
    public final Button okButton;

    @NonNull
    public final CheckBox dontShowCheckBox;

    /**
     * The last two arguments fill okButton and dontShowCheckBox; the first three go to
     * ViewDataBinding.
     */
    public AbstractDialogEnableVolumeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnDialogEnableVolumeOk,
            CheckBox ckbDialogEnableVolumeCheckDontShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = btnDialogEnableVolumeOk;
        this.dontShowCheckBox = ckbDialogEnableVolumeCheckDontShow;
    }

}
