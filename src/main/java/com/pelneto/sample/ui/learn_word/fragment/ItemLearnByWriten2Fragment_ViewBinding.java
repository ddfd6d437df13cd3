/*
 * Fills ItemLearnByWriten2Fragment's single text field from the view with id txt_name when the
 * fragment's view is bound, and unbind nulls that field and then target, so a second unbind
 * throws.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds ItemLearnByWriten2Fragment's meaning text.
 */
public class ItemLearnByWriten2Fragment_ViewBinding<T extends ItemLearnByWriten2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public ItemLearnByWriten2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no txt_name view or that view is not a TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;

    this.target = null;
  }
}
