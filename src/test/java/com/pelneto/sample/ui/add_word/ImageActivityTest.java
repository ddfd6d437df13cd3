package com.pelneto.sample.ui.add_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void aPictureFromTheDeviceNeedsBothStoragePermissions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra(Constant.WORD, "kat");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        activity.findViewById(R.id.img_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // a cancelled or a partly refused request opens no picker
        activity.onRequestPermissionsResult(1, STORAGE, new int[0]);
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.warining),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());

        activity.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kat.png");
        shadowOf(activity).receiveResult(picker.intent, -1, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Constant.RESULT_CODE_FROM_DEVICE, shadowOf(activity).getResultCode());
        assertEquals(picture.getPath(), shadowOf(activity).getResultIntent().getStringExtra(Constant.LINK));
    }
}
