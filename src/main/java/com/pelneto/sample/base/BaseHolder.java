package com.pelneto.sample.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row of a BaseAdapter. It binds its own views, then calls event() once to set its listeners;
 * bind() is called for each item shown in the row.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        event();
    }

    public void bind(T item, int position) {
    }

    public void event() {
    }
}
