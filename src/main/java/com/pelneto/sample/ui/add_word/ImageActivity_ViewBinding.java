/*
 * Connects ImageActivity to its layout. The constructor looks up four views by id and stores them
 * in the activity's fields. It also attaches click listeners that call onFinish and onDevice.
 * unbind reverses this by clearing the fields and the listeners, and it may run only once per
 * binding.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class ImageActivity_ViewBinding<T extends ImageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131362004;

  private View view2131361999;

  @UiThread
  public ImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is absent or not of the given
    // type.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", EditText.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", GeometricProgressView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onFinish'");
    view2131362004 = view;
    // The debouncing listener drops a repeat click that arrives before the first click is handled,
    // so a double tap calls onFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFinish(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_device, "method 'onDevice'");
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDevice(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcDetail = null;
    target.imgView = null;
    target.txtName = null;
    target.progressView = null;

    view2131362004.setOnClickListener(null);
    view2131362004 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;

    this.target = null;
  }
}
