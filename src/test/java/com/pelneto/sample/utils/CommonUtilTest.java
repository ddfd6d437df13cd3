/*
 * Checks that verifyStoragePermissions makes the app folder when both storage permissions are
 * already granted. The plain Android Application replaces the manifest's, so the app's own
 * start-up does not run.
 */
package com.pelneto.sample.utils;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.pelneto.sample.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonUtilTest {

    @Test
    public void theAppFolderIsMadeWhenStorageIsGrantedAlready() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Granting before the call makes it take the already-granted path, with no permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CommonUtil.verifyStoragePermissions(activity);
        assertTrue(new File(Constant.FOlDER_PATH).isDirectory());
    }
}
