/*
 * Drives the home screen as the launcher starts it, with StandInServer started before each test
 * and stopped after it. Tests seed Application.database or the stored counts first, then launch,
 * so the screen reads those rows. After that they act through the Home helpers: tap clicks, follow
 * yields the screen a tap started, await waits for asynchronous data, and text reads a view's
 * text. Expected numbers come from the seeded values against what the service returns. For
 * example, 23 quote images with 20 seen before gives 3 new.
 */
package com.pelneto.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.pelneto.sample.ui.fresco.Home.await;
import static com.pelneto.sample.ui.fresco.Home.follow;
import static com.pelneto.sample.ui.fresco.Home.tap;
import static com.pelneto.sample.ui.fresco.Home.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
import com.pelneto.sample.gallery.ZGridActivity;
import com.pelneto.sample.notifi.NotifiActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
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

import java.io.File;

import standin.StandInServer;

/**
 * The home screen's jobs, from the launcher's start on (Application first), against the service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startService() throws Exception {
        // Each test gets a running service; stopping it in the After method frees it for the next
        // test.
        StandInServer.start();
        // the app folder of this test's storage, as a new process computes it
        Constant.FOlDER_PATH = Environment.getExternalStorageDirectory() + "/" + Constant.FOLDER_NAME;
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /**
     * A MAIN/LAUNCHER intent, and setup takes the activity through create, start and resume, as a
     * real start would.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Opens the grid the entry starts and waits for its first images. */
    private static RecyclerView grid(Activity home, View sheet, int entry) {
        tap(sheet.findViewById(entry));
        final RecyclerView grid = follow(home, ZGridActivity.class).findViewById(R.id.recycler_view);
        // The grid's items come from the service after the screen opens, so the test waits for the
        // first ones before counting.
        await(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** The image name the viewer gets when the grid's last image is tapped. */
    private static String openLast(RecyclerView grid) {
        int last = grid.getAdapter().getItemCount() - 1;
        // A RecyclerView only has children for rows it has laid out, so this waits until the row
        // at index last exists before tapping it.
        await(() -> grid.getChildCount() > last);
        tap(grid.getChildAt(last));
        return follow((Activity) grid.getContext(), NotifiActivity.class).getIntent().getStringExtra("name");
    }

    @Test
    public void recentWordsGridShowsTheLastLearnedWordsAndOpensOne() throws Exception {
        // Ends holding the row id insert returned for "water", the last word inserted, which the
        // detail screen must receive.
        long last = 0;
        for (String word : new String[]{"huis", "boom", "water"}) {
            ContentValues values = new ContentValues();
            values.put("name", word);
            // The spell is the word's first two letters, which the grid shows between slashes:
            // "water" gives "/wa/".
            values.put("spell", word.substring(0, 2));
            values.put("favourite", 1);
            last = Application.database.insert("MyWord", null, values);
        }
        MainActivity activity = launch();
        final RecyclerView grid = activity.findViewById(R.id.rcDetail);
        await(() -> grid.getChildCount() >= 3);
        // The last word inserted comes first in the grid.
        assertEquals("water", ((TextView) grid.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("/wa/", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_spell)).getText().toString());
        tap(grid.getChildAt(0));
        // The tapped word's row id reaches the detail screen as its TOPIC_ID extra.
        assertEquals(last, follow(activity, DetailActivity.class).getIntent().getIntExtra(Constant.TOPIC_ID, -1));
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
        // The counts arrive from the service, so the test waits for the total before reading the
        // rest; 23 total less the 20 seen gives 3 new.
        await(() -> text(sheet, R.id.txt_count_topic).equals("23"));
        assertEquals("3", text(sheet, R.id.txt_count_new));
        assertEquals("1/1", text(sheet, R.id.txt_count_page));
        // The expected 2 includes the row inserted above.
        assertEquals("2", text(sheet, R.id.txt_count_favourite));

        // all: page 1, and page 2 when scrolled to the end, which the resume entry then opens
        final RecyclerView all = grid(home, sheet, R.id.layout_show_all);
        // The first page holds 20 of the 23; scrolling far past the end loads the second page,
        // giving 23.
        assertEquals(20, all.getAdapter().getItemCount());
        all.scrollBy(0, 100000);
        await(() -> all.getAdapter().getItemCount() == 23);
        tap(home.findViewById(R.id.layout_quote_learn));
        // The resume entry opens the second page, with its 3 images.
        assertEquals(3, grid(home, sheet, R.id.layout_view).getAdapter().getItemCount());
        assertEquals(3, grid(home, sheet, R.id.layout_new).getAdapter().getItemCount());
        // Random shows a page of 20.
        assertEquals(20, grid(home, sheet, R.id.layout_random).getAdapter().getItemCount());
        RecyclerView favourites = grid(home, sheet, R.id.layout_favourite);
        assertEquals(2, favourites.getAdapter().getItemCount());
        // The inserted favourite is the last in its grid and is the name handed to the viewer.
        assertEquals("quote-leaf.png", openLast(favourites));

        // the viewer saves the image; the saved entry lists it and opens it again
        Activity viewer = Robolectric.buildActivity(NotifiActivity.class,
                new Intent().putExtra("name", "quote-sun.png")).setup().get();
        // The option button opens a dialog whose save entry stores the image; saving finishes
        // later, so the test waits for the saved count.
        tap(viewer.findViewById(R.id.imgOption));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        await(() -> CommonUtil.getCountSave() == 1);
        tap(home.findViewById(R.id.layout_quote_learn));
        RecyclerView saved = grid(home, sheet, R.id.layout_save_image);
        assertEquals(1, saved.getAdapter().getItemCount());
        // the saved file's picture shows (the grid's placeholder is a colour, which has no size)
        await(() -> saved.getChildCount() == 1 && ((ImageView) saved.getChildAt(0)).getDrawable().getIntrinsicWidth() > 0);
        // Only the start of the name is checked.
        assertTrue(openLast(saved).startsWith("quote-sun.png"));
    }

    @Test
    public void lessonSheetOpensTheLessonList() throws Exception {
        // 22 of the stand-in's 25 lessons were seen before
        SharePreUtils.saveTotalLesson(RuntimeEnvironment.getApplication(), 22);
        MainActivity home = launch();
        tap(home.findViewById(R.id.layout_lesson));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        await(() -> text(sheet, R.id.txt_count_new).equals("3"));
        tap(sheet.findViewById(R.id.layout_new));
        final LessonActivity list = follow(home, LessonActivity.class);
        await(() -> list.getOneAdapter().getItemCount() == 3);
    }

    @Test
    public void settingsWordGroupsAndTheTokenServiceStart() throws Exception {
        MainActivity home = launch();
        // Launching starts the token service first, with the instance-id action.
        Intent token = shadowOf(home).getNextStartedService();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), token.getComponent().getClassName());
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", token.getAction());
        tap(home.findViewById(R.id.layout_setting));
        follow(home, SettingActivity.class);
        tap(home.findViewById(R.id.layout_vocabulary));
        follow(home, CategoryActivity.class);
    }

    @Test
    public void storageDeniedExplainsAndAsksAgainGrantedMakesTheAppFolder() throws Exception {
        MainActivity home = launch();
        // Both storage permissions denied under request code 1, the code passed to each call here.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        home.onRequestPermissionsResult(1, Constant.PERMISSIONS_STORAGE, denied);
        View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(home.getString(R.string.str_request_permission_msg), text(message, R.id.txt_msg));
        // OK must ask again, so the last requested permission must change from what was recorded
        // before the tap.
        Object asked = shadowOf(home).getLastRequestedPermission();
        tap(message.findViewById(R.id.btnOK));
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Granting builds the folder at the FOlDER_PATH set in startService.
        home.onRequestPermissionsResult(1, Constant.PERMISSIONS_STORAGE, granted);
        assertTrue(new File(Constant.FOlDER_PATH).isDirectory());

        home.onRequestPermissionsResult(1, Constant.PERMISSIONS_STORAGE, denied);
        // Denied a second time, cancelling the explanation finishes the home screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        assertTrue(home.isFinishing());
    }

    @Test
    public void headerGreetsTheStoredUserAndLogoutClearsItAfterConfirmation() throws Exception {
        // Only the row inserted next is left, so the greeting uses it.
        DatabaseHelper.clearUser();
        ContentValues user = new ContentValues();
        user.put("id", "4");
        user.put("frist_name", "Anna");
        user.put("last_name", "Botha");
        Application.database.insert("User", null, user);

        MainActivity home = launch();
        // The greeting puts the last name before the first name.
        assertEquals("Hello, Botha Anna!", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());

        tap(home.findViewById(R.id.imgAvatar));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.str_confirm_logout_facebook), text(confirm, R.id.txt_msg));
        // The row is still stored while the confirmation is open; only OK deletes it and swaps the
        // login views back.
        assertEquals(1, Application.database.rawQuery("select * from User", null).getCount());
        tap(confirm.findViewById(R.id.btnOK));
        assertEquals(0, Application.database.rawQuery("select * from User", null).getCount());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());

        tap(home.findViewById(R.id.imgAvatar));
        // With no user stored, the avatar shows the not-logged-in message instead of the logout
        // question.
        assertEquals(home.getString(R.string.str_facebook_not_login_msg), text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
    }
}
