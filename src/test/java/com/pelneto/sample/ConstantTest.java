package com.pelneto.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstantTest {

    @Test
    public void appFolderIsNamedBeforeItsPathIsBuilt() {
        // Built once per test sandbox, under the external storage of the test that loads it first.
        assertTrue(Constant.FOlDER_PATH.endsWith("/QUOTES"));
        assertEquals("QUOTES/LESSON", Constant.FOLDER_LESSON_NAME);
    }
}
