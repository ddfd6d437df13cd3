/*
 * Fetches one page of lessons from the SOAP operation getLessonAfrikaanWithPage and reports the
 * lessons, a failure flag and whether the server says another page exists. execute takes the page
 * number. doInBackground reads isNext and the topics child from the reply on a worker thread.
 * onPostExecute passes all three values to the callback on the main thread, so the caller can
 * decide whether to request the next page.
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

public class EnglishLessonWithPageTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public EnglishLessonWithPageTask(CallBackTask callBackTask) {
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
            SoapObject request = new SoapObject("http://tempuri.org/", "getLessonAfrikaanWithPage");

            //content
            request.addProperty("page", params[0]);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the request for an ASP.NET service, and the action must repeat
            // getLessonAfrikaanWithPage.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/getLessonAfrikaanWithPage",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null with both flags still false.
            if (response == null) return null;
            // Boolean.valueOf gives true only for the text true in any letter case, so any other
            // text leaves isNext false.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            // isNext is read before the topics are parsed, so a bad topic later still leaves
            // isNext set from this reply.
            SoapObject topicResult = ((SoapObject) response.getProperty("topics"));
            for (int i = 0; i < topicResult.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) topicResult.getProperty(i);
                Topic topic = new Topic();
                // A non-numeric id goes to the catch, keeping the lessons already added and
                // setting connectionError.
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
        // If the call threw before isNext was read, isNext stays false alongside connectionError
        // set to true.
        mCallBackTask.value(result,connectionError,isNext);
    }

    public interface CallBackTask{
        void value(ArrayList<Topic> listLesson, boolean isConnectionError, boolean isNext);
    }
}
