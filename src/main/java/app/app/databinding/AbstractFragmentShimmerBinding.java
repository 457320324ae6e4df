/*
 * Holds final references to the views of a screen built around a shimmer layout. These are a
 * scroll view with header, info, thumbnail and share-text panels, a card view (nativeAdCard), a
 * nested rate-app binding, a back button, a path text, and a set of share layouts and icons. The
 * constructor takes generically named positional parameters and stores each one in a field with a
 * different, descriptive name.
 */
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

public abstract class AbstractFragmentShimmerBinding extends ViewDataBinding {
	// BINDING VIEWS
	public final CardView nativeAdCard;
	public final RateAppBinding rateCard;
	public final ShimmerFrameLayout shimmerLayout;
	public final ImageButton backButton;
	public final View viewButton;
	public final ImageView facebookIcon;
	public final ImageView instagramIcon;
	public final ImageView tiktokIcon;
	public final ImageView thumbnailImage;
	public final ImageView youtubeIcon;
	public final LinearLayout shareContainer;
	public final LinearLayout shareFacebook;
	public final LinearLayout shareInstagram;
	public final LinearLayout shareMore;
	public final LinearLayout shareTiktok;
	public final LinearLayout shareYoutube;
	public final RelativeLayout headerPanel;
	public final RelativeLayout shareTextPanel;
	public final RelativeLayout infoPanel;
	public final RelativeLayout thumbnailPanel;
	public final ScrollView scrollView;
	public final TextView pathText;
	/**
	 * Parameter names do not match field names, so position alone decides the mapping. For
	 * example, the fourth ImageView, fourthImage, becomes thumbnailImage, the fifth, fifthImage,
	 * becomes youtubeIcon, and the second LinearLayout, secondContainer, becomes shareFacebook.
	 * Reordering parameters here or at the call site reassigns views with no compile error.
	 */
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
		super(bindingComponent, root, localFieldCount);
		//BIND VIEWS
		this.nativeAdCard = cardView;
		this.rateCard = content;
		this.shimmerLayout = shimmerLayout;
		this.backButton = actionButton;
		// viewButton is typed as a plain View, so it takes whatever the caller passes in the
		// divider position, with no cast or check on its concrete type.
		this.viewButton = divider;
		this.facebookIcon = primaryImage;
		this.instagramIcon = secondaryImage;
		this.tiktokIcon = thirdImage;
		this.thumbnailImage = fourthImage;
		this.youtubeIcon = fifthImage;
		this.shareContainer = firstContainer;
		this.shareFacebook = secondContainer;
		this.shareInstagram = thirdContainer;
		this.shareMore = fourthContainer;
		this.shareTiktok = fifthContainer;
		this.shareYoutube = sixthContainer;
		this.headerPanel = firstPanel;
		this.shareTextPanel = secondPanel;
		this.infoPanel = thirdPanel;
		this.thumbnailPanel = fourthPanel;
		this.scrollView = scrollView;
		this.pathText = titleText;
	}
}
