/*
 * Connects the activity's layout views to its fields and sends each click to the single onClick
 * handler, whose switch on the view id picks the action; unbind reverses all of it. The
 * constructor looks up every id in source and fails, with the given description, if a view is
 * missing or has the wrong type. Views that have click listeners are kept in private fields so
 * unbind can detach them. Each listener is a DebouncingOnClickListener that forwards the clicked
 * view to target.onClick.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class AddWordActivity_ViewBinding<T extends AddWordActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  protected T target;

  /**
   * These references exist only so unbind can remove their listeners. Ids like layout_favourite
   * have no field on the activity.
   */
  private View etSpellView;
  private View imageViewView;
  private View txtGroupNameView;
  private View layoutFavouriteView;
  private View layoutCancelView;
  private View imgSpellView;
  private View imgGenerateView;

  @UiThread
  public AddWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.etNewWord = Utils.findRequiredViewAsType(source, R.id.et_new_word, "field 'etNewWord'", EditText.class);
    // et_spell is both a field and a click source, so it is found once as a plain View and then
    // cast, with one description naming both uses.
    view = Utils.findRequiredView(source, R.id.et_spell, "field 'etSpell' and method 'onClick'");
    target.etSpell = Utils.castView(view, R.id.et_spell, "field 'etSpell'", EditText.class);
    etSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMean = Utils.findRequiredViewAsType(source, R.id.et_mean, "field 'etMean'", EditText.class);
    target.etExample = Utils.findRequiredViewAsType(source, R.id.et_example, "field 'etExample'", EditText.class);
    target.etMeanExample = Utils.findRequiredViewAsType(source, R.id.et_mean_example, "field 'etMeanExample'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'spCategory'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName' and method 'onClick'");
    target.txtGroupName = Utils.castView(view, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    txtGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    target.spGroupName = Utils.findRequiredViewAsType(source, R.id.sp_group_name, "field 'spGroupName'", Spinner.class);
    target.cbLearnWord = Utils.findRequiredViewAsType(source, R.id.cb_learn_word, "field 'cbLearnWord'", CheckBox.class);
    // Only the click method uses this id, so no field on target is assigned.
    view = Utils.findRequiredView(source, R.id.layout_favourite, "method 'onClick'");
    layoutFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
    layoutCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_spell, "method 'onClick'");
    imgSpellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_generate, "method 'onClick'");
    imgGenerateView = view;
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
    // A second call finds target already null and fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.etNewWord = null;
    target.etSpell = null;
    target.etMean = null;
    target.etExample = null;
    target.etMeanExample = null;
    target.spCategory = null;
    target.imageView = null;
    target.txtGroupName = null;
    target.txtUpdate = null;
    target.spGroupName = null;
    target.cbLearnWord = null;

    // Removing the listeners drops each view's reference, through the handler, to the activity
    // before the local fields are cleared.
    etSpellView.setOnClickListener(null);
    etSpellView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    txtGroupNameView.setOnClickListener(null);
    txtGroupNameView = null;
    layoutFavouriteView.setOnClickListener(null);
    layoutFavouriteView = null;
    layoutCancelView.setOnClickListener(null);
    layoutCancelView = null;
    imgSpellView.setOnClickListener(null);
    imgSpellView = null;
    imgGenerateView.setOnClickListener(null);
    imgGenerateView = null;

    this.target = null;
  }
}
