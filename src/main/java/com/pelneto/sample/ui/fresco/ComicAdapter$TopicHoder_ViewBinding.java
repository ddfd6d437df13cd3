/*
 * Used for ComicAdapter's rows: when a holder is created its card and title fields are looked up
 * in the row view, and unbind sets them and target to null, after which another unbind throws.
 */
package com.pelneto.sample.ui.fresco;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Assigns the ButterKnife-bound fields of a TopicHoder from its item view and clears them again on
 * unbind.
 */
public class ComicAdapter$TopicHoder_ViewBinding<T extends ComicAdapter.TopicHoder> implements Unbinder {
  protected T target;

  @UiThread
  public ComicAdapter$TopicHoder_ViewBinding(T target, View source) {
    this.target = target;

    // The card is found by id cardView2, the same id the chapter rows use, and must be a CardView
    // or the lookup throws.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'layoutItem'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutItem = null;
    target.txtTitle = null;

    this.target = null;
  }
}
