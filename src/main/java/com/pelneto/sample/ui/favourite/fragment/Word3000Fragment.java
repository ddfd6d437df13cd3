/*
 * Loads every topic row with groupID 2 from the shared database on a background AsyncTask. It
 * shows them in a single-column list through Word600Adapter in all-words mode, so no position
 * reports are sent. Row taps and heart taps only record the tapped position. updateData copies a
 * caller's favourite flag onto the topic at that position and redraws the list. work() must build
 * the adapter before starting the task, because onPostExecute hands the loaded list to it.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;

import java.util.ArrayList;
import java.util.List;

public class Word3000Fragment extends BaseFragment {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    private List<Topic> topics = new ArrayList<>();
    private Word600Adapter oneAdapter;
    /**
     * Index of the last tapped row, 0 before any tap. updateData uses it as an index into topics,
     * so it must stay within the loaded list.
     */
    private int position;
    private FragmentListener fragmentListener;
    @BindView(R.id.img_view)
    ImageView imgView;

    public Word3000Fragment() {

    }

    public void setListener(FragmentListener listener) {
        fragmentListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void work() {
        super.work();
        setupRecycleView();
        new Data().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        // A one-column grid lays rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);
        // true selects all-words mode, which skips the adapter's delayed reports, so
        // updatePosition below is never called by this adapter.
        oneAdapter = new Word600Adapter(getActivity(), getActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Topic topic, int pos) {
                position = pos;
            }

            @Override
            public void onUpdateFavourite(Topic topic, int pos) {
                position = pos;
            }

            @Override
            public void updatePosition(int pos, int mId) {

            }
        });
        rcDetail.setAdapter(oneAdapter);

    }

    public void updateData(Topic topic) {
        topics.get(position).favourite = topic.favourite;
        oneAdapter.notifyDataSetChanged();
    }

    public class Data extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query, so a repeated load starts from an empty list
            // instead of appending duplicates.
            topics.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Filters on the groupID column and orders by id, so list positions follow id order.
            Cursor cursor = Application.database.rawQuery("select * from topic where groupID = 2  order by id asc", null);

            while (cursor.moveToNext()) {

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int group = cursor.getInt(cursor.getColumnIndex("groupID"));
                String example1 = cursor.getString(cursor.getColumnIndex("example1"));
                String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String example2 = cursor.getString(cursor.getColumnIndex("example2"));
                String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                // The flag is stored as an integer; any positive value counts as favourite.
                boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
                Topic topic = new Topic(id, name, mean, yourMean, spell, group, example1, meanExample1, example2, meanExample2, favourite, image, category);
                topics.add(topic);
            }
            cursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the query and hands the filled list to the adapter; its
            // last element becomes the footer row.
            oneAdapter.setDataSource(topics);
        }
    }
}
