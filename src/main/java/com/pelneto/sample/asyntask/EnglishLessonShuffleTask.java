/*
 * Fetches a server-chosen set of lessons from the SOAP operation getShuffleLessonAfrikaan, which
 * takes no parameters, and passes them to a callback. execute needs no arguments. doInBackground
 * sends the request and reads the lessons from a topics child of the reply, filling id, name,
 * author, content and sound. onPostExecute delivers the list on the main thread. Exceptions are
 * logged and caught, so the callback runs once per execution with whatever was parsed.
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

public class EnglishLessonShuffleTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public EnglishLessonShuffleTask(CallBackTask callBackTask) {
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
            SoapObject request = new SoapObject("http://tempuri.org/", "getShuffleLessonAfrikaan");

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the request for an ASP.NET service, and the action must match
            // getShuffleLessonAfrikaan.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/getShuffleLessonAfrikaan",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null, which onPostExecute passes on to the callback
            // unchanged.
            if (response == null) return null;

            // The lessons sit under the topics child, and each child of it becomes one Topic.
            SoapObject topicResult = ((SoapObject) response.getProperty("topics"));
            for (int i = 0; i < topicResult.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) topicResult.getProperty(i);
                Topic topic = new Topic();
                // A bad id goes to the catch, and the lessons added before it are still returned.
                topic.id = Integer.valueOf(topicSoapObject.getPropertyAsString("id"));
                topic.name = topicSoapObject.getPropertyAsString("name");
                topic.author = topicSoapObject.getPropertyAsString("author");
                topic.content = topicSoapObject.getPropertyAsString("content");
                topic.sound = topicSoapObject.getPropertyAsString("sound");
                listLesson.add(topic);
            }
        } catch (Exception e) {
            Log.e("LOI", e.toString());
            connectionError = true;

        }
        return listLesson;
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> result) {
        super.onPostExecute(result);
        // Only the list is passed, so the caller cannot tell a failed call from an empty one.
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson);
    }
}
