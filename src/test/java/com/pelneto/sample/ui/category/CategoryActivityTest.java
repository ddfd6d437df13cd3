/*
 * Drives the group screen under Robolectric on the prepackaged groups, opened fresh before each
 * test and polled until three cells are laid out. The static await, which the other screen tests
 * also use, advances the main looper in 100 ms steps until a condition holds or 20 seconds of wall
 * time pass. addGroup fills the add sheet and waits for both the adapter and the laid-out grid to
 * grow by one. touch sends a down/up pair with the looper advanced in between, so a 1000 ms hold
 * acts as a long press and a 0 ms hold as a tap.
 */
package com.pelneto.sample.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

/**
 * The group screen on the prepackaged groups Family (3), Food (2) and Greetings (1), newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Set in open() before every test: the controller drives the lifecycle, and activity and grid
     * are read from it.
     */
    private ActivityController<CategoryActivity> screen;
    private CategoryActivity activity;
    private RecyclerView grid;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(CategoryActivity.class).setup();
        activity = screen.get();
        grid = activity.findViewById(R.id.rcDetail);
        await(() -> grid.getChildCount() == 3);
    }

    /**
     * Between checks it advances the looper's clock by 100 ms, running whatever is due, then
     * sleeps 20 ms of real time so work on other threads can progress. The 20-second limit is
     * measured by System.currentTimeMillis, not the looper's clock, so a condition that never
     * holds ends with "timed out".
     */
    public static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
    }

    /**
     * Reads the title and count of a laid-out child, joined by a space, for example "Kos 0 words".
     * The position counts visible children, not adapter positions.
     */
    private String cell(int position) {
        View cell = grid.getChildAt(position);
        return ((TextView) cell.findViewById(R.id.txtTitle)).getText() + " " + ((TextView) cell.findViewById(R.id.txt_number)).getText();
    }

    private void addGroup(String name) {
        activity.findViewById(R.id.fab_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_group)).setText(name);
        sheet.findViewById(R.id.btnOK).performClick();
        // The count is taken after the OK click, and the wait then needs both the adapter and the
        // laid-out children to reach exactly that count plus one.
        int before = grid.getAdapter().getItemCount();
        await(() -> grid.getAdapter().getItemCount() == before + 1 && grid.getChildCount() == before + 1);
    }

    /**
     * Presses the centre of the cell, advances the looper by holdMillis so a long-press timeout
     * can fire, then releases with the later uptime. A hold of 1000 ms exceeds the platform's
     * long-press timeout and selects the cell, while 0 ms gives a plain tap.
     */
    private void touch(int position, long holdMillis) {
        View cell = grid.getChildAt(position);
        // Coordinates are relative to the grid because the events are dispatched to the grid.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoGroupsAreAddedAndOneDeleted() {
        assertEquals("Family 2 words", cell(0));
        assertEquals("Greetings 12 words", cell(2));

        addGroup("Diere");
        // a new group opens at once on its (empty) word list
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Diere", ((Category) opened.getParcelableArrayListExtra(Constant.CATEGORY).get(0)).name);
        addGroup("Kos");
        // The newest group is listed first, which pushes Diere down to position 1.
        assertEquals("Kos 0 words", cell(0));
        assertEquals("Diere 0 words", cell(1));

        // a long press selects, the add button turns into delete
        touch(1, 1000);
        // After the long press on Diere the add title reads the delete text, and the same button
        // then opens a confirm dialog whose OK deletes the selection.
        assertEquals(activity.getString(R.string.delete_group_name), ((TextView) activity.findViewById(R.id.txt_add_title)).getText());
        activity.findViewById(R.id.fab_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Five groups minus Diere leave four, both in the adapter and on screen.
        await(() -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);
        assertEquals("Kos 0 words", cell(0));
        assertEquals("Family 2 words", cell(1));
        // With nothing selected after the delete, the title returns to the add text.
        assertEquals(activity.getString(R.string.add_word), ((TextView) activity.findViewById(R.id.txt_add_title)).getText());
    }

    @Test
    public void selectedGroupsAreLearnedTogetherAndATapOpensOne() {
        // Long-pressing two cells selects both, which shows the learn layout.
        touch(0, 1000);
        touch(1, 1000);
        View learn = activity.findViewById(R.id.layout_learn_word);
        assertEquals(View.VISIBLE, learn.getVisibility());
        // Learn vocabulary sends the selected groups, in grid order, under Constant.CATEGORY.
        activity.findViewById(R.id.layout_learn_vocabulary).performClick();
        List<Category> sent = shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Constant.CATEGORY);
        assertEquals("Family Food", sent.get(0).name + " " + sent.get(1).name);
        shadowOf(Looper.getMainLooper()).idle();
        learn.performClick();
        // The learn-word layout sends no categories, so the extra is null.
        assertNull(shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Constant.CATEGORY));

        // once nothing is selected, a tap opens the group
        touch(0, 1000);
        touch(1, 1000);
        touch(2, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("Greetings", ((Category) opened.getParcelableArrayListExtra(Constant.CATEGORY).get(0)).name);
    }

    @Test
    public void whileAReloadRunsEachGroupIsListedOnceAndTouchesHold() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // the screen comes back twice before its reload has run, and a group is held meanwhile
        screen.pause().resume().pause().resume();
        // The long press lands while the queued reloads have still not run, and the selection
        // shows at once.
        touch(0, 1000);
        assertEquals(activity.getString(R.string.delete_group_name), ((TextView) activity.findViewById(R.id.txt_add_title)).getText());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Two queued reloads still list each of the three groups once, not twice.
        assertEquals(3, grid.getAdapter().getItemCount());

        // a new group shows before the reload that lists it; holding it meanwhile selects nothing
        activity.findViewById(R.id.fab_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_group)).setText("Diere");
        sheet.findViewById(R.id.btnOK).performClick();
        // Runs the work queued by the add and advances the looper by one second.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The new cell at position 3 is held before its reload has run, and the title stays on
        // add, so nothing was selected.
        touch(3, 1000);
        assertEquals(activity.getString(R.string.add_word), ((TextView) activity.findViewById(R.id.txt_add_title)).getText());
        // Running the reload starts FavouriteActivity with Diere and leaves four items in the
        // adapter.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Diere", ((Category) shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Constant.CATEGORY).get(0)).name);
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsASavedWordAndOpensItsDetail() {
        AutoCompleteTextView search = activity.findViewById(R.id.et_search);
        // Typing waits until the search field is enabled.
        await(search::isEnabled);
        search.requestFocus();
        search.setText("da");
        // "da" matches exactly one saved word.
        await(() -> search.getAdapter().getCount() == 1);
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the first row of the drop-down, which opens DetailActivity with that word's topic
        // id, 3 here.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra(Constant.TOPIC_ID, -1));

        // once its group (Greetings) is deleted, the word is no longer offered
        touch(2, 1000);
        activity.findViewById(R.id.fab_add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        await(() -> grid.getAdapter().getItemCount() == 2 && search.isEnabled());
        // of welkom (Greetings) and water (Food), only water is offered
        search.setText("w");
        await(() -> search.getAdapter().getCount() == 1 && ((Topic) search.getAdapter().getItem(0)).name.equals("water"));
    }
}
