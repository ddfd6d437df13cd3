/*
 * Binds LiveShowActivity's fields to the views found under source, and routes clicks on txt_back
 * to target.onBack. unbind clears the eight view fields, detaches that listener and drops the
 * target. It throws if it is called a second time.
 */
package com.pelneto.sample.ui.live_show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

public class LiveShowActivity_ViewBinding<T extends LiveShowActivity> implements Unbinder {
  protected T target;

  /**
   * Only txt_back is kept here, because it has a click listener but no field of its own on the
   * activity.
   */
  private View view2131362302;

  @UiThread
  public LiveShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    // txt_back is looked up as a plain View with no cast, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    view2131362302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target has been cleared fails here, before any view field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.tvNumber = null;
    target.cbSound = null;
    target.cbLearn = null;
    target.cbDetail = null;
    target.mAdView = null;

    view2131362302.setOnClickListener(null);
    view2131362302 = null;

    // Clearing the target is the final step, and the guard above depends on it.
    this.target = null;
  }
}
