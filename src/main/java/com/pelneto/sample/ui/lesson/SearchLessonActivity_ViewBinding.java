/*
 * Binds SearchLessonActivity's annotated view fields to views found in the given source view and
 * wires the back button to onBack. The constructor looks up each required view by id and casts it
 * to the field's type. unbind clears those fields and the back button's listener. It works only
 * once, because it nulls target and throws on a second call.
 */
package com.pelneto.sample.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.R;

public class SearchLessonActivity_ViewBinding<T extends SearchLessonActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button view so unbind can remove its listener.
   */
  private View view2131362020;

  @UiThread
  public SearchLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressLoadData = Utils.findRequiredViewAsType(source, R.id.dp_test_case, "field 'progressLoadData'", DonutProgress.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131362020 = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call onBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rcDetail = null;
    target.imgView = null;
    target.progressLoadData = null;
    target.etSearch = null;
    target.searchView = null;
    target.toolbar = null;
    target.toolbarContainer = null;

    view2131362020.setOnClickListener(null);
    view2131362020 = null;

    this.target = null;
  }
}
