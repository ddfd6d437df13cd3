/*
 * Loads the full list of comics from the SOAP operation comics, which takes no parameters, and
 * reports both the list and whether the call failed. execute needs no arguments. doInBackground
 * sends the request and maps each child of the response to a Topic with an id and a name.
 * onPostExecute passes the list and the connectionError flag to the callback on the main thread.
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

public class ComicsTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public ComicsTask(CallBackTask callBackTask) {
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
            SoapObject request = new SoapObject("http://tempuri.org/", "comics");

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the request for an ASP.NET service, and the action string must match
            // the comics operation name.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/comics",
                    envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null while connectionError stays false, so the callback then
            // gets null with no error flag.
            if (response == null) return null;
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject topicSoapObject = (SoapObject) response.getProperty(i);
                Topic topic = new Topic();
                // A non-numeric id throws into the catch, which sets connectionError and keeps the
                // topics already added.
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
        // connectionError is true whenever doInBackground threw. This lets the caller tell a
        // failed call apart from an empty result even though both arrive as lists.
        mCallBackTask.value(result, connectionError);
    }

    public interface CallBackTask {
        void value(ArrayList<Topic> listLesson, boolean isConnectError);
    }
}
