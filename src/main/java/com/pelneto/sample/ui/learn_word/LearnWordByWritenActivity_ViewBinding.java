/*
 * Binds the written-word learning screen's views to fields of a LearnWordByWritenActivity, wires
 * its click handlers, and undoes all of it in unbind. The constructor looks up every view by id
 * inside source and stores it on the target, so it must run after the layout holding those ids is
 * inflated. Three views share the target's onCheck handler and one calls onBack. Their View
 * references are kept here only so unbind can detach those listeners later.
 */
package com.pelneto.sample.ui.learn_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.pelneto.sample.R;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenActivity_ViewBinding<T extends LearnWordByWritenActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the same holds for
   * the three view fields below.
   */
  private View txtCheckView;

  private View cbLearnAgainView;

  private View fabPreviousView;

  private View txtBackView;

  @UiThread
  public LearnWordByWritenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so a layout edit that drops or retypes one of these ids breaks
    // binding at startup rather than leaving a null field.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    // predicateLayout is filled from the flow_word view, typed as FlowLayout.
    target.predicateLayout = Utils.findRequiredViewAsType(source, R.id.flow_word, "field 'predicateLayout'", FlowLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.layoutKeyboard1 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_1, "field 'layoutKeyboard1'", LinearLayout.class);
    target.layoutKeyboard2 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_2, "field 'layoutKeyboard2'", LinearLayout.class);
    target.layoutKeyboard3 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_3, "field 'layoutKeyboard3'", LinearLayout.class);
    target.layoutKeyboard4 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_4, "field 'layoutKeyboard4'", LinearLayout.class);
    target.cbHelp = Utils.findRequiredViewAsType(source, R.id.cb_help, "field 'cbHelp'", CheckBox.class);
    target.cbPro = Utils.findRequiredViewAsType(source, R.id.cb_pro, "field 'cbPro'", CheckBox.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // etWord is bound as a plain TextView, so only TextView members are reachable through it.
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", TextView.class);
    target.txtCorrectWord = Utils.findRequiredViewAsType(source, R.id.txt_correct_word, "field 'txtCorrectWord'", TextView.class);
    target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
    // For views that are both a field and a click target, the raw View is fetched once, cast for
    // the field, remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_check, "field 'txtCheck' and method 'onCheck'");
    target.txtCheck = Utils.castView(view, R.id.txt_check, "field 'txtCheck'", TextView.class);
    txtCheckView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a burst of taps runs onCheck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // The learn-again checkbox and the previous button also call onCheck, so onCheck receives the
    // clicked view as p0 and must tell the three sources apart itself.
    view = Utils.findRequiredView(source, R.id.cb_learn_again, "field 'imgLearnAgain' and method 'onCheck'");
    target.imgLearnAgain = Utils.castView(view, R.id.cb_learn_again, "field 'imgLearnAgain'", CheckBox.class);
    cbLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onCheck'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // txt_back has no target field; only its listener is set, and it calls onBack.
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
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields drops its references to the view hierarchy, so those fields
    // must not be used after unbind.
    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.cbSound = null;
    target.cbLearn = null;
    target.predicateLayout = null;
    target.txtWord = null;
    target.layoutKeyboard1 = null;
    target.layoutKeyboard2 = null;
    target.layoutKeyboard3 = null;
    target.layoutKeyboard4 = null;
    target.cbHelp = null;
    target.cbPro = null;
    target.txtSpell = null;
    target.tvNumber = null;
    target.etWord = null;
    target.txtCorrectWord = null;
    target.cbDetail = null;
    target.txtCheck = null;
    target.imgLearnAgain = null;
    target.fabPrevious = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which reference the target.
    txtCheckView.setOnClickListener(null);
    txtCheckView = null;
    cbLearnAgainView.setOnClickListener(null);
    cbLearnAgainView = null;
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;

    // Cleared last, so the guard at the top rejects any further unbind.
    this.target = null;
  }
}
