/*
 * Holds the single ok button of an add-image warning dialog, set once from the subclass
 * constructor and final afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogWarningAddImageBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final Button okButton;
	public AbstractDialogWarningAddImageBinding(Object bindingComponent, View root, int localFieldCount
		, Button okButton
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.okButton = okButton;
	}
}
