/*
 * ButterKnife binding for GiveEmailDialog. The constructor finds the email field and the three
 * action views in source and routes each click to the dialog's onClick, and unbind reverses this.
 * A lookup throws, naming the field or method, when a required view id is missing from the layout.
 */
package com.pelneto.sample.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class GiveEmailDialog_ViewBinding<T extends GiveEmailDialog> implements Unbinder {
	protected T target;

	/**
	 * Holds the bound action views so unbind can detach their listeners.
	 */
	private View view2131362266;
	private View view2131362264;
	private View view2131362258;

	@UiThread
	public GiveEmailDialog_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.etEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'etEmail'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tvSend, "method 'onClick'");
		view2131362266 = view;
		// DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick
		// double tap does not send twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvNotAgain, "method 'onClick'");
		view2131362264 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
		view2131362258 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// A second unbind throws, because target was already cleared.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etEmail = null;

		view2131362266.setOnClickListener(null);
		view2131362266 = null;
		view2131362264.setOnClickListener(null);
		view2131362264 = null;
		view2131362258.setOnClickListener(null);
		view2131362258 = null;

		this.target = null;
	}
}
