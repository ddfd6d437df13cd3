/*
 * Replaces the wallpaper in doInBackground, off the main thread, and hands true or false to the
 * callback in onPostExecute, on the main thread.
 */
package com.pelneto.sample.asyntask;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Sets the bitmap as the device wallpaper and reports whether it worked.
 */
public class ProgressSetBackgroundTask extends AsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    private Bitmap mBitmap;
    private CallBackTask mCallBackTask;

    public ProgressSetBackgroundTask(Context context, Bitmap bitmap, CallBackTask callBackTask) {
        this.mContext = context;
        this.mBitmap = bitmap;
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // setBitmap throws IOException when the wallpaper cannot be written and
            // SecurityException without the SET_WALLPAPER permission; both land in the catch and
            // give false.
            WallpaperManager.getInstance(mContext).setBitmap(mBitmap);
            return true;
        } catch (Exception e) {
            Log.e("LOI", "ProgressSetBackgroundTask : " + e.toString());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The result is true or false here, never null.
        mCallBackTask.value(result);
    }

    public interface CallBackTask {
        void value(Boolean result);
    }
}
