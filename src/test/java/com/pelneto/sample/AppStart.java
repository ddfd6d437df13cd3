package com.pelneto.sample;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.ui.fresco.MainActivityFresco;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.io.OutputStream;

import standin.StandInServer;

/**
 * The start (README): runs the app as the launcher does, Application first, then each launcher
 * entry's home screen, with the service stand-in running. It saves a screenshot of the home screen
 * and of the sheet with its counts in target/ and prints the texts on them. Not part of the test
 * run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Before
    public void startService() throws Exception {
        StandInServer.start();
        // the user allowed the storage when asked before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopService() {
        StandInServer.stop();
    }

    @Test
    public void mainActivity() throws Exception {
        Activity home = start(MainActivity.class);
        home.findViewById(R.id.layout_quote_learn).performClick();
        show("MainActivity-quotes", ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void mainActivityFresco() throws Exception {
        Activity home = start(MainActivityFresco.class);
        // the lesson card opens the lesson sheet
        View card = home.findViewById(R.id.txt_title);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        show("MainActivityFresco-lessons", ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static Activity start(Class<? extends Activity> launcherEntry) throws Exception {
        Activity home = Robolectric.buildActivity(launcherEntry,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        show(launcherEntry.getSimpleName(), home.getWindow().getDecorView());
        return home;
    }

    /** Lets the screen's tasks and images arrive, then saves and prints what it shows. */
    private static void show(String name, View screen) throws Exception {
        for (int i = 0; i < 150; i++) {
            // the clock moves on too, for what other threads posted with a delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = "target/" + name + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
