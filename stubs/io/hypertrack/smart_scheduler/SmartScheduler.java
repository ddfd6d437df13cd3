/*
 * One lazily made instance keeps each job's Runnable by job id and posts it on a main-thread
 * Handler; adding a job whose id is already present first cancels the earlier one.
 */
package io.hypertrack.smart_scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Stand-in for the SmartScheduler job scheduler. Every job runs in process on a main-thread
 * Handler: first after its interval, then again every period, until it is removed.
 */
public class SmartScheduler {

    private static SmartScheduler instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> runs = new SparseArray<>();

    private SmartScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SmartScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new SmartScheduler(context);
        }
        return instance;
    }

    public boolean contains(int jobId) {
        return runs.get(jobId) != null;
    }

    public boolean addJob(final Job job) {
        removeJob(job.jobId);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (job.periodMillis > 0) {
                    handler.postDelayed(this, job.periodMillis);
                } else {
                    runs.remove(job.jobId);
                }
                job.callback.onJobScheduled(context, job);
            }
        };
        runs.put(job.jobId, run);
        return handler.postDelayed(run, job.getIntervalMillis());
    }

    public boolean removeJob(int jobId) {
        Runnable run = runs.get(jobId);
        if (run == null) {
            return false;
        }
        handler.removeCallbacks(run);
        runs.remove(jobId);
        return true;
    }

    public interface JobScheduledCallback {
        void onJobScheduled(Context context, Job job);
    }
}
