/*
 * Connects ItemLiveShowFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it in the fragment, then attaches click listeners
 * to the two example text views that forward to onClick. unbind reverses this by clearing the
 * fields and listeners, and it may run only once, since a second call throws
 * IllegalStateException. Fragment code that can run after unbind must null-check the views it
 * touches.
 */
package com.pelneto.sample.ui.live_show.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLiveShowFragment_ViewBinding<T extends ItemLiveShowFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the txt_example view so unbind can remove its listener; view2131362327 does the same for
   * txt_mean_of_example.
   */
  private View view2131362321;

  private View view2131362327;

  @UiThread
  public ItemLiveShowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception Butterknife raises when the id is
    // missing from the layout or the view has the wrong type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_example, "field 'txtExample' and method 'onClick'");
    target.txtExample = Utils.castView(view, R.id.txt_example, "field 'txtExample'", TextView.class);
    view2131362321 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mean_of_example, "field 'txtMeanOfExample' and method 'onClick'");
    target.txtMeanOfExample = Utils.castView(view, R.id.txt_mean_of_example, "field 'txtMeanOfExample'", TextView.class);
    view2131362327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.imgWord = Utils.findRequiredViewAsType(source, R.id.img_word, "field 'imgWord'", ImageView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.layoutMeanExample = Utils.findRequiredViewAsType(source, R.id.layout_mean_example, "field 'layoutMeanExample'", LinearLayout.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txt_your_mean, "field 'txtYourMean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.txtExample = null;
    target.txtMeanOfExample = null;
    target.txtSpell = null;
    target.imgWord = null;
    target.txtMean = null;
    target.txtError = null;
    target.txtCategory = null;
    target.layoutMeanExample = null;
    target.layoutExample = null;
    target.txtYourMean = null;

    // Listeners are detached so the views no longer hold a callback that refers to the fragment.
    view2131362321.setOnClickListener(null);
    view2131362321 = null;
    view2131362327.setOnClickListener(null);
    view2131362327 = null;

    this.target = null;
  }
}
