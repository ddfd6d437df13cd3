package com.pelneto.sample.ui.fresco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelneto.sample.R;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.LessonAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the lesson tests do as a user of the second home screen: open it, tap a card or a sheet
 * entry, follow the screen it starts, and wait for the service stand-in's answers.
 */
public final class Home {

    private Home() {
    }

    public static MainActivityFresco open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivityFresco.class).setup().get();
    }

    /** Taps the card of this action (0 lessons, 1 vocabulary). */
    public static void tapCard(MainActivityFresco home, int action) {
        for (Fragment card : home.getSupportFragmentManager().getFragments()) {
            if (card.getArguments().getInt("action") == action) {
                card.getView().performClick();
            }
        }
    }

    /** Opens the lesson sheet and taps the entry with this id. */
    public static <T extends Activity> T openFromSheet(MainActivityFresco home, int entry, Class<T> screen) {
        tapCard(home, 0);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return follow(home, screen);
    }

    /** Starts the screen that the activity started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The lesson names a list shows. */
    public static List<String> names(LessonAdapter list) {
        List<String> names = new ArrayList<>();
        for (Topic lesson : list.getDataSource()) {
            names.add(lesson.name);
        }
        return names;
    }

    /** Whether the list has its answer: no loading row is left after its rows. */
    public static boolean loaded(LessonActivity list) {
        RecyclerView rows = list.findViewById(R.id.rcDetail);
        return rows.getAdapter().getItemCount() == list.getOneAdapter().getItemCount();
    }

    public static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view and lets the main thread run (ButterKnife takes the next tap only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, its clock going on, until done holds (at most 30 s). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(Object screen, int id) {
        View view = screen instanceof android.app.Dialog ? ((android.app.Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((android.widget.TextView) view).getText().toString();
    }
}
