/*
 * Attaches a click listener to the two buttons and the two result rows of ResultDialog's layout.
 * The listener collapses rapid repeated taps and passes the tapped view to the dialog's onClick.
 * It sets no fields on the dialog, so unbind only has to remove the four listeners and drop its
 * references.
 */
package com.pelneto.sample.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ResultDialog_ViewBinding<T extends ResultDialog> implements Unbinder {
  protected T target;

  /**
   * Each view is kept so that unbind can remove its listener, and unbind relies on the constructor
   * having set all four.
   */
  private View view2131362275;

  private View view2131362269;

  private View view2131362249;

  private View view2131362250;

  @UiThread
  public ResultDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the message names the onClick
    // method the view was needed for.
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClick'");
    view2131362275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131362269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_correct, "method 'onClick'");
    view2131362249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_wrong, "method 'onClick'");
    view2131362250 = view;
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
    // target is cleared at the end of this method, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131362275.setOnClickListener(null);
    view2131362275 = null;
    view2131362269.setOnClickListener(null);
    view2131362269 = null;
    view2131362249.setOnClickListener(null);
    view2131362249 = null;
    view2131362250.setOnClickListener(null);
    view2131362250 = null;

    this.target = null;
  }
}
