/*
 * Runs Google Play services text recognition on the bitmap in doInBackground and passes the joined
 * text to the callback in onPostExecute, on the main thread. A new recognizer is built for each
 * run and released at its end.
 */
package com.pelneto.sample.asyntask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

/**
 * Reads the text in a bitmap and hands it to the callback, one recognized block a line. An empty
 * text means nothing was read.
 */
public class GetTextFromImageTask extends AsyncTask<Void, Void, String> {
    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    private Bitmap mBitmap;
    private CallBackTask mCallBackTask;

    public GetTextFromImageTask(Context context, Bitmap bitmap, CallBackTask callBackTask) {
        this.mContext = context;
        this.mBitmap = bitmap;
        this.mCallBackTask = callBackTask;
    }

    @Override
    protected String doInBackground(Void... params) {
        TextRecognizer recognizer = new TextRecognizer.Builder(mContext).build();
        StringBuilder text = new StringBuilder();
        // When the recognizer is not operational, for example because its detection model is not
        // yet on the device, nothing is detected and the empty text is returned.
        if (recognizer.isOperational()) {
            SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(mBitmap).build());
            for (int i = 0; i < blocks.size(); i++) {
                // A newline goes before every block but the first, so three blocks "A", "B" and
                // "C" give "A\nB\nC", with no trailing newline.
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(blocks.valueAt(i).getValue());
            }
        }
        // The recognizer is released on both paths, after a detection or after a failed
        // isOperational check.
        recognizer.release();
        return text.toString();
    }

    @Override
    protected void onPostExecute(String text) {
        super.onPostExecute(text);
        mCallBackTask.value(text);
    }

    public interface CallBackTask {
        void value(String text);
    }
}
