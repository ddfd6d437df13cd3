/*
 * Tests ImageActivity, where a picture is chosen for a word. Picking from the device needs both
 * storage permissions before a document picker opens, and the picked file's path goes back to the
 * caller. A second search must replace the pictures of the first one. In that test the AsyncTasks
 * run on a PausedExecutorService, so the test decides when background work runs, and the
 * StandInServer answers the searches.
 */
package com.pelneto.sample.ui.add_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /**
     * The order matches the grant arrays passed to onRequestPermissionsResult below.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void aPictureFromTheDeviceNeedsBothStoragePermissions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra(Constant.WORD, "kat");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        activity.findViewById(R.id.img_device).performClick();
        // Runs the work the click posted, including the permission request.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a runtime permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // a cancelled or a partly refused request opens no picker
        activity.onRequestPermissionsResult(1, STORAGE, new int[0]);
        // One permission granted and one denied: still no picker, but the warning dialog appears.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.warining),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());

        // With both permissions granted, the picker is started for a result.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kat.png");
        // -1 is RESULT_OK; the data is a file Uri for a picture that is never created on disk.
        shadowOf(activity).receiveResult(picker.intent, -1, new Intent().setData(Uri.fromFile(picture)));
        // The activity finishes with RESULT_CODE_FROM_DEVICE and puts the picture's path, not its
        // Uri, under LINK.
        assertEquals(Constant.RESULT_CODE_FROM_DEVICE, shadowOf(activity).getResultCode());
        assertEquals(picture.getPath(), shadowOf(activity).getResultIntent().getStringExtra(Constant.LINK));
    }

    @Test
    public void aSecondSearchShowsOnlyItsOwnPictures() throws Exception {
        StandInServer.start();
        try {
            PausedExecutorService background = new PausedExecutorService();
            // Each AsyncTask now waits on this executor until runAll, so the first search, for
            // "kat" from the intent, is still pending when the second one starts.
            ShadowPausedAsyncTask.overrideExecutor(background);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra(Constant.WORD, "kat");
            ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
            // the user searches again before the first search has loaded
            EditText name = activity.findViewById(R.id.txt_name);
            name.setText("hond");
            // The keyboard's search action starts the second search, for "hond".
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Runs the queued tasks in the order they were submitted, the first search before the
            // second.
            background.runAll();
            // Runs the results that the tasks posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView found = activity.findViewById(R.id.rcDetail);
            // The adapter must hold exactly the second search's list, in this order, with nothing
            // left from the first search.
            assertEquals(Arrays.asList("http://drive.google.com/uc?export=view&id=dog.png", "http://drive.google.com/uc?export=view&id=cat.png"),
                    ((ImageAdapter) found.getAdapter()).getDataSource());
        } finally {
            StandInServer.stop();
        }
    }
}
