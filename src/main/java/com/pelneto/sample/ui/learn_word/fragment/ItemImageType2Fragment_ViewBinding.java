/*
 * Connects ItemImageType2Fragment's fields and handlers to the inflated view. The constructor
 * resolves twelve view fields on the target and attaches debouncing listeners: layoutItem1 to
 * layoutItem4 call target.onClick, and imageView1 to imageView4 call target.onClickImage. The
 * eight clickable views are held here only so unbind can remove their listeners. unbind nulls the
 * target's fields, detaches the listeners and clears target, so it can run only once per binding.
 */
package com.pelneto.sample.ui.learn_word.fragment;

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

public class ItemImageType2Fragment_ViewBinding<T extends ItemImageType2Fragment> implements Unbinder {
  protected T target;

  /**
   * These references duplicate target.layoutItem1 to layoutItem4. They are kept separately because
   * unbind nulls the target fields before it removes the listeners.
   */
  private View layoutItem1Clickable;

  private View layoutItem2Clickable;

  private View layoutItem3Clickable;

  private View layoutItem4Clickable;

  /**
   * The image views have no field on the target, so these references are unbind's only handle on
   * them.
   */
  private View imageView1Clickable;

  private View imageView2Clickable;

  private View imageView3Clickable;

  private View imageView4Clickable;

  @UiThread
  public ItemImageType2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong view type stops binding with an IllegalStateException that names the
    // field from the description string. The layout must therefore contain every one of these ids.
    target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'btnAnswer1'", TextView.class);
    target.btnAnswer2 = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'btnAnswer2'", TextView.class);
    target.btnAnswer3 = Utils.findRequiredViewAsType(source, R.id.btn_answer3, "field 'btnAnswer3'", TextView.class);
    target.btnAnswer4 = Utils.findRequiredViewAsType(source, R.id.btn_answer4, "field 'btnAnswer4'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    View view;
    // Each option layout is both a field and a click source, so the view is fetched once, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.layoutItem1, "field 'layoutItem1' and method 'onClick'");
    target.layoutItem1 = Utils.castView(view, R.id.layoutItem1, "field 'layoutItem1'", LinearLayout.class);
    layoutItem1Clickable = view;
    // The debouncing listener ignores a quick repeat tap. onClick, which plays a sound and may
    // open the result dialog, therefore runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem2, "field 'layoutItem2' and method 'onClick'");
    target.layoutItem2 = Utils.castView(view, R.id.layoutItem2, "field 'layoutItem2'", LinearLayout.class);
    layoutItem2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem3, "field 'layoutItem3' and method 'onClick'");
    target.layoutItem3 = Utils.castView(view, R.id.layoutItem3, "field 'layoutItem3'", LinearLayout.class);
    layoutItem3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem4, "field 'layoutItem4' and method 'onClick'");
    target.layoutItem4 = Utils.castView(view, R.id.layoutItem4, "field 'layoutItem4'", LinearLayout.class);
    layoutItem4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // imageView1 to imageView4 are only looked up, not cast or stored on the target, because the
    // fragment declares handlers for them but no fields.
    view = Utils.findRequiredView(source, R.id.imageView1, "method 'onClickImage'");
    imageView1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onClickImage'");
    imageView2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "method 'onClickImage'");
    imageView3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "method 'onClickImage'");
    imageView4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the clickable fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.imageView = null;
    target.txtSpell = null;
    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.layoutItem4 = null;
    target.txtMean = null;
    target.tvError = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the fragment reachable.
    layoutItem1Clickable.setOnClickListener(null);
    layoutItem1Clickable = null;
    layoutItem2Clickable.setOnClickListener(null);
    layoutItem2Clickable = null;
    layoutItem3Clickable.setOnClickListener(null);
    layoutItem3Clickable = null;
    layoutItem4Clickable.setOnClickListener(null);
    layoutItem4Clickable = null;
    imageView1Clickable.setOnClickListener(null);
    imageView1Clickable = null;
    imageView2Clickable.setOnClickListener(null);
    imageView2Clickable = null;
    imageView3Clickable.setOnClickListener(null);
    imageView3Clickable = null;
    imageView4Clickable.setOnClickListener(null);
    imageView4Clickable = null;

    // Clearing target marks this binding as spent for the check at the top.
    this.target = null;
  }
}
