/*
 * Connects a SettingQuoteFragment to its layout by storing three SwitchButtons and the ring-tone
 * TextView on the fragment. A tap on that text is forwarded to the fragment's onClick. The tapped
 * view is kept separately so unbind can still reach it.
 */
package com.pelneto.sample.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;

/**
 * Binds the tab's switches and ring-tone text, and routes taps on the text to onClick.
 */
public class SettingQuoteFragment_ViewBinding<T extends SettingQuoteFragment> implements Unbinder {
  protected T target;

  /**
   * Unbind needs this reference because it nulls target.txtRingTone before it removes the click
   * listener.
   */
  private View txtRingToneView;

  @UiThread
  public SettingQuoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tbSubscribe = Utils.findRequiredViewAsType(source, R.id.sb_subscribe, "field 'tbSubscribe'", SwitchButton.class);
    target.tbVibrate = Utils.findRequiredViewAsType(source, R.id.sb_vibrate, "field 'tbVibrate'", SwitchButton.class);
    target.tbAutoPlay = Utils.findRequiredViewAsType(source, R.id.sb_auto_play, "field 'tbAutoPlay'", SwitchButton.class);
    // One lookup serves both the field and the click handler, so the view is found untyped here
    // and cast on the next line.
    view = Utils.findRequiredView(source, R.id.txt_ring_tone, "field 'txtRingTone' and method 'onClick'");
    target.txtRingTone = Utils.castView(view, R.id.txt_ring_tone, "field 'txtRingTone'", TextView.class);
    txtRingToneView = view;
    // The debouncing listener drops taps that arrive in quick succession after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbSubscribe = null;
    target.tbVibrate = null;
    target.tbAutoPlay = null;
    target.txtRingTone = null;

    txtRingToneView.setOnClickListener(null);
    txtRingToneView = null;

    this.target = null;
  }
}
