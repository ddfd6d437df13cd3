/*
 * Checks the word detail screen while StandInServer runs for each test. Words are inserted
 * straight into Application.database's MyWord table and the screen is opened with the new row's
 * id. One test expects a word stored without an image to get one from the image search, written
 * back to its row. The other expects leaving the screen to shut down both text-to-speech engines,
 * the screen's and its detail tab's.
 */
package com.pelneto.sample.ui.detail;

import static com.pelneto.sample.ui.category.CategoryActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /**
     * Reads the stored image from the database rather than from the screen, so the test sees what
     * was written back; try-with-resources closes the cursor.
     */
    private static String image(long id) {
        try (Cursor row = Application.database.rawQuery("select image from MyWord where id = ?", new String[]{"" + id})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    @Test
    public void aWordWithoutPictureGetsOneFromTheImageSearch() {
        ContentValues word = new ContentValues();
        word.put("name", "boom");
        word.put("mean", "tree");
        word.put("groupID", 2);
        // An empty image is the case that makes the screen look one up.
        word.put("image", "");
        long id = Application.database.insert("MyWord", null, word);
        // insert returns a long, but the screen takes the id as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(Constant.TOPIC_ID, (int) id);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("boom", ((TextView) activity.findViewById(R.id.txt_name_word)).getText().toString());
        // groupID 2 shows as the Food group.
        assertEquals("Group: Food", ((TextView) activity.findViewById(R.id.txt_group)).getText().toString());
        // Polls the row until the screen has stored a non-empty image.
        await(() -> !"".equals(image(id)));
        assertEquals("http://drive.google.com/uc?export=view&id=tree.png", image(id));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_word).getVisibility());
    }

    @Test
    public void leavingTheDetailShutsDownTheSpeechOfTheScreenAndOfItsDetailTab() {
        ContentValues word = new ContentValues();
        word.put("name", "kat");
        word.put("groupID", 2);
        word.put("image", "/storage/emulated/0/none.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(Constant.TOPIC_ID, (int) Application.database.insert("MyWord", null, word));
        // create() alone builds the screen's own engine, which is captured before start, resume
        // and visible build the tab's engine. That creation order is what tells the two apart.
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, intent).create();
        TextToSpeech screen = ShadowTextToSpeech.getLastTextToSpeechInstance();
        detail.start().resume().visible();
        TextToSpeech tab = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotSame(screen, tab);

        // Back is pressed before the lifecycle ends, and both engines must be shut down after
        // destroy.
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        assertTrue(shadowOf(screen).isShutdown());
        assertTrue(shadowOf(tab).isShutdown());
    }
}
