/*
 * Fills RatingDialog's tvOK field from the source view and forwards its clicks to the dialog's
 * onClick, which then checks the view's id. The click listener collapses rapid repeated taps into
 * one. unbind undoes both and can run only once.
 */
package com.pelneto.sample.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class RatingDialog_ViewBinding<T extends RatingDialog> implements Unbinder {
  protected T target;

  private View view2131362265;

  @UiThread
  public RatingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and a missing tvOK throws with a
    // message that names both.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    view2131362265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOK = null;

    view2131362265.setOnClickListener(null);
    view2131362265 = null;

    this.target = null;
  }
}
