/*
 * Adapts a list of Topics for prefix search and renders each one as a name with an optional
 * pronunciation. items is the list the ArrayAdapter shows and changes through clear and add.
 * itemsAll is a copy taken at construction, so every search runs over the full starting set.
 * nameFilter builds case-insensitive prefix matches off the UI thread and swaps them into the
 * shown list. When a search yields no match, the previous contents stay.
 */
package com.pelneto.sample.ui.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Topic;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<Topic> {

    private final String MY_DEBUG_TAG = "CustomerAdapter";
    private ArrayList<Topic> items;
    private int viewResourceId;

    private ArrayList<Topic> itemsAll;
    private ArrayList<Topic> suggestions;

    public SearchAdapter(Context context, int viewResourceId, ArrayList<Topic> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // The clone is required because clear() empties the very list that ArrayAdapter holds,
        // which is items. Without a separate copy, later searches would only see earlier results.
        itemsAll = (ArrayList<Topic>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }

        // Reads the list the adapter mutates, so positions follow the current filtered contents.
        Topic topicsModel = items.get(position);

        if (topicsModel != null) {
            TextView lblName = (TextView) v.findViewById(R.id.txt_name);
            TextView spell = (TextView) v.findViewById(R.id.txt_pronunciation);
            if (lblName != null && !TextUtils.isEmpty(topicsModel.name)) {
                lblName.setText(topicsModel.name.trim());
                if (!TextUtils.isEmpty(topicsModel.spell)) {
                    // Pronunciation is trimmed and wrapped in slashes, so "haus " is shown as
                    // "/haus/".
                    spell.setText("/" + topicsModel.spell.trim() + "/");
                }
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            // Supplies the text shown for a chosen suggestion, which is the topic's name.
            return ((Topic) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list for each pass, as publishResults may still be reading the last one.
                suggestions = new ArrayList<>();
                for (Topic topic : itemsAll) {
                    // The constraint "Ha" matches "haus" and "Hallo" but not "Ahorn".
                    if (topic.name.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(topic);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // An empty result has count 0, so publishResults leaves the list as it is.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Topic> filterList = (ArrayList<Topic>) results.values;
            // The contents are replaced only when at least one topic matched.
            if (results != null && results.count > 0) {
                clear();
                for (Topic topicsModel : filterList) {
                    add(topicsModel);
                }
                notifyDataSetChanged();
            }
        }
    };

}
