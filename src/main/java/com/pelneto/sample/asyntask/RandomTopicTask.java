/*
 * Loads every row of the local topic table on a background thread, shuffles the topics into random
 * order on the UI thread and hands them to the caller. A loading dialog is shown from onPreExecute
 * until after the callback has run.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.gallery.model.Topic;

import java.util.ArrayList;
import java.util.Collections;

public class RandomTopicTask extends AsyncTask<Void, Void, ArrayList<Topic>> {
    DialogLoading dialogLoading;

    public interface CallBackTask {
        void value(ArrayList<Topic> topics);
    }

    CallBackTask mCallBackTask;

    public RandomTopicTask(Context context, CallBackTask mCallBackTask) {
        dialogLoading = new DialogLoading(context);
        this.mCallBackTask = mCallBackTask;

    }

    protected void onPreExecute() {
        super.onPreExecute();
        dialogLoading.show();
    }

    /**
     * Only the name and favourite columns are read. Any positive favourite value counts as a
     * favourite, and an empty table yields an empty list.
     */
    protected ArrayList<Topic> doInBackground(Void... param) {
        String query = "select * from topic ";
        Cursor cursor = Application.database.rawQuery(query, null);
        ArrayList<Topic> topics = new ArrayList<Topic>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int favourite = cursor.getInt(cursor.getColumnIndex("favourite"));
            Topic topic = new Topic();
            topic.name = name;
            topic.favourite = favourite > 0;
            topics.add(topic);

        }
        cursor.close();
        return topics;
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> topics) {
        super.onPostExecute(topics);
        // The shuffle runs on the finished list, so each run gives the callback a new random order
        // of the same topics.
        Collections.shuffle(topics);
        mCallBackTask.value(topics);
        // The dialog is dismissed only after the callback returns, so it stays up while the caller
        // handles the list.
        dialogLoading.dismiss();
    }
}
