package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads full-screen ad. No ad ever loads, so it is never loaded or loading,
 * show() has nothing to show and the listener is never called.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
