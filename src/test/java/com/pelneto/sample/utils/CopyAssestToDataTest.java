package com.pelneto.sample.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CopyAssestToDataTest {

    @Test
    public void firstStartCopiesThePrepackagedDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        new CopyAssestToData(context);
        SQLiteDatabase database = context.openOrCreateDatabase(CopyAssestToData.DATABASE_NAME, 0, null);
        Cursor cursor = database.rawQuery("select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1"
                + " and favourite = 1 and b.\"group\" = 1", null);
        assertEquals(12, cursor.getCount());
    }
}
