package com.pelneto.sample.gallery;

import android.app.Activity;
import android.content.Intent;

import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.gallery.model.Topic;

import java.util.ArrayList;

/**
 * Collects the settings of the quote-image grid, then show() opens ZGridActivity with them.
 * typeData picks where the grid's images come from (Constant.SHOW_ALL, UPDATE, VIEW, RANDOM, SAVE,
 * FAVOURITE); count is the page for SHOW_ALL and VIEW and the number of new images for UPDATE.
 */
public class ZGrid {
    public static final String IMAGES = "images";
    public static final String COUNT = "count";
    public static final String TOPIC = "topic";
    public static final String TITLE = "title";
    public static final String TOOLBAR_COLOR = "toolbar_color";
    public static final String TITLE_COLOR = "title_color";
    public static final String SPAN_COUNT = "span_count";
    public static final String PLACE_HOLDER = "place_holder";
    public static final String TYPE_DATA = "type_data";
    public static final String FAVOURITE = "favourite";

    private final Activity activity;
    private final Intent intent;

    private ZGrid(Activity activity, ArrayList<Topic> images, String topic, int count) {
        this.activity = activity;
        intent = new Intent(activity, ZGridActivity.class);
        // A list handed in is shown as it is; null lets the grid load the list of its type.
        intent.putParcelableArrayListExtra(IMAGES, images);
        intent.putExtra(TOPIC, topic);
        intent.putExtra(COUNT, count);
    }

    public static ZGrid with(Activity activity, ArrayList<Topic> images, int count) {
        return new ZGrid(activity, images, null, count);
    }

    public static ZGrid with(Activity activity, ArrayList<Topic> images, String topic, int size) {
        return new ZGrid(activity, images, topic, size);
    }

    public ZGrid setToolbarColorResId(int colorResId) {
        intent.putExtra(TOOLBAR_COLOR, colorResId);
        return this;
    }

    public ZGrid setTitle(String title) {
        intent.putExtra(TITLE, title);
        return this;
    }

    public ZGrid setToolbarTitleColor(ZColor color) {
        intent.putExtra(TITLE_COLOR, color);
        return this;
    }

    public ZGrid setSpanCount(int spanCount) {
        intent.putExtra(SPAN_COUNT, spanCount);
        return this;
    }

    public ZGrid setGridImgPlaceHolder(int placeHolderResId) {
        intent.putExtra(PLACE_HOLDER, placeHolderResId);
        return this;
    }

    public ZGrid setTypeData(int typeData) {
        intent.putExtra(TYPE_DATA, typeData);
        return this;
    }

    public ZGrid isFavourite(boolean favourite) {
        intent.putExtra(FAVOURITE, favourite);
        return this;
    }

    public void show() {
        activity.startActivity(intent);
    }
}
