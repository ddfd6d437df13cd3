/*
 * Shows and edits the vocabulary reminder settings. work() loads the saved values from
 * SharePreUtils into the switches, the time fields and the delay radio group while their listeners
 * are detached, then reattaches this fragment so later user changes are written back. Switch and
 * radio changes go through the two onCheckedChanged methods, which save the preference and, for
 * the reminder switch and the delay choices, start or remove the scheduled job through
 * scheduleUtils. The time fields open a picker or a TimeDialog and save when the user confirms.
 * The edit link and the overlay permission screen report back through onActivityResult, which
 * refreshes the group count or the notification-type switch.
 */
package com.pelneto.sample.ui.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.TimeDialog;
import com.pelneto.sample.evernote.ScheduleUtils;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Calendar;

/**
 * Acts as its own listener for switches, the radio group and clicks, and dispatches on the view id
 * so that each control maps to one preference.
 */
public class SettingVocabularyFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Master switch: through setControl it enables or disables the dependent controls, and its
     * changes start or remove the scheduled job.
     */
    @BindView(R.id.sb_custom_miui)
    SwitchButton tbShowNotification;
    @BindView(R.id.sb_sound)
    SwitchButton tbShowSound;
    @BindView(R.id.txt_time_start)
    TextView txtTimeStart;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.sb_sound_answer)
    SwitchButton tbSoundAnswer;
    @BindView(R.id.sb_type_notification)
    SwitchButton tbTypeNotification;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_set_time)
    LinearLayout layoutSetTime;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.txt_time_delay)
    TextView txtTimeDelay;
    @BindView(R.id.rb_m_10)
    RadioButton rbM10;
    @BindView(R.id.rb_m_30)
    RadioButton rbM30;
    @BindView(R.id.rb_h_2)
    RadioButton rbH2;
    @BindView(R.id.rb_option)
    RadioButton rbOption;
    @BindView(R.id.txt_group_name_choice)
    TextView txtGroupNameChoice;
    @BindView(R.id.sb_word_by_heart)
    SwitchButton tbWordByHeart;
    @BindView(R.id.sb_show_word_random)
    SwitchButton tbShowWordRandom;
    @BindView(R.id.txt_edit)
    TextView txtEdit;

    /**
     * Assigned in work() before any listener is attached, so the callbacks that start or remove
     * jobs can always use it.
     */
    private ScheduleUtils scheduleUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_vocabulary;
    }

    @Override
    protected void work() {
        super.work();
        scheduleUtils = ScheduleUtils.getInstance(getActivity());
        // events() installs the click handlers for the time fields; the RadioGroup listener it
        // sets is replaced below, first by null and then by this fragment.
        events();
        // Detach listeners while restoring saved state so nothing is re-saved
        tbShowSound.setOnCheckedChangeListener(null);
        tbSoundAnswer.setOnCheckedChangeListener(null);
        tbTypeNotification.setOnCheckedChangeListener(null);
        tbShowNotification.setOnCheckedChangeListener(null);
        tbWordByHeart.setOnCheckedChangeListener(null);
        tbShowWordRandom.setOnCheckedChangeListener(null);
        rgTime.setOnCheckedChangeListener(null);
        tbShowSound.setChecked(SharePreUtils.isSoundVoca(getActivity()));
        tbSoundAnswer.setChecked(SharePreUtils.isSoundAnswerVoca(getActivity()));
        tbTypeNotification.setChecked(SharePreUtils.getTypeNotificationVoca(getActivity()));
        tbShowNotification.setChecked(SharePreUtils.isShowNotificationVoca(getActivity()));
        tbWordByHeart.setChecked(SharePreUtils.isWordByHeartVoca(getActivity()));
        tbShowWordRandom.setChecked(SharePreUtils.isShowWordRandomVoca(getActivity()));
        // The enabled state of the dependent controls follows the restored master switch rather
        // than a separate preference.
        setControl(tbShowNotification.isChecked());
        txtTimeEnd.setText(SharePreUtils.getTimeEndVoca(getActivity()));
        txtTimeStart.setText(SharePreUtils.getTimeStartVoca(getActivity()));

        // A custom delay shows the editable delay field with its saved text; otherwise the saved
        // delay string picks one of three preset buttons, and a value such as "01:00" matches
        // none, so no preset is checked.
        boolean isOption = SharePreUtils.isTimeDelayOptionVoca(getActivity());
        layoutSetTime.setVisibility(isOption ? View.VISIBLE : View.GONE);
        if (!isOption) {
            String timeDelay = SharePreUtils.getTimeDelayVoca(getActivity());
            if (timeDelay.equals("00:10")) {
                rbM10.setChecked(true);
            } else if (timeDelay.equals("00:30")) {
                rbM30.setChecked(true);
            } else if (timeDelay.equals("02:00")) {
                rbH2.setChecked(true);
            }
        } else {
            rbOption.setChecked(true);
            txtTimeDelay.setText(SharePreUtils.getTimeDelayVoca(getActivity()));
        }
        // The starting count of selected groups comes from the database; onActivityResult replaces
        // it after the groups are edited.
        txtGroupNameChoice.setText(String.format(getString(R.string.choice_group_name),
                "" + getCountCagegory()));
        // Reattached only after every setChecked above, so restoring state causes no saves or job
        // restarts.
        tbShowSound.setOnCheckedChangeListener(this);
        tbSoundAnswer.setOnCheckedChangeListener(this);
        tbTypeNotification.setOnCheckedChangeListener(this);
        tbShowNotification.setOnCheckedChangeListener(this);
        tbWordByHeart.setOnCheckedChangeListener(this);
        tbShowWordRandom.setOnCheckedChangeListener(this);
        rgTime.setOnCheckedChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Counts the Catelog rows whose learn column is 1 by fetching them all and reading the
     * cursor's row count; the finally block closes the cursor even if getCount throws.
     */
    private int getCountCagegory() {
        String query = "select * from Catelog where learn = 1";
        Cursor cursor = Application.database.rawQuery(query, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Turns on or off every control that depends on the reminder switch and hides layoutTime when
     * off; the master switch and the two sound switches stay enabled either way.
     */
    private void setControl(boolean isShow) {
        tbTypeNotification.setEnabled(isShow);
        txtTimeEnd.setEnabled(isShow);
        txtTimeStart.setEnabled(isShow);
        rbOption.setEnabled(isShow);
        rbH2.setEnabled(isShow);
        rbM30.setEnabled(isShow);
        rbM10.setEnabled(isShow);
        txtTimeDelay.setEnabled(isShow);
        tbWordByHeart.setEnabled(isShow);
        tbShowWordRandom.setEnabled(isShow);
        txtEdit.setEnabled(isShow);
        if(isShow){
            layoutTime.setVisibility(View.VISIBLE);
        }else{
            layoutTime.setVisibility(View.GONE);
        }
    }

    private void events() {
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


            }
        });

        // The time chosen in TimeDialog is shown, saved as the delay and used to restart the job
        // at once; the custom-option flag is not changed here.
        txtTimeDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeDialog timeDialog = new TimeDialog(getActivity(), new TimeDialog.TimeDialogLister() {
                    @Override
                    public void time(String time) {
                        txtTimeDelay.setText(time);
                        SharePreUtils.saveTimeDelayVoca(getActivity(), time);
                        scheduleUtils.startSmartJob();
                    }
                });
                timeDialog.show();
            }
        });

        // The picker opens at the saved start time, so that value must split on ":" into two
        // integers or parseInt throws before the dialog appears.
        txtTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = SharePreUtils.getTimeStartVoca(getActivity());
                String[] parts = time.split(":");
                TimePickerDialog.OnTimeSetListener mTimeSetListener =
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                Calendar calNow = Calendar.getInstance();
                                Calendar calSet = (Calendar) calNow.clone();
                                calSet.set(Calendar.HOUR_OF_DAY, hour);
                                calSet.set(Calendar.MINUTE, minute);
                                calSet.set(Calendar.SECOND, 0);
                                // The saved value is exactly the text shown, so the next click
                                // parses it back with split(":"); unlike the delay, this does not
                                // call startSmartJob.
                                txtTimeStart.setText(CommonUtil.formatNumber(hour) + ":" + CommonUtil.formatNumber(minute));
                                SharePreUtils.saveTimeStartVoca(getActivity(), txtTimeStart.getText().toString());
                            }
                        };
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), mTimeSetListener, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true);
                timePickerDialog.show();
            }
        });
        // Same flow as the start time, reading and writing the end-time preference instead.
        txtTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = SharePreUtils.getTimeEndVoca(getActivity());
                String[] parts = time.split(":");
                TimePickerDialog.OnTimeSetListener mTimeSetListener =
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                Calendar calNow = Calendar.getInstance();
                                Calendar calSet = (Calendar) calNow.clone();
                                calSet.set(Calendar.HOUR_OF_DAY, hour);
                                calSet.set(Calendar.MINUTE, minute);
                                calSet.set(Calendar.SECOND, 0);
                                txtTimeEnd.setText(CommonUtil.formatNumber(hour) + ":" + CommonUtil.formatNumber(minute));
                                SharePreUtils.saveTimeEndVoca(getActivity(), txtTimeEnd.getText().toString());
                            }
                        };
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), mTimeSetListener, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true);
                timePickerDialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.EDIT_GROUP_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Constant.EDIT_GROUP_ACTIVITY_RESULT_CODE) {
                // Takes the new group count from the "Count" extra, or 0 if the extra is missing.
                int count = data.getIntExtra("Count", 0);
                txtGroupNameChoice.setText(String.format(getString(R.string.choice_group_name),
                        "" + count));
            }
        } else if (requestCode == 1234) {
            // Returning from the overlay permission screen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Sets the switch from the real permission state; if the state changes, the
                // attached listener saves the corrected value, e.g. a denial turns a checked
                // switch off and stores false.
                if (Settings.canDrawOverlays(getActivity())) {
                    tbTypeNotification.setChecked(true);
                } else {
                    tbTypeNotification.setChecked(false);
                }
            }
        }
    }

    /**
     * Reached through the click listener that the binding class sets on txt_edit; the edit
     * screen's reply arrives in onActivityResult under EDIT_GROUP_ACTIVITY_REQUEST_CODE.
     */
    @Override
    @OnClick(R.id.txt_edit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_edit:
                startActivityForResult(new Intent(getActivity(), EditGroupActivity.class), Constant.EDIT_GROUP_ACTIVITY_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_sound:
                SharePreUtils.setSoundVoca(getActivity(), isChecked);
                break;
            // The preference is saved before the permission check; on API 23 and above without
            // overlay permission, the settings screen is opened with request code 1234, and
            // onActivityResult uses that result to correct the switch.
            case R.id.sb_type_notification:
                SharePreUtils.setTypeNotificationVoca(getActivity(), isChecked);
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                        startActivityForResult(intent, 1234);
                    }
                }
                break;
            // Saves the choice, updates the dependent controls, then starts the job when on or
            // removes it when off.
            case R.id.sb_custom_miui:
                SharePreUtils.setShowNotificationVoca(getActivity(), isChecked);
                setControl(isChecked);
                if (isChecked) {
                    scheduleUtils.startSmartJob();
                } else {
                    scheduleUtils.removePeriodicJob();
                }
                break;
            case R.id.sb_word_by_heart:
                SharePreUtils.setWordByHeartVoca(getActivity(), isChecked);
                break;
            case R.id.sb_show_word_random:
                SharePreUtils.setShowWordRandomVoca(getActivity(), isChecked);
                break;
            case R.id.sb_sound_answer:
                SharePreUtils.setSoundAnswerVoca(getActivity(), isChecked);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            // Each preset saves its fixed delay string, clears the custom flag and restarts the
            // job; e.g. rb_m_30 stores "00:30", which work() later maps back to rbM30.
            case R.id.rb_m_10:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(getActivity(), "00:10");
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), false);
                scheduleUtils.startSmartJob();
                break;
            case R.id.rb_m_30:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(getActivity(), "00:30");
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), false);
                scheduleUtils.startSmartJob();
                break;
            case R.id.rb_h_2:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(getActivity(), "02:00");
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), false);
                scheduleUtils.startSmartJob();
                break;
            // The custom choice always sets the flag but only saves and reschedules when the field
            // already holds text with exactly one colon, such as "01:15"; empty text keeps the
            // previously saved delay until TimeDialog supplies one.
            case R.id.rb_option:
                layoutSetTime.setVisibility(View.VISIBLE);
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), true);
                String timeDelay = txtTimeDelay.getText().toString();
                if (!TextUtils.isEmpty(timeDelay) && timeDelay.split(":").length == 2) {
                    SharePreUtils.saveTimeDelayVoca(getActivity(), timeDelay);
                    scheduleUtils.startSmartJob();
                }
                break;
        }
    }

}
