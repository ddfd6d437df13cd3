/*
 * Tests the second home screen against StandInServer, which is started before and stopped after
 * each test so every test gets the same answers. Screens are opened through Home, and text that
 * depends on the service is polled with Home.await because the replies arrive off the main thread.
 * The cases cover the lesson sheet's counts, navigation to the vocabulary and settings screens,
 * creation of the app folder when storage is granted, and the mail prompt, which depends on how
 * long ago the app was installed.
 */
package com.pelneto.sample.ui.fresco;

import static com.pelneto.sample.ui.fresco.Home.await;
import static com.pelneto.sample.ui.fresco.Home.sheet;
import static com.pelneto.sample.ui.fresco.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.GiveEmailDialog;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFrescoTest {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    @Test
    public void lessonCardOpensTheSheetWithTheServiceCounts() {
        MainActivityFresco home = Home.open();
        // With 20 lessons saved and 25 reported by the service, the sheet should show 25 topics, 5
        // new (25 − 20) and a single page, and the saved total should become 25.
        SharePreUtils.saveTotalLesson(home, 20);

        Home.tapCard(home, 0);

        // Polled because the counts come from the service asynchronously; the other fields are
        // read only once the total has arrived.
        await(() -> text(sheet(), R.id.txt_count_topic).equals("25"));
        assertEquals("1/1", text(sheet(), R.id.txt_count_page));
        assertEquals("5", text(sheet(), R.id.txt_count_new));
        assertEquals(25, SharePreUtils.getTotalLesson(home));
    }

    @Test
    public void vocabularyCardAndSettingsOpenTheirScreens() {
        MainActivityFresco home = Home.open();

        Home.tapCard(home, 1);
        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // settings start.
        assertEquals(CategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Home.tap(home.findViewById(R.id.img_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantingStorageMakesTheAppFolder() throws Exception {
        // The folder's path is fixed once per sandbox, so an earlier test may have made it.
        File folder = new File(Constant.FOlDER_PATH);
        if (folder.exists()) {
            // Walking the paths in reverse order deletes children before their parents, since a
            // directory can only be deleted once it is empty.
            Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        // Only the parent is made, so the assertion below shows that setup alone does not create
        // the folder and the permission callback does.
        folder.getParentFile().mkdirs();
        MainActivityFresco home = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        assertFalse(folder.exists());

        // The callback is invoked directly with request code 1 and both storage permissions
        // granted, with no system dialog involved.
        home.onRequestPermissionsResult(1, Constant.PERMISSIONS_STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(folder.isDirectory());
    }

    @Test
    public void mailPromptComesAfterThirtyDaysAndSendsTheAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // 29 days in milliseconds is 29 × 24 × 3600 × 1000 = 2,505,600,000. This is past the int
        // limit, so the long literal keeps the product from overflowing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 29L * 24 * 3600 * 1000;
        Home.open();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // An install time of 0 lies far more than thirty days back, so this open is expected to
        // show the mail prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 0;
        Home.open();
        GiveEmailDialog prompt = (GiveEmailDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.tvEmail)).setText("reader@example.org");
        Home.tap(prompt.findViewById(R.id.tvSend));

        // The given-mail flag is expected to be set only after the service answers the send, hence
        // the wait.
        await(() -> SharePreUtils.isGiveMail(app));
    }
}
