/*
 * Computes a horizontal scroll offset by summing the remembered widths of all items before the
 * first visible one.
 */
package com.melbeto.music.visualizer.view.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class LinearLayoutManagerAccurateOffset extends LinearLayoutManager {

    /**
     * Widths by adapter position, recorded after each layout for the children then attached;
     * positions never laid out count as zero.
     */
    public final Map<Integer, Integer> childWidths = new HashMap<>();

    public LinearLayoutManagerAccurateOffset(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View firstChild = getChildAt(0);
        int position = getPosition(firstChild);

        // Offset is the hidden part of the first child plus all earlier widths: widths 100 and
        // 120, with the third child at x -30, give 250.
        int currentScrollX = (int) -firstChild.getX();
        for (int i = 0; i < position; i++) {
            currentScrollX += childWidths.get(i) == null ? 0 : childWidths.get(i);
        }

        return currentScrollX;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childWidths.put(getPosition(child), child.getWidth());
        }
    }
}
