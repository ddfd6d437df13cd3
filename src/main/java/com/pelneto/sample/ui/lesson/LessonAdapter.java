/*
 * Shows Topic rows in a RecyclerView and filters them by name. The caller stores the full list
 * with setDataOrigin. The filter scans that list for topics whose name, written as is or without
 * Vietnamese accents, contains the query in any case, and it makes the matches the adapter's data
 * source. Each row shows the title and author, and a click reports the row's topic and position to
 * the DrawerListener passed to the constructor.
 */
package com.pelneto.sample.ui.lesson;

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

public class LessonAdapter extends BaseAdapter<Topic, BaseHolder> implements Filterable {

    Context context;
    DrawerListener baseEventListener;
    /**
     * The full list each filter pass reads, set through setDataOrigin. It is empty until then.
     */
    private List<Topic> dataOrgin = new ArrayList<>();
    /**
     * A single filter instance is returned from every getFilter call.
     */
    ItemFilter itemFilter = new ItemFilter();

    public LessonAdapter(Context context, LayoutInflater from, DrawerListener baseEventListener) {
        super(from);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    public void setDataOrigin(List<Topic> dataOrigin) {
        this.dataOrgin = dataOrigin;
    }

    public List<Topic> getDataOrigin() {
        return dataOrgin;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it to the parent, because the RecyclerView
        // attaches rows itself.
        return new TopicHoder(inflater.inflate(R.layout.item_lesson_layout, parent, false));
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The query is lowercased once here and each name is lowercased below, so matching
            // ignores case. For example, "Verb" matches "Irregular verbs".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Topic> list = dataOrgin;

            int count = list.size();
            // The capacity is the size of the full list, the most matches a pass can find.
            final ArrayList<Topic> nlist = new ArrayList<Topic>(count);

            Topic item;
            for (int i = 0; i < count; i++) {
                item = list.get(i);
                // Match the name as written or with Vietnamese accents removed
                if (item.name.toLowerCase().contains(filterString) || VNCharacterUtils.removeAccent(item.name).toLowerCase().contains(filterString)) {
                    nlist.add(item);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The matches replace the adapter's data source, but dataOrgin keeps the full list, so
            // the next query searches every topic again.
            if (results.values != null) {
                setDataSource((List<Topic>) results.values);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Row callbacks; this adapter fires only onItemClick.
     */
    public interface DrawerListener {
        void onItemClick(Topic levelLesson, int position);

        void onUpdateFavourite(Topic levelLesson, int position);
    }

    class TopicHoder extends BaseHolder<Topic> {
        @BindView(R.id.cardView2)
        CardView layoutItem;

        @BindView(R.id.txtDescription)
        TextView txtDescription;

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        private Topic levelLesson;
        private int pos;

        public TopicHoder(View view) {
            super(view);
        }

        @Override
        public void bind(Topic levelLesson, int pos) {
            super.bind(levelLesson, pos);
            // Each word of the trimmed name gets a capital first letter, so "  present tense " is
            // shown as "Present Tense".
            txtTitle.setText(WordUtils.capitalize(levelLesson.name.trim()));
            txtDescription.setText(levelLesson.author.trim());
            // Keeps the last bound topic and position, so the click listener reports the row as
            // currently shown.
            this.levelLesson = levelLesson;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(levelLesson, pos);
                }
            });
        }
    }
}
