/*
 * Connects an ItemMutilpeChoiceFragment to its layout in the Butter Knife style. The constructor
 * looks up the two RecyclerViews and the result layout in the source view and routes clicks on
 * that layout to onResult. unbind clears the fields again and may run once per binding; a second
 * call throws IllegalStateException because target is already null.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemMutilpeChoiceFragment_ViewBinding<T extends ItemMutilpeChoiceFragment>
  implements Unbinder {
  protected T target;

  private View layoutResultView;

  @UiThread
  public ItemMutilpeChoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcWord = Utils.findRequiredViewAsType(source, R.id.rc_word, "field 'rcWord'", RecyclerView.class);
    target.rcMean = Utils.findRequiredViewAsType(source, R.id.rc_mean, "field 'rcMean'", RecyclerView.class);
    // The view is kept in a field so unbind can later remove the listener set on it.
    view = Utils.findRequiredView(source, R.id.layout_result, "method 'onResult'");
    layoutResultView = view;
    // A DebouncingOnClickListener drops repeated rapid clicks, so a quick double tap does not call
    // onResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResult(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rcWord = null;
    target.rcMean = null;

    // Removing the listener drops the anonymous class's reference to target, so the fragment can
    // be released after unbinding.
    layoutResultView.setOnClickListener(null);
    layoutResultView = null;

    this.target = null;
  }
}
