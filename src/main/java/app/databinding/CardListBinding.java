/*
 * Holds the views of a card-list layout as final fields, including a nested ApplyEffectBinding for
 * an included header, so callers reach each widget directly. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {

	public final ImageView leftIcon;

	public final ImageView rightIcon;

	public final LinearLayout actionContainer;

	public final RecyclerView rcvWatermark;

	public final ApplyEffectBinding layoutHeader;
	
	public final RelativeLayout btnCustom;
	
	public final RelativeLayout btnRemove;

	public CardListBinding(Object bindingComponent, View root, int localFieldCount
			, ImageView leftIcon
			, ImageView rightIcon
			, LinearLayout actionContainer
			, RecyclerView list
			, ApplyEffectBinding includedBinding
			, RelativeLayout firstContainer
			, RelativeLayout secondContainer
	) {
		super(bindingComponent, root, localFieldCount);
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.actionContainer = actionContainer;
		// Parameter names differ from the fields they fill: list goes to rcvWatermark,
		// includedBinding to layoutHeader, and firstContainer and secondContainer to btnCustom and
		// btnRemove, in that order.
		this.rcvWatermark = list;
		this.layoutHeader = includedBinding;
		this.btnCustom = firstContainer;
		this.btnRemove = secondContainer;
	}
}
