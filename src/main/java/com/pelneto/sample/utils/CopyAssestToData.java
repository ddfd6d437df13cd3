package com.pelneto.sample.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the prepackaged database from the assets (database/DATABASE_NAME) into the app's
 * database folder when it is not there yet. The copy runs on the caller's thread, so the file is
 * ready when the constructor returns.
 */
public class CopyAssestToData {

    public static final String DATABASE_NAME = "learn_afrikaans.db";

    public CopyAssestToData(Context context) {
        File file = context.getDatabasePath(DATABASE_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("database/" + DATABASE_NAME);
             OutputStream out = new FileOutputStream(file)) {
            CommonUtil.copy(in, out);
        } catch (IOException e) {
            Log.e("CopyAssestToData", e.toString());
        }
    }
}
