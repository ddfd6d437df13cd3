/*
 * Shows a quote of the day in a floating window drawn over other apps, including over the lock
 * screen, while the service runs. onCreate builds the window parameters, inflates the dialog
 * layout and wires its buttons. On Android M and later it stops at once without overlay
 * permission; otherwise it adds the window and fills it from DatabaseHelper.QuoteOfDay. Both
 * buttons call stopSelf, and onDestroy then removes the window and stops any sound started by
 * playSound. onBind returns null, so the service can be started but not bound.
 */
package com.pelneto.sample.evernote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public final class OverlayService extends Service {
    private View layoutView;

    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private FrameLayout layoutMain;
    private Display mDisplay;
    private LayoutInflater inflater;
    private TextView txtDate, txtQuote, txtAuthor;
    private ImageView imgDetail, imgClose;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;

    private Topic topic;
    /**
     * Not focusable and not touch-modal, so key input and touches outside the card reach whatever
     * is underneath. The other flags let the card show over the keyguard and turn the screen on.
     */
    private static final int LayoutParamFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
    /**
     * Needs mDisplay, which onCreate sets.
     */
    private DisplayMetrics calculateDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        return dm;
    }

    @Override
    public void onCreate() {
        super.onCreate();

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
            layoutView = inflater.inflate(R.layout.dialog_quote, null);
        }
        txtDate = (TextView) layoutView.findViewById(R.id.txt_date);
        txtQuote = (TextView) layoutView.findViewById(R.id.txt_quote);
        imgClose = (ImageView) layoutView.findViewById(R.id.img_close);
        imgDetail = (ImageView) layoutView.findViewById(R.id.img_detail);
        txtAuthor = (TextView) layoutView.findViewById(R.id.txt_author);
        layoutMain = (FrameLayout) layoutView.findViewById(R.id.layout_main);
        // Hidden until a quote is found, so when QuoteOfDay returns null the window is added but
        // this part never shows.
        layoutMain.setVisibility(View.GONE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        layoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK;
                // stopSelf first takes the overlay down before the app opens.
                Intent intent = new Intent(getApplicationContext(), MainActivityFresco.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // From Android M the window needs the overlay permission; without it the service stops
        // and onDestroy finds no view to remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf();
            return;
        }
        windowManager.addView(layoutView, params);
        Quote quote = DatabaseHelper.QuoteOfDay();
        if (quote != null) {
            txtQuote.setText(quote.text);
            txtDate.setText(Quote.getCurrentDay());
            txtAuthor.setText(quote.author);
            // An empty author hides the author line instead of leaving a blank row.
            txtAuthor.setVisibility(quote.author.equals("") ? View.GONE : View.VISIBLE);
            int ringToneIndex = SharePreUtils.getIndexRingTone(getApplication());
            if (ringToneIndex != -1 && ringToneIndex != -1) {
                playSound(getApplicationContext(), Uri.parse("content://media" + SharePreUtils.getUriSound(getApplicationContext())));
            }
            DatabaseHelper.updateQuote(quote);
            layoutMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layoutView.getParent() != null) {
            windowManager.removeView(layoutView);
        }
        // Stopping and clearing the player ends a sound that is still playing when the card is
        // closed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
    }

    @android.support.annotation.Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private MediaPlayer mediaPlayer;

    /**
     * MediaPlayer.create returns null when the URI cannot be prepared; then nothing plays and
     * mediaPlayer stays null, which onDestroy handles.
     */
    private void playSound(Context context, Uri alert) {
        mediaPlayer = MediaPlayer.create(context, alert);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

}
