package com.pelneto.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.gallery.ZGridActivity;
import com.pelneto.sample.notifi.NotifiActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The home screen's jobs, from the launcher's start on (Application first), against the service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
        // the app folder of this test's storage, as a new process computes it
        Constant.FOlDER_PATH = Environment.getExternalStorageDirectory() + "/" + Constant.FOLDER_NAME;
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // the clock moves on too, for what other threads posted with a delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** A tap as a user makes it; the looper then runs what the tap posted. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the grid the entry starts and waits for its first images. */
    private static RecyclerView grid(Activity home, View sheet, int entry) throws InterruptedException {
        tap(sheet.findViewById(entry));
        Intent intent = shadowOf(home).getNextStartedActivity();
        final RecyclerView grid = Robolectric.buildActivity(ZGridActivity.class, intent).setup().get()
                .findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** The image name the viewer gets when the grid's last image is tapped. */
    private static String openLast(RecyclerView grid) throws InterruptedException {
        int last = grid.getAdapter().getItemCount() - 1;
        waitFor(() -> grid.getChildCount() > last);
        tap(grid.getChildAt(last));
        Intent viewer = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(NotifiActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer.getStringExtra("name");
    }

    @Test
    public void recentWordsGridShowsTheLastLearnedWordsAndOpensOne() throws Exception {
        long last = 0;
        for (String word : new String[]{"huis", "boom", "water"}) {
            ContentValues values = new ContentValues();
            values.put("name", word);
            values.put("spell", word.substring(0, 2));
            values.put("favourite", 1);
            last = Application.database.insert("MyWord", null, values);
        }
        MainActivity activity = launch();
        final RecyclerView grid = activity.findViewById(R.id.rcDetail);
        waitFor(() -> grid.getChildCount() >= 3);
        assertEquals("water", ((TextView) grid.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("/wa/", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_spell)).getText().toString());
        tap(grid.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(last, next.getIntExtra(Constant.TOPIC_ID, -1));
    }

    @Test
    public void eachQuoteEntryOpensTheGridWithTheImagesOfItsMode() throws Exception {
        // 20 of the stand-in's 23 images were seen before; one more is marked favourite
        SharePreUtils.saveTotalTopic(RuntimeEnvironment.getApplication(), 20);
        ContentValues favourite = new ContentValues();
        favourite.put("name", "quote-leaf.png");
        favourite.put("favourite", 1);
        Application.database.insert("topic_quote", null, favourite);

        MainActivity home = launch();
        tap(home.findViewById(R.id.layout_quote_learn));
        // the sheet's view, which each new sheet shows again
        final View sheet = (View) ShadowDialog.getLatestDialog().findViewById(R.id.layout_show_all).getParent();
        waitFor(() -> text(sheet, R.id.txt_count_topic).equals("23"));
        assertEquals("3", text(sheet, R.id.txt_count_new));
        assertEquals("1/1", text(sheet, R.id.txt_count_page));
        assertEquals("2", text(sheet, R.id.txt_count_favourite));

        // all: page 1, and page 2 when scrolled to the end, which the resume entry then opens
        final RecyclerView all = grid(home, sheet, R.id.layout_show_all);
        assertEquals(20, all.getAdapter().getItemCount());
        all.scrollBy(0, 100000);
        waitFor(() -> all.getAdapter().getItemCount() == 23);
        tap(home.findViewById(R.id.layout_quote_learn));
        assertEquals(3, grid(home, sheet, R.id.layout_view).getAdapter().getItemCount());
        assertEquals(3, grid(home, sheet, R.id.layout_new).getAdapter().getItemCount());
        assertEquals(20, grid(home, sheet, R.id.layout_random).getAdapter().getItemCount());
        RecyclerView favourites = grid(home, sheet, R.id.layout_favourite);
        assertEquals(2, favourites.getAdapter().getItemCount());
        assertEquals("quote-leaf.png", openLast(favourites));

        // the viewer saves the image; the saved entry lists it and opens it again
        Activity viewer = Robolectric.buildActivity(NotifiActivity.class,
                new Intent().putExtra("name", "quote-sun.png")).setup().get();
        tap(viewer.findViewById(R.id.imgOption));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        waitFor(() -> CommonUtil.getCountSave() == 1);
        tap(home.findViewById(R.id.layout_quote_learn));
        RecyclerView saved = grid(home, sheet, R.id.layout_save_image);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertTrue(openLast(saved).startsWith("quote-sun.png"));
    }

    @Test
    public void lessonSheetOpensTheLessonList() throws Exception {
        MainActivity home = launch();
        tap(home.findViewById(R.id.layout_lesson));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_show_all));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("type_data", -1));
        assertEquals(1, intent.getIntExtra("current_page", -1));
    }

    @Test
    public void headerGreetsTheStoredUserAndLogoutClearsItAfterConfirmation() throws Exception {
        DatabaseHelper.clearUser();
        ContentValues user = new ContentValues();
        user.put("id", "4");
        user.put("frist_name", "Anna");
        user.put("last_name", "Botha");
        Application.database.insert("User", null, user);

        MainActivity home = launch();
        assertEquals("Hello, Botha Anna!", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());

        tap(home.findViewById(R.id.imgAvatar));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.str_confirm_logout_facebook), text(confirm.getWindow().getDecorView(), R.id.txt_msg));
        assertEquals(1, Application.database.rawQuery("select * from User", null).getCount());
        tap(confirm.findViewById(R.id.btnOK));
        assertEquals(0, Application.database.rawQuery("select * from User", null).getCount());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());

        tap(home.findViewById(R.id.imgAvatar));
        assertEquals(home.getString(R.string.str_facebook_not_login_msg), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg));
    }
}
