/*
 * Shows one lesson topic passed in the launching intent: its HTML page in a web view and, when the
 * topic's sound field is neither empty nor "N/A", an audio player with a seek bar. Both file names
 * come from the topic name with accents removed and spaces turned into underscores, plus .html or
 * .mp3. If the HTML file is already on external storage it is loaded at once; otherwise the page,
 * and the sound if listed, are queued on a ThinDownloadManager. The inner listener matches each
 * finished request against the stored lessonId and soundId to decide whether to show the page or
 * prepare the player. A Handler tick every 100 ms keeps the time labels and seek bar in step with
 * the MediaPlayer, and the activity also handles favourites, a vocabulary sheet, email reports and
 * ads.
 */
package com.pelneto.sample.ui.lesson_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DownloadFileLesson;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.Utilities;
import com.pelneto.sample.utils.VNCharacterUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.shawnlin.numberpicker.NumberPicker;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Acts as its own seek bar listener so a drag can stop the tick loop and then seek the player.
 */
public class DetailLessonActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.backdrop)
    ImageView imgBackDrop;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.imgPlay)
    ImageView imgPlay;
    @BindView(R.id.btnFloatingButton)
    FloatingActionButton btnFloatingButton;
    @BindView(R.id.progressBar)
    ProgressBar progressbar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.progressView)
    GeometricProgressView progressView;
    @BindView(R.id.seekBar2)
    SeekBar songProgressBar;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    @BindView(R.id.txtEndTime)
    TextView txtEndTime;
    @BindView(R.id.layout_sound_view)
    FrameLayout layoutSoundView;
    @BindView(R.id.layout_progress)
    LinearLayout progressViewSound;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.btn_error_sound)
    Button btnErrorSound;
    @BindView(R.id.layout_sound)
    LinearLayout layoutSound;
    @BindView(R.id.btn_error_content)
    Button btnErrorContent;

    private int dataType = -1;
    private Topic topic;

    // variables
    private MyDownloadDownloadStatusListenerV1 myDownloadStatusListener;
    private InterstitialAd mInterstitialAd;
    private MenuItem mnuFontSize;

    private DialogLoading dialogLoading;
    private boolean isFavourite;
    /**
     * Ids returned by downloadManager.add for the page and sound requests. They keep their default
     * value until a download is queued, and the shared listener tells callbacks apart only by
     * comparing against them.
     */
    private int lessonId;
    private int soundId;
    private ThinDownloadManager downloadManager;
    /**
     * Begins as an idle player from onCreate, is replaced in onPrepraseAudio and is set to null in
     * onDestroy; the play button and the tick loop check for null before using it.
     */
    private MediaPlayer mediaPlayer;
    private Utilities utils;
    /**
     * Tags stored on imgPlay. The play button reads the tag, not the player's state, to decide
     * whether a tap starts or pauses, so tag and icon are changed together through isPlaying.
     */
    private final String PLAY = "PLAY";
    private final String PAUSE = "PAUSE";
    /**
     * Created on the main thread, so mUpdateTimeTask runs there and may update views directly.
     */
    private Handler mHandler = new Handler();
    private String mText;
    private View customAddGroupView;
    /**
     * Holds the latest vocabulary sheet; its buttons dismiss it only while the activity is not
     * finishing.
     */
    private BottomDialog bottomDialog = null;

    /**
     * Reads the topic, sets up player and downloader, then takes one of three paths: stored page
     * with stored sound, stored page with sound still to fetch, or nothing stored, so the page and
     * any listed sound are downloaded. Ads are set up on every path, including when the intent
     * carries no topic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        dialogLoading = new DialogLoading(this);
        topic = getIntent().getParcelableExtra(Constant.TOPIC);
        myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();
        mediaPlayer = new MediaPlayer();
        utils = new Utilities();
        songProgressBar.setOnSeekBarChangeListener(this);
        downloadManager = new ThinDownloadManager();
        // The bar is written as a percentage from getProgressPercentage and read back through
        // progressToTimer; values above 99 are clamped by the seek bar.
        songProgressBar.setMax(99);
        // Starting in the PLAY state means the first tap on imgPlay starts playback.
        imgPlay.setTag(PLAY);
        if (topic != null) {

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarLayout.setTitle(topic.name);
            // Favourite state comes from the database so the heart icon matches it on entry.
            isFavourite = DatabaseHelper.checkFavouriteLesson(topic);
            btnFloatingButton.setImageResource(isFavourite ? R.drawable.ic_heart_green : R.drawable.ic_heart_white);

            // Example: a topic named "My Lesson" becomes My_Lesson.html. The same name is rebuilt
            // for the .mp3, for the download targets and in the listener, so every place must
            // build it the same way.
            String lessonPathExternal = CommonUtil.getLessonExternalPath(this, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_") + ".html");
            File lessonFileExternal = new File(lessonPathExternal);
            if (lessonFileExternal.exists()) {
                File lessonPath = new File(lessonPathExternal);
                // Page is shown straight away; no lesson download is queued in this branch, so
                // lessonId keeps its default.
                webView.loadUrl("file:///" + lessonPath);
                // The shown lesson is also kept internally: saving it copies it from there.
                try {
                    CommonUtil.writeToFile(this, Jsoup.parse(lessonFileExternal, "UTF-8").toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The same sound test, non-empty and not the literal "N/A", guards every sound
                // branch in this method.
                if (!topic.sound.isEmpty() && !topic.sound.equals("N/A")) {
                    // Hides the page loading indicator, since the page is already on screen.
                    progressView.setVisibility(View.GONE);
                    String soundPathExternal = CommonUtil.getLessonExternalPath(this, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_") + ".mp3");
                    File soundFileExternal = new File(soundPathExternal);
                    if (soundFileExternal.exists()) {
                        progressViewSound.setVisibility(View.GONE);
                        layoutSound.setVisibility(View.VISIBLE);
                        // Stored sound: prepare it and start the tick loop without showing
                        // download progress.
                        onPrepraseAudio(soundPathExternal);
                        updateProgressBar();
                    } else {
                        if (!topic.sound.isEmpty() && !topic.sound.equals("N/A")) {
                            // Sound file not stored yet: download it; the listener's sound branch
                            // prepares the player when it arrives.
                            onDownloadSound(topic);
                            layoutSoundView.setVisibility(View.VISIBLE);
                        } else {
                            layoutSoundView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    layoutSoundView.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                }

            } else {
                // Nothing stored: the page arrives through the listener's lesson branch, which
                // also hides the loading indicators.
                onDownloadLesson(topic);
                if (!topic.sound.isEmpty() && !topic.sound.equals("N/A")) {
                    onDownloadSound(topic);
                    layoutSoundView.setVisibility(View.VISIBLE);
                } else {
                    layoutSoundView.setVisibility(View.GONE);
                }

            }
        }
        setupAdmods();
    }

    /**
     * Opens a bottom sheet prefilled with the clipboard text. OK opens NewWordActivity with the
     * word under Constant.WORD and closes the sheet; with an empty field OK does nothing and the
     * sheet stays open.
     */
    private void addVocabularyDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the bottom dialog supplies the container.
        customAddGroupView = layoutInflater.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);

        final EditText tvName = customAddGroupView.findViewById(R.id.et_group);
        tvName.setText(CommonUtil.getClipboard(this));
        Button btnNo = customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = customAddGroupView.findViewById(R.id.btnOK);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = tvName.getText().toString();
                if (!word.isEmpty()) {
                    Intent intent = new Intent(DetailLessonActivity.this, NewWordActivity.class);
                    Bundle b = new Bundle();
                    b.putString(Constant.WORD, word);
                    intent.putExtras(b);
                    startActivity(intent);
                    if (bottomDialog != null && !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });
        // After 500 ms a synthetic down and up touch is sent to the field so it takes focus as if
        // tapped, then all text is selected so typing replaces the pasted text. The runnable fires
        // after show() below has returned, so the field is already on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0));
                tvName.selectAll();
            }
        }, 500);
        bottomDialog = new BottomDialog.Builder(this).setCustomView(customAddGroupView).show();
    }

    /**
     * Queues the page from Constant.LINK_DOWN plus the topic's content path into the lesson folder
     * as <name>.html and keeps the returned id in lessonId for the listener.
     */
    private void onDownloadLesson(Topic topic) {
        String name = VNCharacterUtils.removeAccent(topic.name).replace(" ", "_");
        File fLesson = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
        if (!fLesson.exists()) {
            // mkdir creates only the last folder, so FOlDER_PATH itself must already exist for
            // this to succeed.
            fLesson.mkdir();
        }
        // 30 000 ms initial timeout, up to 3 retries, backoff multiplier 2.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(3000 * 10, 3, 2);
        // trim drops stray whitespace from the stored path so it does not end up in the URL.
        Uri downloadUriLesson = Uri.parse(Constant.LINK_DOWN + topic.content.trim());

        Uri destinationUriLesson = Uri.parse(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON + "/" + name.trim() + ".html");
        DownloadRequest downloadLesson = new DownloadRequest(downloadUriLesson)
                .setRetryPolicy(retryPolicy)
                .setDestinationURI(destinationUriLesson).setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadContext("Download")
                .setStatusListener(myDownloadStatusListener);
        lessonId = downloadManager.add(downloadLesson);
    }


    /**
     * Same naming scheme for the .mp3, queued at IMMEDIATE priority so it is served ahead of the
     * HIGH-priority page when both are queued. The percent layout is shown first so onProgress has
     * somewhere to write.
     */
    private void onDownloadSound(Topic topic) {
        progressViewSound.setVisibility(View.VISIBLE);
        String name = VNCharacterUtils.removeAccent(topic.name).replace(" ", "_");
        File fSound = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
        if (!fSound.exists()) {
            fSound.mkdir();
        }
        Uri downloadUriSound = Uri.parse(Constant.LINK_DOWN + topic.sound.trim());
        Log.e("Dev sound", Constant.LINK_DOWN + topic.sound);
        Uri destinationUriSound = Uri.parse(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON + "/" + name.trim() + ".mp3");
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(3000 * 10, 3, 2);
        DownloadRequest downloadSound = new DownloadRequest(downloadUriSound)
                .setRetryPolicy(retryPolicy)
                .setDestinationURI(destinationUriSound)
                .setPriority(DownloadRequest.Priority.IMMEDIATE)
                .setDownloadContext("Download")
                .setStatusListener(myDownloadStatusListener);
        soundId = downloadManager.add(downloadSound);
    }

    /**
     * Stops and releases the player and nulls the field, so a pending tick of mUpdateTimeTask
     * finds no player and does nothing; then releases the download manager and the banner ad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (downloadManager != null) {
            downloadManager.release();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    /**
     * Schedules the first tick 100 ms ahead; each tick reposts itself, so one call keeps the loop
     * running until the player is null or a tick throws.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }


    /**
     * Playback starts here only when the auto-play preference is on; otherwise the icon stays at
     * PLAY and the user starts it.
     */
    public void onPrepraseAudio(String url) {
        // MediaPlayer.create returns null when the file cannot be prepared. The field then stays
        // null, and the play button shows the "Cannot play" toast instead of starting playback.
        // The player it replaces (the idle one from onCreate) is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, Uri.parse(url));
        if (mediaPlayer != null) {
            // On completion the icon goes back to PLAY, so the next tap calls start() again, which
            // replays from the beginning.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying(false);
                }
            });
            // The play button is shown and enabled only once a player was created.
            imgPlay.setVisibility(View.VISIBLE);
            imgPlay.setEnabled(true);
            if (SharePreUtils.isAutoPlay(this)) {
                isPlaying(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.start();
                    }
                });
            }
        }
    }


    /**
     * Sets icon and tag together, keeping the tag the play button checks in line with what is
     * drawn.
     */
    private void isPlaying(boolean isPlaying) {
        if (isPlaying) {
            imgPlay.setImageResource(R.drawable.ic_pause);
            imgPlay.setImageResource(R.drawable.ic_pause);
            imgPlay.setTag(PAUSE);
        } else {
            imgPlay.setImageResource(R.drawable.ic_play);
            imgPlay.setImageResource(R.drawable.ic_play);
            imgPlay.setTag(PLAY);
        }
    }

    /**
     * Updates the playback times and the seek bar every 100 ms
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Reads position and length, shows both through milliSecondsToTimer and sets the bar to
        // getProgressPercentage of the two. Any exception skips the repost below and ends the loop
        // until updateProgressBar is called again.
        public void run() {
            if (mediaPlayer != null) {
                try {
                    long totalDuration = mediaPlayer.getDuration();
                    long currentDuration = mediaPlayer.getCurrentPosition();

                    txtStartTime.setText(utils.milliSecondsToTimer(currentDuration));
                    txtEndTime.setText(utils.milliSecondsToTimer(totalDuration));

                    int progress = utils.getProgressPercentage(currentDuration, totalDuration);

                    songProgressBar.setProgress(progress);

                    // Reposting as the last step is what keeps the loop alive; a failure above
                    // stops it.
                    mHandler.postDelayed(this, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Left empty: the bar is applied to the player only when the drag ends, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Stops the tick loop during a drag so it does not move the thumb under the user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Maps the bar position back to milliseconds with progressToTimer, seeks there and restarts
     * the tick loop; without a player the loop stays stopped.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            // Removing again before restarting prevents two tick loops from running at once.
            mHandler.removeCallbacks(mUpdateTimeTask);
            int totalDuration = mediaPlayer.getDuration();
            int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

            mediaPlayer.seekTo(currentPosition);

            updateProgressBar();
        }
    }

    /**
     * Handles completion, failure and progress of the lesson and sound downloads
     */
    public class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            final int id = downloadRequest.getDownloadId();
            // Page done: the saved file is parsed, every "14.0pt" is replaced with the stored font
            // size, the result is written back and copied internally, then displayed. Example:
            // with a stored size of 18, 14.0pt becomes 18.0pt.
            if (id == lessonId) {
                String lessonPathExternal = CommonUtil.getLessonExternalPath(DetailLessonActivity.this, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_") + ".html");
                File lessonFileExternal = new File(lessonPathExternal);
                // If the file is not there, nothing is displayed and the loading indicators stay
                // visible.
                if (lessonFileExternal.exists()) {
                    try {
                        Document doc = Jsoup.parse(lessonFileExternal, "UTF-8");
                        String html = doc.toString().replace("14.0pt", SharePreUtils.getSizeFont(DetailLessonActivity.this) + ".0pt");
                        CommonUtil.editToFile(DetailLessonActivity.this, html, lessonPathExternal);
                        CommonUtil.writeToFile(DetailLessonActivity.this, html);
                        String lessonPathInternal = CommonUtil.getLessonExternalPath(DetailLessonActivity.this, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_") + ".html");
                        File lessonPath = new File(lessonPathInternal);
                        if (webView != null) {
                            webView.loadUrl("file:///" + lessonPath);
                            progressbar.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(DetailLessonActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                            Log.e("Dev LOI", "DetailLessonActivity - onDownloadComplete - lessonId");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Shown as a failed download, so the user can report it.
                        if (progressView != null) {
                            btnErrorContent.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (id == soundId) {
                // Sound done: show the player controls, prepare the downloaded file and start the
                // tick loop, the same steps onCreate takes for a stored sound.
                if (layoutSound != null && progressViewSound != null) {
                    layoutSound.setVisibility(View.VISIBLE);
                    progressViewSound.setVisibility(View.GONE);
                    String soundPathExternal = CommonUtil.getLessonExternalPath(DetailLessonActivity.this, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_") + ".mp3");
                    onPrepraseAudio(soundPathExternal);
                    updateProgressBar();
                } else {
                    Toast.makeText(DetailLessonActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                    Log.e("Dev LOI", "DetailLessonActivity - onDownloadComplete - sound id");
                }

            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            // The matching error button lets the user email a report; both progress views are
            // hidden whichever request failed.
            if (progressView != null && progressViewSound != null) {
                int id = downloadRequest.getDownloadId();
                if (id == lessonId) {
                    btnErrorContent.setVisibility(View.VISIBLE);
                }
                if (id == soundId) {
                    btnErrorSound.setVisibility(View.VISIBLE);
                }
                progressView.setVisibility(View.GONE);
                progressViewSound.setVisibility(View.GONE);
            }

        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, final int progress) {
            int id = downloadRequest.getDownloadId();
            // Only the sound download reports a percentage; progress of the page request is
            // ignored.
            if (id == soundId) {
                if (txtProgress != null) {
                    // runOnUiThread runs the update at once when already on the UI thread and
                    // posts it otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txtProgress.setText(progress + "%");
                        }
                    });

                }
            }
        }
    }

    /**
     * DownloadFileLesson fetches LINK_DOWN plus the content path and reports success to the
     * callback, which loads the internal lesson copy or, if the activity is not finishing, shows a
     * connection error dialog.
     */
    private void executeDownloadTask() {
        new DownloadFileLesson(this, "", new DownloadFileLesson.CallBackTask() {
            @Override
            public void value(boolean success) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                if (success) {
                    File lessonPath = new File(CommonUtil.getLessonInternalPath(DetailLessonActivity.this));
                    webView.loadUrl("file:///" + lessonPath);
                } else {
                    if (!isFinishing()) {
                        DialogFactory.showInformDialog(DetailLessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                }
            }
        }).execute(Constant.LINK_DOWN + topic.content);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sample_actions, menu);
        return true;
    }

    /**
     * Home finishes the screen, Category opens CategoryActivity and Word opens the vocabulary
     * sheet; every item is also passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.mnuCategory:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.mnuWord:
                addVocabularyDialog();
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sheet with a number picker starting at the saved font size. It cannot be cancelled, so it
     * closes only through its buttons; OK saves the chosen value and recreates the activity.
     */
    private void showFontSizeDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View customAddGroupView = layoutInflater.inflate(R.layout.bottomdialog_font_size_layout, null);
        NumberPicker numberPicker = customAddGroupView.findViewById(R.id.number_picker);
        Button btnNo = customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = customAddGroupView.findViewById(R.id.btnOK);
        numberPicker.setValue(SharePreUtils.getSizeFont(this));
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(customAddGroupView)
                .show();
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                SharePreUtils.saveSizeFont(DetailLessonActivity.this, numberPicker.getValue());
                if (!isFinishing()) {
                    pageDialog.dismiss();
                    recreate();
                }
            }
        });

    }

    /**
     * Sets the app-wide default night mode and recreates the screen so it picks the mode up; below
     * HONEYCOMB only the default is changed.
     */
    private void setNightMode(int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        }
    }

    /**
     * Init view ADS Admod
     */
    private void setupAdmods() {
        // Mobile Ads is initialised with the app id from resources before the banner and
        // interstitial requests are built.
        MobileAds.initialize(this,
                getString(R.string.id_admod));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Create the InterstitialAd and set the adUnitId (defined in values/strings.xml).
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        // Create ad request.
        AdRequest adRequestInterstitialAd = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequestInterstitialAd);


        // Set an AdListener on the InterstitialAd.
        mInterstitialAd.setAdListener(new AdListener() {
            /** Called when an ad is closed. */
            public void onAdClosed() {


            }
        });

    }


    /**
     * Heart toggles the favourite. Removing deletes the database row and the files named after the
     * topic in the external lesson-name folder; adding inserts the row and copies the internal
     * HTML out as <name>.html.
     */
    @OnClick({R.id.btnFloatingButton, R.id.imgPlay, R.id.btn_error_content, R.id.btn_error_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFloatingButton:
                // Re-queries the database instead of using isFavourite, so the toggle follows the
                // current row.
                if (DatabaseHelper.checkFavouriteLesson(topic)) {
                    DatabaseHelper.deleteLesson(topic);
                    btnFloatingButton.setImageResource(R.drawable.ic_heart_white);
                    CommonUtil.deleteFileByName(Environment.getExternalStorageDirectory().toString() + "/" + Constant.FOLDER_LESSON_NAME, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_"));
                } else {
                    DatabaseHelper.insertLesson(topic);
                    btnFloatingButton.setImageResource(R.drawable.ic_heart_green);
                    CommonUtil.copyFileFromInteral2External(this, Constant.FOLDER_LESSON_NAME, VNCharacterUtils.removeAccent(topic.name).replace(" ", "_") + ".html", CommonUtil.getLessonInternalPath(this));
                }
                break;
            case R.id.imgPlay:
                if (mediaPlayer != null) {
                    // Tag PLAY means idle or paused, so start; otherwise pause. Click handlers
                    // already run on the UI thread, so runOnUiThread runs the body at once.
                    if (imgPlay.getTag().equals(PLAY)) {
                        isPlaying(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mediaPlayer.start();
                            }
                        });

                    } else {
                        isPlaying(false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mediaPlayer.pause();
                            }
                        });
                    }
                } else {
                    // Reached when MediaPlayer.create failed or the sound never finished
                    // downloading.
                    Toast.makeText(this, "Cannot play this audio, please send email to us to verify issue. Thanks a lot", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.btn_error_content:
                // Report subject names the app, the topic and which part failed, e.g. "<app> - My
                // Lesson - Lesson".
                CommonUtil.sendEmail(this, getString(R.string.app_name) + " - " + topic.name + " - Lesson", 200);
                break;
            case R.id.btn_error_sound:
                CommonUtil.sendEmail(this, getString(R.string.app_name) + " - " + topic.name + " - Sound", 200);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Banner is paused before the superclass pause and resumed after the superclass resume, so the
     * two calls mirror each other.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
