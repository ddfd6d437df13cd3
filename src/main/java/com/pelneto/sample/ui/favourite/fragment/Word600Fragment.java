/*
 * Loads topics on a background AsyncTask into one list that is shared with Word600Adapter and
 * later sent to LiveShowActivity. work() builds the adapter before starting the load, since
 * onPostExecute hands the list to it. Row taps record the tapped position. Heart taps also record
 * it, then toggle the favourite, write it to the database and refresh that row. The home button
 * opens LiveShowActivity with the whole list and the recorded position.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the topics with group 1. A heart tap flips that topic's favourite flag and writes it to
 * its topic row.
 */
public class Word600Fragment extends BaseFragment {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    private Word600Adapter word600Adapter;
    private List<Topic> topics = new ArrayList<>();

    private FragmentListener fragmentListener;
    @BindView(R.id.img_view)
    ImageView imgView;
    /**
     * Index of the last tapped row, 0 until a tap. updateData uses it as an index, and it is sent
     * to LiveShowActivity.
     */
    private int position;

    public Word600Fragment() {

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
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);
        // All-words mode, so the adapter sends no delayed position reports and updatePosition
        // stays empty.
        word600Adapter = new Word600Adapter(getActivity(), getActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Topic topic, int pos) {
                position = pos;
            }

            @Override
            public void onUpdateFavourite(Topic topic, int pos) {
                position = pos;
                updateFavourite(topic, pos);
            }

            @Override
            public void updatePosition(int pos, int mId) {

            }
        });
        rcDetail.setAdapter(word600Adapter);

    }

    private void updateFavourite(Topic topic, int pos) {
        // The in-memory flag is flipped before the write, so the redrawn row shows the new state.
        // For example, a favourite topic becomes false and that value is what goes into the row.
        boolean isfav = topic.favourite;
        isfav = !isfav;
        topic.favourite = isfav;
        ContentValues cv = new ContentValues();
        cv.put("favourite", topic.favourite);
        // The id is bound as a string argument to the placeholder, and update returns the number
        // of matching rows changed.
        int rows = Application.database.update("topic", cv, " id = ? ", new String[]{topic.id + ""});
        if (rows != -1)
            word600Adapter.notifyItemChanged(pos);
    }

    public void updateData(Topic topic) {
        topics.get(position).favourite = topic.favourite;
        word600Adapter.notifyDataSetChanged();
    }

    public class Data extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            topics.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // group is quoted because it is an SQL keyword; rows are limited to group 1 in id
            // order.
            Cursor cursor = Application.database.rawQuery("select * from topic where \"group\" = 1  order by id asc", null);

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int group = cursor.getInt(cursor.getColumnIndex("group"));
                String example1 = cursor.getString(cursor.getColumnIndex("example1"));
                String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String example2 = cursor.getString(cursor.getColumnIndex("example2"));
                String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                // Any positive stored value reads as favourite, which matches the flag that
                // updateFavourite writes.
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
            word600Adapter.setDataSource(topics);
        }
    }

    @OnClick(R.id.home)
    public void onLiveShow(View view) {
        Intent intent = new Intent(getActivity(), LiveShowActivity.class);
        // The cast fits the ArrayList parameter and holds because topics is created as an
        // ArrayList.
        intent.putParcelableArrayListExtra(Constant.TOPIC, (ArrayList<? extends Parcelable>) topics);
        // Sent with the list; it stays 0 if no row has been tapped yet.
        intent.putExtra(Constant.POSITION, position);
        startActivity(intent);
    }
}
