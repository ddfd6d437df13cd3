package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads request. Ads are not rebuilt here: a request carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
