/*
 * Sends an email address and an app name to the insertUserEmail SOAP operation off the UI thread
 * and reports the outcome on the UI thread as a Boolean. The result is true only when the call
 * completes and the response is a simple value. Any exception is logged and turned into false.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SendMailToServer extends AsyncTask<String, Void, Boolean> {

    public interface CallBackTask {
        void value(Boolean isSend);
    }

    private CallBackTask mCallBackTask;

    public SendMailToServer(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    /**
     * params must hold the email at index 0 and the app name at index 1. With fewer values the
     * array access throws inside the try, and the result is false.
     */
    protected Boolean doInBackground(String... params) {
        try {
            String email = params[0];
            String appName = params[1];

            SoapObject Request = new SoapObject("http://tempuri.org/", "insertUserEmail");
            Request.addProperty("email", email);
            Request.addProperty("appName", appName);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(Request);

            // Registers float and double marshalling on the envelope, so the envelope can
            // serialise values of those types.
            MarshalFloat marshal = new MarshalFloat();
            marshal.register(soapEnvelope);
            HttpTransportSE transportSE = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");

            transportSE.call("http://tempuri.org/insertUserEmail", soapEnvelope);
            // A response of another type throws ClassCastException, and a null response throws
            // NullPointerException on the next line. Both end in false.
            SoapPrimitive result = (SoapPrimitive) soapEnvelope.getResponse();
            result.toString();

        } catch (Exception e) {
            Log.e("LOI", "SendMailToServer : " + e.toString());
            return false;
        }
        return true;
    }


    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Runs on the UI thread, passing on the value returned by doInBackground.
        mCallBackTask.value(aBoolean);
    }
}
