/*
 * Tests the live show screen with one word, kat meaning cat, inserted into MyWord without a
 * picture. Once the activity starts with that word, the row's image must be set from the meaning
 * and the sound box must speak the word. The detail box must open NewWordActivity, whose edited
 * result renames the shown word.
 */
package com.pelneto.sample.ui.live_show;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.add_word.AddWordActivity;
import com.pelneto.sample.ui.add_word.NewWordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiveShowActivityTest {

    /**
     * Stopping here runs even when an assertion fails, so the server started inside the test never
     * outlives it.
     */
    @After
    public void stopService() {
        StandInServer.stop();
    }

    @Test
    public void findsAPictureForAWordWithoutOneSpeaksItAndShowsTheEditedWord() throws Exception {
        StandInServer.start();
        // AsyncTask background work now runs at once on the calling thread, but results still go
        // through the main looper, hence the idle calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContentValues values = new ContentValues();
        values.put("name", "kat");
        values.put("mean", "cat");
        Topic kat = new Topic((int) Application.database.insert("MyWord", null, values), "kat", "cat", "", "",
                1, "", "", "", "", false, null, 0);
        ArrayList<Topic> words = new ArrayList<>();
        words.add(kat);
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class,
                new Intent().putParcelableArrayListExtra(Constant.TOPIC, words)).setup().get();
        ShadowLooper.idleMainLooper();
        Cursor cursor = Application.database.rawQuery("select image from MyWord where id = ?", new String[]{kat.id + ""});
        cursor.moveToFirst();
        // The image is LINK_VIEW plus cat.png, named after the meaning cat rather than the word
        // kat.
        assertEquals(Constant.LINK_VIEW + "cat.png", cursor.getString(0));
        cursor.close();
        show.findViewById(R.id.cb_sound).performClick();
        assertEquals("kat", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        show.findViewById(R.id.cb_detail).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(NewWordActivity.class.getName(), edit.intent.getComponent().getClassName());
        kat.name = "katjie";
        // The returned topic keeps the row id but has the name katjie, so the shown name must
        // follow it.
        shadowOf(show).receiveResult(edit.intent, AddWordActivity.RESULT_CODE, new Intent().putExtra(Constant.TOPIC, kat));
        ShadowLooper.idleMainLooper();
        assertEquals("katjie", ((TextView) show.findViewById(R.id.txt_name)).getText().toString());
    }
}
