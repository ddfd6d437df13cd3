/*
 * Fills Word600Fragment's list and image fields from its layout and attaches a debounced click
 * listener on the home view that forwards to onLiveShow. unbind nulls the fields, detaches that
 * listener and clears target, so it can run only once.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the fragment's list and background image, and routes taps on home to onLiveShow.
 */
public class Word600Fragment_ViewBinding<T extends Word600Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View homeView;

  @UiThread
  public Word600Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home, "method 'onLiveShow'");
    homeView = view;
    // The debounced listener ignores taps that follow too closely on a click already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveShow(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcDetail = null;
    target.imgView = null;

    homeView.setOnClickListener(null);
    homeView = null;

    this.target = null;
  }
}
