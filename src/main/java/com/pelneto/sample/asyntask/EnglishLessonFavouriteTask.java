/*
 * Reads every lesson row marked as favourite from the app's shared SQLite database and passes the
 * rows to a callback as Topic objects. No network is used. doInBackground runs the query and walks
 * the cursor on a worker thread, copying each column into a Topic. onPostExecute hands the list
 * over on the main thread, and an empty result yields an empty list, not null.
 */
package com.pelneto.sample.asyntask;

import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.gallery.model.Topic;

import java.util.ArrayList;

public class EnglishLessonFavouriteTask extends AsyncTask<Void, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;


    public EnglishLessonFavouriteTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Topic> doInBackground(Void... params) {
        // The concatenation produces favourite = 1, and order by id desc puts the highest id first
        // in the list.
        Cursor data = Application.database.rawQuery("select * from lesson where favourite = " + 1 + " order by id desc", null);
        ArrayList<Topic> listLesson = new ArrayList<>();
        while (data.moveToNext()) {
            // getColumnIndex is looked up by name on every row, so the columns may appear in any
            // order in the table.
            int id = data.getInt(data.getColumnIndex("id"));
            String name = data.getString(data.getColumnIndex("name"));
            String author = data.getString(data.getColumnIndex("author"));
            String content = data.getString(data.getColumnIndex("content"));
            String sound = data.getString(data.getColumnIndex("sound"));
            // Any stored value above 0 counts as favourite, so 0 or a negative value stays false.
            boolean favourite = data.getInt(data.getColumnIndex("favourite")) > 0;
            Topic topic = new Topic();
            topic.name = name;
            topic.favourite = favourite;
            topic.content = content;
            topic.author = author;
            topic.id = id;
            topic.sound = sound;
            listLesson.add(topic);
        }
        // The cursor is closed once the loop ends, and the list keeps only the values already read
        // from it.
        data.close();
        return listLesson;
    }


    @Override
    protected void onPostExecute(ArrayList<Topic> result) {
        super.onPostExecute(result);
        mCallBackTask.value(result);
    }


    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson);
    }
}
