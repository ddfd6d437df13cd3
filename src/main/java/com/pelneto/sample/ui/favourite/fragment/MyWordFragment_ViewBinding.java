/*
 * Connects a MyWordFragment to its inflated layout: the constructor stores the list and
 * bottom-sheet views in the fragment's fields and installs one debounced click listener per sheet
 * entry. unbind undoes each step and clears target, so a second call throws.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the word list and the bottom sheet, and routes taps on the sheet's eight entries to onLearn.
 */
public class MyWordFragment_ViewBinding<T extends MyWordFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps each entry's view, in LEARNING_IDS order, so unbind can remove the listener it set on
   * that same view.
   */
  private View[] learningViews = new View[LEARNING_IDS.length];

  /**
   * Lists the same eight ids, in the same order, as the fragment's LEARNING_VIEWS; an id absent
   * from the layout makes the lookup throw during construction.
   */
  private static final int[] LEARNING_IDS = {R.id.txt_live_show, R.id.txt_learn_word, R.id.txt_learn_word_by_image,
      R.id.txt_learn_word_by_image_type2, R.id.txt_learn_word_by_mean, R.id.txt_learn_word_by_writen,
      R.id.txt_learn_word_by_writen_type2, R.id.txt_learn_word_mutilpe_choice};

  @UiThread
  public MyWordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_bottom_sheet, "field 'layoutBottomSheet'", LinearLayout.class);
    for (int i = 0; i < LEARNING_IDS.length; i++) {
      view = Utils.findRequiredView(source, LEARNING_IDS[i], "method 'onLearn'");
      learningViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLearn(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcDetail = null;
    target.layoutBottomSheet = null;

    for (int i = 0; i < learningViews.length; i++) {
      learningViews[i].setOnClickListener(null);
      learningViews[i] = null;
    }

    this.target = null;
  }
}
