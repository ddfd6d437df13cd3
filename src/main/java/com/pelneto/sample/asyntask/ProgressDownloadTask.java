/*
 * Calls the getTopicEnglishes SOAP operation on a background thread. For each topic returned, it
 * downloads that topic's image as a bitmap and passes it to the caller on the UI thread through
 * CallBackTask.value, together with the image name, the total topic count and the topic's
 * position. Once the background work ends, whether it finished, failed or got no response,
 * onPostExecute calls finish. The total is kept in a field written in doInBackground and read in
 * onProgressUpdate, so every value call reports the same count.
 */
package com.pelneto.sample.asyntask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.Constant;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.utils.CommonUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ProgressDownloadTask extends AsyncTask<Integer, Object, ArrayList<Topic>> {
    private String image;

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private int totalCount = 0;
    private HttpURLConnection connection = null;
    private final String TAG = ProgressDownloadTask.class.getSimpleName();


    /**
     * Receiver for the task's progress: value runs once per downloaded topic, and finish runs once
     * after the background work ends.
     */
    public interface CallBackTask {
        void value(Bitmap image, String name, int total, int index);

        void finish();
    }

    public ProgressDownloadTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected ArrayList<Topic> doInBackground(Integer... index) {
        ArrayList<Topic> result = new ArrayList<Topic>();
        try {
            // The request carries no properties, so the service returns its whole topic list in
            // one response.
            SoapObject request = new SoapObject("http://tempuri.org/", "getTopicEnglishes");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Makes ksoap2 serialise the request in the style an ASP.NET web service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            ht.call("http://tempuri.org/getTopicEnglishes", envelope);

            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response ends the work before any value call, and onPostExecute still calls
            // finish.
            if (response == null) return null;

            // The total is stored before the first publishProgress, so every value call carries
            // the full count; for example, 12 topics give calls with total 12 and index 0 through
            // 11.
            totalCount = response.getPropertyCount();
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject topicObject = (SoapObject) response.getProperty(i);
                image = topicObject.getPropertyAsString("image");
                // Images are published one at a time in the order the service lists them, each
                // with its own name and index.
                publishProgress(CommonUtil.getBitmapFromURL(Constant.LINK_DOWN + image), image, i);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            // The loop stops at the topic that threw. Images already published have been
            // delivered, and finish still follows.
            connectionError = true;
        }

        return result;
    }


    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        // The values arrive in the order given to publishProgress: bitmap, image name, index.
        mCallBackTask.value((Bitmap) values[0], (String) values[1], totalCount, (Integer) values[2]);
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> topics) {
        super.onPostExecute(topics);
        mCallBackTask.finish();
    }


}
