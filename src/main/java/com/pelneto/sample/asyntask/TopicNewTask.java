/*
 * Asks the getNewTopicEnglish SOAP operation for topics starting at a given index and turns each
 * returned entry into a Topic with id, image name and type. The list goes to the caller on the UI
 * thread together with an error flag. doInBackground sets the flag and onPostExecute reads it; an
 * AsyncTask instance runs only once, so each request starts with the flag false.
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

public class TopicNewTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    public interface CallBackTask {
        void value(ArrayList<Topic> topics, boolean connectionError);
    }
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;

    public TopicNewTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }


    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * index[0] is sent as the service's index property. Calling execute with no argument throws
     * inside the try and is reported as a connection error.
     */
    protected ArrayList<Topic> doInBackground(Integer... index) {
        ArrayList<Topic> result = new ArrayList<Topic>();

        try {
            SoapObject request = new SoapObject("http://tempuri.org/", "getNewTopicEnglish");
            request.addProperty("index", index[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            ht.call("http://tempuri.org/getNewTopicEnglish", envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null rather than an empty list, and connectionError stays
            // false, so the callback gets null with no error.
            if (response == null) return null;
            // The topic entries sit under a property named topics in the response.
            SoapObject soapTopics = (SoapObject) response.getProperty("topics");


            for (int i = 0; i < soapTopics.getPropertyCount(); i++) {
                SoapObject topicObject = (SoapObject) soapTopics.getProperty(i);
                Topic topic = new Topic();
                // id must parse as an integer. A non-numeric id throws NumberFormatException,
                // which stops the loop and sets the error flag; topics parsed before it stay in
                // the result.
                topic.id = Integer.valueOf(topicObject.getPropertyAsString("id"));
                // The topic name is taken from the entry's image property.
                topic.name = topicObject.getPropertyAsString("image");
                topic.type = topicObject.getPropertyAsString("type");
                result.add(topic);
            }
        } catch (Exception ex) {
            Log.e("LOI 4", ex.toString());
            // The result still holds every topic parsed before the failure, so the caller can get
            // a partial list together with the error flag.
            connectionError = true;
        }
        return result;
    }


    @Override
    protected void onPostExecute(ArrayList<Topic> downloads) {
        super.onPostExecute(downloads);
        mCallBackTask.value(downloads, connectionError);
    }
}
