/*
 * Handles incoming Firebase Cloud Messaging data messages and turns them into notifications
 * according to their "type" field. Types "0" and "2" are passed to NotificationHelper after being
 * mapped into a Topic. Type "1" builds a lesson notification here that opens DetailLessonActivity
 * with the whole Topic as a parcelable extra. A notification payload, if present, is only logged.
 */
package com.pelneto.sample.firebase;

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
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.evernote.NotificationHelper;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        {
            // Only data payloads produce notifications; a message without data falls through to
            // the logging below.
            if (remoteMessage.getData().size() > 0) {
                Log.e(TAG, "Message data payload: " + remoteMessage.getData());

                    String type = remoteMessage.getData().get("type");
                    // Type values other than "0", "1" and "2", or no type, produce no notification.
                    switch (type == null ? "" : type) {
                        case "0":
                            String image = remoteMessage.getData().get("image");

                            Topic topic = new Topic();
                            // Type "0" carries only an image value, which is stored in the topic's
                            // name field for NotificationHelper.
                            topic.name = image;

                            NotificationHelper.showNotification(getApplication(), topic);
                            break;
                        case "1":
                            // Type "1" requires an integer "id" and non-null author, name, content
                            // and sound fields, because each is parsed or trimmed with no null
                            // check.
                            int id = Integer.parseInt(remoteMessage.getData().get("id"));
                            String author = remoteMessage.getData().get("author");
                            String title = remoteMessage.getData().get("name");
                            String content = remoteMessage.getData().get("content");
                            String sound = remoteMessage.getData().get("sound");

                            Topic dataTopic = new Topic();
                            dataTopic.id = id;
                            dataTopic.name = title.trim();
                            dataTopic.author = author.trim();
                            dataTopic.content = content.trim();
                            dataTopic.sound = sound.trim();
                            showNotificationLesson2(getApplication(), dataTopic);
                            break;
                        case "2":
                            String comic = remoteMessage.getData().get("description");
                            String contentComic = remoteMessage.getData().get("content");

                            Topic topicComic = new Topic();
                            topicComic.content = contentComic;

                            // Type "2" expects the description as "title@author". For example
                            // "Title@Writer" gives the name "Update Comic: Title" and the author
                            // "Writer". Any other number of "@" parts leaves the name and author
                            // unset.
                            String[] splits = comic.split("@");
                            if (splits.length == 2){
                                topicComic.name ="Update Comic: "+ splits[0];
                                topicComic.author = splits[1];
                            }
                            NotificationHelper.showNotificationComic(getApplication(), topicComic);
                            break;
                    }
            }

            if (remoteMessage.getNotification() != null) {
                Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            }
        }
    }


    /**
     * Builds a high-priority lesson notification showing the title and author, with the default
     * sound and lights. Tapping it opens DetailLessonActivity with the Topic parcel.
     */
    public void showNotificationLesson2(Context context, Topic data) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MAX with lights and vibration; the channel id must match the one given to
            // the builder below.
            NotificationChannel channel = new NotificationChannel("my_channel_id_01","My Notifications", NotificationManager.IMPORTANCE_MAX );

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // Pattern starts at once: vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            channel.setVibrationPattern(new long[] { 0, 1000, 500,  1000 });
            channel.enableVibration(true);

            if (notificationManager != null){
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,"my_channel_id_01");

        // The lesson id is the notification id, so a message for the same lesson replaces the
        // earlier notification instead of adding one.
        int notiid = data.id;
        Intent intent = new Intent(context, DetailLessonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A timestamp action keeps each PendingIntent distinct. FLAG_UPDATE_CURRENT then cannot
        // overwrite the Topic extra of a notification already on screen, even though the request
        // code is fixed.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.TOPIC, data);
        intent.putExtras(bundle);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_main)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                .setContentIntent(pendingIntent)
                .setContentTitle(data.name)
                .setContentText(data.author)
                .setSound(alarmSound)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null){
            notificationManager.notify(notiid, mBuilder.build());
        }

    }
    private void scheduleJob() {
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_main)
                .setContentTitle("Trích dẫn mới cập nhập")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 0 means each call replaces the previous notification of this kind.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
