/*
 * Connects MainActivity's layout views to its fields and click handler, and later undoes that. The
 * constructor looks up each id under source; a required lookup throws if the view is missing or
 * has the wrong type. Seven views send clicks to target.onClick through DebouncingOnClickListener,
 * which ignores repeat clicks that arrive before the first one is handled. unbind clears the
 * fields and listeners and may run only once, because it nulls target at the end.
 */
package com.pelneto.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.utils.CirclePhoto;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove the listener
   * later.
   */
  private View view2131361851;

  private View view2131361987;

  private View view2131362067;

  private View view2131362277;

  private View view2131362083;

  private View view2131362056;

  private View view2131362075;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message, so a missing or mistyped view fails
    // with the field name.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    // The plain View is kept for the listener, and castView also stores it in the typed field.
    view = Utils.findRequiredView(source, R.id.btnLoginFacebook, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLoginFacebook, "field 'btnLogin'", Button.class);
    view2131361851 = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", TextView.class);
    target.txtDanhNgon = Utils.findRequiredViewAsType(source, R.id.txtDanhNgon, "field 'txtDanhNgon'", TextView.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    // From here, views get only a click handler and no field. All seven share target.onClick,
    // which receives the clicked view and must tell them apart by it.
    view = Utils.findRequiredView(source, R.id.layout_quote_learn, "method 'onClick'");
    view2131362067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_learn, "method 'onClick'");
    view2131362277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vocabulary, "method 'onClick'");
    view2131362083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lesson, "method 'onClick'");
    view2131362056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    view2131362075 = view;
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
    // A second unbind call fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.layoutLogin = null;
    target.btnLogin = null;
    target.txtName = null;
    target.imgAvatar = null;
    target.txtSetting = null;
    target.txtDanhNgon = null;
    target.rcDetail = null;

    // Removing the listeners drops the captured target references. The view fields are then
    // nulled, so a later unbind cannot reach them.
    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
    view2131362083.setOnClickListener(null);
    view2131362083 = null;
    view2131362056.setOnClickListener(null);
    view2131362056 = null;
    view2131362075.setOnClickListener(null);
    view2131362075 = null;

    this.target = null;
  }
}
