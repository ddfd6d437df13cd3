/*
 * The constructor fills the holder's two text fields at once, and unbind() empties them again, so
 * the holder's text views are null after unbind until it is bound anew.
 */
package com.pelneto.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the ButterKnife-bound fields of a TopicHolder from its item view and clears them again on
 * unbind.
 */
public class RecentlyVocabularyAdapter$TopicHolder_ViewBinding<T extends RecentlyVocabularyAdapter.TopicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecentlyVocabularyAdapter$TopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a second call lands here and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.txtSpell = null;

    this.target = null;
  }
}
