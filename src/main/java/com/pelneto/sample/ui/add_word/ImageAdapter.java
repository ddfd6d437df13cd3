/*
 * Shows a list of picture links as image cells and reports taps on them. onCreateViewHolder
 * inflates item_image for each cell. bind stores the link and position in the holder and loads the
 * link with Glide, center-cropped, with a placeholder until it arrives. event sets a click
 * listener that hands the stored link and position to the listener. Because the click reads the
 * holder's fields at tap time, a reused cell reports whatever it was bound to last.
 */
package com.pelneto.sample.ui.add_word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;

/**
 * Grid of the pictures found for a word; a tap hands the picture's link to the listener.
 */
public class ImageAdapter extends BaseAdapter<String, BaseHolder> {

    public interface DrawerListener {
        void onItemClick(String link, int position);
    }

    private final Context context;
    private final DrawerListener listener;

    public ImageAdapter(Context context, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell to the parent itself.
        return new ImageHolder(inflater.inflate(R.layout.item_image, parent, false));
    }

    class ImageHolder extends BaseHolder<String> {
        private String link;
        private int pos;

        ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(String link, int position) {
            super.bind(link, position);
            this.link = link;
            this.pos = position;
            // The cast requires item_image's root to be an ImageView; any other root throws
            // ClassCastException here.
            Glide.with(context).load(link).placeholder(R.drawable.ic_view).centerCrop().into((ImageView) itemView);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // link and pos are read when the tap happens, not when the listener is set, so
                    // they follow the latest bind.
                    listener.onItemClick(link, pos);
                }
            });
        }
    }
}
