package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenType2Activity;
import com.pelneto.sample.ui.learn_word.LearnWordMutilpeChoiceActivity;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the MyWord rows of the groups FavouriteActivity hands in, or the learned words (favourite
 * = 1) when it hands in null. A tap on a word opens the bottom sheet of learning screens, which
 * start with the words shown; the flash-card show starts at the tapped word.
 */
public class MyWordFragment extends BaseFragment {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.layout_bottom_sheet)
    LinearLayout layoutBottomSheet;

    /**
     * The sheet's entries and the screens they start, in the same order. The index is the request
     * code, so a result tells which screen it comes from.
     */
    private static final int[] LEARNING_VIEWS = {R.id.txt_live_show, R.id.txt_learn_word, R.id.txt_learn_word_by_image,
            R.id.txt_learn_word_by_image_type2, R.id.txt_learn_word_by_mean, R.id.txt_learn_word_by_writen,
            R.id.txt_learn_word_by_writen_type2, R.id.txt_learn_word_mutilpe_choice};
    private static final Class<?>[] LEARNING_SCREENS = {LiveShowActivity.class, LearnWordActivity.class,
            LearnWordByImageActivity.class, LearnWordByImageType2Activity.class, LearnWordByMeanActivity.class,
            LearnWordByWritenActivity.class, LearnWordByWritenType2Activity.class, LearnWordMutilpeChoiceActivity.class};
    /**
     * The result code with which each game asks to be started again (learn again); 0 where a
     * screen has none.
     */
    private static final int[] LEARN_AGAIN_CODES = {0, ItemFragment.RESULT_CODE, ItemImageFragment.RESULT_CODE,
            ItemImageType2Fragment.RESULT_CODE, ItemByMeanFragment.RESULT_CODE, LearnWordByWritenActivity.RESULT_CODE,
            LearnWordByWritenType2Activity.RESULT_CODE, 0};

    private List<Category> categories;
    private List<Topic> topics = new ArrayList<>();
    private Word600Adapter adapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private int position;
    /**
     * The screen (request code) to start again once the list has been read again; -1 for none.
     */
    private int learnAgain = -1;

    public MyWordFragment() {

    }

    /**
     * The groups whose words are listed; null lists the learned words.
     */
    public void setType(List<Category> categories) {
        this.categories = categories;
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_word;
    }

    @Override
    protected void work() {
        super.work();
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        setupRecycleView();
        new Data().execute();
    }

    private void setupRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);
        // isAllWord is true, so the adapter reports no scroll positions.
        adapter = new Word600Adapter(getActivity(), getActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Topic topic, int pos) {
                position = pos;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onUpdateFavourite(Topic topic, int pos) {
                topic.favourite = !topic.favourite;
                ContentValues cv = new ContentValues();
                cv.put("favourite", topic.favourite);
                Application.database.update("MyWord", cv, " id = ? ", new String[]{topic.id + ""});
            }

            @Override
            public void updatePosition(int pos, int mId) {

            }
        });
        rcDetail.setAdapter(adapter);
    }

    private void showData() {
        // The adapter draws its last entry as the footer, so one is added after the words.
        List<Topic> rows = new ArrayList<>(topics);
        if (!rows.isEmpty()) {
            rows.add(new Topic());
        }
        adapter.setDataSource(rows);
        if (categories == null) {
            ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Clears the learned mark of every learned word, which empties the learned-words list.
     */
    public void clearAll() {
        ContentValues cv = new ContentValues();
        cv.put("favourite", false);
        Application.database.update("MyWord", cv, " favourite = ? ", new String[]{"1"});
        topics.clear();
        showData();
    }

    @OnClick({R.id.txt_live_show, R.id.txt_learn_word, R.id.txt_learn_word_by_image, R.id.txt_learn_word_by_image_type2,
            R.id.txt_learn_word_by_mean, R.id.txt_learn_word_by_writen, R.id.txt_learn_word_by_writen_type2,
            R.id.txt_learn_word_mutilpe_choice})
    public void onLearn(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        for (int i = 0; i < LEARNING_VIEWS.length; i++) {
            if (LEARNING_VIEWS[i] == view.getId()) {
                startLearning(i);
            }
        }
    }

    private void startLearning(int index) {
        Intent intent = new Intent(getActivity(), LEARNING_SCREENS[index]);
        intent.putParcelableArrayListExtra(Constant.TOPIC, new ArrayList<>(topics));
        intent.putExtra(Constant.POSITION, position);
        startActivityForResult(intent, index);
    }

    /**
     * The learning screens mark words learned, so the list is read again. The flash-card show
     * returns the word it ended on; a game that asks to be learned again starts again with the
     * same words.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LiveShowActivity.RESULT_CODE) {
            position = data.getIntExtra(LiveShowActivity.POSITION, 0);
        } else if (resultCode != 0 && resultCode == LEARN_AGAIN_CODES[requestCode]) {
            learnAgain = requestCode;
        }
        new Data().execute();
    }

    public class Data extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            topics.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String sql;
            String[] args;
            if (categories == null) {
                sql = "select * from MyWord where favourite = ? order by id asc";
                args = new String[]{"1"};
            } else {
                StringBuilder marks = new StringBuilder();
                args = new String[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    marks.append(i == 0 ? "?" : ", ?");
                    args[i] = categories.get(i).id + "";
                }
                sql = "select * from MyWord where groupID in (" + marks + ") order by id asc";
            }
            Cursor cursor = Application.database.rawQuery(sql, args);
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
                boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
                topics.add(new Topic(id, name, mean, yourMean, spell, group, example1, meanExample1, example2, meanExample2, favourite, image, category));
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (getActivity() != null) {
                showData();
                rcDetail.scrollToPosition(position);
                // The game starts again with the words as it has left them in MyWord.
                if (learnAgain >= 0) {
                    startLearning(learnAgain);
                    learnAgain = -1;
                }
            }
        }
    }
}
