/*
 * A horizontal list that maps its pixel offset onto a playback time and onto a chain of transition
 * marks spaced one timeline width apart. It keeps its own offset from scroll callbacks, reports
 * the matching time to a listener and flags marks as the offset passes them. It can also scroll
 * itself linearly to the end over the remaining time. Call setTimelineHeight before
 * setTotalPixelCanScroll, and setTimer before starting, because the marks and the time math read
 * those fields.
 */
package com.melbeto.music.visualizer.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;

import com.melbeto.music.visualizer.model.TransitionPositionModel;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollRecyclerView extends RecyclerView {

    public final Context context;
    /**
     * Pixel offset kept as a running sum from scroll deltas; resetScroll sets it back to zero.
     */
    public int scrollOffset;
    public AutoScrollListener autoScrollListener;
    public long timer;
    /**
     * Total scrollable pixels, equal to timelineHeight times the timeline count, and the divisor
     * in every time ratio.
     */
    public float totalPixels;
    public float timelineHeight;
    public int activeIndex = 0;
    public boolean isScrolling = false;
    public List<TransitionPositionModel> transitionPositionModelList = new ArrayList<>();

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initScrollListeners();
    }

    public final void initScrollListeners() {
        // The detector consumes only flings, because onFling returns true. The touch listener
        // therefore swallows the event that ends a fling, and the list does not glide. Other
        // events return false and reach onTouchEvent.
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }
        });

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // True only while the list is settling, as after a fling or during
                // startAutoScroll; idle and finger dragging both count as not scrolling.
                isScrolling = !(newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // When moving forward, the offset takes the measured value unless that value is
                // behind the running sum. When moving back, the delta is simply added.
                if (dx > 0) {
                    int scrollX = computeHorizontalScrollOffset();
                    if (scrollX < scrollOffset) {
                        scrollOffset += dx;
                    } else {
                        scrollOffset = scrollX;
                    }
                } else {
                    scrollOffset += dx;
                }

                if (!isScrolling) {
                    if (autoScrollListener != null) {
                        // Time is the offset's share of the total pixels: timer 60,000 ms with
                        // offset 250 of 1,000 px gives 15,000 ms.
                        autoScrollListener.onScrollTo((int) (timer * (scrollOffset / totalPixels)), true);
                    }

                    if (transitionPositionModelList.size() > 0) {
                        // Mark index counts whole widths passed. With width 100, offset 250 gives
                        // 2: moving forward sets mark 1 active, and moving back below activeIndex
                        // clears mark 2.
                        int index = (int) (scrollOffset / timelineHeight);
                        if (index < 0) return;
                        // Only a change of index is handled. An index equal to the list size is
                        // allowed because it maps to the last mark through index - 1.
                        if (index == activeIndex || index > transitionPositionModelList.size())
                            return;
                        if (index < activeIndex) {
                            transitionPositionModelList.get(index).setActive(false);
                        } else {
                            transitionPositionModelList.get(index - 1).setActive(true);
                        }
                        activeIndex = index;

                        if (autoScrollListener != null) {
                            autoScrollListener.onPositionUpdated(index);
                        }
                    }
                } else {
                    if (autoScrollListener != null) {
                        autoScrollListener.onScrollTo((int) (timer * (scrollOffset / totalPixels)), false);
                    }

                    if (transitionPositionModelList.size() > 0) {
                        int index = (int) (scrollOffset / timelineHeight);
                        // While settling, a mark counts as reached only within 50 px after its
                        // position and only while it is inactive. onPositionReached therefore
                        // fires once per mark until resetScroll clears the flags.
                        if (index <= 0 || index > transitionPositionModelList.size())
                            return;
                        if (scrollOffset >= transitionPositionModelList.get(index - 1).getPosition() && scrollOffset < transitionPositionModelList.get(index - 1).getPosition() + 50) {
                            if (!transitionPositionModelList.get(index - 1).isActive()) {
                                transitionPositionModelList.get(index - 1).setActive(true);
                                activeIndex = index;

                                if (autoScrollListener != null) {
                                    autoScrollListener.onPositionReached(index);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void startAutoScroll() {
        // Scrolls the remaining pixels over the remaining share of timer: with timer 60,000 and
        // offset 250 of 1,000, it scrolls 750 px in 45,000 ms.
        smoothScrollBy((int) (totalPixels - scrollOffset), 0, new LinearInterpolator(), (int) (timer - (timer * (scrollOffset / totalPixels))));
    }

    public void stopAutoScroll() {
        stopScroll();
    }

    public void setAutoScrollRecyclerViewListener(AutoScrollListener autoScrollListener) {
        this.autoScrollListener = autoScrollListener;
    }

    public void setTimelineHeight(int heightProgress) {
        // Each timeline is five pixels per unit of the given value wide, so 20 gives 100.
        this.timelineHeight = heightProgress * 5;
    }

    public void setTimer(long duration) {
        this.timer = duration;
    }

    public void setTotalPixelCanScroll(int totalTimelines) {
        // Mark positions are running multiples of timelineHeight, one fewer than the number of
        // timelines: 3 timelines of width 100 give marks at 100 and 200.
        this.totalPixels = timelineHeight * totalTimelines;
        if (transitionPositionModelList != null) {
            transitionPositionModelList.clear();
        } else {
            transitionPositionModelList = new ArrayList<>();
        }
        if (totalTimelines > 1) {
            int scroll = 0;
            for (int i = 0; i < totalTimelines - 1; i++) {
                scroll += timelineHeight;
                transitionPositionModelList.add(new TransitionPositionModel(scroll, false));
            }
        }
    }

    public void resetScroll() {
        scrollToPosition(0);
        scrollOffset = 0;
        AppLog.logInfo(scrollOffset + "");
        for (TransitionPositionModel transitionPositionModel : transitionPositionModelList) {
            transitionPositionModel.setActive(false);
        }
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public boolean isScrollComplete() {
        AppLog.logInfo("offsetScroll: " + scrollOffset + "__totalPixel: " + totalPixels);
        // Within 10 px of the end counts as complete, so an offset of 992 of 1,000 returns true.
        return (scrollOffset >= totalPixels) || (totalPixels - scrollOffset <= 10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (autoScrollListener != null) {
                    autoScrollListener.onScrollTo((int) (timer * (scrollOffset / totalPixels)), true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A finger down halts any auto scroll and tells the listener. Lifting or
                // cancelling reports the current time with smooth set to true.
                stopAutoScroll();
                if (autoScrollListener != null) {
                    autoScrollListener.onTouchDown();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface AutoScrollListener {
        void onPositionReached(int position);

        void onPositionUpdated(int position);

        void onScrollTo(int toDuration, boolean smooth);

        void onTouchDown();
    }
}
