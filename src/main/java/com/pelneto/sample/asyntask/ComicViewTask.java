/*
 * Asks the SOAP operation comicView for the items that belong to one integer query and passes them
 * to a callback as Topic objects. The item URI is carried in the name field. execute supplies the
 * query. doInBackground sends the request and parses the response on a worker thread, and
 * onPostExecute hands the result to the callback on the main thread. Exceptions are logged and
 * swallowed, so the callback always fires once per run.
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

public class ComicViewTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public ComicViewTask(CallBackTask callBackTask) {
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
            SoapObject request = new SoapObject("http://tempuri.org/", "comicView");

            //content
            request.addProperty("query", params[0]);

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet is set so ksoap2 formats the request for an ASP.NET service, and the action
            // string matches the comicView operation.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/comicView",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null from here, and onPostExecute forwards that null
            // unchanged.
            if (response == null) return null;
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) response.getProperty(i);
                Topic topic = new Topic();
                // A failed id parse ends the loop through the catch below, keeping the items added
                // so far.
                topic.id = Integer.valueOf(topicSoapObject.getPropertyAsString("id"));
                // The name field is filled from the uri element here, not from name, so callers
                // read each item's URI from topic.name.
                topic.name = topicSoapObject.getPropertyAsString("uri");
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
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson);
    }
}
