/*
 * Calls the getShuffleTopicEnglish SOAP operation on a background thread, parses each returned
 * entry into a Topic with id, image name and type, and hands the list to the caller on the UI
 * thread. The callback receives only the list, so a failure shows up as topics missing from it, or
 * as null when the service returns no response.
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

public class TopicShuffleTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    public interface CallBackTask {
        void value(ArrayList<Topic> topics);
    }

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;


    public TopicShuffleTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }


    protected void onPreExecute() {
        super.onPreExecute();
    }


    protected ArrayList<Topic> doInBackground(Integer... index) {
        ArrayList<Topic> result = new ArrayList<Topic>();

        try {
            // The request carries no properties, so the service decides which topics come back.
            SoapObject request = new SoapObject("http://tempuri.org/", "getShuffleTopicEnglish");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Makes ksoap2 serialise the request in the style an ASP.NET web service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            ht.call("http://tempuri.org/getShuffleTopicEnglish", envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null instead of an empty list, so the callback must handle
            // null.
            if (response == null) return null;

            // The topic entries sit under a property named topics in the response.
            SoapObject soapTopics = (SoapObject) response.getProperty("topics");


            for (int i = 0; i < soapTopics.getPropertyCount(); i++) {
                SoapObject topicObject = (SoapObject) soapTopics.getProperty(i);
                Topic topic = new Topic();
                // id must parse as an integer. A non-numeric id throws, stops the loop and leaves
                // only the topics parsed before it.
                topic.id = Integer.valueOf(topicObject.getPropertyAsString("id"));
                // The topic name is taken from the entry's image property.
                topic.name = topicObject.getPropertyAsString("image");
                topic.type = topicObject.getPropertyAsString("type");
                result.add(topic);
            }
        } catch (Exception ex) {
            Log.e("LOI", ex.toString());
            // The exception is logged. The partial result is still returned and delivered to the
            // callback.
            connectionError = true;
        }
        return result;
    }


    @Override
    protected void onPostExecute(ArrayList<Topic> downloads) {
        super.onPostExecute(downloads);
        mCallBackTask.value(downloads);
    }
}
