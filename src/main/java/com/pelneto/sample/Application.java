/*
 * Starts app-wide libraries when the process is created, then keeps a local SQLite database in
 * step with the installed build. When the version code stored in preferences differs from the
 * installed one, it saves the new code and deletes the database, so the asset copy and the open
 * call that follow rebuild it. The open database and a shared MediaPlayer sit in static fields for
 * other classes. The class also listens for foreground changes: going to the background pauses the
 * shared player and saves its position.
 */
package com.pelneto.sample;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.pelneto.sample.evernote.Foreground;
import com.pelneto.sample.evernote.ScheduleUtils;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.CopyAssestToData;
import com.pelneto.sample.utils.SharePreUtils;

import io.fabric.sdk.android.Fabric;

public class Application extends MultiDexApplication implements  MyLifecycleHandler.MyLifecleHandlerListener {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

        // create singleton
        Fresco.initialize(this);

        //crash reporting
        Fabric.with(this, new Crashlytics());

        Foreground.init(this);
        // The handler gets this object as its listener, which is how isApplicationIsInForeground
        // below gets called.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler(this));

        //get version code
        int versionCode = SharePreUtils.getVersionCode(this);
        // Example: stored 1, installed 2, so they differ; 2 is saved and the database is deleted.
        int installedVersionCode = CommonUtil.getVersionCode(this);

        //check app update data
        if (versionCode != installedVersionCode) {
            //Save version code
            SharePreUtils.saveVersionCode(this, installedVersionCode);
            //delete database
            this.deleteDatabase(CopyAssestToData.DATABASE_NAME);
        }
        Log.e("AppLog ", "versionCode: " + installedVersionCode);
        new CopyAssestToData(this);
        // This runs after the version check, so a deleted database is recreated here.
        Application.database = openOrCreateDatabase(CopyAssestToData.DATABASE_NAME, MODE_PRIVATE, null);

        //check isSubcribe to receive notification
        boolean isSubcribe = SharePreUtils.isSubscribe(this);
        // The saved subscription flag is applied to FCM on every start, not just when the setting
        // changes.
        CommonUtil.subscribeFCM(isSubcribe);

        /*
       schedule start job
         */
        boolean isShow = SharePreUtils.isShowNotificationVoca(this);
        if (isShow) {
            ScheduleUtils.getInstance(this).startSmartJob();
        }

    }
    @Override
    public void isApplicationIsInForeground(boolean isForeground) {
        // Acts only on going to the background, and only once some other code has assigned the
        // static player.
        if (!isForeground && mediaPlayer != null ) {
            // pause() throws IllegalStateException if the player is in a bad state; the catch logs
            // it, and then no position is saved.
            try {
                mediaPlayer.pause();
                SharePreUtils.saveCurrentPosition(this, mediaPlayer.getCurrentPosition());
            }catch (Exception e){
                Log.e("AppLog LOI",e.toString());
            }
        }
    }
    /**
     * Stays null until onCreate opens the database.
     */
    public static SQLiteDatabase database;

    @Override
    public void isApplicationIsVisible(boolean isVisible) {

    }

    public static MediaPlayer mediaPlayer;
}
