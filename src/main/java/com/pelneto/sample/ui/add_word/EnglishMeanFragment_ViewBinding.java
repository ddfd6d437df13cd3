/*
 * Attaches EnglishMeanFragment's web container to the view with id webView and detaches it on
 * unbind, following Butter Knife's Unbinder contract. Unbind may run only once per binding.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.webview.LxWebContainerView;

/**
 * Binds EnglishMeanFragment's web container; unbind clears it.
 */
public class EnglishMeanFragment_ViewBinding<T extends EnglishMeanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EnglishMeanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no webView view or if that view is not an LxWebContainerView; the
    // quoted field name goes into the error message.
    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webContainerView'", LxWebContainerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webContainerView = null;

    this.target = null;
  }
}
