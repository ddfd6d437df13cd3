/*
 * Sits between the RecyclerView and a list adapter. Positions below the wrapped adapter's count go
 * to that adapter unchanged, and the position equal to that count is the loading row. The wrapped
 * adapter's change events are passed on with the same positions, which holds because the loading
 * row only ever comes after the wrapped items.
 */
package com.pelneto.sample.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelneto.sample.R;

/**
 * Wraps a list adapter and adds a loading row after its last item while more data may come. When
 * that row is shown, the listener is asked once for more; onDataReady ends the wait and tells
 * whether the row stays.
 */
public class EndlessRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapped adapter must not use this value as a view type of its own; a clash would treat
     * one of its rows as the loading row.
     */
    private static final int TYPE_LOADING = Integer.MAX_VALUE;

    private final Context context;
    private final RecyclerView.Adapter wrapped;
    private final RequestToLoadMoreListener listener;
    /**
     * keepLoading starts true, so the loading row shows until the first onDataReady(false). With
     * an empty wrapped list it is row 0 and asks for data at once.
     */
    private boolean keepLoading = true;
    /**
     * dataPending is set when a request goes out and cleared by onDataReady; while it is set,
     * binding the loading row again asks for nothing.
     */
    private boolean dataPending = false;

    public EndlessRecyclerAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        this.context = context;
        this.wrapped = wrapped;
        this.listener = listener;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    /**
     * Ends the pending request; loadMore false removes the loading row.
     */
    public void onDataReady(boolean loadMore) {
        dataPending = false;
        keepLoading = loadMore;
        // A full refresh is used because the loading row may appear or vanish and the wrapped rows
        // may have changed too.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + (keepLoading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == wrapped.getItemCount() ? TYPE_LOADING : wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOADING) {
            if (!dataPending) {
                dataPending = true;
                listener.onLoadMoreRequested();
            }
        } else {
            wrapped.onBindViewHolder(holder, position);
        }
    }

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }
}
