/*
 * Fetches a list of id and name pairs from the SOAP operation comicChapters for one integer query
 * and hands it to a callback supplied by the caller. The caller builds the task with a
 * CallBackTask and calls execute with the query. doInBackground builds the request, sends it and
 * turns each child of the response into a Topic on a worker thread. onPostExecute then delivers
 * the list on the main thread.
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

public class ChaptersTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public ChaptersTask(CallBackTask callBackTask) {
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
            SoapObject request = new SoapObject("http://tempuri.org/", "comicChapters");

            //content
            request.addProperty("query", params[0]);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 encode the request the way ASP.NET services expect, and the SOAP
            // action passed to call must match the comicChapters operation named in the request.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/comicChapters",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null, not an empty list, so value can be called with null.
            if (response == null) return null;
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) response.getProperty(i);
                Topic topic = new Topic();
                // A non-numeric id throws NumberFormatException, which the catch below absorbs,
                // and topics parsed before it are kept; a bad third child yields a two-item list.
                topic.id = Integer.valueOf(topicSoapObject.getPropertyAsString("id"));
                topic.name = topicSoapObject.getPropertyAsString("name");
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
        // Runs on the main thread, so value implementations may touch views directly.
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson);
    }
}
