/*
 * Lets the user choose which categories to learn. A background task loads every catelog row and
 * counts each one's favourite words, and the rows are shown in a three-column grid. On save, each
 * category's learn column is written from its checkbox state. The shared categories list is filled
 * by Data, shown through EditCategoryAdapter, updated by the adapter's checkbox listener and read
 * by onSave. onSave returns the number of selected categories to the caller in the Count extra and
 * then closes the screen.
 */
package com.pelneto.sample.ui.setting;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.ui.favourite.FavouriteActivity;

import java.util.ArrayList;
import java.util.List;

public class EditGroupActivity extends BaseActivity {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;

    private EditCategoryAdapter adapter;
    /**
     * Filled in doInBackground and handed to the adapter in onPostExecute. onSave reads
     * isLongClick from these objects.
     */
    private List<Category> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        setupRecycleView();
        // Loading starts only after setupRecycleView, because onPostExecute hands the list to the
        // adapter.
        new Data().execute();
    }

    private void setupRecycleView() {
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        this.adapter = new EditCategoryAdapter(this, getLayoutInflater(), new EditCategoryAdapter.DrawerListener() {
            @Override
            public void onItemClick(Category category, int pos) {
                // The tapped category and position are not passed on; the favourite screen opens
                // with no extras.
                Intent favouriteIntent = new Intent(EditGroupActivity.this, FavouriteActivity.class);
                startActivity(favouriteIntent);
            }

            @Override
            public void onItemLongClick(Category category, int pos) {

            }
        });
        rcDetail.setAdapter(adapter);

    }

    /**
     * Counts the MyWord rows in this group that have favourite = 1, returning 0 when there are
     * none. It is called from doInBackground, so it runs off the main thread.
     */
    private int countItem(int id) {
        String queryWord = "select * from  MyWord where favourite = 1 and groupID  = " + id + " ";
        Cursor cursorWord = Application.database.rawQuery(queryWord, null);
        int count = cursorWord.getCount();
        cursorWord.close();
        return count;
    }


    /**
     * Writes learn = 1 for each checked category and 0 for the rest, and counts the checked ones.
     * For example, 5 categories with 2 checked give Count = 2.
     */
    @OnClick(R.id.layout_favourite)
    public void onSave(View view) {
        int countCategory = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isLongClick) {
                updateCategory(categories.get(i), 1);
                countCategory = countCategory + 1;
            } else {
                updateCategory(categories.get(i), 0);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("Count", countCategory);
        // The result code is Constant.EDIT_GROUP_ACTIVITY_RESULT_CODE, so the caller must compare
        // against that value.
        setResult(Constant.EDIT_GROUP_ACTIVITY_RESULT_CODE, intent);
        finish();
    }

    private void updateCategory(Category category, int isLearn) {
        ContentValues cv = new ContentValues();
        cv.put("learn", isLearn);
        // The row is matched by id, passed as a string argument. An id with no row updates
        // nothing.
        Application.database.update("catelog", cv, " id = ? ", new String[]{"" + category.id});

    }


    /**
     * Loads the categories off the main thread. onPreExecute clears the list first, so a repeated
     * run does not add duplicate rows.
     */
    public class Data extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            categories.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Highest id first, so the newest category fills the top-left cell.
            Cursor cursor = Application.database.rawQuery("select * from catelog  order by id desc", null);

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int position = cursor.getInt(cursor.getColumnIndex("position"));
                int learn = cursor.getInt(cursor.getColumnIndex("learn"));
                Category category = new Category();
                category.id = id;
                category.name = name;
                category.position = position;
                category.learn = learn;
                // isLongClick starts from the stored learn value, so onSave writes back the same
                // value for rows the user never touched.
                if (learn == 1) {
                    category.isLongClick = true;
                }
                // Runs one extra count query for each category.
                category.count = countItem(id);
                categories.add(category);
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after every row has been read, so the adapter receives the
            // complete list.
            adapter.setDataSource(categories);
        }
    }
}
