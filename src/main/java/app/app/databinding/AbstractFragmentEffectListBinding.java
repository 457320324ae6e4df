/*
 * Gives typed access to an effect list screen: an error container, a loading bar, the recycler
 * view of effects, and a nested binding for the apply area. A subclass passes each one in through
 * the constructor, and the apply area arrives as its own binding object rather than as a view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFragmentEffectListBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final LinearLayout errorContainer;
	public final ProgressBar loadingBar;
	public final RecyclerView effectList;
	public final ApplyEffectBinding applyContainer;
	public AbstractFragmentEffectListBinding(Object bindingComponent, View root, int localFieldCount
		, LinearLayout errorContainer
		, ProgressBar loadingBar
		, RecyclerView effectList
		, ApplyEffectBinding applyContainer
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.errorContainer = errorContainer;
		this.loadingBar = loadingBar;
		this.effectList = effectList;
		this.applyContainer = applyContainer;
	}
}
