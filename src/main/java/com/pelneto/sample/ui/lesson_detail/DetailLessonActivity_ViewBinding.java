/*
 * Binds a DetailLessonActivity to the views in its layout. The constructor looks up each view
 * under source, casts it to the field's type and stores it on the target. Four of these views, the
 * floating button, the play image and the two error buttons, also get a click listener that
 * forwards to target.onClick. unbind undoes all of this: it clears every field, detaches the four
 * listeners and drops the target, so it can run only once per binding.
 */
package com.pelneto.sample.ui.lesson_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * The type parameter lets a subclass of DetailLessonActivity use this binding too. Each field
 * assigned below is written directly on target, so none of them can be private on the activity.
 */
public class DetailLessonActivity_ViewBinding<T extends DetailLessonActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the floating button so unbind can detach its listener. The next three fields do the same
   * for imgPlay, btn_error_content and btn_error_sound.
   */
  private View view2131361849;

  private View view2131361990;

  private View view2131361861;

  private View view2131361862;

  @UiThread
  public DetailLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. The view is found once as a plain View, then cast
    // for the field, remembered for unbind and given its listener.
    View view;
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgBackDrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'imgBackDrop'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFloatingButton, "field 'btnFloatingButton' and method 'onClick'");
    target.btnFloatingButton = Utils.castView(view, R.id.btnFloatingButton, "field 'btnFloatingButton'", FloatingActionButton.class);
    view2131361849 = view;
    // The listener's doClick receives the clicked view. All four clickable views share
    // target.onClick, so onClick has to tell them apart by that view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining plain fields are found and cast in one step because they have no listener to
    // attach.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", GeometricProgressView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'songProgressBar'", SeekBar.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'onClick'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
    target.progressViewSound = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressViewSound'", LinearLayout.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_error_content, "field 'btnErrorContent' and method 'onClick'");
    target.btnErrorContent = Utils.castView(view, R.id.btn_error_content, "field 'btnErrorContent'", Button.class);
    view2131361861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_sound, "field 'btnErrorSound' and method 'onClick'");
    target.btnErrorSound = Utils.castView(view, R.id.btn_error_sound, "field 'btnErrorSound'", Button.class);
    view2131361862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSoundView = Utils.findRequiredViewAsType(source, R.id.layout_sound_view, "field 'layoutSoundView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of throwing on the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdView = null;
    target.webView = null;
    target.toolbar = null;
    target.imgBackDrop = null;
    target.toolbarLayout = null;
    target.btnFloatingButton = null;
    target.progressView = null;
    target.progressbar = null;
    target.songProgressBar = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.imgPlay = null;
    target.layoutSound = null;
    target.progressViewSound = null;
    target.txtProgress = null;
    target.btnErrorContent = null;
    target.btnErrorSound = null;
    target.layoutSoundView = null;

    // The listeners are removed because each anonymous listener captures target. Leaving them on
    // the views would keep the activity reachable after unbind.
    view2131361849.setOnClickListener(null);
    view2131361849 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131361861.setOnClickListener(null);
    view2131361861 = null;
    view2131361862.setOnClickListener(null);
    view2131361862 = null;

    // Clearing target last is what makes the guard at the top of unbind reject any later call.
    this.target = null;
  }
}
