/*
 * Fills Word3000Fragment's list and background-image fields from the inflated layout in the
 * constructor, and sets them back to null in unbind, which clears target and so can run only once.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the fragment's list and background image and clears them on unbind.
 */
public class Word3000Fragment_ViewBinding<T extends Word3000Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Word3000Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes a repeated unbind fail loudly instead of touching a fragment already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcDetail = null;
    target.imgView = null;

    this.target = null;
  }
}
