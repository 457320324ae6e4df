/*
 * Holds the views of an effect pack screen: a slide tab inside a tab container, a view pager, a
 * remove-effect button, a loading bar, an error container and a nested apply-area binding. All of
 * them are final and are set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.view.custom.PagerSlideTab;

public abstract class AbstractFragmentEffectPackListBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final PagerSlideTab slideTab;
	public final ImageButton removeEffect;
	public final LinearLayout errorContainer;
	public final LinearLayout tabContainer;
	public final ProgressBar loading;
	public final ApplyEffectBinding applyContainer;
	public final ViewPager pager;
	/**
	 * Two parameters share the LinearLayout type, so swapping errorContainer and tabContainer at a
	 * call site compiles but binds the wrong views.
	 */
	public AbstractFragmentEffectPackListBinding(Object bindingComponent, View root, int localFieldCount
		, PagerSlideTab slideTab
		, ImageButton removeEffect
		, LinearLayout errorContainer
		, LinearLayout tabContainer
		, ProgressBar loading
		, ApplyEffectBinding applyContainer
		, ViewPager pager
		) {
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.slideTab = slideTab;
		this.removeEffect = removeEffect;
		this.errorContainer = errorContainer;
		this.tabContainer = tabContainer;
		this.loading = loading;
		this.applyContainer = applyContainer;
		this.pager = pager;
	}
}
