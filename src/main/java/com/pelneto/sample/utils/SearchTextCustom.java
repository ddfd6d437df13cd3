package com.pelneto.sample.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits until typing pauses, then hands the last key to onSearch on the main thread, so a search
 * runs once per pause rather than once per keystroke.
 */
public abstract class SearchTextCustom {
    private static final long DELAY = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String searchKey;
    private final Runnable search = new Runnable() {
        @Override
        public void run() {
            onSearch(searchKey);
        }
    };

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        handler.removeCallbacks(search);
        handler.postDelayed(search, DELAY);
    }

    public abstract void onSearch(String s);
}
