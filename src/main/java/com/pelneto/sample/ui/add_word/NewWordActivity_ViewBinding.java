/*
 * Attaches NewWordActivity's background image, tab strip and pager to their layout views and
 * clears them on unbind. All three lookups are required, so a layout missing any of them makes
 * binding throw.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds NewWordActivity's background, tabs and pager; unbind clears them.
 */
public class NewWordActivity_ViewBinding<T extends NewWordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewWordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // img_view must be an ImageView, or the lookup throws.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // The view with id tabs goes into tabLayout and must be a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The view with id viewpager goes into viewPager and must be a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Clearing target last makes a second unbind fail its null check.
    this.target = null;
  }
}
