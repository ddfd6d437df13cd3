package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads listener. No ad ever loads here, so no event is ever reported.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
