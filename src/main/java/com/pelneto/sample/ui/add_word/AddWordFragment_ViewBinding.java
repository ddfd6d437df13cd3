/*
 * Connects an AddWordFragment to the views of its layout and undoes that connection in unbind. The
 * constructor looks up each view in source by id, stores it in the matching target field, and for
 * seven views installs a click listener that forwards to the fragment's single onClick. Those
 * seven views are also kept in private fields, because unbind needs them to detach the listeners
 * after it has nulled the target's fields. unbind may run only once per instance, since the
 * cleared target makes a second call throw.
 */
package com.pelneto.sample.ui.add_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class AddWordFragment_ViewBinding<T extends AddWordFragment> implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; unbind treats null as proof that the bindings
	 * were already released.
	 */
	protected T target;

	/**
	 * Views that received a click listener, kept only so unbind can remove it; favouriteClickView,
	 * cancelClickView and spellIconClickView have no counterpart field on the target.
	 */
	private View etSpellClickView;
	private View imageClickView;
	private View groupNameClickView;
	private View generateClickView;
	private View favouriteClickView;
	private View cancelClickView;
	private View spellIconClickView;

	@UiThread
	public AddWordFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each Utils lookup throws if the id is absent or the view is not of the requested type,
		// and the quoted text names the field in that error.
		target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
		target.etNewWord = Utils.findRequiredViewAsType(source, R.id.et_new_word, "field 'etNewWord'", EditText.class);
		// Looked up once untyped so the same View can be both cast into the field and given a
		// listener; the description mentions both uses for the error message.
		view = Utils.findRequiredView(source, R.id.et_spell, "field 'etSpell' and method 'onClick'");
		target.etSpell = Utils.castView(view, R.id.et_spell, "field 'etSpell'", EditText.class);
		this.etSpellClickView = view;
		// Butterknife's debouncing listener drops rapid repeat clicks; every listener here passes
		// the clicked view to the same target.onClick, so that method must tell the views apart,
		// for example by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.etMean = Utils.findRequiredViewAsType(source, R.id.et_mean, "field 'etMean'", EditText.class);
		target.etExample = Utils.findRequiredViewAsType(source, R.id.et_example, "field 'etExample'", EditText.class);
		target.etMeanExample = Utils.findRequiredViewAsType(source, R.id.et_mean_example, "field 'etMeanExample'", EditText.class);
		target.spCategory = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'spCategory'", Spinner.class);
		view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
		target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
		this.imageClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName' and method 'onClick'");
		target.txtGroupName = Utils.castView(view, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
		this.groupNameClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
		target.spGroupName = Utils.findRequiredViewAsType(source, R.id.sp_group_name, "field 'spGroupName'", Spinner.class);
		target.cbLearnWord = Utils.findRequiredViewAsType(source, R.id.cb_learn_word, "field 'cbLearnWord'", CheckBox.class);
		target.etYourMean = Utils.findRequiredViewAsType(source, R.id.et_your_mean, "field 'etYourMean'", EditText.class);
		view = Utils.findRequiredView(source, R.id.img_generate, "field 'imgGenerate' and method 'onClick'");
		target.imgGenerate = Utils.castView(view, R.id.img_generate, "field 'imgGenerate'", ImageView.class);
		this.generateClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
		// Clickable only: nothing on the target stores this view, so it is tracked solely through
		// favouriteClickView.
		view = Utils.findRequiredView(source, R.id.layout_favourite, "method 'onClick'");
		this.favouriteClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
		this.cancelClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_spell, "method 'onClick'");
		this.spellIconClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since the final step sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// After this the fragment's view fields are null, so code that reads them once bindings
		// are released must check for null.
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
		target.etYourMean = null;
		target.imgGenerate = null;
		target.nestedScrollView = null;

		// Each anonymous listener captures target, so removing the listeners keeps the views from
		// holding the fragment reachable after unbind.
		this.etSpellClickView.setOnClickListener(null);
		this.etSpellClickView = null;
		this.imageClickView.setOnClickListener(null);
		this.imageClickView = null;
		this.groupNameClickView.setOnClickListener(null);
		this.groupNameClickView = null;
		this.generateClickView.setOnClickListener(null);
		this.generateClickView = null;
		this.favouriteClickView.setOnClickListener(null);
		this.favouriteClickView = null;
		this.cancelClickView.setOnClickListener(null);
		this.cancelClickView = null;
		this.spellIconClickView.setOnClickListener(null);
		this.spellIconClickView = null;

		this.target = null;
	}
}
