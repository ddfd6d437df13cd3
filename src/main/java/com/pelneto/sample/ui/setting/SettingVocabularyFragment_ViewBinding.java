/*
 * Binds each annotated field of SettingVocabularyFragment to its view by id when constructed, and
 * attaches a debounced click listener on txt_edit that forwards to the fragment's onClick.
 * unbind() undoes this by nulling every bound field and removing the listener. It can succeed only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.pelneto.sample.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;

public class SettingVocabularyFragment_ViewBinding<T extends SettingVocabularyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can remove the click listener set on it.
   */
  private View txtEditView;

  @UiThread
  public SettingVocabularyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here, and the quoted field
    // name appears in the error message.
    target.tbShowNotification = Utils.findRequiredViewAsType(source, R.id.sb_custom_miui, "field 'tbShowNotification'", SwitchButton.class);
    target.tbShowSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'tbShowSound'", SwitchButton.class);
    target.txtTimeStart = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txtTimeStart'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tbSoundAnswer = Utils.findRequiredViewAsType(source, R.id.sb_sound_answer, "field 'tbSoundAnswer'", SwitchButton.class);
    target.tbTypeNotification = Utils.findRequiredViewAsType(source, R.id.sb_type_notification, "field 'tbTypeNotification'", SwitchButton.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.layoutSetTime = Utils.findRequiredViewAsType(source, R.id.layout_set_time, "field 'layoutSetTime'", LinearLayout.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.txtTimeDelay = Utils.findRequiredViewAsType(source, R.id.txt_time_delay, "field 'txtTimeDelay'", TextView.class);
    target.rbM10 = Utils.findRequiredViewAsType(source, R.id.rb_m_10, "field 'rbM10'", RadioButton.class);
    target.rbM30 = Utils.findRequiredViewAsType(source, R.id.rb_m_30, "field 'rbM30'", RadioButton.class);
    target.rbH2 = Utils.findRequiredViewAsType(source, R.id.rb_h_2, "field 'rbH2'", RadioButton.class);
    target.rbOption = Utils.findRequiredViewAsType(source, R.id.rb_option, "field 'rbOption'", RadioButton.class);
    target.txtGroupNameChoice = Utils.findRequiredViewAsType(source, R.id.txt_group_name_choice, "field 'txtGroupNameChoice'", TextView.class);
    target.tbWordByHeart = Utils.findRequiredViewAsType(source, R.id.sb_word_by_heart, "field 'tbWordByHeart'", SwitchButton.class);
    target.tbShowWordRandom = Utils.findRequiredViewAsType(source, R.id.sb_show_word_random, "field 'tbShowWordRandom'", SwitchButton.class);
    // txt_edit is looked up once as a plain View because the same view serves both the field cast
    // below and the click listener.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onClick'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens
    // EditGroupActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbShowNotification = null;
    target.tbShowSound = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.imgView = null;
    target.tbSoundAnswer = null;
    target.tbTypeNotification = null;
    target.layoutTime = null;
    target.layoutSetTime = null;
    target.rgTime = null;
    target.txtTimeDelay = null;
    target.rbM10 = null;
    target.rbM30 = null;
    target.rbH2 = null;
    target.rbOption = null;
    target.txtGroupNameChoice = null;
    target.tbWordByHeart = null;
    target.tbShowWordRandom = null;
    target.txtEdit = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound fragment.
    txtEditView.setOnClickListener(null);
    txtEditView = null;

    // Clearing target last is what makes a repeated unbind() throw instead of nulling the fields
    // again.
    this.target = null;
  }
}
