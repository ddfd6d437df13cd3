package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging topic subscriptions. Push is not rebuilt here: there is no
 * push server, so subscribing or unsubscribing changes nothing.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }

    public void unsubscribeFromTopic(String topic) {
    }
}
