/*
 * Connects EditGroupActivity's rcDetail and imgView fields to views in the given layout and routes
 * clicks on layout_favourite to onSave. unbind clears those fields and the listener, and it may be
 * called only once.
 */
package com.pelneto.sample.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class EditGroupActivity_ViewBinding<T extends EditGroupActivity> implements Unbinder {
  protected T target;

  private View view2131362038;

  @UiThread
  public EditGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks the id or holds a different view type, binding
    // fails here instead of leaving a null field.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_favourite, "method 'onSave'");
    view2131362038 = view;
    // The debouncing listener ignores taps that come too quickly after the previous one, so a
    // double tap does not run onSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcDetail = null;
    target.imgView = null;

    view2131362038.setOnClickListener(null);
    view2131362038 = null;


    this.target = null;
  }
}
