package com.melbeto.music.visualizer.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragTouchCallback extends ItemTouchHelper.Callback {
    public OnMoveListener listener;

    public DragTouchCallback(OnMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void B(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Drag direction flags 51 and swipe flags 2 are passed as given to the helper.
        return s(2, 51);
    }

    @Override
    public boolean r() {
        return super.r();
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Forwards the adapter positions; returning false leaves the move to the listener.
        listener.onMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
        return false;
    }

    public interface OnMoveListener {
        void onMove(int from, int to);
    }
}
