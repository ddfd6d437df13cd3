/*
 * Connects LearnWordActivity's view fields and click handlers to the views under a given root. The
 * constructor finds each required view by id, casts it to the field's type, and sets debounced
 * click listeners: img_learn_again and fab_previous forward to onClick, and txt_back forwards to
 * onBack. The three clicked views are kept, so that unbind can remove their listeners. unbind
 * nulls every bound field, clears those listeners and drops the target. A second call throws
 * IllegalStateException.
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

public class LearnWordActivity_ViewBinding<T extends LearnWordActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are held here only so unbind can detach their listeners.
   */
  private View view2131362003;

  private View view2131361948;

  private View view2131362302;

  @UiThread
  public LearnWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field when the id is absent or the view has
    // another type, so the layout and the field types must match.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    // The view is found first and cast separately, because the same view also needs a click
    // listener attached.
    view = Utils.findRequiredView(source, R.id.img_learn_again, "field 'imgLearnAgain' and method 'onClick'");
    target.imgLearnAgain = Utils.castView(view, R.id.img_learn_again, "field 'imgLearnAgain'", ImageView.class);
    view2131362003 = view;
    // Debouncing ignores further clicks until the current one has been handled, so one quick
    // double tap cannot run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.cbSound = null;
    target.cbLearn = null;
    target.cbDetail = null;
    target.tvNumber = null;
    target.mAdView = null;
    target.imgLearnAgain = null;
    target.fabPrevious = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // listener objects after unbinding.
    view2131362003.setOnClickListener(null);
    view2131362003 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131362302.setOnClickListener(null);
    view2131362302 = null;

    this.target = null;
  }
}
