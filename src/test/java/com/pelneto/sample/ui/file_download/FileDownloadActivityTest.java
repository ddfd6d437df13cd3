/*
 * Checks the downloaded-files screen from disk to list and back. Two files are planted in the
 * lesson folder, the screen lists them, and one row is selected and deleted. Then the clear-all
 * button and its dialog's OK empty the folder. Background tasks run inline and the main looper is
 * idled after each step, so the list and the disk agree before each assertion.
 */
package com.pelneto.sample.ui.file_download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.model.FileDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileDownloadActivityTest {

    @Test
    public void deletesTheSelectedFileThenClearsTheFolder() throws Exception {
        // Runs any AsyncTask the screen starts on the calling thread, so its work is done by the
        // time the looper idles. Without it, the counts below could be read before that work ran.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File folder = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
        folder.mkdirs();
        // Two empty files sharing a base name; the screen is expected to give each its own row, as
        // the size check below requires.
        new File(folder, "Greetings.html").createNewFile();
        new File(folder, "Greetings.mp3").createNewFile();

        FileDownloadActivity activity = Robolectric.setupActivity(FileDownloadActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rcDetail);
        List<FileDownload> rows = ((BaseAdapter<FileDownload, ?>) list.getAdapter()).getDataSource();
        assertEquals(2, rows.size());

        // The path is captured before the delete, because the row leaves the adapter along with
        // the file.
        File selected = new File(rows.get(0).filePath);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        View delete = activity.findViewById(R.id.img_delete);
        // Tapping a row is what shows the delete icon, so its visibility is checked before it is
        // clicked.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(selected.exists());
        // One of the two files is left on disk, and the adapter has dropped exactly one row.
        assertEquals(1, folder.list().length);
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.fab_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, folder.list().length);
        assertEquals(0, list.getAdapter().getItemCount());
        // Clear-all empties the folder's contents but keeps the folder itself.
        assertTrue(folder.exists());
    }
}
