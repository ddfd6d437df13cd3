/*
 * onTokenRefresh reads the new token, logs it and starts a plain thread that makes one SOAP 1.1
 * call passing the token as regID to Constant.SERVER_URL. The call runs on that new thread, so
 * onTokenRefresh returns without waiting for the network.
 */
package com.pelneto.sample.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pelneto.sample.Constant;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Gets the push token when it is refreshed and registers it with the SOAP service, off the main
 * thread. A failure is only logged; the next refresh tries again.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token: " + refreshedToken);
        // refreshedToken is final so that the Runnable can read it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRegistrationToServer(refreshedToken);
            }
        }).start();
    }

    private void sendRegistrationToServer(String token) {
        try {
            SoapObject request = new SoapObject(Constant.NAMESPACE, Constant.INSERT_REG_ID_ENGLISH);
            request.addProperty("regID", token);

            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet sets the envelope to the encoding that a .NET web service expects, as in the
            // app's other SOAP calls.
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE transportSE = new HttpTransportSE(Constant.SERVER_URL);
            // The SOAP action is the namespace joined to the method name, so both constants must
            // match the service's definition exactly.
            transportSE.call(Constant.NAMESPACE + Constant.INSERT_REG_ID_ENGLISH, soapEnvelope);
        } catch (Exception e) {
            Log.e("LOI", "MyFirebaseInstanceIDService : " + e.toString());
        }
    }
}
