/*
 * Wires an ItemImageFragment's views to its fields and click handler. The constructor looks up
 * each required view in the source hierarchy and stores it on the target. It gives imageView1
 * through imageView4 a debouncing listener that forwards to target.onClick. The four clickable
 * views are also kept here so unbind can detach their listeners. Binding must happen on the UI
 * thread, and unbind may run only once afterwards, because a second call finds the target already
 * cleared.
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

/**
 * Holds the bound fragment until unbind. The type parameter lets the same binding serve any
 * subclass of ItemImageFragment.
 */
public class ItemImageFragment_ViewBinding<T extends ItemImageFragment> implements Unbinder {
  protected T target;

  /**
   * These references to the four clickable image views are kept only so unbind can remove their
   * listeners after the target fields are nulled.
   */
  private View imageView1Clickable;

  private View imageView2Clickable;

  private View imageView3Clickable;

  private View imageView4Clickable;

  @UiThread
  public ItemImageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A findRequired call throws an IllegalStateException that quotes the description string when
    // the id is absent or the view has the wrong type. So a layout lacking txt_name, or any id
    // below, stops binding at that point.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    View view;
    // The lookup and the cast are split because this view serves both the imageView1 field and the
    // onClick handler. castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onClick'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1Clickable = view;
    // The debouncing listener drops a rapid repeat click before it reaches doClick, so a double
    // tap calls target.onClick once. All four images share that one handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onClick'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    imageView3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onClick'");
    target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
    imageView4Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.layoutImage1 = Utils.findRequiredViewAsType(source, R.id.layoutImage1, "field 'layoutImage1'", LinearLayout.class);
    target.layoutImage2 = Utils.findRequiredViewAsType(source, R.id.layoutImage2, "field 'layoutImage2'", LinearLayout.class);
    target.layoutImage3 = Utils.findRequiredViewAsType(source, R.id.layoutImage3, "field 'layoutImage3'", LinearLayout.class);
    target.layoutImage4 = Utils.findRequiredViewAsType(source, R.id.layoutImage4, "field 'layoutImage4'", LinearLayout.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the clickable fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.txtSpell = null;
    target.layoutImage1 = null;
    target.layoutImage2 = null;
    target.layoutImage3 = null;
    target.layoutImage4 = null;
    target.txtMean = null;
    target.layoutImage = null;

    // Removing each listener drops the anonymous class that captures target, so the view tree no
    // longer keeps the fragment reachable.
    imageView1Clickable.setOnClickListener(null);
    imageView1Clickable = null;
    imageView2Clickable.setOnClickListener(null);
    imageView2Clickable = null;
    imageView3Clickable.setOnClickListener(null);
    imageView3Clickable = null;
    imageView4Clickable.setOnClickListener(null);
    imageView4Clickable = null;

    this.target = null;
  }
}
