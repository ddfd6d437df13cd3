package com.pelneto.sample.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pelneto.sample.utils.webview.LxWebContainerView;

/**
 * Hands links that a WebView cannot load (mailto:, tel:, intent:, market: ...) to the app that
 * handles them; http and https links stay in the WebView.
 */
public class UnsupportedProtcolInterceptor implements LxWebContainerView.LoadingInterceptor {

    private final Activity activity;

    public UnsupportedProtcolInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean intercept(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens it: the link is dropped
        }
        return true;
    }
}
