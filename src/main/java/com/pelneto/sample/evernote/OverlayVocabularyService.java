/*
 * Shows one vocabulary word, with its name, meaning and spelling, in a floating window over other
 * apps. onCreate builds the window and wires its buttons. It adds the window only when overlay
 * permission is granted, and otherwise sends the user to the system permission screen.
 * onStartCommand fills the views from the Topic in the start Intent and keeps that Topic for the
 * detail button. getTopicsNotification reads learned words from the database, and
 * getTopicNotification picks one in order or at random, keeping the position in SharePreUtils.
 * Either button stops the service, and onDestroy removes the window.
 */
package com.pelneto.sample.evernote;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class OverlayVocabularyService extends Service {
    private View layoutView;

    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private Display mDisplay;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    private TextView txtMean, txtSpell, txtName;
    private ImageView imgDetail, imgClose;
    private Topic topic;
    /**
     * Touches outside the card pass through to the apps underneath; the card can show over the
     * lock screen and turn the screen on.
     */
    private static final int LayoutParamFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

    /**
     * Reads the current display size for the edge snap; mDisplay must already be set by onCreate.
     */
    private DisplayMetrics calculateDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        return dm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Alex onCreate", "onCreate");
        //Window manager params
        params = new WindowManager.LayoutParams(
                CommonUtil.getScreenWidth(this) - 20,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                LayoutParamFlags,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        inflater = LayoutInflater.from(this);
        if (layoutView == null) {
            // The word card uses the activity_quote layout; onStartCommand fills its txt_name,
            // txt_mean and txt_spell views.
            layoutView = inflater.inflate(R.layout.activity_quote, null);
        }
        txtName = (TextView) layoutView.findViewById(R.id.txt_name);
        txtMean = (TextView) layoutView.findViewById(R.id.txt_mean);
        imgClose = (ImageView) layoutView.findViewById(R.id.img_close);
        imgDetail = (ImageView) layoutView.findViewById(R.id.img_detail);
        txtSpell = (TextView) layoutView.findViewById(R.id.txt_spell);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        // A drag handler for the card: a down records the start point, a move makes the card
        // follow the finger, and an up either clicks or snaps the card to a side edge.
        touchListener = new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        //remember the initial position.
                        downTime = SystemClock.elapsedRealtime();
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        return true;

                    case MotionEvent.ACTION_UP:
                        //click event has occurred
                        if (SystemClock.elapsedRealtime() - downTime < 200) {
                            v.performClick();
                        } else {
                            updateViewLocation();
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        //Update the layout with new X & Y coordinate
                        windowManager.updateViewLayout(layoutView, params);
                        return true;


                }
                return false;
            }

            // Snaps to the nearer side. On a 1080-pixel-wide display the middle is 540, so x 600
            // becomes 1070 and x 300 becomes 10, keeping 10 pixels clear of the edge.
            private void updateViewLocation() {
                DisplayMetrics displaymetrics = calculateDisplayMetrics();
                int width = displaymetrics.widthPixels;
                int middle = width / 2;
                if (params.x >= middle) {
                    params.x = (2 * middle) - 10;
                } else if (params.x <= middle) {
                    params.x = 10;
                }

                windowManager.updateViewLayout(layoutView, params);
            }
        };
        layoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops first so the card closes in every case; if onStartCommand has not yet
                // delivered a topic, the button only closes the card.
                stopSelf();
                if (topic == null) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                // DetailActivity receives only the topic id, not the whole Topic.
                intent.putExtra(Constant.TOPIC_ID, topic.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // On M and later the permission decides whether addView runs; without it the permission
        // settings screen for this package opens, and the service keeps running with no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                windowManager.addView(layoutView, params);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.getPackageName()));
                // Starting an activity from a service needs a new task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            windowManager.addView(layoutView, params);
        }

    }

    /**
     * Shows the word that ScheduleUtils chose and handed over under Constant.TOPIC.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        topic = intent.getParcelableExtra(Constant.TOPIC);
        Log.e("Alex  name mean", "name mean");
        // A start Intent without a Topic leaves the earlier word's text on the card.
        if (topic != null) {
            Log.e("Alex mean", topic.mean);
            Log.e("Alex name", topic.getCorrectMean());
            txtMean.setText(topic.getCorrectMean());
            txtName.setText(topic.name);
            // The spelling is trimmed; a null or empty spelling clears the field, so the previous
            // word's spelling is not left on the reused view.
            if (topic.spell != null && !topic.spell.isEmpty()) {
                txtSpell.setText("" + topic.spell.trim());
            } else {
                txtSpell.setText("");
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without the overlay permission onCreate added no view, so there is none to remove.
        if (layoutView.getParent() != null) {
            windowManager.removeView(layoutView);
        }
    }

    @android.support.annotation.Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stores the quote's text, author and date as a new row in the Favourite table.
     */
    private void insertFavourite(Quote q) {
        ContentValues values = new ContentValues();

        values.put("text", q.text);
        values.put("author", q.author);
        values.put("date", q.date);
        Application.database.insert("Favourite", null, values);

    }

    /**
     * Matches on date only, so every Favourite row whose date equals q.date is removed; the date
     * is bound to the ? placeholder rather than joined into the SQL.
     */
    private void deleteFavourite(Quote q) {

        Application.database.delete("Favourite", "date = ? ", new String[]{q.date});
    }

    /**
     * Returns null when no word matches. In sequential mode the stored index picks the word and is
     * then advanced. Once the index reaches the list size it wraps: with 3 words and stored index
     * 3, word 0 is shown and 1 is saved, so word 1 follows.
     */
    private Topic getTopicNotification(Context context) {
        Topic topic = null;
        List<Topic> topics = getTopicsNotification(context);
        if (topics.size() > 0) {
            int index = SharePreUtils.getIndexNotificationQuote(context);
            if (!SharePreUtils.isShowWordRandomVoca(context)) {
                if (index < topics.size()) {
                    topic = topics.get(index);
                    index++;
                    SharePreUtils.saveIndexNotificationQuote(context, index);
                } else {
                    topic = topics.get(0);
                    SharePreUtils.saveIndexNotificationQuote(context, 1);
                }
            } else {
                // Random mode leaves the stored position untouched, so switching back to
                // sequential mode resumes where it left off.
                topic = topics.get(new Random().nextInt(topics.size()));
            }
        }
        return topic;
    }

    private List<Topic> getTopicsNotification(Context context) {

        List<Topic> topics = new ArrayList<>();
        String myquery;
        // Both queries join each word to its group and keep only groups with learn = 1; when
        // isWordByHeartVoca is false, only words with favourite = 1 remain. The query has no ORDER
        // BY, so the positions that the sequential index counts follow whatever order the database
        // returns.
        if (SharePreUtils.isWordByHeartVoca(context)) {
            myquery = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1";
        } else {
            myquery = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1 and favourite = 1";
        }
        Cursor cursor = Application.database.rawQuery(myquery, null);

        // Each row becomes a Topic by looking up columns by name, so MyWord must keep these column
        // names; the favourite flag is true for any value above 0.
        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int categories = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            Topic topic = new Topic(id, name, mean, yourMean, spell, groupID, example1, mean_example1, example2, mean_example2, favourite, image, categories);
            topics.add(topic);
        }
        // An empty result gives an empty list, and getTopicNotification then returns null.
        cursor.close();
        return topics;
    }
}
