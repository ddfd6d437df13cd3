/*
 * Puts a JavaScript-enabled WebView over the whole frame and routes its callbacks to two lists the
 * owner fills. Each navigation the WebView offers to shouldOverrideUrlLoading is put to the
 * loading interceptors in the order they were added. The first that returns true stops the WebView
 * from loading it. Page start, finish, error and progress events go to every state listener in
 * turn. Both lists only grow; an object added twice is called twice.
 */
package com.pelneto.sample.utils.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView in a frame. Links pass through the loading interceptors first: one that handles a link
 * keeps the WebView from loading it. Page events go to the state listeners.
 */
public class LxWebContainerView extends FrameLayout {

    /**
     * Returns true when it has handled the link itself.
     */
    public interface LoadingInterceptor {
        boolean intercept(String url);
    }

    /**
     * Created in the constructor and never exposed, so all loading goes through loadUrl and the
     * clients set here.
     */
    private final WebView webView;
    private final List<LoadingInterceptor> interceptors = new ArrayList<>();
    private final List<WebViewStateListener> listeners = new ArrayList<>();

    public LxWebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Interceptors after the first one that returns true are not asked; when none
                // claims the link, returning false lets the WebView load it itself.
                for (LoadingInterceptor interceptor : interceptors) {
                    if (interceptor.intercept(url)) return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                for (WebViewStateListener l : listeners) l.onStartLoading(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                for (WebViewStateListener l : listeners) l.onFinishLoaded(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                for (WebViewStateListener l : listeners) l.onError(errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress comes from the chrome client, not the WebViewClient, so listeners get
                // it from both clients together.
                for (WebViewStateListener l : listeners) l.onProgressChanged(view, newProgress);
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addLoadingInterceptor(LoadingInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addOnWebViewStateListener(WebViewStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Goes straight to the WebView without consulting the interceptor list here.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
