/*
 * Attaches DetailWordFragment's twelve views (example, its meaning, spelling, word image, error
 * text, background image, category, two example layouts, group, meaning and learner's meaning) to
 * their layout ids. unbind nulls the same twelve and then target.
 */
package com.pelneto.sample.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds DetailWordFragment's views; unbind clears them, so late results find them null.
 */
public class DetailWordFragment_ViewBinding<T extends DetailWordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailWordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so every one of these ids must exist in the fragment's layout.
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'txtExample'", TextView.class);
    // txt_mean_of_example goes into the field txtMeaOfExample.
    target.txtMeaOfExample = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'txtMeaOfExample'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.imgWord = Utils.findRequiredViewAsType(source, R.id.img_word, "field 'imgWord'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    // img_word and img_view are separate ImageViews; they fill imgWord and imgView respectively.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    // The two example blocks are bound as LinearLayouts, separately from their text views.
    target.layoutMeanOfExample = Utils.findRequiredViewAsType(source, R.id.layout_mean_of_example, "field 'layoutMeanOfExample'", LinearLayout.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'txtGroup'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txt_your_mean, "field 'txtYourMean'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtExample = null;
    target.txtMeaOfExample = null;
    target.txtSpell = null;
    target.imgWord = null;
    target.txtError = null;
    target.imgView = null;
    target.txtCategory = null;
    target.layoutMeanOfExample = null;
    target.layoutExample = null;
    target.txtGroup = null;
    target.txtMean = null;
    target.txtYourMean = null;

    // Releasing target drops this binding's last reference to the fragment.
    this.target = null;
  }
}
