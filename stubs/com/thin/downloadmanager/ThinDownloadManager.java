package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Stand-in for the thin download manager: one worker thread downloads the queued requests over
 * HTTP(S) into their destination files, IMMEDIATE before HIGH, then in the order they were added,
 * retrying as the request's policy says. Progress, completion and failure reach the request's
 * listener on the main thread, until release().
 */
public class ThinDownloadManager {

    private static final int ERROR_NO_ANSWER = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>(4,
            (a, b) -> a.priority != b.priority ? b.priority.compareTo(a.priority) : a.downloadId - b.downloadId);
    /**
     * A single worker thread, so requests download strictly one at a time; the thin download
     * manager library runs a pool of dispatcher threads, so several downloads can run at once.
     */
    private final Thread worker;
    private volatile boolean released;
    private int lastId;

    public ThinDownloadManager() {
        worker = new Thread(() -> {
            try {
                while (!released) {
                    download(queue.take());
                }
            } catch (InterruptedException e) {
                // released
            }
        }, "ThinDownloadManager");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized int add(DownloadRequest request) {
        request.downloadId = ++lastId;
        queue.add(request);
        return request.downloadId;
    }

    public void release() {
        released = true;
        queue.clear();
        worker.interrupt();
    }

    private void download(DownloadRequest request) {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeout = policy.initialTimeoutMs;
        int errorCode = ERROR_NO_ANSWER;
        String errorMessage = null;
        File destination = new File(request.destinationUri.getPath());
        for (int attempt = 0; attempt <= policy.maxRetries && !released; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    // The failure callback gets the raw HTTP status here, or 1 when no response
                    // came at all, not the library's own DownloadManager error-code constants.
                    errorCode = status;
                    throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
                }
                copy(request, connection, destination);
                deliver(() -> request.statusListener.onDownloadComplete(request));
                return;
            } catch (IOException e) {
                errorMessage = e.toString();
                destination.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            timeout += (int) (timeout * policy.backoffMultiplier);
        }
        final int code = errorCode;
        final String message = errorMessage;
        deliver(() -> request.statusListener.onDownloadFailed(request, code, message));
    }

    private void copy(DownloadRequest request, HttpURLConnection connection, File destination) throws IOException {
        long total = connection.getContentLengthLong();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
            for (int n; (n = in.read(buffer)) != -1 && !released; ) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final long downloaded = done;
                    final int percent = progress;
                    deliver(() -> request.statusListener.onProgress(request, total, downloaded, percent));
                }
            }
        }
        if (released) {
            throw new IOException("released");
        }
    }

    private void deliver(Runnable callback) {
        mainHandler.post(() -> {
            if (!released) {
                callback.run();
            }
        });
    }
}
