/*
 * Drives NotifiActivity through its options dialog, with the StandInServer started before and
 * stopped after each test. One image name is loaded, then saved, shared by email and scanned for
 * words, and a tapped word must open NewWordActivity. Background results are waited for with
 * Home.await polling a condition, and the test runs in native graphics mode.
 */
package com.pelneto.sample.notifi;

import static com.pelneto.sample.ui.fresco.Home.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.ui.add_word.NewWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotifiActivityTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /**
     * Opens the options dialog with the menu button and clicks one entry by its view id; the
     * dialog is taken as the latest one shown.
     */
    private static void choose(NotifiActivity viewer, int option) {
        viewer.findViewById(R.id.imgOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void theImageIsSavedAndItsWordsOfferedAsNewWords() {
        NotifiActivity viewer = Robolectric.buildActivity(NotifiActivity.class,
                new Intent().putExtra("name", "quote-words.png")).setup().get();
        // Waits until the image has loaded before any option is used.
        await(() -> ((ImageView) viewer.findViewById(R.id.image)).getDrawable() != null);

        choose(viewer, R.id.tv_save);
        File folder = new File(Constant.FOlDER_PATH, Constant.FOLDER_IMAGE);
        // Exactly one file has to appear in the image folder, so a file left there beforehand
        // would break the count.
        await(() -> folder.list() != null && folder.list().length == 1);
        // The saved file name starts with the image name followed by the text the app appends to
        // it.
        assertTrue(folder.list()[0].startsWith("quote-words.pngYONGCHENG"));

        choose(viewer, R.id.tv_email);
        await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The started activity is a chooser, and its EXTRA_INTENT wraps the SEND intent whose
        // EXTRA_STREAM is the attachment.
        Intent mail = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));

        choose(viewer, R.id.tv_get_text);
        // Waits until the dialog with the tag group is on screen.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tag_group) != null);
        TagGroup tags = ShadowDialog.getLatestDialog().findViewById(R.id.tag_group);
        List<String> words = Arrays.asList(tags.getTags());
        // containsAll allows the recognized text to hold other words as well; these three must be
        // among them.
        assertTrue(words.toString(), words.containsAll(Arrays.asList("goeie", "more", "vriend")));

        // The tag views are in the same order as getTags, so the index of "vriend" picks its view.
        tags.getChildAt(words.indexOf("vriend")).performClick();
        Intent word = shadowOf(viewer).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("vriend", word.getStringExtra(Constant.WORD));
        // Only the presence of this extra is checked.
        assertNotNull(word.getStringExtra(Constant.VOCABULARY_FROM_QUOTE));
    }
}
