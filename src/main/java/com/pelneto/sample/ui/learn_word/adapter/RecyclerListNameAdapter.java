/*
 * Backs a RecyclerView list of word names that can be swiped away and dragged into a new order
 * through the ItemTouchHelperAdapter callbacks, and opens a detail screen when a row is tapped.
 * The constructor copies the given words into its own list, so removals and moves change only that
 * list. Each callback edits the list first and then notifies the RecyclerView, so the animation
 * runs against data that is already updated.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperViewHolder;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerListNameAdapter extends RecyclerView.Adapter<RecyclerListNameAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {
    protected final List<Word> mItems = new ArrayList<>();
    private final OnStartDragListener mDragStartListener;
    private Context context;

    public RecyclerListNameAdapter(Context context, List<Word> list, OnStartDragListener dragListener) {
        mDragStartListener = dragListener;
        this.context = context;
        mItems.addAll(list);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.textView.setText(mItems.get(position).name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's adapter position at click time rather than the bound
                // position, because a drag or dismiss can shift a row without rebinding it; the
                // word's id goes into the TOPIC_ID extra.
                Word word = mItems.get(holder.getAdapterPosition());
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, word.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onItemDismiss(int position) {
        // The entry is removed before notifying, so the RecyclerView animates the removal against
        // a list that is already one shorter.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping keeps the list the same size and moves only the two affected entries; the
        // method always returns true.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * View holder that implements {@link ItemTouchHelperViewHolder} and highlights itself while selected.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder {
        public final TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * The row turns light gray while it is being dragged or swiped; onItemClear sets color 0,
         * which is fully transparent, and so drops that highlight.
         */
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
