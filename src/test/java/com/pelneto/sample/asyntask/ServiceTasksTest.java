/*
 * Runs the app's service tasks against StandInServer and records every callback value in got, in
 * the order the callbacks fire. Each finish call waits for one task and delivers its callback
 * before the next task starts, so each value has a fixed index that the assertions read back.
 * Expected values follow from the service's data: 25 lessons, 23 quote images, pages of 20. When
 * the service is stopped, each task must report failure through its callback rather than throw.
 */
package com.pelneto.sample.asyntask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.pelneto.sample.Constant;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The app's SOAP tasks, run as their screens run them, against the service stand-in and its data.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    /**
     * get blocks until the background work ends or throws after 20 seconds; the callback is posted
     * to the main looper, so idling it delivers the callback before finish returns.
     */
    private void finish(AsyncTask<?, ?, ?> task) throws Exception {
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins topic ids with commas, as in "21,22,23,24,25"; an empty list gives "".
     */
    private static String ids(Object topics) {
        StringBuilder ids = new StringBuilder();
        for (Topic topic : (List<Topic>) topics) {
            ids.append(ids.length() == 0 ? "" : ",").append(topic.id);
        }
        return ids.toString();
    }

    @Test
    public void lessonCountPagesNewAndShuffle() throws Exception {
        finish(new CountLessonTask(count -> got.add(count)).execute());
        // Adds three values, at indexes 1 to 3; page 2 of 25 lessons holds 21 to 25 and is the
        // last, so isNext is false.
        finish(new EnglishLessonWithPageTask((list, error, isNext) -> {
            got.add(list);
            got.add(error);
            got.add(isNext);
        }).execute(2));
        // The 2 newest lessons come newest first: "25,24" at index 4.
        finish(new EnglishLessonNewTask((list, error) -> got.add(list)).execute(2));
        finish(new EnglishLessonShuffleTask(list -> got.add(list)).execute());

        assertEquals(25, got.get(0));
        assertEquals("21,22,23,24,25", ids(got.get(1)));
        Topic lesson = ((List<Topic>) got.get(1)).get(0);
        assertEquals("Rigtings Anna Botha L21 N/A", lesson.name + " " + lesson.author + " " + lesson.content + " " + lesson.sound);
        assertEquals(false, got.get(2));
        assertEquals(false, got.get(3));
        assertEquals("25,24", ids(got.get(4)));
        // The shuffle returns 20 lessons, at index 5.
        assertEquals(20, new HashSet<>(((List<Topic>) got.get(5))).size());
    }

    @Test
    public void lessonSearchFindsNameAndText() throws Exception {
        // "kos" matches lessons 9 and 14, by name or by text.
        finish(new EnglishLessonSearchTask(list -> got.add(list)).execute("kos"));

        assertEquals("9,14", ids(got.get(0)));
    }

    @Test
    public void comicsChaptersAndPages() throws Exception {
        finish(new ComicsTask((list, error) -> {
            got.add(list);
            got.add(error);
        }).execute());
        // Comic 1 has chapters 11 and 12, and chapter 11 has pages 111 to 113.
        finish(new ChaptersTask(list -> got.add(list)).execute(1));
        finish(new ComicViewTask(list -> got.add(list)).execute(11));

        assertEquals("1,2", ids(got.get(0)));
        assertEquals("Jan se Fiets", ((List<Topic>) got.get(0)).get(1).name);
        assertEquals(false, got.get(1));
        assertEquals("11,12", ids(got.get(2)));
        assertEquals("111,112,113", ids(got.get(3)));
        // A page's name is a full image address built from its file name.
        assertEquals("http://drive.google.com/uc?export=view&id=page-b.png", ((List<Topic>) got.get(3)).get(1).name);
    }

    @Test
    public void quoteTopicCountPagesNewAndShuffle() throws Exception {
        finish(new CountTopicTask(count -> got.add(count)).execute());
        // Only list and isNext are recorded here, at indexes 1 and 2; 23 images overflow one page
        // of 20, so isNext is true.
        finish(new TopicWithPageTask((list, error, isNext) -> {
            got.add(list);
            got.add(isNext);
        }).execute(1));
        // The 3 newest, newest first: "23,22,21".
        finish(new TopicNewTask((list, error) -> got.add(list)).execute(3));
        finish(new TopicShuffleTask(list -> got.add(list)).execute());

        assertEquals(23, got.get(0));
        assertEquals(20, ((List<Topic>) got.get(1)).size());
        Topic topic = ((List<Topic>) got.get(1)).get(1);
        assertEquals("2 quote-sea.png love", topic.id + " " + topic.name + " " + topic.type);
        assertEquals(true, got.get(2));
        assertEquals("23,22,21", ids(got.get(3)));
        assertEquals(20, ((List<Topic>) got.get(4)).size());
    }

    @Test
    public void lessonPageArrivesWithTheSavedFontSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The task stores the lesson's HTML at the internal lesson path; the file must hold the
        // lesson text at 16.0pt and no 14.0pt.
        finish(new DownloadFileLesson(context, "", ok -> got.add(ok)).execute(Constant.LINK_DOWN + "L4"));

        assertEquals(true, got.get(0));
        String html = new String(Files.readAllBytes(Paths.get(CommonUtil.getLessonInternalPath(context))), "UTF-8");
        assertTrue(html.contains("Rooi, blou, groen") && html.contains("16.0pt") && !html.contains("14.0pt"));
    }

    @Test
    public void everyQuoteImageIsDownloadedWithItsOwnNameAndIndex() throws Exception {
        final List<String> names = new ArrayList<>();
        finish(new ProgressDownloadTask(new ProgressDownloadTask.CallBackTask() {
            @Override
            public void value(Bitmap image, String name, int total, int index) {
                // Records true only when the image arrived, the total is 23 and the index equals
                // the number of values already recorded, so indexes must run 0 to 22 in order.
                got.add(image != null && total == 23 && index == got.size());
                names.add(name);
            }

            @Override
            public void finish() {
                got.add("finish");
            }
        }).execute());

        // 23 image callbacks plus the final "finish" make 24 values, none of them false.
        assertEquals(24, got.size());
        assertFalse(got.contains(false));
        assertEquals("finish", got.get(23));
        assertEquals("quote-sun.png,quote-sea.png,quote-leaf.png", String.join(",", names.subList(0, 3)));
    }

    @Test
    public void emailIsRegistered() throws Exception {
        finish(new SendMailToServer(sent -> got.add(sent)).execute("reader@example.com", "Afrikaans Sample"));

        assertEquals(true, got.get(0));
    }

    @Test
    public void everyTaskReportsTheFailureWhenTheServiceIsDown() throws Exception {
        // Stopped before any task runs, so every call fails.
        StandInServer.stop();

        finish(new CountLessonTask(count -> got.add(count)).execute());
        finish(new CountTopicTask(count -> got.add(count)).execute());
        finish(new ComicsTask((list, error) -> got.add(error)).execute());
        finish(new EnglishLessonWithPageTask((list, error, isNext) -> got.add(error)).execute(1));
        finish(new EnglishLessonNewTask((list, error) -> got.add(error)).execute(1));
        finish(new TopicWithPageTask((list, error, isNext) -> got.add(error)).execute(1));
        finish(new TopicNewTask((list, error) -> got.add(error)).execute(1));
        finish(new SendMailToServer(sent -> got.add(sent)).execute("reader@example.com", "Afrikaans Sample"));
        finish(new ChaptersTask(list -> got.add(list.isEmpty())).execute(1));

        // In call order: both counts fall to 0, the error flags are true, the mail send reports
        // false, and the chapters list is empty.
        assertEquals("[0, 0, true, true, true, true, true, false, true]", got.toString());
    }
}
