/*
 * Serves as the app's home screen: it shows the signed-in user's header, a three-column grid of
 * recently favourited words, banner and interstitial ads, and two bottom sheets (quotes and
 * lessons) whose counters are filled by background count tasks and stored preference values.
 * onCreate inflates both sheet views once and keeps their counter TextViews in fields, and later
 * callbacks and onResume write into those same fields. The quote sheet opens ZGrid screens, and
 * the lesson sheet starts lesson, download and search activities. Totals saved in SharePreUtils
 * serve as the baseline for the "new" counters. A shared media player in Application is paused on
 * resume and released on destroy.
 */
package com.pelneto.sample;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.CountTopicTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.User;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ListenerDialogLogin;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the login-dialog callbacks, and holds Butter Knife–bound header views plus the two
 * reusable bottom-sheet views.
 */
public class MainActivity extends BaseActivity implements ListenerDialogLogin {
    @BindView(R.id.imgAvatar)
    CirclePhoto imgAvatar;
    @BindView(R.id.tvName)
    TextView txtName;
    @BindView(R.id.btnLoginFacebook)
    Button btnLogin;
    @BindView(R.id.layoutLogin)
    RelativeLayout layoutLogin;
    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.txtDanhNgon)
    TextView txtDanhNgon;
    @BindView(R.id.txtSetting)
    TextView txtSetting;

    /**
     * Wraps the base context with Calligraphy so that custom fonts apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Single click handler for the bound ids. btnLoginFacebook is listed, but no case matches it,
     * so its click does nothing here.
     */
    @OnClick({R.id.btnLoginFacebook, R.id.layout_quote_learn, R.id.layout_lesson, R.id.layout_setting, R.id.layout_vocabulary, R.id.tv_quote_learn,R.id.imgAvatar})
    public void onClick(View view) {
        switch (view.getId()) {

            // Both the quote row and its label open the same quote sheet, reusing the view that
            // setupQuoteDialog inflated.
            case R.id.layout_quote_learn:
            case R.id.tv_quote_learn:
                showQuoteDialog(customQuoteView);
                break;
            case R.id.layout_lesson:
                showLessonDialog(customLessonView);
                break;
            case R.id.layout_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.layout_vocabulary:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            // Tapping the avatar starts the sign-out flow rather than a profile screen.
            case R.id.imgAvatar:
                onLogout();
                break;
        }
    }

    /**
     * Chooses a dialog from the static DatabaseHelper.user: a confirm dialog when a user is
     * stored, otherwise a one-button notice whose callback does nothing.
     */
    private void onLogout() {
        if (DatabaseHelper.user != null) {
            DialogFactory.showTwoButtonDialog(this, getString(R.string.str_logout), getString(R.string.str_confirm_logout_facebook), getString(R.string.str_ok), getString(R.string.str_no), new DialogListener() {
                @Override
                public void isActionYes(boolean isYes) {
                    // Only a confirmed "yes" clears the stored user and then redraws the header,
                    // so the login button shows again.
                    if (isYes) {
                        DatabaseHelper.clearUser();
                        initHeaderView();
                    }
                }
            });
        } else {
            DialogFactory.showOneButtonDialog(this, getString(R.string.str_logout), getString(R.string.str_facebook_not_login_msg), getString(R.string.str_ok), new DialogListener() {
                @Override
                public void isActionYes(boolean isYes) {

                }
            });
        }

    }

    /**
     * Switches the header between the greeting layout and the login button, depending on whether
     * DatabaseHelper.getUser() returns a user. INVISIBLE rather than GONE keeps both views' space
     * reserved, so the header height does not change.
     */
    private void initHeaderView() {
        User user = DatabaseHelper.getUser();
        if (user != null) {
            layoutLogin.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.INVISIBLE);
            // Builds the large public profile-picture address from the user id, and Glide loads it
            // into the circular avatar.
            String avatarUrl = "http://graph.facebook.com/" + user.id + "/picture?type=large";
            Glide.with(this).load(avatarUrl).into(imgAvatar);
            // The greeting puts last name first: for last_name "Tran" and first_name "An" the text
            // is the greeting string followed by "Tran An!".
            txtName.setText(getString(R.string.str_hello) + user.last_name + " " + user.first_name + "!");
        } else {
            layoutLogin.setVisibility(View.INVISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counter views inside the quote bottom sheet. They stay null until setupQuoteDialog assigns
     * them, so anything that writes to them must run after it.
     */
    private TextView txtCountTopic;
    private TextView txtCountUpdate;
    private TextView txtCountFavourite;
    private TextView txtCountRandom;
    private TextView txtCountSave;
    private TextView txtCountPage;

    /**
     * Counter views inside the lesson bottom sheet, assigned by setupLessonDialog. The names do
     * not all match what is shown: see the assignments there.
     */
    private TextView txtCountLesson;
    private TextView txtCountPageLesson;
    private TextView txtCountUpdateLesson;
    private TextView txtCountFavouriteLesson;
    private TextView txtCountSaveLesson;
    private TextView txtCountSearchLesson;

    /**
     * Sheet content views are inflated once in onCreate, and the same instance is passed to a new
     * BottomDialog each time a sheet opens.
     */
    private View customQuoteView;
    private View customLessonView;

    /**
     * Latest sheet instances. The quote one is checked before dismissing after a grid screen is
     * launched.
     */
    private BottomDialog quoteDialog;
    private BottomDialog lessonDialog;
    private InterstitialAd mInterstitialAd;

    private RecentlyVocabularyAdapter recentlyVocabularyAdapter;

    /**
     * Setup order matters: initHeaderView and setupRecycleView need the bound views, and both
     * sheet setups must assign the counter fields before the count task's callback or onResume
     * writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupNotification();
        initHeaderView();
        setupRecycleView();
        setupQuoteDialog();
        setupLessonDialog();

        // Counts topics off the main thread. The callback fills the quote sheet's total, random,
        // page and "new" counters from that single count.
        CountTopicTask countTopicTask = new CountTopicTask(new CountTopicTask.CallBackTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void value(int count) {
                txtCountTopic.setText(count + "");
                txtCountRandom.setText(count + "");
                // Page text is current page over count/20 with integer division: for 45 topics and
                // page 1 it reads "1/2".
                txtCountPage.setText(SharePreUtils.getCurrentPage(MainActivity.this) + "/" + count / 20);
                // "New" is the live count minus the total saved the last time the user opened
                // show-all or new. For example, 130 topics against a saved 120 shows "10".
                txtCountUpdate.setText((count - SharePreUtils.getTotalTopic(MainActivity.this)) + "");
            }
        });
        setupBackgroud();
        // Started after the background image request, so its callback lands once the sheet fields
        // already exist.
        countTopicTask.execute();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getString(R.string.id_admod));

        // Gọi Banner View.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Send yêu cầu request ads.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial is only loaded here. onResume shows it once isLoaded() reports true.
        mInterstitialAd = new InterstitialAd(this);
        // Bắt buộc phải chạy method setAdUnitID trước khi loadAd.
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest interstRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstRequest);
        // Asks for storage permission. The answer arrives in onRequestPermissionsResult, which
        // creates the app folder.
        CommonUtil.verifyStoragePermissions(this);
    }

    /**
     * Shows the recent words as a vertical three-column grid. A tapped item opens DetailActivity
     * with that topic's id under Constant.TOPIC_ID.
     */
    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        recentlyVocabularyAdapter = new RecentlyVocabularyAdapter(this, getLayoutInflater(), new RecentlyVocabularyAdapter.RecentlyVocabularyListener() {
            @Override
            public void onItemClick(Topic topic, int position) {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, topic.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        rcDetail.setAdapter(recentlyVocabularyAdapter);
    }

    /**
     * Loads the background image through Picasso. A white placeholder is shown while it loads and
     * the overlay colour on error. The image is resized to 200x350, centre-cropped, then blurred
     * before being set on imgView.
     */
    private void setupBackgroud() {
        Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this).load(uri).placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this)).into(imgView);
    }

    /**
     * Runs after onCreate and again each time the user returns from another screen, refreshing
     * counters that other screens may have changed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Because the ad is loaded asynchronously in onCreate, it usually appears on a later
        // resume, not on the first one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // onResume is already on the UI thread, so runOnUiThread runs the pause immediately. Any
        // exception from the shared player therefore reaches this catch and is only printed.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Application.mediaPlayer.pause();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page text here divides the saved total topic count, not the live count, so it can differ
        // from what the count task wrote until the next time show-all or new saves it.
        if (txtCountPage != null) {
            txtCountPage.setText(SharePreUtils.getCurrentPage(this) + "/" + SharePreUtils.getTotalTopic(this) / 20);
        }
        if (txtCountFavourite != null) {
            txtCountFavourite.setText(getCountFavourite() + "");
        }
        if (txtCountSave != null) {
            txtCountSave.setText(CommonUtil.getCountSave() + "");
        }

        //get vocabulary
        loadRecentlyVocabulary loadRecentlyVocabulary = new loadRecentlyVocabulary();
        // Reloads the recent-favourites grid on every resume with a fresh task, because an
        // AsyncTask instance can only be executed once.
        loadRecentlyVocabulary.execute();
    }

    /**
     * Counts favourite quotes by running a full select and reading the cursor's row count. The
     * cursor is closed before returning.
     */
    private int getCountFavourite() {
        Cursor cursor = Application.database.rawQuery("select * from topic_quote where favourite = 1", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same row-count approach over the whole topic table.
     */
    private int getCountRandom() {
        Cursor cursor = Application.database.rawQuery("select * from topic", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Opens a ZGrid screen with no preset list: typeData selects which set it loads, and count is
     * passed to ZGrid.with. The quote sheet is then dismissed, but only when it exists and the
     * activity is not finishing.
     */
    public void showTopicData(int typeData, String title, int count) {
        ZGrid.with(MainActivity.this, null, count)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(typeData)
                .show();
        if (quoteDialog != null && !isFinishing()) {
            quoteDialog.dismiss();
        }
    }

    /**
     * Opens a ZGrid for one named topic with a size, with favourite mode switched off.
     */
    public void showTopic(String topic, int size) {
        ZGrid.with(MainActivity.this, null, topic, size)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(getString(R.string.str_quote))
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .isFavourite(false)
                .show();
    }

    /**
     * Like the quote sheet's favourite row, but it passes the list from
     * DatabaseHelper.getFavourite() instead of null, and it does not dismiss any sheet.
     */
    public void showFavourite() {
        ZGrid.with(MainActivity.this, DatabaseHelper.getFavourite(), "", 1)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(getString(R.string.str_favourite))
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(Constant.FAVOURITE)
                .show();
    }

    /**
     * Only request code 300 with a non-null result is handled. The "Sound" extra, defaulting to 0,
     * is stored as the current position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && data != null) {
            SharePreUtils.saveCurrentPosition(this, data.getIntExtra("Sound", 0));
        }

    }

    @Override
    public void clickButtonLogin(String username, String password) {

    }

    /**
     * The login interface's Facebook callback. When offline it shows an inform dialog and returns
     * early; when online it takes no further action in this method.
     */
    @Override
    public void clickFacebookLogin(boolean isClick) {
        if (!UIUtils.isOnline(this)) {
            DialogFactory.showInformDialog(this, getString(R.string.str_internet_interrupt));
            return;
        }

    }

    /**
     * Surfaces a login error message as a long toast.
     */
    @Override
    public void errorFacebook(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Stops and releases the shared media player. Any exception from a player that is already
     * released or in a bad state is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception e) {

        }
    }

    /**
     * Starts the Firebase instance-id service directly with its token-refresh action string, so
     * token handling runs at launch.
     */
    private void setupNotification() {
        Intent intent = new Intent(this, MyFirebaseInstanceIDService.class);
        intent.setAction("com.google.firebase.INSTANCE_ID_EVENT");
        startService(intent);
    }

    /**
     * Inflates the quote sheet once, keeps its counter views in fields, and wires each row.
     * Show-all and new both save the current topic total first, which resets the baseline that the
     * "new" counter subtracts.
     */
    private void setupQuoteDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        customQuoteView = inflater.inflate(R.layout.bottom_quote_dialog_layout, null);
        LinearLayout layout_show_all = (LinearLayout) customQuoteView.findViewById(R.id.layout_show_all);
        LinearLayout layout_new = (LinearLayout) customQuoteView.findViewById(R.id.layout_new);
        LinearLayout layout_view = (LinearLayout) customQuoteView.findViewById(R.id.layout_view);
        LinearLayout layout_favourite = (LinearLayout) customQuoteView.findViewById(R.id.layout_favourite);
        LinearLayout layout_random = (LinearLayout) customQuoteView.findViewById(R.id.layout_random);
        LinearLayout layout_save_image = (LinearLayout) customQuoteView.findViewById(R.id.layout_save_image);

        txtCountTopic = (TextView) customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = (TextView) customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = (TextView) customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = (TextView) customQuoteView.findViewById(R.id.txt_count_favourite);
        txtCountRandom = (TextView) customQuoteView.findViewById(R.id.txt_count_random);
        txtCountSave = (TextView) customQuoteView.findViewById(R.id.txt_count_save);
        layout_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total is read back from the counter text, so it is whatever number the count
                // task last wrote there.
                SharePreUtils.saveTotalTopic(MainActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(Constant.SHOW_ALL, getString(R.string.str_quote), 1);
            }
        });
        layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "new" row passes the displayed update count to ZGrid as its count.
                SharePreUtils.saveTotalTopic(MainActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(Constant.UPDATE, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });
        layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes viewing at the page saved in preferences.
                showTopicData(Constant.VIEW, getString(R.string.str_quote), SharePreUtils.getCurrentPage(MainActivity.this));
            }
        });
        layout_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourite row: opens the favourite grid with no preset list, then closes the
                // sheet.
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(Constant.FAVOURITE)
                        .show();
                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });
        layout_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Random row: uses the same builder as favourite, but with the RANDOM type and
                // title.
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(Constant.RANDOM)
                        .show();

            }
        });
        layout_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved-images row: opens the SAVE grid, then closes the sheet.
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(Constant.SAVE)
                        .show();
                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }

            }
        });
    }


    /**
     * Inflates the lesson sheet and wires rows that start activities, passing "type_data" plus
     * either "current_page" or "count_update" as extras. Counters are first prefilled from the
     * stored lesson total, and showLessonDialog's count task overwrites them later.
     */
    private void setupLessonDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        customLessonView = inflater.inflate(R.layout.bottom_lesson_dialog_layout, null);
        LinearLayout layout_show_all = (LinearLayout) customLessonView.findViewById(R.id.layout_show_all);
        LinearLayout layout_new = (LinearLayout) customLessonView.findViewById(R.id.layout_new);
        LinearLayout layout_view = (LinearLayout) customLessonView.findViewById(R.id.layout_view);
        LinearLayout layout_file_download = (LinearLayout) customLessonView.findViewById(R.id.layout_file_download);
        LinearLayout layout_save_image = (LinearLayout) customLessonView.findViewById(R.id.layout_save_image);
        LinearLayout layout_search = (LinearLayout) customLessonView.findViewById(R.id.layout_search);

        // This layout reuses the quote sheet's ids, and each lookup is scoped to customLessonView,
        // so the ids do not clash. Note that the random id is bound to txtCountSaveLesson and the
        // save id to txtCountSearchLesson.
        txtCountLesson = (TextView) customLessonView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = (TextView) customLessonView.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = (TextView) customLessonView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = (TextView) customLessonView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = (TextView) customLessonView.findViewById(R.id.txt_count_random);
        txtCountSearchLesson = (TextView) customLessonView.findViewById(R.id.txt_count_save);
        int totalLesson = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText(totalLesson + "");
        txtCountSearchLesson.setText(totalLesson + "");
        // Same integer page split as for topics: page 3 with 130 lessons gives "3/6".
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + totalLesson / 20);
        layout_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.SHOW_ALL);
                intent.putExtra("current_page", 1);
                startActivity(intent);
            }
        });
        layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the displayed total as the new baseline, then sends the countUpdate last
                // computed by the lesson count task.
                SharePreUtils.saveTotalLesson(MainActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivity.this));
                startActivity(intent);
            }
        });
        layout_file_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });
        layout_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.FAVOURITE);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivity.this));
                startActivity(intent);

            }
        });
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SearchLessonActivity.class);
                intent.putExtra("type_data", 6);
                startActivity(intent);

            }
        });
    }

    /**
     * Lesson update count, written only by the CountLessonTask callback. It stays 0 until the
     * lesson sheet has been opened and the count returned.
     */
    private int countUpdate = 0;

    /**
     * Builds and shows a new bottom sheet around the prebuilt quote view on each open, and keeps
     * it for later dismissal.
     */
    public void showQuoteDialog(View view) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(view)
                .show();
    }

    /**
     * Shows the lesson sheet at once, then refreshes its counters in the background every time it
     * opens.
     */
    public void showLessonDialog(View view) {
        lessonDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(view)
                .show();

        CountLessonTask countLessonTask = new CountLessonTask(new CountLessonTask.CallBackTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void value(int count) {
                txtCountLesson.setText(count + "");
                txtCountSearchLesson.setText(count + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivity.this) + "/" + count / 20);
                countUpdate = count - SharePreUtils.getTotalLesson(MainActivity.this);
                txtCountUpdateLesson.setText(countUpdate + "");
                // The counter held in txtCountFavouriteLesson shows the number of entries in the
                // lesson download folder. It is updated only when that folder exists and can be
                // listed; otherwise the previous text stays.
                File folder = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
                if (folder.exists() && folder.listFiles() != null) {
                    txtCountFavouriteLesson.setText(folder.listFiles().length + "");
                }
                // The counter held in txtCountSaveLesson shows the count of favourite lessons from
                // the database.
                txtCountSaveLesson.setText(DatabaseHelper.getCountLessonFavourite() + "");
                SharePreUtils.saveTotalLesson(MainActivity.this, count);
            }
        });
        countLessonTask.execute();
    }

    /**
     * Handles only the storage request. An explicit denial of the first result shows the
     * explanation sheet. A grant, or an empty result from a cancelled request, falls through and
     * creates the app folder if it is missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constant.REQUEST_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDialogMessage();
                } else {
                    File path = new File(Constant.FOlDER_PATH);
                    if (!path.exists()) {
                        // mkdir creates only the last path segment, so it succeeds only when the
                        // parent directory already exists.
                        path.mkdir();
                    }
                }
                return;
            }
        }
    }

    /**
     * Shows a sheet explaining the storage permission. Cancel closes the sheet and finishes the
     * activity, and OK asks for the permission again.
     */
    private void showDialogMessage() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) dialogView.findViewById(R.id.btnOK);
        TextView txt_msg = (TextView) dialogView.findViewById(R.id.txt_msg);
        txt_msg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(dialogView)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing() && !isFinishing()) {
                    pageDialog.dismiss();
                    finish();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-requesting leads back to onRequestPermissionsResult, so a second denial shows
                // this sheet again.
                CommonUtil.verifyStoragePermissions(MainActivity.this);
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }


    /**
     * Background loader for the recent-favourites grid. It streams rows into the adapter one at a
     * time instead of waiting for the full list.
     */
    @SuppressLint("StaticFieldLeak")
    public class loadRecentlyVocabulary extends AsyncTask<Void, Void, Void> {
        List<Topic> topics;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is created on the UI thread before doInBackground starts, so a fresh list
            // is used for each run.
            topics = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Fetches at most 9 favourite words, newest id first, which fills three rows of the
            // three-column grid.
            Cursor cursor = Application.database.rawQuery("select * from MyWord where favourite = 1 order by id desc limit 9", null);
            while (cursor.moveToNext()) {
                Topic topic;
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));

                String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
                String exam1 = cursor.getString(cursor.getColumnIndex("example1"));
                String mean1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String exam2 = cursor.getString(cursor.getColumnIndex("example2"));
                String mean2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String img = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                boolean fav = (cursor.getInt(cursor.getColumnIndex("favourite"))) > 0;

                // Trims each text column when it is non-null and passes null through otherwise.
                // The second example and its meaning are passed untrimmed.
                topic = new Topic(id, name != null ? name.trim() : name, mean != null ? mean.trim() : mean, yourMean != null ? yourMean.trim() : yourMean, spell != null ? spell.trim() : spell, groupId, exam1 != null ? exam1.trim() : exam1, mean1 != null ? mean1.trim() : mean1, exam2, mean2, fav, img != null ? img.trim() : img, category);
                topics.add(topic);
                // Publishes after each row so the grid grows item by item. With the 200 ms sleep
                // below, 9 rows take about 1.8 s to appear fully.
                publishProgress();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

            // Hands the same growing list to the adapter on each update, so each call shows all
            // the rows gathered so far.
            recentlyVocabularyAdapter.setDataSource(topics);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
