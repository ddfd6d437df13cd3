/*
 * Lists English lessons in a one-column RecyclerView that is wrapped in an EndlessRecyclerAdapter.
 * The "type_data" extra picks the source: page-by-page loads for SHOW_ALL and VIEW, and single
 * loads for new, random and favourite lessons. Every task callback ends in showData, which
 * replaces the rows on page 1 or appends them on later pages, keeps the adapter's origin list in
 * step, reapplies any search text and tells the wrapper whether more may follow.
 * onLoadMoreRequested moves to the next page only while the last paged load reported isNext.
 * Tapping a row records its page and opens DetailLessonActivity for a result.
 */
package com.pelneto.sample.ui.lesson;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishLessonFavouriteTask;
import com.pelneto.sample.asyntask.EnglishLessonNewTask;
import com.pelneto.sample.asyntask.EnglishLessonShuffleTask;
import com.pelneto.sample.asyntask.EnglishLessonWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SearchTextWatcher;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.dp_test_case)
    DonutProgress progressLoadData;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    private LessonAdapter lessonAdapter;
    private int position;
    /**
     * One of the Constant modes read from the intent. It picks the loader, is forwarded to the
     * detail screen, and limits which modes can load more pages.
     */
    private int typeData;
    /**
     * A 1-based page number. showData reads it to decide whether to replace or append rows.
     */
    protected int currentPage;
    /**
     * Filled only by loadData from the lesson table; the task results go straight to the adapter
     * instead.
     */
    private List<Topic> topics = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar_container;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    /**
     * Written by each paged load's callback; onLoadMoreRequested checks it before asking for
     * another page.
     */
    private boolean isNext = false;
    /** The filter typed in the search view; "" for none. */
    private String query = "";


    public LessonAdapter getOneAdapter() {
        return lessonAdapter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar_container);
        // getSupportActionBar returns the toolbar set just above, which is why the title can be
        // set right away.
        getSupportActionBar().setTitle(R.string.str_lesson);
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        // The adapters and listeners are created before any task starts, because the task
        // callbacks and the search listener call into lessonAdapter and endlessRecyclerAdapter.
        setupRecycleView();
        event();


        typeData = getIntent().getIntExtra("type_data", 0);
        currentPage = getIntent().getIntExtra("current_page", 1);
        // An explicit 0 in the extra is raised to 1, since pages are numbered from 1 and showData
        // treats page 1 as a fresh list.
        if (currentPage == 0) {
            currentPage = 1;
        }
        // A type_data value that matches no case starts no load, and the list stays empty.
        switch (typeData) {
            case Constant.SHOW_ALL:
                executeLessonWithPageTask(currentPage);
                break;
            case Constant.UPDATE:
                // count_update defaults to 0 when the extra is absent.
                executeLessonNewTask(getIntent().getIntExtra("count_update", 0));
                break;
            case Constant.VIEW:
                executeLessonWithPageTask(currentPage);
                break;
            case Constant.RANDOM:
                executeLessonRandom();
                break;
            case Constant.FAVOURITE:
                executeLessonFavourite();
                break;
        }

        CommonUtil.verifyStoragePermissions(this);

    }


    private void executeLessonFavourite() {
        // Favourite and random results always pass isNext false, so the list is shown in one go
        // without further pages.
        new EnglishLessonFavouriteTask(new EnglishLessonFavouriteTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> topics) {
                showData(topics, false);
            }
        }).execute();
    }

    private void executeLessonRandom() {
        new EnglishLessonShuffleTask(new EnglishLessonShuffleTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> topics) {
                showData(topics, false);
            }
        }).execute();
    }

    private void executeLessonNewTask(int countUpdate) {
        new EnglishLessonNewTask(new EnglishLessonNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> topics, boolean errror) {
                // On error no rows change, and the dialog is skipped while the activity is
                // finishing because its window may already be gone.
                if (errror) {
                    if (!isFinishing())
                        DialogFactory.showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                } else {
                    SharePreUtils.saveCurrentPageLesson(LessonActivity.this, currentPage);
                    showData(topics, false);
                }
            }
        }).execute(countUpdate);
    }


    private void executeLessonWithPageTask(int page) {
        currentPage = page;
        new EnglishLessonWithPageTask(new EnglishLessonWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> topics, boolean errror, boolean isNext) {
                // isNext is stored before the error check, so it governs later load-more requests
                // whether or not this load succeeded.
                LessonActivity.this.isNext = isNext;
                if (errror) {
                    if (!isFinishing())
                        DialogFactory.showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                } else {
                    // Only a successful load saves currentPage as the lesson page that is
                    // remembered.
                    SharePreUtils.saveCurrentPageLesson(LessonActivity.this, currentPage);
                    showData(topics, LessonActivity.this.isNext);
                }
            }
        }).execute(page);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // Giving the menu item to searchView lets the search action open the MaterialSearchView.
        searchView.setMenuItem(item);

        return true;
    }


    /**
     * Same as executeLessonNewTask, except that success saves the page through saveCurrentPage
     * rather than saveCurrentPageLesson.
     */
    private void executeTopicNewTask(int countUpdate) {
        new EnglishLessonNewTask(new EnglishLessonNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> topics, boolean errror) {
                if (errror) {
                    if (!isFinishing())
                        DialogFactory.showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                } else {
                    SharePreUtils.saveCurrentPage(LessonActivity.this, currentPage);
                    showData(topics, false);
                }
            }
        }).execute(countUpdate);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search view; it leaves the activity only when search is
        // closed.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void event() {
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String s) {
            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e("Trace sẽrdf", newText);
                query = newText;
                // Filter.filter works on a worker thread and publishes its results later, so the
                // rows update after this method returns.
                lessonAdapter.getFilter().filter(newText);

                // Returning false leaves the search view's default handling of the text change in
                // place.
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rcDetail.setLayoutManager(gridLayoutManager);
        lessonAdapter = new LessonAdapter(this, getLayoutInflater(), new LessonAdapter.DrawerListener() {
            @Override
            public void onItemClick(Topic item, int pos) {
                position = pos;
                // 20 lessons per page, numbered from 1 like the paged load.
                int page = position / 20 + 1;
                // For example, position 45 gives page 45 / 20 + 1 = 3.
                SharePreUtils.saveCurrentPageLesson(LessonActivity.this, page);
                Intent intent = new Intent(LessonActivity.this, DetailLessonActivity.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.TOPIC, item);
                intent.putExtra("type_data", typeData);
                intent.putExtras(bundle);
                // The detail screen's result comes back under request code 200.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Topic item, int pos) {
            }

        });

        // The wrapper shows lessonAdapter's rows and reports load-more requests to this activity,
        // which it takes as its listener.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, lessonAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }


    /**
     * Rebuilds topics from every lesson row in id order. The query runs on the calling thread. The
     * adapter update goes through runOnUiThread, which runs at once on the UI thread and otherwise
     * posts there, so this may be called from a worker thread.
     */
    public void loadData() {
        topics.clear();
        Cursor cursor = Application.database.rawQuery("select * from lesson  order by id asc", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            // Any positive value in favourite counts as true, and 0 counts as false.
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            Topic topic = new Topic(id, type, name, "", content, favourite, false);
            topics.add(topic);
        }
        // The cursor is closed before the UI update is posted, once all rows have been copied into
        // Topic objects.
        cursor.close();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lessonAdapter.setDataSource(topics);
                lessonAdapter.notifyDataSetChanged();
            }
        });

    }


    public void showData(ArrayList<Topic> datas, boolean isNext) {
        Log.e("Trace ", "" + isNext);
        // Null or empty results change no rows; onDataReady(false) tells the wrapper that no more
        // data follows.
        if (datas == null || datas.size() == 0) {
            Log.e("Trace ", "1");
            endlessRecyclerAdapter.onDataReady(false);
            return;
        }

        if (currentPage == 1) {
            Log.e("Trace ", "2");
            ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(datas);
        } else {
            Log.e("Trace ", "3");
            // Appended to the full loaded list, as the rows on screen may be filtered.
            lessonAdapter.setDataSource(lessonAdapter.getDataOrigin());
            ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(datas);
        }
        // The full list becomes the new origin that later filters start from. For example, 20 rows
        // restored plus 20 appended give an origin of 40, even if the search text then narrows
        // what is shown.
        lessonAdapter.setDataOrigin(((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
        // A typed filter applies to the new rows too.
        if (!TextUtils.isEmpty(query)) {
            lessonAdapter.getFilter().filter(query);
        }
        // isNext tells the wrapper whether a further page may follow; false is passed for every
        // non-paged mode.
        endlessRecyclerAdapter.onDataReady(isNext);
    }


    /**
     * Copies only the favourite flag of the returned item onto the row at position, then redraws
     * every row.
     */
    public void updateData(Topic item) {
        // position is the index of the last clicked row on screen.
        lessonAdapter.getDataSource().get(position).favourite = item.favourite;
        lessonAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // isNext is set only by the paged task's callback, so in the other modes it stays false
        // and nothing happens. In a paged mode, page 2 with isNext true leads to loading page 3.
        if (isNext) {
            currentPage++;
            if (typeData == Constant.SHOW_ALL || typeData == Constant.VIEW)
                executeLessonWithPageTask(currentPage);
        }
    }
}
