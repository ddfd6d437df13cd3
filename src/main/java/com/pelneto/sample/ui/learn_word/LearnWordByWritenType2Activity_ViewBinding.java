/*
 * Binds the second written-word learning screen's views to a LearnWordByWritenType2Activity and
 * detaches them in unbind. The constructor fills fifteen target fields from views in source and
 * registers a single click handler, which routes the back view to onBack. unbind then nulls those
 * same fields and removes that listener, and it may only be called once.
 */
package com.pelneto.sample.ui.learn_word;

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
import com.pelneto.sample.utils.PredicateLayout;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenType2Activity_ViewBinding<T extends LearnWordByWritenType2Activity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The back view is kept only so unbind can remove its listener; the target has no field for it.
   */
  private View txtBackView;

  @UiThread
  public LearnWordByWritenType2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    // Unlike the other written-word binding, predicateLayout here comes from layout_spell and is a
    // PredicateLayout, while flow_word goes to flowWord below.
    target.predicateLayout = Utils.findRequiredViewAsType(source, R.id.layout_spell, "field 'predicateLayout'", PredicateLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.cbHelp = Utils.findRequiredViewAsType(source, R.id.cb_help, "field 'cbHelp'", CheckBox.class);
    target.cbPro = Utils.findRequiredViewAsType(source, R.id.cb_pro, "field 'cbPro'", CheckBox.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.flowWord = Utils.findRequiredViewAsType(source, R.id.flow_word, "field 'flowWord'", FlowLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
    // The ad view is bound like any other required view, so the layout must contain ad_view or
    // binding throws.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
    // Debounced, so a burst of taps on the back view calls onBack once.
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
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.cbSound = null;
    target.cbLearn = null;
    target.predicateLayout = null;
    target.txtWord = null;
    target.cbHelp = null;
    target.cbPro = null;
    target.txtSpell = null;
    target.flowLayout = null;
    target.flowWord = null;
    target.tvNumber = null;
    target.cbDetail = null;
    target.mAdView = null;

    // Removing the listener breaks the view's reference to the anonymous listener and, through it,
    // to the target.
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    // Cleared last, which arms the guard above against another call.
    this.target = null;
  }
}
