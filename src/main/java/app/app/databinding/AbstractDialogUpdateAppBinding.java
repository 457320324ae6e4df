/*
 * Keeps final references to the later and ok buttons and to the version-name and what-news text
 * views of an update dialog. A subclass supplies them through the constructor, buttons first and
 * then the two text views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogUpdateAppBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final Button laterButton;
	public final Button okButton;
	public final TextView versionNameText;
	public final TextView whatNewsText;
	public AbstractDialogUpdateAppBinding(Object bindingComponent, View root, int localFieldCount
		, Button laterButton
		, Button okButton
		, TextView versionNameText
		, TextView whatNewsText
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.laterButton = laterButton;
		this.okButton = okButton;
		this.versionNameText = versionNameText;
		this.whatNewsText = whatNewsText;
	}
}
