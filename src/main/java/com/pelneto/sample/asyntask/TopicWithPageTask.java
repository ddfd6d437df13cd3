/*
 * Fetches one page of topics from the getTopicEnglishesWithPage SOAP operation on a background
 * thread and reads whether another page follows. It passes the parsed topics, an error flag and
 * that next-page flag to the caller on the UI thread. Both flags are fields set in doInBackground
 * and read in onPostExecute, and both start false for each task instance.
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

public class TopicWithPageTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    public interface CallBackTask {
        void value(ArrayList<Topic> topics, boolean connectionError, boolean isNext);
    }

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;

    public TopicWithPageTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }


    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * index[0] is sent as the page property. Calling execute with no argument throws inside the
     * try and is reported as a connection error.
     */
    protected ArrayList<Topic> doInBackground(Integer... index) {
        ArrayList<Topic> result = new ArrayList<Topic>();

        try {
            SoapObject request = new SoapObject("http://tempuri.org/", "getTopicEnglishesWithPage");
            request.addProperty("page", index[0]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            ht.call("http://tempuri.org/getTopicEnglishesWithPage", envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null with both flags still false.
            if (response == null) return null;
            // Boolean.valueOf yields true only for the text "true", ignoring case. Because this is
            // read before the topics are parsed, a later failure can leave isNext true while
            // connectionError is also true.
            isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
            // The topic entries sit under a property named topics in the response.
            SoapObject soapTopics = (SoapObject) response.getProperty("topics");


            for (int i = 0; i < soapTopics.getPropertyCount(); i++) {
                SoapObject topicObject = (SoapObject) soapTopics.getProperty(i);
                Topic topic = new Topic();
                // id must parse as an integer. A non-numeric id throws, stops the loop and sets
                // the error flag, keeping the topics parsed before it.
                topic.id = Integer.valueOf(topicObject.getPropertyAsString("id"));
                topic.name = topicObject.getPropertyAsString("image");
                topic.type = topicObject.getPropertyAsString("type");
                result.add(topic);
            }
        } catch (Exception ex) {
            Log.e("LOI", ex.toString());
            // The result still holds the topics parsed before the failure, so the caller can get a
            // partial page together with the error flag.
            connectionError = true;
        }
        return result;
    }


    @Override
    protected void onPostExecute(ArrayList<Topic> downloads) {
        super.onPostExecute(downloads);
        // The caller receives the page together with isNext, which tells whether another page
        // exists to request.
        mCallBackTask.value(downloads, connectionError, isNext);
    }
}
