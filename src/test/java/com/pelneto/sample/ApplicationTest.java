/*
 * Runs the app's own Application under Robolectric and checks three things. The database is copied
 * on first start, keyed by a stored version code. A stored code that differs makes the next
 * onCreate delete and copy the database again. The shared static MediaPlayer is paused, and its
 * position saved, once the only activity leaves the foreground.
 */
package com.pelneto.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.User;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void firstStartCopiesAndOpensTheDatabase() {
        // After start the stored version code is 2, and the copied data answers the query with 12
        // rows.
        assertEquals(2, SharePreUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        assertEquals(12, Application.database.rawQuery("select b.* from catelog a, MyWord b where a.id = b.groupID"
                + " and a.learn = 1 and favourite = 1 and b.\"group\" = 1", null).getCount());
    }

    @Test
    public void aChangedVersionCodeDeletesTheDatabaseAndCopiesItAgain() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        DatabaseHelper.saveUser(new User("7", "Ann", "Smith", "ann@example.com", "female"));

        // A second onCreate with the same stored code keeps the database, so the saved user is
        // still there.
        app.onCreate();
        assertNotNull(DatabaseHelper.getUserFromLocal());

        // A stored 1 no longer matches, so onCreate replaces the database, losing the user, and
        // stores 2 again.
        SharePreUtils.saveVersionCode(app, 1);
        app.onCreate();
        assertNull(DatabaseHelper.getUserFromLocal());
        assertEquals(2, SharePreUtils.getVersionCode(app));
    }

    @Test
    public void theAppLeavingTheForegroundPausesTheSharedPlayer() {
        final boolean[] paused = {false};
        // The subclass only records the pause and fixes the position at 1234, so the saved value
        // can be checked.
        Application.mediaPlayer = new MediaPlayer() {
            @Override
            public void pause() {
                paused[0] = true;
            }

            @Override
            public int getCurrentPosition() {
                return 1234;
            }
        };
        try {
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            assertFalse(paused[0]);
            // Pausing and stopping the only activity is what takes the app out of the foreground.
            screen.pause().stop();
            assertTrue(paused[0]);
            assertEquals(1234, SharePreUtils.getCurrentPosition(RuntimeEnvironment.getApplication()));
        } finally {
            // The field is static; clearing it keeps this fake player out of later tests in the
            // same process.
            Application.mediaPlayer = null;
        }
    }
}
