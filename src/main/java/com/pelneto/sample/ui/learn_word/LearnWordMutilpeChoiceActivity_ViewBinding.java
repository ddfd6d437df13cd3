/*
 * Binds the multiple-choice activity's seven view fields from source and routes two click targets:
 * the back view to onBack and the result layout to onResult. unbind reverses this once by nulling
 * those fields, removing both listeners and clearing the target; a second call throws.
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
import com.pelneto.sample.R;

public class LearnWordMutilpeChoiceActivity_ViewBinding<T extends LearnWordMutilpeChoiceActivity> implements Unbinder {
  /**
   * Null after unbind, which the guard there uses to detect a repeated call.
   */
  protected T target;

  /**
   * Click-only views are kept here just so unbind can detach their listeners; the activity has no
   * fields for them.
   */
  private View txtBackView;

  private View layoutResultView;

  @UiThread
  public LearnWordMutilpeChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
    // Each lookup throws, naming the quoted field, if the layout lacks the id or the view has a
    // different type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_result, "method 'onResult'");
    layoutResultView = view;
    // Debounced like the back view, so rapid taps on the result area trigger onResult, and with it
    // the fragment's checkResult, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResult(p0);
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

    // Listeners are removed before the references are dropped, so these views stop referencing the
    // target through the anonymous listeners.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    layoutResultView.setOnClickListener(null);
    layoutResultView = null;

    // Cleared last to arm the guard against another unbind.
    this.target = null;
  }
}
