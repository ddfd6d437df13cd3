package com.pelneto.sample.ui.learn_word.adapter.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Asked to start dragging a row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
