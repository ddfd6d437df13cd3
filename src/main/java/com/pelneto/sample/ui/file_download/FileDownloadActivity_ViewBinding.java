/*
 * Connects FileDownloadActivity's view fields and click handling to a given view hierarchy, and
 * undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It routes clicks on the delete icon, the clear-all button and the back icon to the
 * target's single onClick, which tells them apart by view id. The clickable views are kept so
 * unbind can detach their listeners. Unbind also clears the target, so a second call throws.
 */
package com.pelneto.sample.ui.file_download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class FileDownloadActivity_ViewBinding<T extends FileDownloadActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the delete icon so unbind can remove its click listener.
   */
  private View view2131361997;

  private View view2131361945;

  private View view2131361992;

  @UiThread
  public FileDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with this description, if the id is missing from the
    // hierarchy or the view has the wrong type.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131361997 = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_clear_all, "field 'fabClearAll' and method 'onClick'");
    target.fabClearAll = Utils.castView(view, R.id.fab_clear_all, "field 'fabClearAll'", FloatingActionButton.class);
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon gets a click handler only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131361992 = view;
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
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer references views from this hierarchy.
    target.rcDetail = null;
    target.imgView = null;
    target.imgDelete = null;
    target.fabClearAll = null;

    // Listeners are detached because each one captures the target activity.
    view2131361997.setOnClickListener(null);
    view2131361997 = null;
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;

    this.target = null;
  }
}
