/*
 * Exposes the continue and discard buttons of a discard-edit dialog as final fields, filled once
 * by a subclass constructor that passes them in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogDiscardEditBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final Button continueButton;
	public final Button discardButton;
	public AbstractDialogDiscardEditBinding(Object bindingComponent, View root, int localFieldCount
		, Button continueButton
		, Button discardButton
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.continueButton = continueButton;
		this.discardButton = discardButton;
	}
}
