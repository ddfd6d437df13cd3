/*
 * Connects ItemByMeanFragment to its inflated view. The constructor looks up each view by id,
 * stores it in the fragment's fields, and attaches click listeners that send row taps to onClick
 * and image taps to onClickImage. It keeps its own reference to every clickable view, so unbind
 * can detach those listeners after the fragment's fields are cleared. unbind clears the fields and
 * listeners and then drops the target, so it can succeed only once per binding; a second call
 * throws.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemByMeanFragment_ViewBinding<T extends ItemByMeanFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * These eight fields each hold one clickable view, the four rows and then the four images in
     * the order the constructor binds them; unbind uses them to remove the listeners.
     */
    private View view2131362028;

    private View view2131362029;

    private View view2131362030;

    private View view2131362031;

    private View view2131361980;

    private View view2131361981;

    private View view2131361982;

    private View view2131361983;

    /**
     * This must run on the main thread, with the fragment's inflated layout as source; a missing
     * required id or a view of the wrong type makes the lookup throw, and the message names the
     * field involved.
     */
    @UiThread
    public ItemByMeanFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // The first two answer texts are looked up by the ids txt_example and txt_mean_of_example,
        // so a layout change must keep those ids on the first two answer views.
        target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'btnAnswer1'", TextView.class);
        target.btnAnswer2 = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'btnAnswer2'", TextView.class);
        target.btnAnswer3 = Utils.findRequiredViewAsType(source, R.id.btn_answer3, "field 'btnAnswer3'", TextView.class);
        target.btnAnswer4 = Utils.findRequiredViewAsType(source, R.id.btn_answer4, "field 'btnAnswer4'", TextView.class);
        target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
        // Each row is fetched once as a plain View, kept for listener removal, then cast to
        // LinearLayout for the field; the description names both the field and onClick, so an
        // error message shows both uses.
        view = Utils.findRequiredView(source, R.id.layoutItem1, "field 'layoutItem1' and method 'onClick'");
        target.layoutItem1 = Utils.castView(view, R.id.layoutItem1, "field 'layoutItem1'", LinearLayout.class);
        view2131362028 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap on a row reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutItem2, "field 'layoutItem2' and method 'onClick'");
        target.layoutItem2 = Utils.castView(view, R.id.layoutItem2, "field 'layoutItem2'", LinearLayout.class);
        view2131362029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutItem3, "field 'layoutItem3' and method 'onClick'");
        target.layoutItem3 = Utils.castView(view, R.id.layoutItem3, "field 'layoutItem3'", LinearLayout.class);
        view2131362030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutItem4, "field 'layoutItem4' and method 'onClick'");
        target.layoutItem4 = Utils.castView(view, R.id.layoutItem4, "field 'layoutItem4'", LinearLayout.class);
        view2131362031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The image views follow the same pattern but send taps to onClickImage, which opens the
        // detail screen for that row's answer id.
        view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onClickImage'");
        target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
        view2131361980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickImage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClickImage'");
        target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
        view2131361981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickImage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onClickImage'");
        target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
        view2131361982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickImage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onClickImage'");
        target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
        view2131361983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickImage(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails at once
        // instead of touching views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The view fields are set to null so the fragment keeps no references to the destroyed
        // view tree; code that reads them after this sees null.
        target.txtName = null;
        target.btnAnswer1 = null;
        target.btnAnswer2 = null;
        target.btnAnswer3 = null;
        target.btnAnswer4 = null;
        target.txtSpell = null;
        target.layoutItem1 = null;
        target.layoutItem2 = null;
        target.layoutItem3 = null;
        target.layoutItem4 = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;

        // Listeners are removed through the saved views, because the fragment's own fields are
        // already null at this point.
        view2131362028.setOnClickListener(null);
        view2131362028 = null;
        view2131362029.setOnClickListener(null);
        view2131362029 = null;
        view2131362030.setOnClickListener(null);
        view2131362030 = null;
        view2131362031.setOnClickListener(null);
        view2131362031 = null;
        view2131361980.setOnClickListener(null);
        view2131361980 = null;
        view2131361981.setOnClickListener(null);
        view2131361981 = null;
        view2131361982.setOnClickListener(null);
        view2131361982 = null;
        view2131361983.setOnClickListener(null);
        view2131361983 = null;

        // Cleared last, which marks this binding as used up.
        this.target = null;
    }
}
