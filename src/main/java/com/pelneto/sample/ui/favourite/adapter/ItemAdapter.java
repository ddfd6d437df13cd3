/*
 * Binds a list of Item objects to RecyclerView rows inflated from R.layout.adapter, showing each
 * item's image and title. Every ViewHolder handles its own row's clicks and passes them to the
 * ItemListener. The call carries the holder's last bound Item together with the adapter-wide topic
 * and position set through setTopic and setPosition. Every row therefore reports the same topic
 * and position until those setters are called again.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Topic;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private List<Item> mItems;
    private ItemListener mListener;
    private Topic topic;
    /**
     * Adapter-wide value sent with every click; it is separate from the bound row's index, which
     * onBindViewHolder receives and uses only to pick the Item.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public ItemAdapter(List<Item> items, ItemListener listener) {
        mItems = items;
        mListener = listener;
    }

    public void setListener(ItemListener listener) {
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView textView;
        public Item item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, so a click reports the Item most recently
            // given to setData.
            itemView.setOnClickListener(this);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        public void setData(Item item) {
            this.item = item;
            imageView.setImageResource(item.getDrawableResource());
            textView.setText(item.getTitle());
        }

        @Override
        public void onClick(View v) {
            // The listener may be null until one is set, and clicks are then ignored.
            if (mListener != null) {
                mListener.onItemClick(item, topic, position);
            }
        }
    }

    public interface ItemListener {
        public void onItemClick(Item item, Topic topic, int position);
    }
}
