/*
 * Binds MainActivityFresco's image and pager fields to views in a given hierarchy, and sends
 * clicks on the settings icon to its onClick. unbind clears the fields and the listener, then
 * clears the target, so a second call throws.
 */
package com.pelneto.sample.ui.fresco;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class MainActivityFresco_ViewBinding<T extends MainActivityFresco> implements Unbinder {
  protected T target;

  /**
   * Holds the settings icon so unbind can detach its listener.
   */
  private View view2131362008;

  @UiThread
  public MainActivityFresco_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The settings icon has no activity field, so only this binding keeps it.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.pager = null;

    // Removing the listener drops its reference to the target activity.
    view2131362008.setOnClickListener(null);
    view2131362008 = null;

    this.target = null;
  }
}
