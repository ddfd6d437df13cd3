/*
 * Drives the new-word editor under Robolectric with StandInServer running, since each test starts
 * it beforehand and stops it afterwards, so the editor's dictionary and image lookups get answers.
 * Helpers open the editor for a word, click a view and drain the main looper, and type into or
 * read text views. Saving presses the favourite layout and reads back the Topic the editor returns
 * as its result. The tests take the editor through spelling, group choice, image search, device
 * pictures, early exit and errors, and follow saved words into the detail and group screens.
 * Lookup results arrive asynchronously, so waits poll through CategoryActivityTest.await.
 */
package com.pelneto.sample.ui.add_word;

import static com.pelneto.sample.ui.category.CategoryActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

/**
 * Adding and editing words, with pictures from the image search and meanings from the dictionary
 * of the service stand-in (kat: cat, hond: dog).
 */
@RunWith(RobolectricTestRunner.class)
public class NewWordActivityTest {

    /**
     * Runs before each test so the editor's lookups have a server to answer them; the last test
     * stops it early on purpose.
     */
    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /**
     * Puts the word under Constant.WORD, and setup() takes the editor through create, start and
     * resume and makes it visible, so its views can be queried at once.
     */
    private static NewWordActivity open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWordActivity.class).putExtra(Constant.WORD, word);
        return Robolectric.buildActivity(NewWordActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as dialogs,
     * result handling or adapter updates, before the caller checks the screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events, and does not idle the looper.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks only the direct children and casts each to TextView, so every child must be one. It
     * returns the first child whose text equals the given text and throws an AssertionError naming
     * that text if none matches. For example, find(sounds, "æ") returns the æ key in the spelling
     * dialog.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) return group.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    /**
     * A successful save leaves the editor finishing with RESULT_CODE and the Topic under
     * Constant.TOPIC. A refused save, such as one with an empty word, fails the isFinishing assert
     * before any result is read.
     */
    private static Topic save(NewWordActivity activity) {
        click(activity.findViewById(R.id.layout_favourite));
        assertTrue(activity.isFinishing());
        assertEquals(NewWordActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra(Constant.TOPIC);
    }

    /**
     * One long walk through the feature. It adds kat to a new group Diere with spelling, own
     * meaning, example and a searched picture, then adds hond, which gets the same group. Finally
     * it edits kat from the detail screen and checks the count on the group screen.
     */
    @Test
    public void aWordIsAddedToANewGroupThenEditedAndTheGroupShowsBothWords() {
        NewWordActivity kat = open("kat");
        // the meaning comes from the dictionary, and the dictionary tab shows its page
        await(() -> text(kat, R.id.et_mean).equals("cat"));
        // The dictionary tab's WebView is the first child of the webView container, not the
        // container itself.
        WebView page = (WebView) ((ViewGroup) kat.findViewById(R.id.webView)).getChildAt(0);
        // String.valueOf turns a null last URL into "null", so the poll keeps going instead of
        // throwing before anything has loaded.
        await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("teVertalen=kat"));

        // Clicking k, æ, t in that order and then the positive button builds the spelling kæt that
        // the saved Topic later carries.
        click(kat.findViewById(R.id.img_spell));
        Dialog spell = ShadowDialog.getLatestDialog();
        ViewGroup sounds = spell.findViewById(R.id.flow_word);
        for (String sound : new String[]{"k", "æ", "t"}) click(find(sounds, sound));
        click(spell.findViewById(R.id.tv_positive));
        type(kat, R.id.et_your_mean, "cat");
        type(kat, R.id.et_example, "Die kat slaap.");

        // a new group, made in the group chooser and picked there
        click(kat.findViewById(R.id.txt_group_name));
        // The chooser is captured before its add button opens the sheet, because getLatestDialog
        // returns the sheet from then on.
        Dialog groups = ShadowDialog.getLatestDialog();
        click(groups.findViewById(R.id.fab_add_new));
        // The sheet's fields are reached through its window's decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_group)).setText("Diere");
        click(sheet.findViewById(R.id.btnOK));
        RecyclerView grid = groups.findViewById(R.id.rcDetail);
        // Three prepackaged groups plus Diere make four cells, and the newest is listed first, so
        // Diere sits at position 0.
        await(() -> grid.getChildCount() == 4 && ((TextView) grid.getChildAt(0).findViewById(R.id.txtTitle)).getText().equals("Diere"));
        click(grid.getChildAt(0));
        assertEquals("Diere", text(kat, R.id.txt_group_name));

        // a picture from the image search
        click(kat.findViewById(R.id.imageView));
        // Robolectric does not run the started activity, so the test builds ImageActivity from the
        // same intent and later hands its result to the editor through receiveResult.
        ShadowActivity.IntentForResult search = shadowOf(kat).getNextStartedActivityForResult();
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, search.intent).setup().get();
        RecyclerView found = images.findViewById(R.id.rcDetail);
        // The search answers kat with a single picture, so exactly one cell appears.
        await(() -> found.getChildCount() == 1);
        click(found.getChildAt(0));
        shadowOf(kat).receiveResult(search.intent, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());

        Topic saved = save(kat);
        // The fields are joined by spaces: name kat, spelling kæt from the dialog, meaning cat
        // from the dictionary, own meaning cat, the example, the picked image URL and favourite
        // true.
        assertEquals("kat kæt cat cat Die kat slaap. http://drive.google.com/uc?export=view&id=cat.png true",
                saved.name + " " + saved.spell + " " + saved.mean + " " + saved.your_mean + " " + saved.example1 + " " + saved.image + " " + saved.favourite);

        // the next word goes to the group picked last; its picture is the search's first
        NewWordActivity hond = open("hond");
        await(() -> text(hond, R.id.et_mean).equals("dog"));
        // No group is picked for hond, yet the editor already shows Diere, and the two saved
        // Topics share a group id.
        assertEquals("Diere", text(hond, R.id.txt_group_name));
        type(hond, R.id.et_your_mean, "dog");
        Topic second = save(hond);
        assertEquals(saved.group, second.group);

        // edit from the detail: a learned word keeps its changes and leaves the group's count
        Intent detailIntent = new Intent(kat, DetailActivity.class).putExtra(Constant.TOPIC_ID, saved.id);
        // The detail screen loads the word by Constant.TOPIC_ID and shows its group as "Group: "
        // followed by the group name.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        assertEquals("kat", text(detail, R.id.txt_name_word));
        assertEquals("Group: Diere", text(detail, R.id.txt_group));
        // cb_update starts the editor for a result, and the editor built from that intent comes
        // filled with the stored word, as its spelling field shows.
        click(detail.findViewById(R.id.cb_update));
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        NewWordActivity editor = Robolectric.buildActivity(NewWordActivity.class, edit.intent).setup().get();
        assertEquals("kæt", text(editor, R.id.et_spell));
        type(editor, R.id.et_your_mean, "kitty");
        ((CheckBox) editor.findViewById(R.id.cb_learn_word)).setChecked(true);
        Topic edited = save(editor);
        assertFalse(edited.favourite);
        // Once the editor's result is handed back, the detail shows the new own meaning while the
        // spelling stays kæt.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("kitty", text(detail, R.id.txt_your_mean));
        assertEquals("kæt", text(detail, R.id.txt_spell));

        // The second word's detail is unchanged by the edit to kat.
        DetailActivity other = Robolectric.buildActivity(DetailActivity.class,
                new Intent(kat, DetailActivity.class).putExtra(Constant.TOPIC_ID, second.id)).setup().get();
        assertEquals("hond dog", text(other, R.id.txt_name_word) + " " + text(other, R.id.txt_your_mean));

        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        RecyclerView cells = category.findViewById(R.id.rcDetail);
        await(() -> cells.getChildCount() == 4);
        // Diere holds kat and hond, but kat is now learned, so the count is 2 − 1 = 1 and reads "1
        // words".
        assertEquals("1 words", ((TextView) cells.getChildAt(0).findViewById(R.id.txt_number)).getText().toString());
    }

    /**
     * Copies the server's cat picture to the path a device uses, picks it through the image
     * screen's device button, and checks that both the editor and the detail show a drawable.
     */
    @Test
    public void aPictureFromTheDeviceShowsInTheEditorAndOnTheDetail() throws Exception {
        // a picture in the device's storage, which a device keeps under /storage/emulated/0
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/emulated/0/DCIM/kat.png");
        // mkdirs creates the folder chain, because Files.copy fails when the parent is missing or
        // the target already exists.
        picture.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/standin/files/cat.png"), picture.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewWordActivity kat = open("kat");
        click(kat.findViewById(R.id.imageView));
        ShadowActivity.IntentForResult search = shadowOf(kat).getNextStartedActivityForResult();
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, search.intent).setup().get();
        click(images.findViewById(R.id.img_device));
        ShadowActivity.IntentForResult picker = shadowOf(images).getNextStartedActivityForResult();
        // The device picker is answered with RESULT_OK and a file Uri, and ImageActivity turns
        // that into its own result for the editor.
        shadowOf(images).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView shown = kat.findViewById(R.id.imageView);
        // The drawable before the result may be a placeholder or null; it is kept so the wait can
        // tell when the picked picture replaces it.
        Object icon = shown.getDrawable();
        shadowOf(kat).receiveResult(search.intent, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        // Requires a non-null drawable that is a different object from the earlier one.
        await(() -> shown.getDrawable() != null && shown.getDrawable() != icon);

        type(kat, R.id.et_your_mean, "cat");
        click(kat.findViewById(R.id.txt_group_name));
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail);
        // Only the three prepackaged groups are listed here.
        await(() -> groups.getChildCount() == 3);
        click(groups.getChildAt(0));
        Topic saved = save(kat);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(kat, DetailActivity.class).putExtra(Constant.TOPIC_ID, saved.id)).setup().get();
        ImageView word = detail.findViewById(R.id.img_word);
        // The detail must produce a drawable from the stored device path.
        await(() -> word.getDrawable() != null);
    }

    /**
     * Background tasks go to a paused executor so the test decides when they run. The test loops
     * with lookupsDone at 0 and then 1, cancelling and destroying the screen before the remaining
     * tasks finish. Their work then runs against a destroyed activity and must not throw.
     */
    @Test
    public void leavingBeforeThePictureOrTheMeaningHasComeIsNoCrash() {
        PausedExecutorService background = new PausedExecutorService();
        // From here on, AsyncTasks queue on the paused executor until runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
        for (int lookupsDone : new int[]{0, 1}) {
            ActivityController<NewWordActivity> screen = Robolectric.buildActivity(NewWordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NewWordActivity.class).putExtra(Constant.WORD, "kat")).setup();
            // after none or only the picture search, the user cancels and the screen is gone
            for (int i = 0; i < lookupsDone; i++) {
                // With lookupsDone at 1, one runAll drains the tasks queued so far, and the idle
                // delivers their results before the cancel.
                background.runAll();
                shadowOf(Looper.getMainLooper()).idle();
            }
            click(screen.get().findViewById(R.id.layout_cancel));
            // The rest of the lifecycle runs after the cancel, so the pending tasks finish after
            // onDestroy.
            screen.pause().stop().destroy();
            // Runs the leftover lookups and delivers their results to the destroyed screen; any
            // exception there fails the test.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.get().isDestroyed());
        }
    }

    @Test
    public void savingWithoutAWordShowsItsError() {
        // An empty word is refused: the error text shows as a toast and the editor stays open.
        NewWordActivity activity = open("");
        click(activity.findViewById(R.id.layout_favourite));
        assertEquals(activity.getString(R.string.new_word_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheDictionaryTheWordStillReachesTheDictionaryTab() {
        // Stopping the server before the editor opens leaves the dictionary lookup unanswered. The
        // tab still loads a URL ending in the word, and the meaning field stays empty.
        StandInServer.stop();
        NewWordActivity activity = open("kat");
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
        await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("teVertalen=kat"));
        assertEquals("", text(activity, R.id.et_mean));
    }
}
