/*
 * Builds and posts local notifications for a Topic, each of which opens an activity when tapped.
 * Each public show method builds an Intent that carries the topic and wraps it in a PendingIntent.
 * It then builds a notification and hands it to the NotificationManager. showNotificationLesson
 * and showNotificationComic both go through sendNotification, which also creates a channel on
 * Android O and later. The private builders share getNotificationIcon for the small icon and
 * accent color. The cancel methods work on static AlarmManager and PendingIntent pairs and do
 * nothing while the matching manager is null.
 */
package com.pelneto.sample.evernote;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.notifi.NotifiActivity;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Date;

public class NotificationHelper {
    /**
     * The intents and managers pair by name: each cancel method passes its own intent to its own
     * manager.
     */
    private static PendingIntent alarmIntentRTC, alarmIntentElapsed, alarmIntentStart, alarmIntentEnd;
    private static AlarmManager alarmManagerRTC, alarmManagerElapsed, alarmManagerStart, alarmManagerEnd;
    /**
     * ALARM_TYPE_RTC is also the PendingIntent request code in showNotification and
     * showNotificationLesson2.
     */
    public static int ALARM_TYPE_RTC = 100;
    public static int ALARM_TYPE_ELAPSED = 101;

    /**
     * This and the three cancel methods below only act once their manager field is non-null;
     * otherwise they return without doing anything.
     */
    public static void cancelAlarmRTC() {
        if (alarmManagerRTC != null) {
            alarmManagerRTC.cancel(alarmIntentRTC);
        }
    }

    public static void cancelAlarmScheduleStart() {
        if (alarmManagerStart != null) {
            alarmManagerStart.cancel(alarmIntentStart);
        }
    }

    public static void cancelAlarmScheduleEnd() {
        if (alarmManagerEnd != null) {
            alarmManagerEnd.cancel(alarmIntentEnd);
        }
    }

    public static void cancelAlarmElapsed() {
        if (alarmManagerElapsed != null) {
            alarmManagerElapsed.cancel(alarmIntentElapsed);
        }
    }

    public static void showNotification(Context context) {
    }

    /**
     * Looks up the notification service from the given Context and casts it; showNotification
     * posts through it.
     */
    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Opens NotifiActivity with the topic's name as the "name" extra. Posting under topic.id means
     * a second notification for the same topic replaces the first instead of stacking.
     */
    public static void showNotification(Context context, Topic topic) {

        Intent intent = new Intent(context, NotifiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", topic.name);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A timestamp action makes each Intent differ, so PendingIntent.getActivity with the same
        // request code yields a separate PendingIntent rather than updating an earlier one's
        // extras under FLAG_UPDATE_CURRENT.
        intent.setAction(Long.toString(System.currentTimeMillis()));


        PendingIntent pendingIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = buildLocalNotification(context, pendingIntent, topic);

        Notification notification = builder.build();

        NotificationManager manager = getNotificationManager(context);
        manager.notify(topic.id, notification);
    }

    public static void showNotificationLesson(Context context, Topic topic) {
        sendNotification(context, topic);
    }

    /**
     * Posts a notification that opens DetailLessonActivity with the whole Topic as a parcelable
     * under Constant.TOPIC; the notify id is topic.id, so a repeat for the same topic replaces the
     * earlier one.
     */
    public static void showNotificationLesson2(Context context, Topic topic) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "my_channel_id_01";
        // Channels exist only from Android O; on older versions the channel id passed to the
        // builder is ignored and the builder's own sound and default lights apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps its first importance, lights and
            // vibration, so changing these values only affects devices that have not created the
            // channel yet.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_MAX);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // Pattern in milliseconds: no delay, 1000 on, 500 off, 1000 on.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        int notificationId = topic.id;
        Intent myIntent = new Intent(context, DetailLessonActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The timestamp action keeps this PendingIntent apart from earlier ones that share request
        // code ALARM_TYPE_RTC, so each notification opens its own topic.
        myIntent.setAction(Long.toString(System.currentTimeMillis()));

        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.TOPIC, topic);
        myIntent.putExtras(bundle);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, ALARM_TYPE_RTC, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setSound below only takes effect before Android O; from O the channel decides the sound.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_main)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                .setContentIntent(pendingIntent)
                .setContentTitle(topic.name)
                .setContentText(topic.author)
                .setSound(alarmSound)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (mNotificationManager != null) {
            mNotificationManager.notify(notificationId, mBuilder.build());
        }
    }

    public static void showNotificationComic(Context context, Topic topic) {
        sendNotification(context, topic);
    }

    /**
     * The lesson and comic entry points share this method. The "comic_from_notifi" extra makes
     * MainActivityFresco open on its comics page.
     */
    private static void sendNotification(Context context, Topic topic) {

        Intent intent = new Intent(context, MainActivityFresco.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.TOPIC, topic);
        bundle.putBoolean(Constant.COMIC_FROM_NOTIFICATION, true);
        intent.putExtras(bundle);
        // A fresh timestamp action keeps this PendingIntent apart from an earlier notification's,
        // so each opens its own topic. FLAG_ONE_SHOT lets this PendingIntent fire only once.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // One channel id serves every call, with its visible name and description taken from the
        // current topic. A repeat create only updates name and description, so lights, sound and
        // badge stay as first set.
        String channelId = "default";
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // Seconds since the epoch, folded into int range. For example, 5,000,000,000,000 ms gives
        // 5,000,000,000 s, and that mod 2,147,483,647 is 705,032,706. Two calls within the same
        // second get the same id, so the second notification replaces the first.
        int notifId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = topic.name;
            String description = topic.author;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setSound(alarmSound, null);
            mChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            // On this branch sound and lights come from mChannel, so the builder sets neither.
            notification = new Notification.Builder(context, channelId)
                    .setContentTitle(topic.name)
                    .setContentText(topic.author)
                    .setSmallIcon(R.drawable.ic_main)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            if (notificationManager != null) {
                notificationManager.notify(notifId, notification);
            }
        } else {
            // Before O there is no channel, so the sound and the light are set on the notification
            // itself. The light blinks 3000 ms on and 3000 ms off.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_main)
                    .setContentTitle(topic.name)
                    .setContentText(topic.author)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setContentIntent(pendingIntent)
                    .setLights(Color.BLUE, 3000, 3000);

            if (notificationManager != null) {
                notificationManager.notify(notifId, builder.build());
            }
        }
    }

    /**
     * Titles the notification with the topic's name and author. When SharePreUtils.isVibrate is
     * true, the pattern waits 1000 ms and then alternates 1000 ms on and 1000 ms off twice. The
     * pattern {0} is a zero delay with no buzzing.
     */
    private static NotificationCompat.Builder buildLocalNotificationLesson(Context context, Topic topic, PendingIntent pIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context)
                .setContentIntent(pIntent)
                .setContentTitle(topic.name)
                .setContentText(topic.author)
                .setSmallIcon(R.drawable.ic_main)
                .setVibrate(SharePreUtils.isVibrate(context) ? new long[]{1000, 1000, 1000, 1000, 1000} : new long[]{0})
                .setAutoCancel(true);
        final int iconId = getNotificationIcon(builder);
        builder.setSmallIcon(iconId);
        return builder;
    }


    /**
     * Title and text come from the app name and the update prompt string; vibration follows the
     * same preference rule as the other builders.
     */
    private static NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent pIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context)
                .setContentIntent(pIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.str_update_to_view))
                .setSmallIcon(R.drawable.ic_main)
                .setVibrate(SharePreUtils.isVibrate(context) ? new long[]{1000, 1000, 1000, 1000, 1000} : new long[]{0})
                .setAutoCancel(true);
        final int iconId = getNotificationIcon(builder);
        builder.setSmallIcon(iconId);
        return builder;
    }

    /**
     * Used by showNotification. Title and text come from string resources, so notifications for
     * different topics differ only in their PendingIntent and notify id.
     */
    private static NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent pIntent, Topic topic) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context)
                .setContentIntent(pIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.str_click_to_view))
                .setSmallIcon(R.drawable.ic_main)
                .setVibrate(SharePreUtils.isVibrate(context) ? new long[]{1000, 1000, 1000, 1000, 1000} : new long[]{0})
                .setAutoCancel(true);
        final int iconId = getNotificationIcon(builder);
        builder.setSmallIcon(iconId);
        return builder;
    }

    /**
     * On Lollipop and later it also sets the builder's accent color; callers pass the returned
     * drawable to setSmallIcon.
     */
    private static int getNotificationIcon(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(0xFF008000);
            return R.drawable.ic_main;
        }
        return R.drawable.ic_main;
    }
}
