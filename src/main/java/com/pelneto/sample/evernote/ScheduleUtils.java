/*
 * Schedules a repeating job whose interval comes from a stored "hours:minutes" preference, and
 * each time the job fires shows one vocabulary word from the local database. startSmartJob turns
 * the interval into milliseconds and replaces any existing job. When SmartScheduler calls back
 * onJobScheduled, showNotification checks a daily start/end window. It then picks a topic in
 * sequence or at random, and shows it either as a system notification or through an overlay
 * service. The singleton keeps the first Context passed in, and every scheduler call works on the
 * same fixed job id.
 */
package com.pelneto.sample.evernote;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import io.hypertrack.smart_scheduler.Job;
import io.hypertrack.smart_scheduler.SmartScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ScheduleUtils implements SmartScheduler.JobScheduledCallback {

    private static final String TAG = "ScheduleUtils";

    /**
     * Context from the first getInstance call; it is used for toasts, scheduler access and the
     * notification shown from the job callback, even though that callback is handed its own
     * context.
     */
    private Context mContext;

    private static ScheduleUtils scheduleUtils;

    /**
     * One fixed id means contains, removeJob and addJob all act on the same job, so at most one
     * periodic word job is registered at a time.
     */
    private static final int JOB_ID = 1;
    private static final String JOB_PERIODIC_TASK_TAG = "com.techsv.germanyconversation.JobPeriodicTask";

    private ScheduleUtils(Context context){
        this.mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static ScheduleUtils getInstance(Context context){
        if (scheduleUtils == null){
            synchronized (SmartScheduler.class){
                if (scheduleUtils == null){
                    scheduleUtils = new ScheduleUtils(context);
                }
            }
        }
        return scheduleUtils;
    }

    /**
     * Requires the stored interval to be "H:M" with two integer parts, or split/parseInt throws.
     * Any job already registered is removed first, so calling this again with a new preference
     * replaces the period rather than adding a second job.
     */
    public void startSmartJob() {
        String time = SharePreUtils.getTimeDelayVoca(mContext);
        String[] parts = time.split(":");
        int hour =Integer.parseInt(parts[0]);
        int min =Integer.parseInt(parts[1]);
        int periodSeconds;
        Log.e("Suong time", hour+" - "+ min);
        // Both branches give hour*3600 + min*60, for example "1:30" gives 5400 seconds and "0:15"
        // gives 900 seconds.
        if (hour!=0){
            periodSeconds =  hour * 60 * 60 + min*60;
        } else {
            periodSeconds =  min*60 ;
        }
        Log.e("Suong t", periodSeconds+"");
        SmartScheduler jobScheduler = SmartScheduler.getInstance(mContext);

        if (jobScheduler.contains(JOB_ID)) {
            removePeriodicJob();
        }

        // The period goes in as a decimal string of milliseconds, 5400 seconds becoming "5400000",
        // and createJob parses it back into a Long.
        Job job = createJob((periodSeconds * 1000) + "");

        if(job == null) {
            Toast.makeText(mContext, "Invalid paramteres specified. Please try again with correct Notification params." , Toast.LENGTH_SHORT).show();
            return;
        }

        boolean result = jobScheduler.addJob(job);

        if(result) {
            Toast.makeText(mContext, "Notification successfully added!" , Toast.LENGTH_SHORT).show();
        }
    }

    public void removePeriodicJob() {

        SmartScheduler jobScheduler = SmartScheduler.getInstance(mContext);

        if(!jobScheduler.contains(JOB_ID)) {
            Toast.makeText(mContext, "No Notification exists with JobID: " + JOB_ID, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean result = jobScheduler.removeJob(JOB_ID);

        if(result) {
            Toast.makeText(mContext, "Notification successfully removed!" , Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns null only for an empty string; a non-numeric string makes parseLong throw instead.
     */
    private Job createJob(String period) {

        if(TextUtils.isEmpty(period)) {
            return null;
        }

        Long periodMillis = Long.parseLong(period);

        // job type 1, no network requirement (0)
        Job.Builder builder = new Job.Builder(JOB_ID, this,
                1,
                JOB_PERIODIC_TASK_TAG)
                .setRequiredNetworkType(0)
                .setRequiresCharging(false)
                .setIntervalMillis(periodMillis);

        // The same value is used as both interval and periodic period, so the job repeats at the
        // configured spacing.
        builder.setPeriodic(periodMillis);

        return builder.build();
    }


    /**
     * SmartScheduler calls this each time the job runs; a null job is ignored.
     */
    @Override
    public void onJobScheduled(Context context, Job job) {
        if (job != null) {
            Log.e("Suong onjob", job.getIntervalMillis()+"");
            showNotification(mContext);
        }

    }

    /**
     * The day's start and end times come from "H:M" preferences applied to today's date. The word
     * is shown only when the current moment is strictly after the start and strictly before the
     * end.
     */
    public void showNotification(Context context){
        // Each run reads the internal file and appends the current date to the external file as a
        // run log.
        CommonUtil.readFileInternalStorage(context);
        CommonUtil.writeFileExternalStorage("\n"+new java.util.Date().toString());
        Calendar calb = Calendar.getInstance();
        String timeStart = SharePreUtils.getTimeStartVoca(context);
        String[] startParts = timeStart.split(":");
        int hourStart =Integer.parseInt(startParts[0]);
        int minStart =Integer.parseInt(startParts[1]);
        calb.set(Calendar.HOUR_OF_DAY, hourStart);
        calb.set(Calendar.MINUTE, minStart);

        Calendar cale = Calendar.getInstance();
        String timeEnd = SharePreUtils.getTimeEndVoca(context);
        String[] endParts = timeEnd.split(":");
        int hourEnd =Integer.parseInt(endParts[0]);
        int minEnd =Integer.parseInt(endParts[1]);
        cale.set(Calendar.HOUR_OF_DAY, hourEnd);
        cale.set(Calendar.MINUTE, minEnd);

        Calendar calendar = Calendar.getInstance();
        int compareStart= calendar.compareTo(calb);
        int compareEnd= calendar.compareTo(cale);
        Log.e("Suong compare", compareStart+" - "+ compareEnd);
        CommonUtil.writeFileExternalStorage(startParts+" - "+endParts);
        CommonUtil.writeFileExternalStorage(compareStart+" - "+ compareEnd);
        // Calendar.compareTo returns 1, 0 or -1, so this requires now > start and now < end. With
        // a window of 8:00 to 22:00, a run at 12:30 passes and a run at 23:00 does not.
        if ( compareStart == 1  && compareEnd == -1 ){
            Topic topic = getTopicNotification(context);
            if (topic != null){
                Log.e("Suong_topic", topic.id+" - "+topic.name);
                // When the overlay type is off, a normal notification is used. The "show
                // notification" preference must also be on, or nothing is shown even when a topic
                // was picked.
                boolean isOverlay = SharePreUtils.getTypeNotificationVoca(context);
                if (SharePreUtils.isShowNotificationVoca(context)){
                    if (!isOverlay){
                        sendNotification(context, topic);
                    }else {
                        Log.e("Suong ", "1");
                        Log.e("Suong ", "2");
                        // The overlay is used only while the app is in the background; in the
                        // foreground it falls back to a normal notification.
                        if (Foreground.get().isBackground()) {
                            // On Android 6.0 and later without overlay permission, the settings
                            // screen is opened instead, and no word is shown on this run.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                                Intent intent =new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Log.e("Suong ", "3");
                                // A running overlay service is stopped before starting it again,
                                // so the new run starts fresh with the new topic extra.
                                boolean isRun = isMyServiceRunning(context, OverlayVocabularyService.class);
                                if (isRun){
                                    Intent stopIntent = new Intent();
                                    stopIntent.setClass(context, OverlayVocabularyService.class);
                                    context.stopService(stopIntent);
                                }
                                Intent intent = new Intent();
                                intent.putExtra(Constant.TOPIC, topic );
                                intent.setClass(context, OverlayVocabularyService.class);
                                context.startService(intent);
                            }
                        }else {
                            sendNotification(context, topic);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a tap-to-open notification for DetailActivity carrying the topic id, titled with the
     * word plus its spelling and showing its meaning.
     */
    private void sendNotification(Context context, Topic topic) {
        String spell = "";
        // A non-empty spelling is wrapped in slashes and appended to the title, for example spell
        // "ab" gives the title suffix " /ab/".
        if (topic.spell != null && !topic.spell.isEmpty()) {
            spell = " /" + topic.spell + "/";
        }
        Intent intent = new Intent(context, DetailActivity.class);
        Log.e("Suong id", topic.id+"");
        intent.putExtra(Constant.TOPIC_ID, topic.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A unique action makes each Intent distinct, so the PendingIntent with request code 0 and
        // FLAG_ONE_SHOT is not matched to an earlier one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id is seconds since the epoch, so notifications from different seconds stack, while two
        // within one second would share an id and replace each other.
        int notiid = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
        // Android 8.0 and later need a channel; "default" is created on each call, with the topic
        // name passed as its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("default", topic.name , NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            if(mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            Notification notification = new Notification.Builder(context, "default")
                    .setContentTitle(topic.name + spell)
                    .setContentText(topic.getCorrectMean())
                    .setSmallIcon(R.drawable.ic_main)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            if(mNotificationManager != null) {
                mNotificationManager.notify(notiid, notification);
            }
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_main)
                    .setContentTitle(topic.name+spell)
                    .setContentText(
                            topic.getCorrectMean())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLights(Color.BLUE, 3000, 3000);
            if(mNotificationManager != null) {
                mNotificationManager.notify(notiid,
                        mBuilder.build());
            }

        }
    }

    /**
     * Scans the running services and matches by fully qualified class name.
     */
    private boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    //////////////// WORD NOTIFICATION //////////////////////

    private List<Topic> getTopicsNotification(Context context) {
        List<Topic> list = new ArrayList<>();
        String query;

        // With by-heart mode on, every word in learned groups is a candidate; otherwise only words
        // marked favourite in those groups are.
        if (SharePreUtils.isWordByHeartVoca(context)){
                query = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1";
        } else {
            query = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1 and favourite = 1";
        }
        // Reads from the shared Application.database, and each row is mapped by column name into a
        // Topic.
        Cursor cursor = Application.database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            int favourite = cursor.getInt(cursor.getColumnIndex("favourite"));

            // Any favourite value above zero is treated as true.
            Topic topic = new Topic(id, name, mean, yourMean, spell, groupId, example1, meanExample1, example2, meanExample2, favourite > 0, image, category);
            list.add(topic);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when no word matches, and showNotification then shows nothing.
     */
    private Topic getTopicNotification(Context context) {
        List<Topic> topics = getTopicsNotification(context);
        Topic topic = null;
        if (topics.size() > 0){
            // In sequential mode the stored index advances by one per call; once it reaches the
            // list size the first topic is shown again. This also covers a list that has shrunk
            // below the saved index. With 3 topics and index 2, the third topic is shown and 3 is
            // stored; the next call shows the first topic and stores 1.
            int index = SharePreUtils.getIndexNotificationQuote(context);
            boolean isRandom = SharePreUtils.isShowWordRandomVoca(context);

            if (!isRandom){
                if (index < topics.size()){
                    topic = topics.get(index);
                    index +=1;
                    SharePreUtils.saveIndexNotificationQuote(context, index);
                } else {
                    topic = topics.get(0);
                    index = 1;
                    SharePreUtils.saveIndexNotificationQuote(context, index);
                }
            } else {
                // Random mode leaves the stored sequential index unchanged.
                int random = new Random().nextInt(topics.size());
                topic = topics.get(random);
            }
        }
        return topic;

    }
}
