/*
 * Copies a TopicHoder's check box, number text and title from its row view into the holder. Unbind
 * drops those three references first and its target last.
 */
package com.pelneto.sample.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Assigns a group card's check box, count and title from its view and clears them on unbind.
 */
public class EditCategoryAdapter$TopicHoder_ViewBinding<T extends EditCategoryAdapter.TopicHoder> implements Unbinder {
  protected T target;

  @UiThread
  public EditCategoryAdapter$TopicHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Nulling the target last makes this check fail on any repeat call, so each binding allows
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbChoice = null;
    target.txtNumber = null;
    target.txtTitle = null;

    this.target = null;
  }
}
