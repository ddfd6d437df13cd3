package com.pelneto.sample.ui.lesson_detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.pelneto.sample.Constant;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

/**
 * A lesson's sound file from Constant.LINK_DOWN, queued as the lesson screen queues it, arrives
 * whole. (To be run through DetailLessonActivity once that screen is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class LessonFileDownloadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    @Test
    public void soundFileArrivesWhole() throws Exception {
        final StringBuilder events = new StringBuilder();
        File destination = new File(folder.getRoot(), "Groete.mp3");
        DownloadRequest request = new DownloadRequest(Uri.parse(Constant.LINK_DOWN + "voice.wav"))
                .setRetryPolicy(new DefaultRetryPolicy(3000 * 10, 3, 2))
                .setDestinationURI(Uri.parse(destination.getPath()))
                .setPriority(DownloadRequest.Priority.IMMEDIATE)
                .setDownloadContext("Download")
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        events.append("complete ").append(downloadRequest.getDownloadId());
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        events.append("failed ").append(errorMessage);
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        events.setLength(0);
                        events.append(progress).append("% ");
                    }
                });
        int id = new ThinDownloadManager().add(request);

        for (int i = 0; i < 200 && events.indexOf("complete") < 0 && events.indexOf("failed") < 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("100% complete " + id, events.toString());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/files/voice.wav")), Files.readAllBytes(destination.toPath()));
    }
}
