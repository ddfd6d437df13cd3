/*
 * Downloads a file from a URL into the app's private storage, then rewrites a lesson HTML file
 * with the user's font size and reports success through a callback. The caller constructs the task
 * with a context and a callback and passes the URL to execute. doInBackground records the temp
 * file's old modification time, streams the body into it and sets isDownloadFail on any exception.
 * onPostExecute compares modification times, parses the lesson with Jsoup, swaps the font size and
 * writes the result back. It calls value(true) only when each step succeeded.
 */
package com.pelneto.sample.asyntask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.Constant;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DownloadFileLesson extends AsyncTask<String, Void, Void> {
    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    private CallBackTask mCallBackTask;
    /**
     * Stays 0 if the temp file did not exist, since File.lastModified returns 0 for a missing
     * file.
     */
    private long oldFileTime =0;
    private boolean isDownloadFail;
    private String fileName;


    public DownloadFileLesson(Context context, String lessonPath,CallBackTask callBackTask) {
        this.mContext = context;
        this.mCallBackTask = callBackTask;
        this.fileName = lessonPath;
    }

    @Override
    protected Void doInBackground(String... params) {

        File fileTemp = new File(mContext.getFilesDir() + "/" + Constant.LESSON_NAME_TEMP);
        oldFileTime = fileTemp.lastModified();
        InputStream is = null;
        FileOutputStream outStream = null;
        try {
            // params[0] must be a full URL string; a malformed one throws here and marks the
            // download as failed.
            URL url = new URL(params[0]);
            is = url.openConnection().getInputStream();
            // MODE_PRIVATE truncates any earlier temp file, so an old download is overwritten
            // rather than appended to.
            outStream = mContext.openFileOutput(Constant.LESSON_NAME_TEMP, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream and may fill fewer than 1024 bytes, so only len
            // bytes are written each pass.
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            if (outStream != null) {
                outStream.close();
            }
            is.close();
        } catch (Exception ex) {
            isDownloadFail = true;
            ex.printStackTrace();
            // A failed read or write leaves the streams open; close them here.
            try {
                if (outStream != null) outStream.close();
                if (is != null) is.close();
            } catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        File fileTemp = new File(mContext.getFilesDir() + "/" + Constant.LESSON_NAME_TEMP);
        // The download counts as successful only if the temp file was rewritten
        boolean isSuccess = oldFileTime != fileTemp.lastModified();
        if (!isDownloadFail && isSuccess) {
            try {
                Document doc = Jsoup.parse(new File(CommonUtil.getLessonInternalPath(mContext)), "UTF-8");
                // Every 14.0pt in the serialized HTML becomes the stored font size followed by
                // .0pt; a stored size of 18 gives 18.0pt.
                String textHtml = doc.toString().replace("14.0pt", SharePreUtils.getSizeFont(mContext) + ".0pt");
                CommonUtil.writeToFile(mContext, textHtml);
                mCallBackTask.value(true);
            } catch (Exception ex) {
                Log.e("Suong jsoup", ex.toString());
                mCallBackTask.value(false);
            }
        } else {
            // Reached when the stream threw or the temp file's modification time did not change.
            mCallBackTask.value(false);
        }
    }


    public interface CallBackTask {
        void value(boolean isRefresh);
    }
}
