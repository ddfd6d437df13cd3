/*
 * Points a group cell holder's title and word-count text views at their views in the row and
 * clears them on unbind.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds a group cell's name and word count; unbind clears them.
 */
public class GroupAdapter$TopicHoder_ViewBinding<T extends GroupAdapter.TopicHoder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupAdapter$TopicHoder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: a row without txtTitle or txt_number, or with a view that is not a
    // TextView, makes binding throw.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtNumber = null;

    // Clearing target makes any further unbind throw "Bindings already cleared."
    this.target = null;
  }
}
