/*
 * Searches lessons through the SOAP operation searchLessonAfrikaan with a text query and passes
 * the matches to a callback as Topic objects. execute takes the query string. doInBackground sends
 * it and maps each direct child of the reply to a Topic with id, name, author, content and sound.
 * onPostExecute delivers the list on the main thread, and the callback receives only the list, so
 * a failed call looks the same as one with no matches.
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

public class EnglishLessonSearchTask extends AsyncTask<String, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public EnglishLessonSearchTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    protected ArrayList<Topic> doInBackground(String... params) {

        ArrayList<Topic> listLesson = new ArrayList<>();
        try {
            // Create request
            SoapObject request = new SoapObject("http://tempuri.org/", "searchLessonAfrikaan");

            //content
            request.addProperty("query", params[0]);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the request for an ASP.NET service, and the action must repeat
            // searchLessonAfrikaan.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/searchLessonAfrikaan",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null, so value can receive null as well as an empty list.
            if (response == null) return null;
            // The matches are direct children of the response, with no topics wrapper as in the
            // paged and shuffle tasks.
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) response.getProperty(i);
                Topic topic = new Topic();
                // A non-numeric id goes to the catch, keeping the matches already parsed, so a bad
                // fourth child gives three results.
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
        // Runs on the main thread, so the callback may update views with the results.
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson);
    }
}
