/*
 * Connects LearnWordByImageType2Activity's annotated fields and click handlers to the views of a
 * layout. The constructor looks up each required view by id, casts it to its field's type and
 * assigns it to the target. fab_previous and img_learn_again forward clicks to onClick and
 * txt_back to onBack, each through a debouncing listener. unbind nulls the target's view fields,
 * removes those three listeners and clears the target, so a second call throws.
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

public class LearnWordByImageType2Activity_ViewBinding<T extends LearnWordByImageType2Activity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are held here so that unbind can remove their listeners.
   */
  private View fabPreviousView;

  private View imgLearnAgainView;

  /**
   * txt_back is bound only for its click method, so this is the only reference kept to it.
   */
  private View txtBackView;

  @UiThread
  public LearnWordByImageType2Activity_ViewBinding(final T target, View source) {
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
    // findRequiredView fails when the id is absent from the layout; the message names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_learn_again, "field 'imgLearnAgain' and method 'onClick'");
    target.imgLearnAgain = Utils.castView(view, R.id.img_learn_again, "field 'imgLearnAgain'", ImageView.class);
    imgLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also marks the bound state: null means unbind already ran, so a repeat call throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    imgLearnAgainView.setOnClickListener(null);
    imgLearnAgainView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    this.target = null;
  }
}
