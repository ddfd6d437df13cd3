package com.pelneto.sample.ui.learn_word.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperViewHolder;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The meaning column of the matching game: rows the learner drags into the order of the words.
 * Each row is a FrameLayout holding a LinearLayout (marked right or wrong by the check) holding
 * the TextView of the meaning.
 */
public class RecyclerListMeanAdapter extends RecyclerView.Adapter<RecyclerListMeanAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {
    private final List<Word> mItems = new ArrayList<>();

    public RecyclerListMeanAdapter(Context context, List<Word> list, OnStartDragListener dragListener) {
        mItems.addAll(list);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.textView.setText(mItems.get(position).mean);
    }

    @Override
    public void onItemDismiss(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
