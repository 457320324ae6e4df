package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the thumb screen's views; applyContainer is a nested binding and is null when the included
 * view is missing.
 */
public abstract class AbstractFragmentThumbBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final LinearLayout container;
	public final ProgressBar effectLoading;
	public final ProgressBar thumbImageLoading;
	public final RecyclerView effectList;
	public final RecyclerView imageList;
	public final ApplyEffectBinding applyContainer;
	public final TextView errorText;
	public AbstractFragmentThumbBinding(Object bindingComponent, View root, int localFieldCount
		, LinearLayout container
		, ProgressBar effectLoading
		, ProgressBar thumbImageLoading
		, RecyclerView effectList
		, RecyclerView imageList
		, ApplyEffectBinding applyContainer
		, TextView errorText
		) {
		// Base constructor runs first, so these final fields are unset during it.
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.container = container;
		this.effectLoading = effectLoading;
		this.thumbImageLoading = thumbImageLoading;
		this.effectList = effectList;
		this.imageList = imageList;
		this.applyContainer = applyContainer;
		this.errorText = errorText;
	}
}
