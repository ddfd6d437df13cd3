package com.pelneto.sample.ui.learn_word.adapter.helper;

/**
 * A row that shows when it is picked up for a drag and when it is put down.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
