/*
 * Drives the lesson list, the new-lessons list and search through the home sheet, against
 * StandInServer restarted around each test. Loading is paged and asynchronous, so each check waits
 * with Home.await for the adapter to reach a count or for Home.loaded to hold. The home screen's
 * saved page and lesson total link the steps of a test: the last page loaded is stored, and the
 * sheet's resume entry starts from it.
 */
package com.pelneto.sample.ui.lesson;

import static com.pelneto.sample.ui.fresco.Home.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelneto.sample.R;
import com.pelneto.sample.dialog.InformDialog;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.fresco.Home;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /**
     * The query is written into the search view's first child, its text field.
     */
    static void type(android.app.Activity screen, String text) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.search_view)).getChildAt(0)).setText(text);
    }

    @Test
    public void allLessonsLoadPageByPageFilterAsTypedAndResumeAtTheSavedPage() {
        MainActivityFresco home = Home.open();
        LessonActivity list = Home.openFromSheet(home, R.id.layout_show_all, LessonActivity.class);
        // Twenty rows means the first page has arrived.
        await(() -> list.getOneAdapter().getItemCount() == 20);

        // typed before page 2 has come: the short list's end asks for it, and it is filtered too
        type(list, "VER");
        // Waiting until page 2 is saved and no loading row is left ensures the filter has run over
        // the whole list.
        await(() -> SharePreUtils.getCurrentPageLesson(home) == 2 && Home.loaded(list));
        await(() -> Home.names(list.getOneAdapter()).toString().equals("[Vervoer, Verjaarsdag]"));
        type(list, "");
        // Clearing the query brings back all 25 lessons from both pages.
        await(() -> list.getOneAdapter().getItemCount() == 25);
        assertEquals("Vakansie", Home.names(list.getOneAdapter()).get(24));

        LessonActivity resumed = Home.openFromSheet(home, R.id.layout_view, LessonActivity.class);
        // Resuming at the saved page 2 loads only its 5 rows: 25 lessons in all, with 20 on the
        // first page.
        await(() -> resumed.getOneAdapter().getItemCount() == 5);
        assertEquals("Rigtings", Home.names(resumed.getOneAdapter()).get(0));
    }

    @Test
    public void newLessonsAreThoseAddedSinceTheLastCountAndDownloadedFilesOpen() {
        MainActivityFresco home = Home.open();
        // With 22 saved and 25 served, 25 − 22 gives 3 new lessons.
        SharePreUtils.saveTotalLesson(home, 22);
        Home.tapCard(home, 0);
        await(() -> Home.text(Home.sheet(), R.id.txt_count_new).equals("3"));

        Home.sheet().findViewById(R.id.layout_new).performClick();
        LessonActivity news = Home.follow(home, LessonActivity.class);
        await(() -> Home.loaded(news));
        // The new list holds those three lessons.
        assertEquals("[Vakansie, Verjaarsdag, Die stad]", Home.names(news.getOneAdapter()).toString());

        // The sheet is still the latest dialog, so its download entry can be tapped after the list
        // has opened.
        Home.sheet().findViewById(R.id.layout_file_download).performClick();
        assertEquals(FileDownloadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsTheLessonsOfTheService() {
        SearchLessonActivity search = Home.openFromSheet(Home.open(), R.id.layout_search, SearchLessonActivity.class);
        type(search, "kleure");

        await(() -> search.getOneAdapter().getItemCount() == 2);
        assertEquals("[Kleure, Klere en kleure]", Home.names(search.getOneAdapter()).toString());
        RecyclerView rows = search.findViewById(R.id.rcDetail);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void withTheServerDownTheListTellsOfTheConnectionError() {
        MainActivityFresco home = Home.open();
        // The server is stopped only after the home screen is up, so it is the list's request that
        // fails.
        StandInServer.stop();

        Home.openFromSheet(home, R.id.layout_show_all, LessonActivity.class);

        await(() -> ShadowDialog.getLatestDialog() instanceof InformDialog);
        // The failure must show the connection_error string in an InformDialog.
        assertEquals(home.getString(R.string.connection_error),
                Home.text(ShadowDialog.getLatestDialog(), R.id.fontTextView));
    }
}
