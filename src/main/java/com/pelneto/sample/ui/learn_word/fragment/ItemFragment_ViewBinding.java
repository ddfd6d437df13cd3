/*
 * Connects ItemFragment's annotated fields to views in its inflated layout and sends clicks on the
 * four answer buttons to target.onClick. The constructor looks up each required view by id and
 * assigns it to the matching field. It also keeps each button view so their listeners can be
 * detached later. unbind() nulls every field and listener and clears target, so it may run only
 * once per binding.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemFragment_ViewBinding<T extends ItemFragment> implements Unbinder {
  /**
   * Stays set until unbind() clears it; unbind() checks it for null to detect a second call.
   */
  protected T target;

  /**
   * These four fields keep the button views so unbind() can remove the click listeners it
   * attached.
   */
  private View view2131361854;

  private View view2131361855;

  private View view2131361856;

  private View view2131361857;

  /**
   * The view lookups are required ones, so a layout missing any of these ids stops binding instead
   * of leaving a null field.
   */
  @UiThread
  public ItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // One lookup serves both the btnAnswer1 field and the click listener, so the same view is cast
    // and wired.
    view = Utils.findRequiredView(source, R.id.btn_answer1, "field 'btnAnswer1' and method 'onClick'");
    target.btnAnswer1 = Utils.castView(view, R.id.btn_answer1, "field 'btnAnswer1'", Button.class);
    view2131361854 = view;
    // A debouncing listener drops a rapid second click until the first has been handled, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, which lets onClick cast it to Button and read
        // its text.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_answer2, "field 'btnAnswer2' and method 'onClick'");
    target.btnAnswer2 = Utils.castView(view, R.id.btn_answer2, "field 'btnAnswer2'", Button.class);
    view2131361855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_answer3, "field 'btnAnswer3' and method 'onClick'");
    target.btnAnswer3 = Utils.castView(view, R.id.btn_answer3, "field 'btnAnswer3'", Button.class);
    view2131361856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_answer4, "field 'btnAnswer4' and method 'onClick'");
    target.btnAnswer4 = Utils.castView(view, R.id.btn_answer4, "field 'btnAnswer4'", Button.class);
    view2131361857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtSpell gets no listener, so unbind() only nulls its field.
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
  }

  /**
   * Must run at most once; a second call throws because target is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.txtSpell = null;

    // Clearing the listeners drops the anonymous listeners that hold target, so the buttons no
    // longer reach the fragment once unbound.
    view2131361854.setOnClickListener(null);
    view2131361854 = null;
    view2131361855.setOnClickListener(null);
    view2131361855 = null;
    view2131361856.setOnClickListener(null);
    view2131361856 = null;
    view2131361857.setOnClickListener(null);
    view2131361857 = null;

    // Clearing target last is what makes a repeat call fail at the null check above.
    this.target = null;
  }
}
