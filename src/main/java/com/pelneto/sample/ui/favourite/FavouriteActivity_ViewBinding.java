/*
 * Connects FavouriteActivity's annotated fields to views found by id in the given source view and
 * routes clicks on the clear-all button to onClearAll. unbind undoes both, nulling the fields and
 * detaching the listener, and may run only once.
 */
package com.pelneto.sample.ui.favourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class FavouriteActivity_ViewBinding<T extends FavouriteActivity> implements Unbinder {
  /**
   * Non-null until unbind runs; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the clear-all view so unbind can detach its listener after the target's field has been
   * nulled.
   */
  private View view2131361994;

  @UiThread
  public FavouriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the description string goes into
    // that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.img_clear_all, "field 'imgClearAll' and method 'onClearAll'");
    target.imgClearAll = Utils.castView(view, R.id.img_clear_all, "field 'imgClearAll'", ImageView.class);
    view2131361994 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so a fast double tap calls onClearAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of hitting the already-nulled view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.imgView = null;
    target.imgClearAll = null;

    // Detaching the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    view2131361994.setOnClickListener(null);
    view2131361994 = null;

    this.target = null;
  }
}
