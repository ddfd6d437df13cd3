package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase instance id. Push is not rebuilt here: the token is a random id made
 * once per process.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
