/*
 * Butter Knife binding for LearnWordByImageActivity. The constructor looks up each annotated view
 * in the given root and assigns it to the activity's fields. It attaches debouncing click
 * listeners that forward to onClick and onBack. unbind reverses all of this and may run only once.
 */
package com.pelneto.sample.ui.learn_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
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

public class LearnWordByImageActivity_ViewBinding<T extends LearnWordByImageActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View fabPreviousView;

  private View imgLearnAgainView;

  private View txtBackView;

  /**
   * Each lookup fails with an error naming the field when the view is missing from the layout.
   */
  @UiThread
  public LearnWordByImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    // fab_previous is bound both as a field and as a click source for onClick, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before passing
    // the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_learn_again, "field 'imgLearnAgain' and method 'onClick'");
    target.imgLearnAgain = Utils.castView(view, R.id.img_learn_again, "field 'imgLearnAgain'", ImageView.class);
    imgLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_back has no field; only its click is routed to onBack.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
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
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and removing the click listeners stops the views and the activity from
    // keeping references to each other after unbinding.
    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.cbSound = null;
    target.cbLearn = null;
    target.tvNumber = null;
    target.cbDetail = null;
    target.mAdView = null;
    target.fabPrevious = null;
    target.imgLearnAgain = null;

    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    imgLearnAgainView.setOnClickListener(null);
    imgLearnAgainView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
