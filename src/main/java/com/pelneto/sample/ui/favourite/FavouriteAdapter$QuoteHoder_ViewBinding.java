/*
 * Points a favourite-quote row holder's quote, author and date texts and its love, copy and share
 * icons at their row views. unbind nulls all six and then target, so a second unbind throws.
 */
package com.pelneto.sample.ui.favourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Assigns a QuoteHoder's text and action views from its row and clears them on unbind.
 */
public class FavouriteAdapter$QuoteHoder_ViewBinding<T extends FavouriteAdapter.QuoteHoder> implements Unbinder {
  protected T target;

  @UiThread
  public FavouriteAdapter$QuoteHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtQuote = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'txtQuote'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // The view with id img_love is stored in imgFavourite and must be an ImageView.
    target.imgFavourite = Utils.findRequiredViewAsType(source, R.id.img_love, "field 'imgFavourite'", ImageView.class);
    // img_copy and img_share are looked up the same way; a row missing either one makes binding
    // throw.
    target.imgCopy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is cleared last in unbind, so reaching here with null means this binding was already
    // released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtQuote = null;
    target.txtAuthor = null;
    target.txtDate = null;
    target.imgFavourite = null;
    target.imgCopy = null;
    target.imgShare = null;

    this.target = null;
  }
}
