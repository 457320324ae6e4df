package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the shimmer screen's views; content is a nested RateAppBinding, and the numbered names
 * follow position, not meaning.
 */
public abstract class AbstractFragmentShimmerBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final CardView cardView;
	public final RateAppBinding content;
	public final ShimmerFrameLayout shimmerLayout;
	public final ImageButton actionButton;
	public final View divider;
	public final ImageView primaryImage;
	public final ImageView secondaryImage;
	public final ImageView thirdImage;
	public final ImageView fourthImage;
	public final ImageView fifthImage;
	public final LinearLayout firstContainer;
	public final LinearLayout secondContainer;
	public final LinearLayout thirdContainer;
	public final LinearLayout fourthContainer;
	public final LinearLayout fifthContainer;
	public final LinearLayout sixthContainer;
	public final RelativeLayout firstPanel;
	public final RelativeLayout secondPanel;
	public final RelativeLayout thirdPanel;
	public final RelativeLayout fourthPanel;
	public final ScrollView scrollView;
	public final TextView titleText;
	public AbstractFragmentShimmerBinding(Object bindingComponent, View root, int localFieldCount
		, CardView cardView
		, RateAppBinding content
		, ShimmerFrameLayout shimmerLayout
		, ImageButton actionButton
		, View divider
		, ImageView primaryImage
		, ImageView secondaryImage
		, ImageView thirdImage
		, ImageView fourthImage
		, ImageView fifthImage
		, LinearLayout firstContainer
		, LinearLayout secondContainer
		, LinearLayout thirdContainer
		, LinearLayout fourthContainer
		, LinearLayout fifthContainer
		, LinearLayout sixthContainer
		, RelativeLayout firstPanel
		, RelativeLayout secondPanel
		, RelativeLayout thirdPanel
		, RelativeLayout fourthPanel
		, ScrollView scrollView
		, TextView titleText
		) {
		// Base constructor runs first, so none of these fields may be read inside it.
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.cardView = cardView;
		this.content = content;
		this.shimmerLayout = shimmerLayout;
		this.actionButton = actionButton;
		this.divider = divider;
		this.primaryImage = primaryImage;
		this.secondaryImage = secondaryImage;
		this.thirdImage = thirdImage;
		this.fourthImage = fourthImage;
		this.fifthImage = fifthImage;
		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
		this.thirdContainer = thirdContainer;
		this.fourthContainer = fourthContainer;
		this.fifthContainer = fifthContainer;
		this.sixthContainer = sixthContainer;
		this.firstPanel = firstPanel;
		this.secondPanel = secondPanel;
		this.thirdPanel = thirdPanel;
		this.fourthPanel = fourthPanel;
		this.scrollView = scrollView;
		this.titleText = titleText;
	}
}
