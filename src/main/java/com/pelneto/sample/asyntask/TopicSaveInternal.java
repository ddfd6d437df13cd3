/*
 * Scans the image folder under Constant.FOlDER_PATH on a background thread. For each file whose
 * name contains the marker, it creates a Topic with the file name as name and the file path as
 * content. The list is returned to the caller on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.Constant;
import com.pelneto.sample.gallery.model.Topic;

import java.io.File;
import java.util.ArrayList;

public class TopicSaveInternal extends AsyncTask<Void, Void, ArrayList<Topic>> {
    public interface CallBackTask {
        void value(ArrayList<Topic> topics);
    }

    private ArrayList<Topic> fileDownloads;

    private CallBackTask mCallBackTask;

    public TopicSaveInternal(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs before doInBackground, so the list starts empty on each run.
        fileDownloads = new ArrayList<Topic>();
    }

    protected ArrayList<Topic> doInBackground(Void... params) {
        File dir = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_IMAGE);
        // A missing folder, or a null result from listFiles, leaves the list empty rather than
        // null.
        if (dir.exists()) {
            File[] child = dir.listFiles();
            if (child != null) {
                for (File file : child) {
                    // only files carrying the app's marker in their name are listed
                    int index = file.getName().indexOf("YONGCHENG");
                    // indexOf returns -1 only when the marker is absent, so a marker at the very
                    // start of the name, position 0, still counts.
                    if (index != -1) {
                        Topic download = new Topic();
                        download.name = file.getName();
                        download.content = file.getPath();
                        fileDownloads.add(download);
                        Log.e("Suong hi", file.getName().substring(0, index));

                    }
                }
            }
        }

        return fileDownloads;
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> downloads) {
        super.onPostExecute(downloads);
        mCallBackTask.value(downloads);
    }
}
