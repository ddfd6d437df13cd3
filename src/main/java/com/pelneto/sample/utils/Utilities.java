package com.pelneto.sample.utils;

/**
 * Conversions between playback times, timer text and seek bar progress.
 */
public class Utilities {

    /**
     * 65000 ms gives "1:05", 3725000 ms gives "1:02:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String secondsText = seconds < 10 ? "0" + seconds : "" + seconds;
        return (hours > 0 ? hours + ":" : "") + minutes + ":" + secondsText;
    }

    /**
     * The share of the total already played, 0 to 100; 0 while the total is unknown.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * The playback time, in ms, at the given progress (0 to 100) of the total.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
