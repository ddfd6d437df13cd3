/*
 * Makes one SOAP 1.1 call in doInBackground, off the main thread, and hands the parsed count to
 * the callback in onPostExecute, on the main thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.Constant;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Asks the quote-topic service for the number of topics. Any failure, or no answer, gives 0.
 */
public class CountTopicTask extends AsyncTask<Integer, Void, Integer> {
    private CallBackTask mCallBackTask;

    public CountTopicTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            SoapObject request = new SoapObject(Constant.NAMESPACE, Constant.GET_COUNT_TOPIC);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet switches the envelope to the encoding that a .NET web service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
            androidHttpTransport.call(Constant.NAMESPACE + Constant.GET_COUNT_TOPIC, envelope);

            // The answer is read as a single primitive; a text that is not a whole number, such as
            // "12.5", throws in parseInt and falls to the catch, which gives 0.
            SoapPrimitive obj = (SoapPrimitive) envelope.getResponse();
            if (obj != null) {
                return Integer.parseInt(obj.toString());
            }
        } catch (Exception e) {
            Log.e("LOI CountTopicTask", e.toString());
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // The result is unboxed into value(int) here, and it is never null, because every path of
        // doInBackground returns a parsed number or 0.
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(int count);
    }
}
