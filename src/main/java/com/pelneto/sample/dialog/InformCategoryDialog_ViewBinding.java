/*
 * ButterKnife binding for InformCategoryDialog that routes clicks on the positive button to the
 * dialog's onClick through a debouncing listener. It keeps that view so unbind can remove the
 * listener, and unbind throws if it is called twice.
 */
package com.pelneto.sample.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class InformCategoryDialog_ViewBinding<T extends InformCategoryDialog> implements Unbinder {
    protected T target;

    private View view;

    @UiThread
    public InformCategoryDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClick'");
        this.view = view;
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
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}
