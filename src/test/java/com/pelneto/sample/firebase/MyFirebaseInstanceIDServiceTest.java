/*
 * Checks that a token refresh sends the Firebase instance token to the lessons web service as a
 * SOAP call. A local HttpServer records each request's URI, SOAPAction header and body in a queue.
 * The http.proxyHost and http.proxyPort system properties send the service's plain-HTTP requests
 * to that server. The finally block clears the proxy and stops the server even when an assertion
 * fails.
 */
package com.pelneto.sample.firebase;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void tokenRefreshRegistersTheTokenWithTheService() throws Exception {
        // The service's host is reached through a proxy setting that points at this machine.
        final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port; the chosen port is read back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("SOAPAction") + " "
                    + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            // A length of -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                    .create().startCommand(0, 1);
            // Waits up to 20 seconds for the server thread to record a request.
            String request = requests.poll(20, TimeUnit.SECONDS);
            assertTrue(request, request.startsWith("http://lessons-service.example/webservice.asmx?WSDL \"http://tempuri.org/insertRegIDEnglish\" "));
            // The body must carry the token that FirebaseInstanceId returns, inside a regID
            // element.
            assertTrue(request, request.contains("<regID>" + FirebaseInstanceId.getInstance().getToken() + "</regID>"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
