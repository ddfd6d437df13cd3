/*
 * Attaches CategoryActivity's list, search box, bottom sheet, dialog texts and buttons to its
 * layout views. It routes three clicks: fab_add_new calls addCategory, layout_learn_word calls
 * learnWord, and layout_learn_vocabulary calls learnVocabulary. Each clickable view is also kept
 * in a private field so unbind can remove its listener. unbind nulls every target field, removes
 * the three listeners and clears target last, so a second unbind throws. The click handlers are
 * DebouncingOnClickListener instances, which guard against rapid repeated taps.
 */
package com.pelneto.sample.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds CategoryActivity's views and its three clicks (add or delete, learned words, learn the
 * selection); unbind reverses it.
 */
public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's listener; the target's own fabButton reference is nulled
   * separately.
   */
  private View fabAddNewView;

  private View layoutLearnWordView;

  /**
   * layout_learn_vocabulary has no field in the activity, so this reference is the only way unbind
   * can reach its listener.
   */
  private View layoutLearnVocabularyView;

  @UiThread
  public CategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    // bottomSheet and fakeShadow are taken as plain Views, so no type check is done on them.
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    // The view is looked up once and reused for both the field and the click. castView then checks
    // that it is a FloatingActionButton, and the description names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.fab_add_new, "field 'fabButton' and method 'addCategory'");
    target.fabButton = Utils.castView(view, R.id.fab_add_new, "field 'fabButton'", FloatingActionButton.class);
    fabAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCategory();
      }
    });
    target.etAddCategory = Utils.findRequiredViewAsType(source, R.id.et_add_category, "field 'etAddCategory'", EditText.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    // The view with id layout_learn_word is stored in the field layoutLearnVocabulary, and its
    // click calls learnWord.
    view = Utils.findRequiredView(source, R.id.layout_learn_word, "field 'layoutLearnVocabulary' and method 'learnWord'");
    target.layoutLearnVocabulary = Utils.castView(view, R.id.layout_learn_word, "field 'layoutLearnVocabulary'", LinearLayout.class);
    layoutLearnWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnWord();
      }
    });
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtAddTitle = Utils.findRequiredViewAsType(source, R.id.txt_add_title, "field 'txtAddTitle'", TextView.class);
    // Only a click is bound here, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.layout_learn_vocabulary, "method 'learnVocabulary'");
    layoutLearnVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnVocabulary();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcDetail = null;
    target.etSearch = null;
    target.mBottomSheet = null;
    target.fakeShadow = null;
    target.tvCancel = null;
    target.tvPositive = null;
    target.fabButton = null;
    target.etAddCategory = null;
    target.layoutMain = null;
    target.layoutLearnVocabulary = null;
    target.imgView = null;
    target.txtAddTitle = null;

    // Listeners are removed before the references are dropped, so a tap after unbind calls nothing
    // on the cleared activity.
    fabAddNewView.setOnClickListener(null);
    fabAddNewView = null;
    layoutLearnWordView.setOnClickListener(null);
    layoutLearnWordView = null;
    layoutLearnVocabularyView.setOnClickListener(null);
    layoutLearnVocabularyView = null;

    this.target = null;
  }
}
