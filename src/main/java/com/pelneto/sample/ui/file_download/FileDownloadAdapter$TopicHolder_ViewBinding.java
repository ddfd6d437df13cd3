/*
 * Fills a file row holder's card, title, description and check-box fields from its item view when
 * the holder is built, and clears them in unbind so the holder no longer refers to those views.
 */
package com.pelneto.sample.ui.file_download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Assigns a file row's card, texts and check box from its view and clears them on unbind.
 */
public class FileDownloadAdapter$TopicHolder_ViewBinding<T extends FileDownloadAdapter.TopicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FileDownloadAdapter$TopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    // The field is named cbCheckbox while its layout id is cb_check; the description string names
    // the field, so a missing view is reported under 'cbCheckbox'.
    target.cbCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheckbox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutItem = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.cbCheckbox = null;

    this.target = null;
  }
}
