package com.pelneto.sample.utils.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What an LxWebContainerView reports while its page loads.
 */
public interface WebViewStateListener {
    void onStartLoading(String url, Bitmap favicon);

    void onFinishLoaded(String url);

    void onProgressChanged(WebView view, int newProgress);

    void onError(int errorCode, String description, String failingUrl);
}
