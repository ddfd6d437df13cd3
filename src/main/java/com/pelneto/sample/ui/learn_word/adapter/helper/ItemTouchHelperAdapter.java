package com.pelneto.sample.ui.learn_word.adapter.helper;

/**
 * An adapter whose rows an ItemTouchHelper can move or dismiss.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
