/*
 * Robolectric tests for the app's dialogs, each shown on a BaseActivity. They cover the two-button
 * dialog's label order and answers, reuse of one custom view across two bottom sheets, the inform
 * banner closing on a tap, and the value the time dialog hands back. Each dialog is reached
 * through ShadowDialog.getLatestDialog, so every test reads the dialog it just opened before it
 * opens another.
 */
package com.pelneto.sample.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogFactoryTest {

    /**
     * JUnit creates a new instance of the test class for each test method, so every test gets a
     * freshly set-up activity.
     */
    private final BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);

    @Test
    public void twoButtonDialogConfirmsOnTheButtonOfTheFirstLabel() {
        final List<Boolean> answers = new ArrayList<>();
        DialogListener listener = new DialogListener() {
            @Override
            public void isActionYes(boolean isYes) {
                answers.add(isYes);
            }
        };
        // as the logout asks: "OK" confirms, "No" declines
        for (int i = 0; i < 2; i++) {
            DialogFactory.showTwoButtonDialog(activity, "Logout", "Sure?", "OK", "No", listener);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // btnOK carries the first label and btnCancel the second, whatever the words are.
            Button ok = dialog.findViewById(R.id.btnOK), no = dialog.findViewById(R.id.btnCancel);
            assertEquals("OK", ok.getText().toString());
            assertEquals("No", no.getText().toString());
            (i == 0 ? ok : no).performClick();
        }
        assertEquals(true, answers.get(0));
        assertEquals(false, answers.get(1));
    }

    @Test
    public void aBottomSheetCanShowAViewThatAnEarlierSheetShowed() {
        View view = activity.getLayoutInflater().inflate(R.layout.bottomdialog_ok_layout, null);
        // The first sheet shows the view and is dismissed, so the second sheet gets a view that an
        // earlier window has already held.
        new BottomDialog.Builder(activity).setTitle("Danh mục").setCustomView(view).show().dismiss();
        BottomDialog second = new BottomDialog.Builder(activity).setTitle("Danh mục").setCustomView(view).show();
        // The view's root equals the newest dialog's decor view only when the view is attached
        // inside the second sheet's window.
        assertSame(view.getRootView(), ShadowDialog.getLatestDialog().getWindow().getDecorView());
        second.dismiss();
    }

    @Test
    public void informBannerClosesOnATap() {
        DialogFactory.showInformDialog(activity, "Saved");
        // Runs the pending main-looper tasks before the banner is looked up.
        ShadowLooper.idleMainLooper();
        Dialog banner = ShadowDialog.getLatestDialog();
        banner.findViewById(R.id.constrainLayout).performClick();
        // Lets any dismissal posted by the click run before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(banner.isShowing());
    }

    @Test
    public void timeDialogKeepsTheZeroMinutesOfAWholeHour() {
        // Seeds the stored delay that the dialog opens with. The test expects OK, with nothing
        // changed, to return exactly this string.
        SharePreUtils.saveTimeDelayVoca(activity, "2:0");
        // A one-element array lets the anonymous listener write the result back into the test
        // method.
        final String[] picked = new String[1];
        new TimeDialog(activity, new TimeDialog.TimeDialogLister() {
            @Override
            public void time(String time) {
                picked[0] = time;
            }
        }).show();
        // The dialog's views attach on the next frame; a debounced click before that never
        // re-enables ButterKnife's clicks.
        ShadowLooper.idleMainLooper();
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok);
        ok.performClick();
        // Runs the work the click posted, so the callback has fired before picked is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2:0", picked[0]);
    }
}
