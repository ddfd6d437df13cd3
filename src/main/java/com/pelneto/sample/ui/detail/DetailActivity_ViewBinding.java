/*
 * Connects DetailActivity's annotated fields and its click method to views found by id in the
 * given source view. Each required lookup throws if the id is missing or the view has another
 * type, and the description string names the field in that error. A click on img_left reaches
 * onFinishActivity through a debouncing listener. unbind nulls every bound field, detaches that
 * listener, and clears the target, so a second unbind throws.
 */
package com.pelneto.sample.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View imgLeftView;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbUpdate = Utils.findRequiredViewAsType(source, R.id.cb_update, "field 'cbUpdate'", CheckBox.class);
    target.txtNameWord = Utils.findRequiredViewAsType(source, R.id.txt_name_word, "field 'txtNameWord'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onFinishActivity'");
    imgLeftView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap finishes the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.imgView = null;
    target.cbSound = null;
    target.cbUpdate = null;
    target.txtNameWord = null;
    target.mAdView = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;

    this.target = null;
  }
}
