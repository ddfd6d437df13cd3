package com.pelneto.sample;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstantTest {

    @Test
    public void appFolderIsNamedBeforeItsPathIsBuilt() {
        assertEquals(Environment.getExternalStorageDirectory() + "/QUOTES", Constant.FOlDER_PATH);
        assertEquals("QUOTES/LESSON", Constant.FOLDER_LESSON_NAME);
    }
}
