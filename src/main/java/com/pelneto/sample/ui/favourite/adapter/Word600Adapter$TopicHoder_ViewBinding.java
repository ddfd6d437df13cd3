/*
 * Wires the ten view fields of Word600Adapter.TopicHoder to views found by id inside a row's root
 * view, and clears them again on unbind. Utils.findRequiredViewAsType throws if an id is missing
 * or the view has another type, and the quoted field name goes into that message. unbind nulls
 * every field and then the stored target, so a second call throws IllegalStateException.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class Word600Adapter$TopicHoder_ViewBinding<T extends Word600Adapter.TopicHoder> implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public Word600Adapter$TopicHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txtSpell, "field 'txtSpell'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txtExample, "field 'txtExample'", TextView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.txtExampleMean = Utils.findRequiredViewAsType(source, R.id.txtExampleMean, "field 'txtExampleMean'", TextView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txtYourMean, "field 'txtYourMean'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the target into a local so it can be checked once and its fields cleared before the
    // stored reference is dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtSpell = null;
    target.txtMean = null;
    target.txtExample = null;
    target.imgHeart = null;
    target.layoutTitle = null;
    target.layoutDetail = null;
    target.txtExampleMean = null;
    target.layoutExample = null;
    target.txtYourMean = null;

    this.target = null;
  }
}
