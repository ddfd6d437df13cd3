/*
 * Screen that searches lessons by name and lists the results. onCreate sets up the toolbar, reads
 * "type_data" from the intent, builds a LessonAdapter wrapped in an EndlessRecyclerAdapter, and
 * then registers the search listeners. Typed text goes to a SearchTextCustom. Its onSearch runs an
 * EnglishLessonSearchTask for non-empty text or clears the list, and showData places the results
 * in the wrapped adapter. A row click records its position, saves a page number and opens
 * DetailLessonActivity for a result. updateData then copies a topic's favourite flag into the row
 * at that recorded position.
 */
package com.pelneto.sample.ui.lesson;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishLessonSearchTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SearchTextCustom;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchLessonActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_container)
    FrameLayout toolbarContainer;
    private LessonAdapter lessonAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private SearchTextCustom searchTextCustom;
    /**
     * The "type_data" extra from the launching intent, 0 when it is absent, passed on to the
     * detail screen.
     */
    private int typeData;
    protected int currentPage;
    private boolean isNext = false;
    /**
     * Decides whether a toolbar layout pass opens the search view. It starts false, becomes true
     * after such a pass or when the view closes, and is set back to false when the view is shown.
     */
    private boolean isFlag = false;
    private List<Topic> topics = new ArrayList<>();

    public LessonAdapter getOneAdapter() {
        return lessonAdapter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.str_lesson);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        typeData = getIntent().getIntExtra("type_data", 0);
        searchView.setHint(getResources().getString(R.string.str_search_hint));
        // The adapters are built before event() registers the search listeners, so search results
        // always have an adapter to fill.
        setupRecycleView();

        event();
    }

    private void executeLessonSearch(String text) {
        EnglishLessonSearchTask task = new EnglishLessonSearchTask(new EnglishLessonSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> lessons) {
                // Each result list from the task replaces the rows through showData.
                showData(lessons, false);
            }
        });
        task.execute(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Binding the menu item lets the toolbar's search action open the MaterialSearchView.
        searchView.setMenuItem(item);
        return true;
    }

    private void event() {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing here; only text changes start a search.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The SearchTextCustom is created on the first text change and reused after that,
                // so every change goes to the same instance through setSearchKey.
                if (searchTextCustom == null) {
                    searchTextCustom = new SearchTextCustom() {
                        @Override
                        public void onSearch(String s) {
                            if (!s.isEmpty()) {
                                executeLessonSearch(s);
                            } else {
                                ArrayList<Topic> lessons = new ArrayList<>();
                                showData(lessons, false);
                            }
                        }
                    };
                }
                searchTextCustom.setSearchKey(newText);
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                isFlag = false;
            }

            @Override
            public void onSearchViewClosed() {
                isFlag = true;
            }
        });

        // The listener is added only on Lollipop and later, so older devices never open the search
        // view from a layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Open the search view on the first layout pass
                    if (!isFlag) {
                        searchView.showSearch();
                    }
                    // Set after the first pass, so later layout passes don't reopen the view until
                    // onSearchViewShown resets it.
                    isFlag = true;

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        // A grid with one column lays the rows out as a single list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rcDetail.setLayoutManager(gridLayoutManager);
        lessonAdapter = new LessonAdapter(this, getLayoutInflater(), new LessonAdapter.DrawerListener() {
            @Override
            public void onItemClick(Topic levelLesson, int position) {
                SearchLessonActivity.this.position = position;
                // Integer division turns the clicked position into a page index. Position 45 gives
                // page 2, and position 19 gives page 0.
                int pagePosition = position/20;
                SharePreUtils.saveCurrentPageLesson(SearchLessonActivity.this,pagePosition);
                Intent intent = new Intent(SearchLessonActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                // Reads from the adapter's current data source, so position must be in its range.
                bundle.putParcelable(Constant.TOPIC, lessonAdapter.getDataSource().get(position));
                intent.putExtra("type_data", typeData);
                intent.putExtras(bundle);
                // Request code 200 identifies this launch when the detail screen returns.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Topic levelLesson, int position) {

            }
        });
        // Wraps lessonAdapter and sends load-more requests back to this activity, whose
        // onLoadMoreRequested does nothing.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, lessonAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Reads every lesson row in id order into topics, with an empty author. The adapter update is
     * posted with runOnUiThread, so this method can run on a worker thread.
     */
    public void loadData() {
        topics.clear();
        Cursor cursor = Application.database.rawQuery("select * from lesson  order by id asc", null);
        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            // Any favourite value above 0 counts as true.
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            Topic topic = new Topic(id, type, name, "", content, favourite, false);
            topics.add(topic);
        }
        cursor.close();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lessonAdapter.setDataSource(topics);
                lessonAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showData(ArrayList<Topic> listData, boolean flag) {
        ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(listData);
        endlessRecyclerAdapter.onDataReady(flag);
    }

    /**
     * Position of the last clicked row, set in onItemClick; it is 0 until a row is clicked.
     */
    private int position;

    /**
     * Indexes the rows on screen with the last clicked position, as onItemClick does.
     */
    public void updateData(Topic topic) {
        lessonAdapter.getDataSource().get(position).favourite = topic.favourite;
        lessonAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }
}
