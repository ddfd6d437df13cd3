/*
 * Asks the SOAP operation getCountLessonAfrikaan for a single number and passes it to a callback
 * as an int. execute needs no arguments. doInBackground performs the call and parses the reply on
 * a worker thread. onPostExecute delivers the count on the main thread, and a failure shows up
 * only as the value 0.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountLessonTask extends AsyncTask<Integer, Void, Integer> {
    private CallBackTask mCallBackTask;


    public CountLessonTask(CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            // Create request
            SoapObject request = new SoapObject("http://tempuri.org/", "getCountLessonAfrikaan");

            //Create envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet formats the request for an ASP.NET service, and the action passed to call
            // repeats the operation name.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //Send request
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://lessons.example/webservice.asmx?WSDL");
            androidHttpTransport.call("http://tempuri.org/getCountLessonAfrikaan",
                    envelope);

            // The reply is a primitive rather than an object, so its text form is what gets
            // parsed.
            SoapPrimitive obj = (SoapPrimitive) envelope.getResponse();
            // A null response yields 0, as any exception does.
            if (obj == null) return 0;
            // parseInt throws on text such as 12a, and the catch then turns that into the same 0 a
            // real empty count would give.
            return Integer.parseInt(obj.toString());
        } catch (Exception e) {
            // The exception is logged and the method falls through to return 0, so the callback
            // still runs.
            Log.e("LOI CountTopicTask", e.toString());

        }

        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // result is unboxed to int for value(int); doInBackground never returns null.
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(int count);
    }
}
