/*
 * Robolectric tests that open the first lesson from the home screen's lesson list. Each test
 * starts with the server up, an empty lesson folder and media players that report a 65 s duration.
 * One test checks the stored page and sound, the player, and saving then unsaving the lesson. The
 * other stops the server after the tap and checks the error mail and two menu items.
 */
package com.pelneto.sample.ui.lesson_detail;

import static com.pelneto.sample.ui.fresco.Home.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.fresco.Home;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DetailLessonActivityTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
        // The app folder is built once per sandbox: no lesson file of an earlier test stays.
        CommonUtil.deleteAllFileSave(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
        // Every source reports 65000 ms and no preparation delay, and 65 s is the 1:05 end time
        // asserted after playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /** Taps the first lesson of the list; the server goes down first when down is true. */
    private static DetailLessonActivity openFirstLesson(MainActivityFresco home, boolean down) {
        LessonActivity list = Home.openFromSheet(home, R.id.layout_show_all, LessonActivity.class);
        // The click on child 0 needs a laid-out row, because with an empty list getChildAt(0) is
        // null, so the test waits for all 20 rows.
        await(() -> list.getOneAdapter().getItemCount() == 20);
        list.<RecyclerView>findViewById(R.id.rcDetail).getChildAt(0).performClick();
        // Stopping after the tap, once the list has loaded, leaves only what the detail screen
        // fetches to meet a stopped server.
        if (down) {
            StandInServer.stop();
        }
        return Home.follow(list, DetailLessonActivity.class);
    }

    @Test
    public void lessonIsDownloadedShownPlayedAndSaved() throws Exception {
        MainActivityFresco home = Home.open();
        DetailLessonActivity lesson = openFirstLesson(home, false);

        File page = new File(Constant.FOlDER_PATH + "/LESSON/Groete.html");
        WebView web = lesson.findViewById(R.id.webview);
        // The page must be shown from the saved Groete.html file, which shows it was stored before
        // display.
        await(() -> ("file:///" + page).equals(shadowOf(web).getLastLoadedUrl()));
        String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
        // Besides the lesson text, the stored page must use 16.0pt with no 14.0pt left.
        assertTrue(html.contains("Goeie more") && html.contains("16.0pt") && !html.contains("14.0pt"));

        await(() -> lesson.findViewById(R.id.layout_sound).getVisibility() == View.VISIBLE);
        assertTrue(new File(Constant.FOlDER_PATH + "/LESSON/Groete.mp3").length() > 0);
        Home.tap(lesson.findViewById(R.id.imgPlay));
        // The first tap plays until the start time reads 0:02, and the second tap pauses and puts
        // the PLAY tag back.
        await(() -> Home.text(lesson.getWindow().getDecorView(), R.id.txtStartTime).equals("0:02"));
        assertEquals("1:05", Home.text(lesson.getWindow().getDecorView(), R.id.txtEndTime));
        Home.tap(lesson.findViewById(R.id.imgPlay));
        assertEquals("PLAY", lesson.findViewById(R.id.imgPlay).getTag());

        // The first floating-button tap saves the lesson, so the saved list opened from the home
        // sheet lists Groete.
        Home.tap(lesson.findViewById(R.id.btnFloatingButton));
        LessonActivity saved = Home.openFromSheet(home, R.id.layout_save_image, LessonActivity.class);
        await(() -> Home.loaded(saved));
        assertTrue(Home.names(saved.getOneAdapter()).contains("Groete"));

        // A second tap unsaves it: Groete is gone and the list is exactly one shorter than the
        // earlier one, so no other entry changed.
        Home.tap(lesson.findViewById(R.id.btnFloatingButton));
        LessonActivity after = Home.openFromSheet(home, R.id.layout_save_image, LessonActivity.class);
        await(() -> Home.loaded(after));
        assertFalse(Home.names(after.getOneAdapter()).contains("Groete"));
        assertEquals(Home.names(saved.getOneAdapter()).size() - 1, Home.names(after.getOneAdapter()).size());
    }

    @Test
    public void aLessonThatDoesNotLoadIsReportedAndTheMenuAddsAWordOrOpensTheGroups() {
        DetailLessonActivity lesson = openFirstLesson(Home.open(), true);

        await(() -> lesson.findViewById(R.id.btn_error_content).getVisibility() == View.VISIBLE);
        Home.tap(lesson.findViewById(R.id.btn_error_content));
        // The mail subject is the app name, the lesson name Groete and the word Lesson, joined by
        // dashes.
        Intent mail = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(lesson.getString(R.string.app_name) + " - Groete - Lesson", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        ((ClipboardManager) lesson.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "totsiens"));
        // The word dialog is expected to take the clipboard text set above, so OK starts
        // NewWordActivity with totsiens as its word extra.
        lesson.onOptionsItemSelected(new RoboMenuItem(R.id.mnuWord));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Intent word = shadowOf(lesson).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("totsiens", word.getStringExtra(Constant.WORD));

        lesson.onOptionsItemSelected(new RoboMenuItem(R.id.mnuCategory));
        assertEquals(CategoryActivity.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
    }
}
