/*
 * Reads the extras that ZGrid put into the intent to style the action bar and size the grid, then
 * either shows the list it was given or starts the task its type picks. Every task ends in show(),
 * which appends the topics to images and refreshes the adapter, so the list only grows. Paging
 * state lives in page, isNext and loading: loadPage sets loading, its callback sets all three, and
 * the scroll listener reads them to ask for the next page.
 */
package com.pelneto.sample.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.RandomTopicTask;
import com.pelneto.sample.asyntask.TopicFavouriteTask;
import com.pelneto.sample.asyntask.TopicNewTask;
import com.pelneto.sample.asyntask.TopicSaveInternal;
import com.pelneto.sample.asyntask.TopicShuffleTask;
import com.pelneto.sample.asyntask.TopicWithPageTask;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.notifi.NotifiActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The quote-image grid that ZGrid.show() opens. Its images come from the task of its type: pages
 * of the service (more pages load when the grid is scrolled to its end), the new ones, a shuffle,
 * the saved files or the favourites. A tap opens the image in NotifiActivity.
 */
public class ZGridActivity extends AppCompatActivity implements TopicSaveInternal.CallBackTask,
        TopicFavouriteTask.CallBackTask, RandomTopicTask.CallBackTask {
    /**
     * images is the adapter's data, and it is only ever appended to, in show().
     */
    private final ArrayList<Topic> images = new ArrayList<>();
    private final ImageAdapter adapter = new ImageAdapter();
    private int placeHolder;
    /**
     * page is the last page received; it stays 0 until the first page arrives.
     */
    private int page;
    /**
     * isNext stays false until a page answer says more exist, so the non-paged types never start a
     * load on scroll.
     */
    private boolean isNext;
    /**
     * loading keeps a second request from starting while one is in flight.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgrid);
        Intent intent = getIntent();
        String title = intent.getStringExtra(ZGrid.TITLE);
        SpannableString coloredTitle = new SpannableString(title == null ? "" : title);
        // Only ZColor.BLACK gives a black title; any other value, or none at all, gives white.
        coloredTitle.setSpan(new ForegroundColorSpan(intent.getSerializableExtra(ZGrid.TITLE_COLOR) == ZColor.BLACK
                ? Color.BLACK : Color.WHITE), 0, coloredTitle.length(), 0);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(coloredTitle);
        // TOOLBAR_COLOR holds a color resource id, resolved here; without it the primary color is
        // used.
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                intent.getIntExtra(ZGrid.TOOLBAR_COLOR, R.color.colorPrimary))));
        placeHolder = intent.getIntExtra(ZGrid.PLACE_HOLDER, R.color.colorPrimary);

        RecyclerView grid = (RecyclerView) findViewById(R.id.recycler_view);
        // The grid has three columns unless SPAN_COUNT is given.
        grid.setLayoutManager(new GridLayoutManager(this, intent.getIntExtra(ZGrid.SPAN_COUNT, 3)));
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on a downward scroll that has reached the bottom: with page 2 shown and
                // more to come, it loads page 3. While loading is true, further scroll events are
                // ignored.
                if (dy > 0 && isNext && !loading && !recyclerView.canScrollVertically(1)) {
                    loadPage(page + 1);
                }
            }
        });

        ArrayList<Topic> given = intent.getParcelableArrayListExtra(ZGrid.IMAGES);
        if (given != null) {
            value(given);
        } else {
            // Without a list, the type defaults to SHOW_ALL and count to 1, so a bare intent loads
            // the first page.
            load(intent.getIntExtra(ZGrid.TYPE_DATA, Constant.SHOW_ALL), intent.getIntExtra(ZGrid.COUNT, 1));
        }
    }

    private void load(int typeData, int count) {
        switch (typeData) {
            case Constant.SHOW_ALL:
            case Constant.VIEW:
                loadPage(count);
                break;
            case Constant.UPDATE:
                new TopicNewTask(new TopicNewTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Topic> topics, boolean connectionError) {
                        show(topics, connectionError);
                    }
                }).execute(count);
                break;
            case Constant.RANDOM:
                new TopicShuffleTask(new TopicShuffleTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Topic> topics) {
                        // Without the service, the shuffle is made of the local topic table.
                        if (topics == null || topics.isEmpty()) {
                            new RandomTopicTask(ZGridActivity.this, ZGridActivity.this).execute();
                        } else {
                            ZGridActivity.this.value(topics);
                        }
                    }
                }).execute();
                break;
            case Constant.SAVE:
                new TopicSaveInternal(this).execute();
                break;
            case Constant.FAVOURITE:
                new TopicFavouriteTask(this).execute();
                break;
        }
    }

    private void loadPage(final int nextPage) {
        // loading is set before the task starts and cleared in its callback, so the scroll
        // listener cannot start the same page twice.
        loading = true;
        new TopicWithPageTask(new TopicWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> topics, boolean connectionError, boolean next) {
                loading = false;
                isNext = next;
                // page moves only in the callback, so the next scroll asks for the page after the
                // one that was answered.
                page = nextPage;
                // The page reached is where the quote sheet's "resume" entry opens the grid again.
                SharePreUtils.saveCurrentPage(ZGridActivity.this, page);
                show(topics, connectionError);
            }
        }).execute(nextPage);
    }

    @Override
    public void value(ArrayList<Topic> topics) {
        // Lists that come through this callback, and a list given in the intent, are shown with no
        // connection notice.
        show(topics, false);
    }

    private void show(ArrayList<Topic> topics, boolean connectionError) {
        // The notice does not stop the topics: a list that came with an error is still appended.
        if (connectionError) {
            DialogFactory.showInformDialog(this, getString(R.string.str_internet_interrupt));
        }
        // A null list adds nothing, and the grid keeps what it already showed.
        if (topics != null) {
            images.addAll(topics);
            adapter.notifyDataSetChanged();
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_zgrid, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Topic topic = images.get(position);
            // A saved image is a file (its path in content); the others are on the file host.
            Object model = topic.content != null ? new File(topic.content) : Constant.LINK_VIEW + topic.name;
            // The placeholder resource shows while the image loads; the row's root view is used as
            // the ImageView, so item_zgrid's root has to be one.
            Glide.with(ZGridActivity.this).load(model).placeholder(placeHolder).centerCrop()
                    .into((ImageView) holder.itemView);
            // The click listener is set again on every bind, so a recycled row opens the topic it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ZGridActivity.this, NotifiActivity.class);
                    intent.putExtra("name", topic.name);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
