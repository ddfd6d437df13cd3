package com.pelneto.sample;

import android.app.Activity;
import android.os.Bundle;

/**
 * Counts the started activities and tells its listener when the first one starts (the app comes
 * to the foreground and is visible) and when the last one stops (the app leaves both). Moving
 * from one activity to another starts the next before the previous stops, so it reports nothing.
 */
public class MyLifecycleHandler implements android.app.Application.ActivityLifecycleCallbacks {

    public interface MyLifecleHandlerListener {
        void isApplicationIsInForeground(boolean isForeground);

        void isApplicationIsVisible(boolean isVisible);
    }

    private final MyLifecleHandlerListener listener;

    private int started;

    public MyLifecycleHandler(MyLifecleHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            listener.isApplicationIsVisible(true);
            listener.isApplicationIsInForeground(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            listener.isApplicationIsVisible(false);
            listener.isApplicationIsInForeground(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
