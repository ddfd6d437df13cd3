/*
 * Connects DetailWordActivity's bound fields and its back-arrow click handler to the views under a
 * given layout root, and undoes that in unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails when the view is missing or has another type, and
 * stores the result straight into the target's fields. The img_left view gets a debouncing
 * listener that forwards to onFinshiActivity. unbind nulls every field and removes that listener,
 * and because it also clears target, a second call throws.
 */
package com.pelneto.sample.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class DetailWordActivity_ViewBinding<T extends DetailWordActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the clickable view so that unbind can remove its listener.
   */
  private View view2131362004;

  @UiThread
  public DetailWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions name the field in the error raised when a lookup fails.
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'txtExample'", TextView.class);
    target.txtMeaOfExample = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'txtMeaOfExample'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.imgWord = Utils.findRequiredViewAsType(source, R.id.img_word, "field 'imgWord'", ImageView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.cbUpdate = Utils.findRequiredViewAsType(source, R.id.cb_update, "field 'cbUpdate'", CheckBox.class);
    target.txtNameWord = Utils.findRequiredViewAsType(source, R.id.txt_name_word, "field 'txtNameWord'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.layoutMeanOfExample = Utils.findRequiredViewAsType(source, R.id.layout_mean_of_example, "field 'layoutMeanOfExample'", LinearLayout.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'txtGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onFinshiActivity'");
    view2131362004 = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFinshiActivity(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the activity holding no references to views after unbind.
    target.txtExample = null;
    target.txtMeaOfExample = null;
    target.txtSpell = null;
    target.imgWord = null;
    target.txtMean = null;
    target.txtError = null;
    target.cbUpdate = null;
    target.txtNameWord = null;
    target.imgView = null;
    target.txtCategory = null;
    target.layoutMeanOfExample = null;
    target.layoutExample = null;
    target.cbSound = null;
    target.txtGroup = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131362004.setOnClickListener(null);
    view2131362004 = null;

    this.target = null;
  }
}
