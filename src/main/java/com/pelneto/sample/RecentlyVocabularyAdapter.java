/*
 * Lists Topic items, one row each, showing the name and, if there is one, the spelling between
 * slashes. Tapping a row sends that row's topic and position to the listener passed to the
 * constructor. Each holder saves its topic and position in bind, so a reused holder reports the
 * item it was last bound to.
 */
package com.pelneto.sample;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.model.Topic;

import java.util.ArrayList;

public class RecentlyVocabularyAdapter extends BaseAdapter<Topic, BaseHolder> {
    Context context;
    private SparseBooleanArray mSelectedItem;
    RecentlyVocabularyListener baseEventListener;
    private boolean isAllowOnCheckChange = true;


    public RecentlyVocabularyAdapter(Context context, LayoutInflater inflater, RecentlyVocabularyListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    public void setSizeItem(ArrayList<FileDownload> fileDownloads) {
        // This replaces any earlier map, sized to the list's length. The size is only an initial
        // capacity, not a limit.
        this.mSelectedItem = new SparseBooleanArray(fileDownloads.size());
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new TopicHolder(inflater.inflate(R.layout.item_recently_vocabulary, parent, false));
    }

    class TopicHolder extends BaseHolder<Topic> {
        private int pos;
        private Topic topic;

        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txt_spell)
        TextView txtSpell;

        public TopicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Topic source, int position) {
            super.bind(source, position);
            txtName.setText(source.name);
            // Example: spell "abc" shows "/abc/". A null or empty spell shows "", which clears
            // text left from an earlier binding.
            txtSpell.setText(!TextUtils.isEmpty(source.spell)?"/"+source.spell+"/":"");
            this.topic = source;
            this.pos = position;
        }

        @Override
        public void event() {
            super.event();
            // The click reads topic and pos at click time, not at setup, so it always uses the
            // latest binding. A null listener throws here on the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(topic, pos);
                }
            });
        }
    }

    public interface RecentlyVocabularyListener {
        void onItemClick(Topic topic, int pos);
    }
}
