/*
 * Shows Topic names as cards and filters them by a text query. setDataOrigin keeps the full list
 * that filtering always searches, while the base class's data source holds the rows on screen.
 * Each filter run replaces the shown rows with matches taken from the full list, so both narrowing
 * and widening a query work. setDataOrigin must be called before filtering, because
 * performFiltering reads dataOrgin directly. Row taps go to the host through
 * DrawerListener.onItemClick.
 */
package com.pelneto.sample.ui.fresco;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.utils.VNCharacterUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class ChapterAdapter extends BaseAdapter<Topic, BaseHolder> implements Filterable {

    Context context;

    DrawerListener baseEventListener ;

    public ChapterAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    /**
     * The full, unfiltered list. It is stored by reference and is never changed by filtering.
     */
    private List<Topic> dataOrgin;

    public void setDataOrigin(List<Topic> data) {
        dataOrgin = data;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHoder(inflater.inflate(R.layout.item_comic_layout, parent, false));
    }

    /**
     * A single Filter instance serves every getFilter call.
     */
    ItemFilter itemFilter = new ItemFilter();

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private class ItemFilter extends Filter {
        /**
         * Filter calls this on a worker thread and then passes the result to publishResults on the
         * main thread.
         */
        protected FilterResults performFiltering(CharSequence filterText) {
            // Only the query is lower-cased. An empty query matches every name, because
            // contains("") is true, so clearing the search restores the full list.
            String query = filterText.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            // keep items whose name, with or without accents, contains the query
            List<Topic> items = dataOrgin;
            List<Topic> filtered = new ArrayList<>(items.size());
            for (int i = 0, l = items.size(); i < l; i++) {
                Topic levelLesson = items.get(i);
                // Example: the name "Chapter 1" with the query "chap" matches through the first
                // test. The second test compares the accent-stripped form of the name.
                if (levelLesson.name.toLowerCase().contains(query) ||
                        VNCharacterUtils.removeAccent(levelLesson.name).toLowerCase().contains(query)) {
                    filtered.add(levelLesson);
                }
            }

            // The matches are stored as a new list, and count records their number.
            filterResults.values = filtered;
            filterResults.count = filtered.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<Topic> data = (List<Topic>) filterResults.values;
            // With no values there is nothing to show, so the current rows stay.
            if (data == null) {
                return;
            }
            // Replaces only the displayed list; dataOrgin keeps every item for the next query.
            setDataSource(data);
            notifyDataSetChanged();
        }
    }

    class TopicHoder extends BaseHolder<Topic> {
        @BindView(R.id.cardView2)
        CardView layoutItem;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        private Topic levelLesson;
        private int pos;


        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Topic aItem, int aPos) {
            super.bind(aItem, aPos);
            // capitalize upper-cases the first letter of each space-separated word: "chapter one"
            // becomes "Chapter One".
            txtTitle.setText(WordUtils.capitalize(aItem.name.trim()));
            // Kept so the click listener reports the item and position this holder currently
            // shows.
            this.levelLesson = aItem;
            this.pos = aPos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(levelLesson, pos);
                }
            });

        }


    }

    /**
     * Implemented by the host to receive row events from this adapter.
     */
    public interface DrawerListener {
        void onItemClick(Topic levelLesson, int pos);
        void onUpdateFavourite(Topic levelLesson, int pos);
    }

}
