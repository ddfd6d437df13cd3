/*
 * Connects LearnWordByMeanActivity to its inflated layout by looking up each view by id and
 * storing it in the matching activity field. It also wires the previous button, the learn-again
 * image and the back text to the activity's onClick and onBack through debouncing click listeners.
 * The constructor needs the layout already present in source, because each lookup is required.
 * unbind reverses every step and can run only once.
 */
package com.pelneto.sample.ui.learn_word;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

public class LearnWordByMeanActivity_ViewBinding<T extends LearnWordByMeanActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Views kept so unbind can remove the click listeners it set.
     */
    private View fabPreviousView;
    private View imgLearnAgainView;
    private View txtBackView;

    @UiThread
    public LearnWordByMeanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has a different
        // type.
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
        target.cbSound = Utils.findRequiredViewAsType(source, R.id.cb_sound, "field 'cbSound'", CheckBox.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
        target.cbDetail = Utils.findRequiredViewAsType(source, R.id.cb_detail, "field 'cbDetail'", CheckBox.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
        View view;
        // This view both fills a field and takes a click handler, so it is found as a plain View,
        // stored, and cast separately.
        view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
        target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
        fabPreviousView = view;
        // Repeated clicks in quick succession are filtered before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_learn_again, "field 'imgLearnAgain' and method 'onClick'");
        target.imgLearnAgain = Utils.castView(view, R.id.img_learn_again, "field 'imgLearnAgain'", ImageView.class);
        imgLearnAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view has no field and only routes clicks to onBack.
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
        txtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpPager = null;
        target.imgView = null;
        target.progressBar = null;
        target.cbSound = null;
        target.tvNumber = null;
        target.cbLearn = null;
        target.cbDetail = null;
        target.mAdView = null;
        target.fabPrevious = null;
        target.imgLearnAgain = null;

        // Removing the listeners drops their references to the activity before the stored views
        // are released.
        fabPreviousView.setOnClickListener(null);
        fabPreviousView = null;
        imgLearnAgainView.setOnClickListener(null);
        imgLearnAgainView = null;
        txtBackView.setOnClickListener(null);
        txtBackView = null;

        this.target = null;
    }
}
