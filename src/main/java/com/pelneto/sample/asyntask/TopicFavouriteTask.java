/*
 * Reads the rows of the local topic_quote table whose favourite column is 1 on a background thread
 * and returns them as Topic objects to the caller on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.gallery.model.Topic;

import java.util.ArrayList;

public class TopicFavouriteTask extends AsyncTask<Void, Void, ArrayList<Topic>> {
    public interface CallBackTask {
        void value(ArrayList<Topic> topics);
    }

    private ArrayList<Topic> fileDownloads;

    private CallBackTask mCallBackTask;

    public TopicFavouriteTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        fileDownloads = new ArrayList<Topic>();
    }

    /**
     * Each row supplies a name and a favourite flag. Because the query keeps only rows with
     * favourite = 1, every returned topic has favourite set to true. No matching rows give an
     * empty list, not null.
     */
    protected ArrayList<Topic> doInBackground(Void... params) {
        String query = "select * from topic_quote where favourite = 1 ";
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
        // The cursor is closed once every row has been read, before the list is handed back.
        cursor.close();
        return topics;
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> downloads) {
        super.onPostExecute(downloads);
        // The callback receives the list built in doInBackground.
        mCallBackTask.value(downloads);
    }
}
