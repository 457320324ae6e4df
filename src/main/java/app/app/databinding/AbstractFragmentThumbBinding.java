/*
 * Exposes the views of a thumbnail screen: an outer container, two recycler views for effects and
 * images, a loading bar for each, an error text and a nested apply-area binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFragmentThumbBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final LinearLayout container;
	public final ProgressBar layoutEffect;
	public final ProgressBar animationView;
	public final RecyclerView rvEffect;
	public final RecyclerView rvImage;
	public final ApplyEffectBinding headerSetting;
	public final TextView layoutLoadingError;
	/**
	 * Field and parameter names differ: effectLoading is stored as layoutEffect, thumbImageLoading
	 * as animationView, effectList as rvEffect and imageList as rvImage. The two ProgressBar
	 * arguments and the two RecyclerView arguments therefore depend only on their position.
	 */
	public AbstractFragmentThumbBinding(Object bindingComponent, View root, int localFieldCount
		, LinearLayout container
		, ProgressBar effectLoading
		, ProgressBar thumbImageLoading
		, RecyclerView effectList
		, RecyclerView imageList
		, ApplyEffectBinding applyContainer
		, TextView errorText
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.container = container;
		this.layoutEffect = effectLoading;
		this.animationView = thumbImageLoading;
		this.rvEffect = effectList;
		this.rvImage = imageList;
		this.headerSetting = applyContainer;
		this.layoutLoadingError = errorText;
	}
}
