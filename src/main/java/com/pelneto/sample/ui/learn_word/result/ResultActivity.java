/*
 * Screen holding a single-column vertical RecyclerView backed by a ResultAdapter. onCreate sets
 * the layout and then calls setupRecycleView, which attaches the layout manager and the adapter.
 * The adapter gets listener callbacks that take no action on click or long click.
 */
package com.pelneto.sample.ui.learn_word.result;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Word;

import java.util.List;

public class ResultActivity extends BaseActivity {

    private List<Word> wordList;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    private ResultAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setupRecycleView();

        Bundle bundle = getIntent().getExtras();

    }

    private void setupRecycleView() {
        // A span count of 1, vertical orientation and no reverse layout make the grid a plain
        // top-to-bottom list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        // The activity is passed as the Context that the adapter uses for string lookups and image
        // loading.
        adapter = new ResultAdapter(this, getLayoutInflater(), new ResultAdapter.DrawerListener() {


            @Override
            public void onItemClick(Category category, int pos) {
            }

            @Override
            public void onItemLongClick(Category category, int pos) {

            }

        });


        rcDetail.setAdapter(adapter);
    }

}
