/*
 * Connects SettingInfoFragment's two text fields and five buttons to views in the given layout.
 * Each button gets its own debouncing listener that calls onClick with the tapped view, and the
 * fragment tells the buttons apart by id. Each button view is kept in its own field so unbind can
 * remove every listener. unbind also nulls the text fields and clears target, so a second unbind
 * throws.
 */
package com.pelneto.sample.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class SettingInfoFragment_ViewBinding<T extends SettingInfoFragment> implements Unbinder {
  protected T target;

  /**
   * One field per button, kept so that unbind can detach that button's listener.
   */
  private View view2131361866;

  private View view2131361871;

  private View view2131361869;

  private View view2131361868;

  private View view2131361864;

  @UiThread
  public SettingInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a different view type fails here.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtDeveloper = Utils.findRequiredViewAsType(source, R.id.txt_develper, "field 'txtDeveloper'", TextView.class);
    // The five buttons are wired the same way, and each passes the clicked view, p0, to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'onClick'");
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view2131361871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rating, "method 'onClick'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last button is wired like the others; what a tap on it does is decided by the switch in
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_logout_facebook, "method 'onClick'");
    view2131361864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtVersion = null;
    target.txtDeveloper = null;

    // Each button loses its listener and its stored reference, so no button view keeps pointing
    // back to the fragment.
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361864.setOnClickListener(null);
    view2131361864 = null;


    this.target = null;
  }
}
