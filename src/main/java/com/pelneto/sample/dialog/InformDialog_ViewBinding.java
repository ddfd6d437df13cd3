package com.pelneto.sample.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Wires the banner layout in the given source view to the dialog's no-argument onClick.
 */
public class InformDialog_ViewBinding<T extends InformDialog> implements Unbinder {
  protected T target;

  private View view2131361984;

  @UiThread
  public InformDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no constrainLayout view; the message names the method it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.constrainLayout, "method 'onClick'");
    view2131361984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the listener stops the view from holding the dialog through the anonymous class.
    view2131361984.setOnClickListener(null);
    view2131361984 = null;

    this.target = null;
  }
}
