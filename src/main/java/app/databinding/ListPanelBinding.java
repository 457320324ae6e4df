/*
 * Exposes a list panel's progress bar, RecyclerView, container, toggle switch and a nested
 * ApplyEffectBinding as final fields. The constructor passes the binding component, root and local
 * field count to ViewDataBinding and stores each argument in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {

	public final ProgressBar progressBar;

	public final RecyclerView recyclerView;
	
	public final RelativeLayout container;

	public final ApplyEffectBinding includedBinding;

	public final SwitchCompat toggle;

	public ListPanelBinding(Object bindingComponent, View root, int localFieldCount
			, ProgressBar progressBar
			, RecyclerView recyclerView
			, RelativeLayout container
			, ApplyEffectBinding includedBinding
			, SwitchCompat toggle
	) {
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.container = container;
		this.includedBinding = includedBinding;
		this.toggle = toggle;
	}
}
