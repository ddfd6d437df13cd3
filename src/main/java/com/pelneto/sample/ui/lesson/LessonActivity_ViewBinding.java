/*
 * Connects LessonActivity to its layout in the Butter Knife style. The constructor fills six view
 * fields by id, each lookup being required, so a missing id throws during binding with the quoted
 * field name in the message. It also routes debounced clicks on ivBack to onBack. unbind nulls
 * those fields, removes the back listener and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelneto.sample.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.R;

public class LessonActivity_ViewBinding<T extends LessonActivity>
  implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public LessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the found view to the given class, so an id that points at
    // another view type fails here rather than at first use.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressLoadData = Utils.findRequiredViewAsType(source, R.id.dp_test_case, "field 'progressLoadData'", DonutProgress.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.toolbar_container = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar_container'", Toolbar.class);
    // Only the back button is kept in a field, because it is the one view whose listener unbind
    // must remove.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rcDetail = null;
    target.imgView = null;
    target.progressLoadData = null;
    target.etSearch = null;
    target.searchView = null;
    target.toolbar_container = null;

    // Clearing the listener drops the anonymous class's reference to the activity, so the activity
    // can be released after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
