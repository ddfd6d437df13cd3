/*
 * Fetches a batch of new lessons from the SOAP operation getNewLessonAfrikaan, starting at an
 * integer index, and reports the lessons together with a failure flag. execute takes the index.
 * doInBackground sends it and reads the lessons from a topics child of the reply, filling id,
 * name, author, content and sound. onPostExecute passes the list and connectionError to the
 * callback on the main thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.gallery.model.Topic;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishLessonNewTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;

    public EnglishLessonNewTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Topic> doInBackground(Integer... params) {

        ArrayList<Topic> listLesson = new ArrayList<>();
        try {
            // Create request
            SoapObject request = new SoapObject("http://tempuri.org/", "getNewLessonAfrikaan");

            //content
            request.addProperty("index", params[0]);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the request for an ASP.NET service, and the action string must match
            // getNewLessonAfrikaan.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/getNewLessonAfrikaan",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null and leaves connectionError false, so the callback gets
            // null with no error.
            if (response == null) return null;

            // Unlike ChaptersTask, the lessons are nested one level down under topics, and each
            // child of topics becomes one Topic.
            SoapObject topicResult = ((SoapObject) response.getProperty("topics"));
            for (int i = 0; i < topicResult.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) topicResult.getProperty(i);
                Topic topic = new Topic();

                // A non-numeric id jumps to the catch, which keeps the lessons already added and
                // sets connectionError.
                topic.id = Integer.valueOf(topicSoapObject.getPropertyAsString("id"));
                topic.name = topicSoapObject.getPropertyAsString("name");
                topic.author = topicSoapObject.getPropertyAsString("author");
                topic.content = topicSoapObject.getPropertyAsString("content");
                topic.sound = topicSoapObject.getPropertyAsString("sound");
                listLesson.add(topic);
            }
        } catch (Exception e) {
            Log.e("LOI 4", e.toString());
            connectionError = true;

        }
        return listLesson;
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> result) {
        super.onPostExecute(result);
        // connectionError lets the caller tell a failed call from a genuinely empty batch, since
        // both arrive as lists.
        mCallBackTask.value(result, connectionError);
    }

    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson, boolean connectionError);
    }
}
