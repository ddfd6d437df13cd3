/*
 * Fills TimeDialog's OK view and both NumberPicker fields from the source layout, and sends OK
 * clicks to the dialog's onClick with rapid repeats collapsed. unbind nulls those three fields and
 * removes the listener, and calling it twice throws.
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
import com.shawnlin.numberpicker.NumberPicker;

public class TimeDialog_ViewBinding<T extends TimeDialog> implements Unbinder {
  protected T target;

  private View view2131362332;

  @UiThread
  public TimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The OK view is looked up once for both the field and the click and then cast, so a view of
    // another type throws with a message naming the field.
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'TVok' and method 'onClick'");
    target.TVok = Utils.castView(view, R.id.txt_ok, "field 'TVok'", TextView.class);
    view2131362332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These lookups also check the type, and they throw if a view is missing or is not a
    // NumberPicker.
    target.mpHour = Utils.findRequiredViewAsType(source, R.id.number_picker_hour, "field 'mpHour'", NumberPicker.class);
    target.mpMin = Utils.findRequiredViewAsType(source, R.id.number_picker_min, "field 'mpMin'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TVok = null;
    target.mpHour = null;
    target.mpMin = null;

    view2131362332.setOnClickListener(null);
    view2131362332 = null;

    this.target = null;
  }
}
