/*
 * Tests how MyFirebaseMessagingService turns data messages into notifications. The type value
 * picks the screen a tap opens: 0 the image viewer, 1 a lesson, 2 the comic home. A message
 * without a type posts nothing. push builds a MESSAGING_EVENT intent from alternating key and
 * value arguments and runs the service on it; receive also requires that exactly one notification
 * was posted. tap unpacks the notification's PendingIntent and checks its target class, and most
 * tests then start that activity with the intent.
 */
package com.pelneto.sample.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelneto.sample.Constant;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.notifi.NotifiActivity;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Hands the service a data message of key/value pairs; returns the notification it posted.
     */
    private Notification receive(String... data) {
        push(data);
        // Requiring exactly one notification means the test's own push is the only one in the
        // shadow manager.
        assertEquals(1, posted().size());
        return posted().get(0);
    }

    private static void push(String... data) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Reads the arguments in pairs, the key at an even index and its value after it; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // startCommand gets flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tap(Notification notification, Class<?> screen) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved intent names its component, so the target screen is compared by class name.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aQuoteImagePushOpensTheImageViewerWithTheImageName() {
        Notification notification = receive("type", "0", "image", "quote-sunYONGCHENG1");

        Intent tap = tap(notification, NotifiActivity.class);
        assertEquals("quote-sunYONGCHENG1", tap.getStringExtra("name"));
        // setup runs the activity through create, start and resume, so the test fails if the
        // viewer throws while opening with this intent.
        Robolectric.buildActivity(NotifiActivity.class, tap).setup();
    }

    @Test
    public void aLessonPushOpensTheLessonWithItsTopic() {
        Notification notification = receive("type", "1", "id", "5", "name", " At the market ", "author", "Lesson team",
                "content", "L5", "sound", "voice.wav");

        // The expected title is the name with its surrounding spaces trimmed.
        assertEquals("At the market", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tap(notification, DetailLessonActivity.class);
        Topic topic = tap.getParcelableExtra(Constant.TOPIC);
        assertEquals(5, topic.id);
        assertEquals("L5", topic.content);
        assertEquals("voice.wav", topic.sound);
        Robolectric.buildActivity(DetailLessonActivity.class, tap).setup();
    }

    @Test
    public void aComicPushOpensTheSecondHomeWithItsComicFlag() {
        // The description holds a title and a name separated by "@"; only the part before "@"
        // follows "Update Comic: " in the title.
        Notification notification = receive("type", "2", "description", "Sun and sea@Ann", "content", "3");

        assertEquals("Update Comic: Sun and sea", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tap(notification, MainActivityFresco.class);
        assertTrue(tap.getBooleanExtra("comic_from_notifi", false));
        Robolectric.buildActivity(MainActivityFresco.class, tap).setup();
    }

    @Test
    public void twoComicPushesOpenEachItsOwnComic() throws Exception {
        receive("type", "2", "description", "Sun and sea@Ann", "content", "3");
        // the next push comes a second later, as a notification of its own
        Thread.sleep(1000);
        push("type", "2", "description", "Moon@Bob", "content", "4");

        assertEquals(2, posted().size());
        // Each tap must carry a Topic whose name equals that notification's own title, which shows
        // the two pushes did not end up with one shared intent.
        for (Notification notification : posted()) {
            Topic topic = tap(notification, MainActivityFresco.class).getParcelableExtra(Constant.TOPIC);
            assertEquals(notification.extras.getString(Notification.EXTRA_TITLE), topic.name);
        }
    }

    @Test
    public void aDataPushWithoutATypePostsNothing() {
        // The message has an image but no type key.
        push("image", "quote-sun");

        assertEquals(0, posted().size());
    }
}
