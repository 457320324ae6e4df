/*
 * Holds final references to the views of a detail dialog: three buttons, a photo view, a progress
 * bar and four text views. A subclass maps the inflated layout and passes each view in through the
 * constructor, and the references cannot change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AbstractDialogDetailBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final Button firstButton;
	public final Button secondButton;
	public final Button thirdButton;
	public final SimpleDraweeView photo;
	public final ProgressBar loadingBar;
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	public final TextView fourthText;
	/**
	 * Arguments are matched by position only, so swapping two buttons or two text views at the
	 * call site would compile and put views in the wrong fields.
	 */
	public AbstractDialogDetailBinding(Object bindingComponent, View root, int localFieldCount
		, Button firstButton
		, Button secondButton
		, Button thirdButton
		, SimpleDraweeView photo
		, ProgressBar loadingBar
		, TextView firstText
		, TextView secondText
		, TextView thirdText
		, TextView fourthText
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.photo = photo;
		this.loadingBar = loadingBar;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}
}
