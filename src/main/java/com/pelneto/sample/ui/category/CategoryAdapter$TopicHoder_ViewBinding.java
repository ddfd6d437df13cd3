/*
 * Points a category cell holder's title, word count, frame and picture at their row views and
 * clears all four on unbind.
 */
package com.pelneto.sample.ui.category;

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
 * Binds a group cell's name, word count, frame and picture; unbind clears them.
 */
public class CategoryAdapter$TopicHoder_ViewBinding<T extends CategoryAdapter.TopicHoder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryAdapter$TopicHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    // The view with id layout_image is stored in layoutItem and must be a LinearLayout, or binding
    // throws.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutItem'", LinearLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtNumber = null;
    target.layoutItem = null;
    target.imgView = null;

    // With target cleared, a repeated unbind fails its null check instead of running twice.
    this.target = null;
  }
}
