/*
 * Feeds a timeline of frame bitmaps that has a blank spacer row at each end. Adapter positions run
 * as follows: 0 is the leading spacer, 1 to images.size() are the frames (position p shows
 * images.get(p - 1)), and images.size() + 1 is the trailing spacer. setDurationMillis splits the
 * total length evenly over the frames, so each frame can label its start and middle time and the
 * last frame its end. The transition buttons share one selected flag, set through setSelectedState
 * and reapplied on bind, attach and detach. Neither setter notifies the list, so callers must
 * refresh it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.bumptech.glide.Glide;

import app.util.IntentUtils;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Bitmap> images;
    private final int itemHeight;
    private final TransitionListener listener;
    /**
     * Total length in milliseconds. Zero hides all time labels.
     */
    private long durationMillis = 0;
    /**
     * Milliseconds per frame, derived in setDurationMillis.
     */
    private long segmentDuration = 0;

    public interface TransitionListener {
        void onTransitionClick();
    }

    /**
     * selectedState sets the starting selected state of the transition buttons.
     */
    public TimelineAdapter(Context context, List<Bitmap> images, int itemHeight, boolean selectedState, TransitionListener listener) {
        this.context = context;
        this.images = images;
        this.itemHeight = itemHeight;
        this.selected = selectedState;
        this.listener = listener;
    }

    private boolean selected;

    /**
     * Integer division drops any remainder: 10000 ms over 3 frames gives 3333 per frame, and the
     * last frame's end label still shows the full 10000. An empty list gets 1 to avoid dividing by
     * zero. The value comes from the list size at call time, so call this again after the list
     * changes.
     */
    public void setDurationMillis(long duration) {
        durationMillis = duration;
        if (images.size() == 0) {
            segmentDuration = 1;
        } else {
            segmentDuration = durationMillis / images.size();
        }
    }

    /**
     * Returns true only when the flag actually changes, so the caller knows whether to redraw. It
     * does not notify the adapter itself.
     */
    public boolean setSelectedState(boolean newState) {
        if (newState == !selected) {
            selected = newState;
            return true;
        }
        return false;
    }

    public class TimelineImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView startTimeView, middleTimeView, endTimeView;
        private final ImageButton leftTransitionButton, rightTransitionButton;

        public TimelineImageViewHolder(@NonNull View itemView, int itemHeight) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imv_item_timeline_image__image);
            startTimeView = itemView.findViewById(R.id.txv_item_timeline_image__timeStart);
            middleTimeView = itemView.findViewById(R.id.txv_item_timeline_image__timeMiddle);
            endTimeView = itemView.findViewById(R.id.txv_item_timeline_image__timeEnd);
            leftTransitionButton = itemView.findViewById(R.id.imb_item_timeline_image__transitionLeft);
            rightTransitionButton = itemView.findViewById(R.id.imb_item_timeline_image__transitionRight);
            View dashDot = itemView.findViewById(R.id.item_timeline__dashDot);

            // These casts need each view's parent to be a RelativeLayout. All sizes derive from
            // itemHeight: with 150 px, the dash line is 30 px tall with a 15 px bottom margin,
            // each button is 37 by 75 px and the padding is 10 px.
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageLayoutParams.height = itemHeight;
            imageView.setLayoutParams(imageLayoutParams);

            RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams) dashDot.getLayoutParams();
            timeLayoutParams.height = itemHeight / 5;
            timeLayoutParams.bottomMargin = timeLayoutParams.height / 2;
            dashDot.setLayoutParams(timeLayoutParams);

            int padding = (int) (itemHeight / 15f);
            RelativeLayout.LayoutParams leftBtnLayoutParams = (RelativeLayout.LayoutParams) leftTransitionButton.getLayoutParams();
            leftBtnLayoutParams.width = (int) (itemHeight / 4f);
            leftBtnLayoutParams.height = (int) (itemHeight / 2f);
            leftTransitionButton.setLayoutParams(leftBtnLayoutParams);
            // The left button is padded on every side except its right edge, and the right button
            // on every side except its left.
            leftTransitionButton.setPadding(padding, padding, 0, padding);

            RelativeLayout.LayoutParams rightBtnLayoutParams = (RelativeLayout.LayoutParams) rightTransitionButton.getLayoutParams();
            rightBtnLayoutParams.width = leftBtnLayoutParams.width;
            rightBtnLayoutParams.height = leftBtnLayoutParams.height;
            rightTransitionButton.setLayoutParams(rightBtnLayoutParams);
            rightTransitionButton.setPadding(0, padding, padding, padding);

            // Both buttons share one listener that carries no position, so the callback cannot
            // tell which frame or which side was tapped.
            View.OnClickListener clickListener = v -> {
                if (!AudioUtils.isClickAllowed()) return;
                if (listener != null) {
                    listener.onTransitionClick();
                }
            };
            leftTransitionButton.setOnClickListener(clickListener);
            rightTransitionButton.setOnClickListener(clickListener);
        }

        /**
         * Copies the adapter-wide selected flag into both buttons' selected state.
         */
        public void refreshSelection() {
            if (selected) {
                leftTransitionButton.setSelected(true);
                rightTransitionButton.setSelected(true);
            } else {
                leftTransitionButton.setSelected(false);
                rightTransitionButton.setSelected(false);
            }
        }
    }

    public class BlankViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout blankRoot;

        public BlankViewHolder(@NonNull View itemView) {
            super(itemView);
            blankRoot = itemView.findViewById(R.id.rll_item_timeline_blank__root);
            // Each spacer is half the display width, giving that much empty space before the first
            // frame and after the last. The width is written straight into the layout params
            // before the view is laid out.
            blankRoot.getLayoutParams().width = IntentUtils.getSystemDisplayMetrics().widthPixels / 2;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the spacers, so an empty image list still yields both spacers.
        return images.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a spacer at either end, and type 1 is a frame.
        if (position == 0) {
            return 0;
        }
        if (position == images.size() + 1) {
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BlankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_blank, parent, false));
        } else {
            return new TimelineImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_image, parent, false), itemHeight);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimelineImageViewHolder) {
            TimelineImageViewHolder imageHolder = (TimelineImageViewHolder) holder;
            // The position is shifted by one because row 0 is the leading spacer.
            Glide.with(context).load(images.get(position - 1)).into(imageHolder.imageView);

            if (durationMillis > 0) {
                imageHolder.startTimeView.setVisibility(View.VISIBLE);
                imageHolder.middleTimeView.setVisibility(View.VISIBLE);
                // For example, segmentDuration 2500 at position 3 gives a start of 5000 ms and a
                // middle of 6250 ms.
                long startTime = segmentDuration * (position - 1);
                long middleTime = startTime + (segmentDuration / 2);
                imageHolder.startTimeView.setText(DurationFormatter.formatDuration(startTime, true));
                imageHolder.middleTimeView.setText(DurationFormatter.formatDuration(middleTime, true));
                // Only the last frame shows an end label, and it holds the total duration.
                if (position - 1 < images.size() - 1) {
                    imageHolder.endTimeView.setVisibility(View.INVISIBLE);
                } else {
                    imageHolder.endTimeView.setVisibility(View.VISIBLE);
                    imageHolder.endTimeView.setText(DurationFormatter.formatDuration(durationMillis, true));
                }
            } else {
                imageHolder.startTimeView.setVisibility(View.INVISIBLE);
                imageHolder.middleTimeView.setVisibility(View.INVISIBLE);
                imageHolder.endTimeView.setVisibility(View.INVISIBLE);
            }

            // The first frame hides rightTransitionButton and the last frame hides
            // leftTransitionButton. A single frame hides both.
            if (position == 1) {
                imageHolder.rightTransitionButton.setVisibility(View.INVISIBLE);
            } else {
                imageHolder.rightTransitionButton.setVisibility(View.VISIBLE);
            }
            if (position == images.size()) {
                imageHolder.leftTransitionButton.setVisibility(View.INVISIBLE);
            } else {
                imageHolder.leftTransitionButton.setVisibility(View.VISIBLE);
            }

            // Selection is reapplied on every bind so a recycled holder does not keep the previous
            // flag.
            if (selected) {
                imageHolder.leftTransitionButton.setSelected(true);
                imageHolder.rightTransitionButton.setSelected(true);
            } else {
                imageHolder.leftTransitionButton.setSelected(false);
                imageHolder.rightTransitionButton.setSelected(false);
            }
        }
    }

    /**
     * Attaching reapplies the flag, so holders that were off screen when setSelectedState ran pick
     * it up without a rebind.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof TimelineImageViewHolder) {
            ((TimelineImageViewHolder) holder).refreshSelection();
        }
    }

    /**
     * The flag is reapplied on detach too, keeping a cached holder in line with the current state.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof TimelineImageViewHolder) {
            ((TimelineImageViewHolder) holder).refreshSelection();
        }
    }
}
