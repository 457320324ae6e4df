/*
 * Adapts ItemTouchHelper to drag-only reordering: swipes are disabled, and each move is passed to
 * OnMoveListener as the adapter positions of the dragged item and of its target.
 */
package com.melbeto.music.visualizer.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragTouchCallback extends ItemTouchHelper.Callback {
    public OnMoveListener listener;

    public DragTouchCallback(OnMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Dragging (action state 2) in all four directions: up, down, start and end (51).
        return makeFlag(2, 51);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return super.isLongPressDragEnabled();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning false keeps ItemTouchHelper from calling onMoved, so any reordering of the
        // data happens only in the listener.
        listener.onMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
        return false;
    }

    public interface OnMoveListener {
        void onMove(int from, int to);
    }
}
