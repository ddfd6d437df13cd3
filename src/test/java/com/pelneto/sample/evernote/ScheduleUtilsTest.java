/*
 * Robolectric tests of the word reminders. Each test resets the ScheduleUtils and SmartScheduler
 * singletons, shifts the default time zone so the local time is about noon, and turns reminders
 * on. It then calls Application.onCreate and advances the main looper by 30 minutes for each
 * firing. Results are read from the shadow NotificationManager, from the activities and services
 * that were started, and from the views added to the shadow window manager. The overlay services
 * are also built directly to check the case without overlay permission and the case of an empty
 * quote table.
 */
package com.pelneto.sample.evernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import io.hypertrack.smart_scheduler.SmartScheduler;

@RunWith(RobolectricTestRunner.class)
public class ScheduleUtilsTest {

    /**
     * The zone is captured when the instance is built, before setUp changes the default, so
     * tearDown can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The singletons keep the first context they get: each test starts them on its own app.
        for (Class<?> type : new Class<?>[]{ScheduleUtils.class, SmartScheduler.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The local time is about noon, inside the default window 08:00-20:00.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: at 03:00 UTC the offset is 12 - 3 = 9, which gives "GMT+9" and 12:xx local
        // time; at 20:00 UTC it gives "GMT-8". The %+d format always writes the sign, and the
        // minutes are left as they are.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        app = (Application) RuntimeEnvironment.getApplication();
        // Reminders being on is the starting point of every test; single tests then change the
        // mode or the start hour before startAndFire.
        SharePreUtils.setShowNotificationVoca(app, true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Starts the app with reminders on and lets the job fire once (the default delay is 30 minutes). */
    private void startAndFire() {
        // onCreate is called again by hand after the preferences are written, so the scheduler
        // starts with this test's settings.
        app.onCreate();
        fire();
    }

    private void fire() {
        // Moves the paused main looper's clock forward 30 minutes and runs everything due in that
        // span, which covers one firing at the default delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theReminderPostsAWordOfTheLearnedGroupsWhoseTapOpensItsDetail() {
        startAndFire();

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        // Unpacks the notification's PendingIntent into the Intent it would start; its TOPIC_ID
        // extra is an id in MyWord.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Joins each word to its group in catelog and keeps only groups marked learned, so an id
        // from any other group gives no row and moveToFirst fails.
        Cursor word = Application.database.rawQuery("select b.name, b.mean from catelog a, MyWord b"
                + " where a.id = b.groupID and a.learn = 1 and b.id = ?", new String[]{"" + tap.getIntExtra(Constant.TOPIC_ID, -1)});
        assertTrue(word.moveToFirst());
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith(word.getString(0)));
        // Starting DetailActivity from the same intent shows that the tap opens this word, with
        // its meaning in txt_mean.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tap).setup().get();
        assertEquals(word.getString(1), ((TextView) detail.findViewById(R.id.txt_mean)).getText().toString());
    }

    @Test
    public void inOrderTheWordAfterTheLastIsTheFirstAndThenTheSecond() {
        // Uses the same learned-group filter plus favourite = 1; the test expects the reminders to
        // follow this cursor's order.
        Cursor words = Application.database.rawQuery("select b.name from catelog a, MyWord b"
                + " where a.id = b.groupID and a.learn = 1 and favourite = 1", null);
        // Saves an index equal to the count, one past the last word, so the next pick must wrap.
        // Example: with 5 words the saved index is 5, and the reminders show word 0 and then word
        // 1.
        SharePreUtils.saveIndexNotificationQuote(app, words.getCount());
        startAndFire();
        for (int i = 0; i < 2; i++) {
            // The first firing came from startAndFire; each later pass fires once more.
            if (i > 0) fire();
            words.moveToPosition(i);
            String word = words.getString(0);
            // Earlier notifications stay in the shadow's list, so any of them may match; word is
            // the failure message, so a failure names the missing word.
            assertTrue(word, posted().stream().anyMatch(n -> n.extras.getString(Notification.EXTRA_TITLE).startsWith(word)));
        }
    }

    @Test
    public void noReminderOutsideTheStartAndEndHours() {
        // A 13:00 start puts the local time of about noon before the window, so the firing posts
        // nothing.
        SharePreUtils.saveTimeStartVoca(app, "13:00");

        startAndFire();

        assertEquals(0, posted().size());
    }

    @Test
    public void inTheBackgroundTheOverlayModeShowsTheChosenWordOnTheCard() {
        // Switches reminders to the overlay card; overlays are refused at first, so the first
        // firing has to ask for the permission.
        SharePreUtils.setTypeNotificationVoca(app, true);
        ShadowSettings.setCanDrawOverlays(false);

        startAndFire();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings screen is started from the application context, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // No service is started while the permission is missing.
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        fire();
        Intent started = shadowOf(app).getNextStartedService();
        // The service intent carries the chosen word as a Topic parcel.
        Topic chosen = started.getParcelableExtra(Constant.TOPIC);
        // Runs the service with that intent; the card it adds is the first view in the window
        // manager.
        Robolectric.buildService(OverlayVocabularyService.class, started).create().startCommand(0, 1);
        View card = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        assertEquals(chosen.name, ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        // The stored index reads 2 after the second firing, and overlay mode posts no
        // notification.
        assertEquals(2, SharePreUtils.getIndexNotificationQuote(app));
        assertEquals(0, posted().size());
    }

    @Test
    public void withoutTheOverlayPermissionTheWordCardAsksForItAndStopsCleanly() {
        ShadowSettings.setCanDrawOverlays(false);

        // Creates and destroys the service at once; without overlay permission it must start the
        // settings screen, and destroy must complete.
        Robolectric.buildService(OverlayVocabularyService.class).create().destroy();

        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theQuoteCardStaysEmptyWhenThereAreNoQuotes() {
        ShadowSettings.setCanDrawOverlays(true);
        // Empties the quote table, so the service has no quote to show.
        Application.database.delete("quote", null, null);

        Robolectric.buildService(OverlayService.class).create();

        View card = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        // The card is still added to the window, but its main layout is GONE.
        assertEquals(View.GONE, card.findViewById(R.id.layout_main).getVisibility());
    }
}
