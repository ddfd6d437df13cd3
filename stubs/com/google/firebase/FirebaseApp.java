package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app set-up. Push is not rebuilt here: initialising does nothing.
 */
public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
