/*
 * Tests of the settings screen that read back what SharePreUtils, SmartScheduler and the catelog
 * table hold after the controls are used. The reminder tab saves switches, times and the interval,
 * and its notification switch schedules or cancels job 1. The group chooser, started for result,
 * writes the learn flags and returns its count to the label. The lesson tab saves switches and the
 * picked ring tone, and the info tab's buttons start share, mail and store intents.
 */
package com.pelneto.sample.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

import io.hypertrack.smart_scheduler.SmartScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity that is
     * already resumed.
     */
    private final SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

    @Test
    public void eachReminderSettingIsSavedAndStartsOrStopsTheJob() {
        SmartScheduler scheduler = SmartScheduler.getInstance(activity);
        switchTo(R.id.sb_custom_miui, true);
        assertTrue(SharePreUtils.isShowNotificationVoca(activity));
        // Turning notifications on schedules job 1, and choosing the 2-hour interval keeps it
        // scheduled.
        assertTrue(scheduler.contains(1));

        activity.findViewById(R.id.rb_h_2).performClick();
        assertEquals("02:00", SharePreUtils.getTimeDelayVoca(activity));
        assertTrue(scheduler.contains(1));
        activity.findViewById(R.id.rb_option).performClick();
        assertTrue(SharePreUtils.isTimeDelayOptionVoca(activity));
        activity.findViewById(R.id.txt_time_delay).performClick();
        ShadowLooper.idleMainLooper();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker_hour)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The number picker saves its value unpadded as hour colon minute: hour 3 with minute 0
        // gives 3:0, unlike the 02:00 saved by the radio button.
        assertEquals("3:0", SharePreUtils.getTimeDelayVoca(activity));

        pickTime(R.id.txt_time_start, 7, 5);
        // pickTime with 7 and 5 is stored zero-padded as 07:05.
        assertEquals("07:05", SharePreUtils.getTimeStartVoca(activity));
        pickTime(R.id.txt_time_end, 21, 30);
        assertEquals("21:30", SharePreUtils.getTimeEndVoca(activity));

        switchTo(R.id.sb_word_by_heart, true);
        assertTrue(SharePreUtils.isWordByHeartVoca(activity));
        switchTo(R.id.sb_show_word_random, true);
        assertTrue(SharePreUtils.isShowWordRandomVoca(activity));
        switchTo(R.id.sb_sound, true);
        assertTrue(SharePreUtils.isSoundVoca(activity));
        switchTo(R.id.sb_sound_answer, false);
        assertFalse(SharePreUtils.isSoundAnswerVoca(activity));

        // Turning notifications off again cancels job 1.
        switchTo(R.id.sb_custom_miui, false);
        assertFalse(SharePreUtils.isShowNotificationVoca(activity));
        assertFalse(scheduler.contains(1));
    }

    @Test
    public void groupChooserSavesTheLearnedGroupsAndReturnsTheirCount() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.txt_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is built from the exact intent the settings screen started, so it sees the
        // same extras.
        EditGroupActivity chooser = Robolectric.buildActivity(EditGroupActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView groups = chooser.findViewById(R.id.rcDetail);
        int count = groups.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // loop needs every row bound; rows 0 and 1 are checked and all others cleared.
            CheckBox box = groups.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_choice);
            box.setChecked(i < 2);
        }
        chooser.findViewById(R.id.layout_favourite).performClick();
        ShadowLooper.idleMainLooper();

        // Exactly 2 rows become learned and count - 2 do not, which also needs the table to hold
        // one row per list entry.
        assertEquals(2, rows("select * from catelog where learn = 1"));
        assertEquals(count - 2, rows("select * from catelog where learn = 0"));
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and intent back as the framework would after it
        // finishes, so the label shows the count 2.
        shadowOf(activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(activity.getString(R.string.choice_group_name, "2"),
                ((TextView) activity.findViewById(R.id.txt_group_name_choice)).getText().toString());
    }

    @Test
    public void lessonTabSavesNotificationSettingsAndTheRingTone() {
        switchTo(R.id.sb_vibrate, true);
        assertTrue(SharePreUtils.isVibrate(activity));
        switchTo(R.id.sb_auto_play, true);
        assertTrue(SharePreUtils.isAutoPlay(activity));
        switchTo(R.id.sb_subscribe, false);
        assertFalse(SharePreUtils.isSubscribe(activity));

        pickRingTone(new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI,
                Uri.parse("content://media/internal/audio/media/12")));
        assertEquals(12, SharePreUtils.getIndexRingTone(activity));
        assertEquals("/internal/audio/media/12", SharePreUtils.getUriSound(activity));
        // An intent with no picked uri means silence: index -1 and the silent name.
        pickRingTone(new Intent());
        assertEquals(-1, SharePreUtils.getIndexRingTone(activity));
        assertEquals(activity.getString(R.string.str_silent), SharePreUtils.getNameSoundQuote(activity));
    }

    /**
     * Clicks the ring tone row, takes the picker it started for result and answers RESULT_OK with
     * the given data.
     */
    private void pickRingTone(Intent picked) {
        activity.findViewById(R.id.txt_ring_tone).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void infoTabShowsTheVersionAndOpensShareReportRateAndOtherApps() {
        assertEquals(activity.getString(R.string.str_version, "2"),
                ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        int[] buttons = {R.id.btn_share, R.id.btn_report, R.id.btn_rating, R.id.btn_other};
        String[] opened = {Intent.ACTION_CHOOSER, "mailto:", "market://details?id=com.pelneto.sample", "market://search?q=pub:Pelneto"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The share button is checked by its chooser action, and the other three by the data
            // of the intent they start.
            assertEquals(opened[i], i == 0 ? intent.getAction() : intent.getDataString());
        }
    }

    /**
     * Only setChecked is called, so these tests rely on it firing the activity's change listener
     * as a user tap would.
     */
    private void switchTo(int id, boolean checked) {
        ((SwitchButton) activity.findViewById(id)).setChecked(checked);
    }

    /**
     * Sets the time in the shown picker and presses its positive button, which hands the hour and
     * minute to the activity's listener.
     */
    private void pickTime(int id, int hour, int minute) {
        activity.findViewById(id).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int rows(String sql) {
        Cursor cursor = Application.database.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
