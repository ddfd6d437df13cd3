package com.pelneto.sample.ui.learn_word.adapter;

import android.content.Context;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.List;

/**
 * The meaning column of the matching game: the word column's rows, showing the meanings, which the
 * learner drags into the order of the words. Each row (item_main) is a FrameLayout holding a
 * LinearLayout, which the check marks right or wrong, holding the TextView of the meaning.
 */
public class RecyclerListMeanAdapter extends RecyclerListNameAdapter {

    public RecyclerListMeanAdapter(Context context, List<Word> list, OnStartDragListener dragListener) {
        super(context, list, dragListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.textView.setText(mItems.get(position).mean);
    }
}
