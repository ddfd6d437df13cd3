/*
 * Runs the app's main screen: a card pager with a dot indicator, plus bottom-sheet menus whose
 * entries open other screens or grids. The quote and lesson menus are inflated once in onCreate
 * and kept in fields, and their count labels are filled by async tasks, shared preferences and
 * database queries. Their "new" figures come from comparing the live count with the last saved
 * total. A comic list leads to a chapter list and then to a full-screen image viewer; the viewer's
 * change listener keeps imageURLs, currentTopic and currentPosition current, and the overlay's
 * actions read them. Those actions can jump to a page or turn the current image into words that
 * feed NewWordActivity. The screen also loads an interstitial ad, asks for storage permission and,
 * after 30 days of install, asks once for an email.
 */
package com.pelneto.sample.ui.fresco;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.ChaptersTask;
import com.pelneto.sample.asyntask.ComicViewTask;
import com.pelneto.sample.asyntask.ComicsTask;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.CountTopicTask;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.SendMailToServer;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.GiveEmailDialog;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.fresco.views.ImageOverlayView;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.pelneto.sample.utils.frescoimageviewer.ImageViewer;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;
import me.relex.circleindicator.CircleIndicator;

public class MainActivityFresco extends BaseActivity implements DemoCardFragment.OnActionListener {
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Dialog bodies inflated once and reused; customQuoteView and customLessonView are built in
     * onCreate, while the comic, chapter and add-word views are inflated again on each opening.
     */
    private View customQuoteView, customLessonView, customComicView, customChapterView,customAddGroupView;

    /**
     * Handles to the currently shown sheets, so that click handlers can dismiss them; each is
     * replaced every time its sheet is shown again.
     */
    private BottomDialog quoteDialog, lessonDialog, comicDialog, chapterDialog;
    /**
     * Count labels inside the quote sheet, written by the CountTopicTask callback in onCreate and
     * refreshed in onResume.
     */
    private TextView txtCountTopic, txtCountLesson, txtCountUpdate, txtCountFavourite, txtCountSave, txtCountRandom;
    /**
     * Count labels for both sheets; the ones ending in Lesson are written by setupLessonDialog and
     * again by each CountLessonTask run.
     */
    private TextView txtCountPage, txtCountUpdateLesson, txtCountFavouriteLesson, txtCountSaveLesson, txtCountSearchLesson;
    private TextView txtCountPageLesson;
    @BindView(R.id.img_view)
    ImageView imgView;
    /**
     * True when the launch intent carried the notification flag; it makes onCreate open the pager
     * on its third page.
     */
    private boolean comicFromNotifi;
    /**
     * Number of lessons added since the last saved total, computed in showLessonDialog and passed
     * to LessonActivity by the "new" entry.
     */
    private int countUpdate = 0;

    /**
     * Pages of the chapter currently open in the viewer, replaced by each ComicViewTask result;
     * the change listener and the page picker read its size and items.
     */
    private ArrayList<Topic> imageURLs;
    private ImageViewer imageViewer;
    /**
     * Topic on screen in the viewer; the vocabulary dialogs pass its name to NewWordActivity as
     * the word's source.
     */
    private Topic currentTopic;
    private int currentPosition;
    /**
     * Add-word sheet, held in a field because its buttons are wired before the sheet is built and
     * must dismiss it later.
     */
    private BottomDialog bottomDialog;
    /**
     * Interstitial loaded in onCreate and shown from onResume once loading has finished.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresco_main);

        setupNotification();

        // The pager's fragments report clicks back through onAction, which this activity
        // implements.
        pager.setAdapter(new MainActivityPagerAdapter(this, getSupportFragmentManager()));
        // The page gap is a quarter of the card padding, and the int cast drops any fraction of a
        // pixel.
        pager.setPageMargin((int) getResources().getDimension(R.dimen.card_padding) / 4);
        // Keeps two pages on each side of the current one alive, so swiping back does not rebuild
        // them.
        pager.setOffscreenPageLimit(2);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // If the activity was started without extras, getExtras() returns null and the call
        // throws; the empty catch then leaves the pager on its first page.
        try{
            comicFromNotifi=getIntent().getExtras().getBoolean(Constant.COMIC_FROM_NOTIFICATION,false);
            if(comicFromNotifi){
                // Index 2 is the third page, reached with a smooth scroll.
                pager.setCurrentItem(2,true);
            }
        }catch (Exception e){

        }

        // Both sheets must be built before the count task below runs, because its callback writes
        // into their labels.
        setupQuoteDialog();
        setupLessonDialog();

        new CountTopicTask(new CountTopicTask.CallBackTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void value(int result) {
                txtCountTopic.setText(result + "");
                txtCountRandom.setText(result + "");
                // The page label divides the total by 20 with integer division, so 45 topics with
                // saved page 1 reads "1/2".
                txtCountPage.setText(SharePreUtils.getCurrentPage(MainActivityFresco.this) + "/" + result / 20);
                // New topics are the live count minus the total saved when the user last opened
                // "show all" or "new"; for example, 120 live and 100 saved shows 20.
                int countNew = result - SharePreUtils.getTotalTopic(MainActivityFresco.this);
                txtCountUpdate.setText(countNew + "");
            }
        }).execute();

        MobileAds.initialize(getApplicationContext(), getString(R.string.id_admod));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Requests storage permission if needed; the user's answer arrives in
        // onRequestPermissionsResult.
        CommonUtil.verifyStoragePermissions(this);

        // A single overlay instance is shared by every ImageViewer built in setupChapterDialog.
        overlayView = new ImageOverlayView(this, new ImageOverlayView.ImageOverlayViewListener() {
            @Override
            public void moveDirection(int direction) {
                // Direction codes: 0 and 1 step back and forward, -1 opens the page picker, -2
                // extracts words from the current image, and -3 opens the category screen. Any
                // other value is ignored, and nothing happens until a viewer has been created.
                if (imageViewer != null) {
                    switch (direction) {
                        case 0:
                            imageViewer.movePrevious();
                            break;
                        case 1:
                            imageViewer.moveNext();
                            break;
                        case -1:
                            // currentPosition and imageURLs are those last set by the viewer's
                            // change listener and the chapter task.
                            showPageNumberDialog(currentPosition, imageURLs.size());
                            break;
                        case -2:
                            convertImage(currentTopic);
                            break;
                        case -3:
                            Intent intent = new Intent(MainActivityFresco.this, CategoryActivity.class);
                            startActivity(intent);
                            break;

                    }

                }
            }
        });

        showGiveMailDialog();

    }

    /**
     * Unless the "give mail" flag is already saved, this offers the email dialog once the app has
     * been installed for at least 30 days. Choosing "not show again" saves the flag at once, while
     * sending saves it only after the server reports success. Cancelling or a failed send leaves
     * the flag unset, so the dialog comes back on the next onCreate.
     */
    private void showGiveMailDialog() {
        if (!SharePreUtils.isGiveMail(this)) {
            long installTime = CommonUtil.getTimeInstall(this);
            long now = System.currentTimeMillis();
            long diff = now - installTime;
            Log.e("Tester t",installTime+ " - " + now+ " - " + diff);
            //Neu camr ung qua 1 thang
            if (diff >= 2592000000L){
                GiveEmailDialog dialog = new GiveEmailDialog(this, new GiveEmailDialog.DialogListener() {
                    @Override
                    public void onConfirm(int type, String data) {
                        if (type == GiveEmailDialog.EVENT_NOT_SHOW_AGAIN) {
                            SharePreUtils.setGiveMail(MainActivityFresco.this, true);
                        } else if (type == GiveEmailDialog.EVENT_CANCEL) {

                        } else if (type == GiveEmailDialog.EVENT_SEND) {
                            new SendMailToServer(new SendMailToServer.CallBackTask() {
                                @Override
                                public void value(Boolean sendSuccess) {
                                    if (sendSuccess) {
                                        SharePreUtils.setGiveMail(MainActivityFresco.this, true);
                                        Toast.makeText(MainActivityFresco.this, "Your mail have been sent success, thank you", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }).execute(data, getResources().getString(R.string.app_name));
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    private ImageOverlayView overlayView;

    /**
     * The Topic is appended to the base link through string concatenation, so the URL depends on
     * Topic's toString. Glide decodes the result as a Bitmap and hands it to target.
     */
    private void convertImage(Topic item) {
        Glide.with(this).load(Constant.LINK_VIEW + item).asBitmap().into(target);
    }

    /**
     * Runs once Glide has a bitmap: the text task turns it into a string, which is split into
     * lower-case words and shown as tappable tags.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            new GetTextFromImageTask(MainActivityFresco.this, bitmap, new GetTextFromImageTask.CallBackTask() {
                @Override
                public void value(String text) {

                    Log.e("Tester ", text + "i ");

                    // Text is split on spaces and then each piece on line breaks; for example,
                    // "Hello World\nBye" becomes "hello", "world" and "bye".
                    String[] results = text.split(" ");
                    List<String> arrays = new ArrayList<String>();
                    for (int i = 0; i < results.length; i++) {
                        String[] strs = results[i].split("\n");
                        if (strs.length > 0) {
                            for (int j = 0; j < strs.length; j++) {
                                arrays.add(strs[j].toLowerCase());
                            }
                        } else {
                            arrays.add(results[i].toLowerCase());
                        }
                    }
                    if (arrays.size() > 0) {
                        // The task finishes asynchronously, so the activity may already be
                        // closing; a sheet is shown only while it is still alive.
                        if (!isFinishing()) {
                            showDialogVocabulary(arrays.toArray(new String[results.length]));
                        } else {
                            Toast.makeText(MainActivityFresco.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                            Log.e("Tester LOI", "ZGalleryActivity - OPTION_GET_TEXT");
                        }
                    }
                }
            }).execute();

        }
    };

    /**
     * Shows the extracted words as tags. Tapping a tag opens NewWordActivity with that word, while
     * the input button swaps this sheet for a free-text entry sheet.
     */
    private void showDialogVocabulary(String[] vocab) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup tag_group = (TagGroup) dialogView.findViewById(R.id.tag_group);
        Button btnInput = (Button) dialogView.findViewById(R.id.btnInput);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

        tag_group.setTags(vocab);

        tag_group.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(MainActivityFresco.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.WORD, tag);
                bundle.putString(Constant.VOCABULARY_FROM_QUOTE, currentTopic.name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The sheet cannot be cancelled by tapping outside, so it closes only through its two
        // buttons.
        BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(dialogView)
                .setCancelable(false)
                .show();

        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null & !isFinishing()) {
                    pageDialog.dismiss();
                    addVocabularyDialog();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });

    }

    /**
     * Lets the user type a word by hand; OK with a non-empty name opens NewWordActivity with that
     * word and the current topic's name, and an empty name does nothing.
     */
    private void addVocabularyDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = li.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);

        final EditText tvName = (EditText) customAddGroupView.findViewById(R.id.et_group);
        Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) customAddGroupView.findViewById(R.id.btnOK);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These listeners read the bottomDialog field when clicked, by which time the
                // assignment at the end of this method has run.
                if (bottomDialog != null && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = tvName.getText().toString();
                if (!name.isEmpty()) {
                    Intent intent = new Intent(MainActivityFresco.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.WORD, name);
                    bundle.putString(Constant.VOCABULARY_FROM_QUOTE, currentTopic.name);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    if (bottomDialog != null && !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });

        // Simulate a tap on the field so it gains focus and its text gets selected
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                tvName.selectAll();
            }
        }, 500);

        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    /**
     * Lets the user pick a page of the open chapter. With 10 pages and position 3, the picker
     * starts at 4, and choosing 7 moves the viewer to index 6.
     */
    private void showPageNumberDialog(int currentPosition, int max) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.bottomdialog_page_number_layout, null);
        NumberPicker picker = (NumberPicker) dialogView.findViewById(R.id.number_picker);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOK);

        picker.setMaxValue(max);
        // Pages are shown 1-based while the position is 0-based
        picker.setValue(currentPosition + 1);

        BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(dialogView)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !isFinishing()) {

                    if (imageViewer != null) {
                        imageViewer.moveToPage(picker.getValue() - 1);
                    }

                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called by the pager's card fragments; the lesson card opens the lesson sheet, the vocabulary
     * card opens CategoryActivity, and other action ids are ignored.
     */
    @Override
    public void onAction(int action) {
        switch (action) {
            case MainActivityPagerAdapter.ID_LESSON:
                //LessonActivity
                showLessonDialog(customLessonView);
                break;
            case MainActivityPagerAdapter.ID_VOCABULARY:
                //Category
                Intent intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The viewer shows each page's name as its caption.
     */
    private ImageViewer.Formatter<Topic> getCustomFormatter() {
        return new ImageViewer.Formatter<Topic>() {
            @Override

            public String format(Topic customImage) {
                return customImage.name;
            }
        };
    }

    /**
     * Keeps the shared viewer state in step with the shown page and writes a 1-based label; for
     * example, index 3 of 10 shows "4/10".
     */
    private ImageViewer.OnImageChangeListener getImageChangeListener() {
        return new ImageViewer.OnImageChangeListener() {
            @Override
            public void onImageChange(int position) {
                currentTopic = imageURLs.get(position);
                currentPosition = position;
                if (imageViewer != null) {
                    imageViewer.updateNumberPage(position + 1 + "/" + imageURLs.size());
                }

            }
        };
    }

    /**
     * Starts the instance-ID service directly with its Firebase action string.
     */
    private void setupNotification() {
        Intent intent = new Intent(this, MyFirebaseInstanceIDService.class);
        intent.setAction("com.google.firebase.INSTANCE_ID_EVENT");
        startService(intent);
    }

    /**
     * Opens the topic grid with the given data type and title, then closes the quote sheet if it
     * is showing. The third argument is handed straight to ZGrid.with.
     */
    public void showTopicData(int type, String title, int numColumn) {
        ZGrid.with(this, null, numColumn)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(type)
                .show();
        if (quoteDialog != null && !isFinishing()) {
            quoteDialog.dismiss();
        }
    }

    /**
     * Builds the quote menu and keeps its count labels in fields; showQuoteDialog displays this
     * same view every time.
     */
    private void setupQuoteDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customQuoteView = li.inflate(R.layout.bottom_quote_dialog_layout, null);

        LinearLayout showall = (LinearLayout) customQuoteView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = (LinearLayout) customQuoteView.findViewById(R.id.layout_new);
        LinearLayout view = (LinearLayout) customQuoteView.findViewById(R.id.layout_view);
        LinearLayout favourite = (LinearLayout) customQuoteView.findViewById(R.id.layout_favourite);
        LinearLayout random = (LinearLayout) customQuoteView.findViewById(R.id.layout_random);
        LinearLayout save = (LinearLayout) customQuoteView.findViewById(R.id.layout_save_image);

        txtCountTopic = (TextView) customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = (TextView) customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = (TextView) customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = (TextView) customQuoteView.findViewById(R.id.txt_count_favourite);
        txtCountRandom = (TextView) customQuoteView.findViewById(R.id.txt_count_random);
        txtCountSave = (TextView) customQuoteView.findViewById(R.id.txt_count_save);

        showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the shown total makes the next launch's "new" count start from here.
                // Integer.parseInt needs the label to hold digits, which it does once
                // CountTopicTask has delivered its count.
                SharePreUtils.saveTotalTopic(MainActivityFresco.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(Constant.SHOW_ALL, getString(R.string.str_quote), 1);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreUtils.saveTotalTopic(MainActivityFresco.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // Passes the number of new topics, read back from its label, as the grid's third
                // argument.
                showTopicData(Constant.UPDATE, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the grid at the page stored in preferences.
                showTopicData(Constant.VIEW, getString(R.string.str_quote), SharePreUtils.getCurrentPage(MainActivityFresco.this));
            }
        });
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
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
        // Unlike the favourite and save entries, this one leaves the quote sheet open.
        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(Constant.RANDOM)
                        .show();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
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
     * Shows the comic list, loaded by ComicsTask. A connection error shows an inform dialog, but
     * only while the activity is alive. Picking a comic closes this sheet and opens its chapter
     * list; comicDialog is assigned below, before any item can be clicked.
     */
    private void setupComicDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customComicView = li.inflate(R.layout.bottom_comic_dialog_layout, null);

        RecyclerView rcDetail = (RecyclerView) customComicView.findViewById(R.id.rcDetail);
        rcDetail.setLayoutManager(new GridLayoutManager(this, 1));
        final ComicAdapter comicAdapter = new ComicAdapter(this, getLayoutInflater(), new ComicAdapter.DrawerListener() {
            @Override
            public void onItemClick(Topic item, int pos) {
                comicDialog.dismiss();
                setupChapterDialog(item.id);
            }

            @Override
            public void onUpdateFavourite(Topic item, int pos) {

            }
        });
        rcDetail.setAdapter(comicAdapter);

        new ComicsTask(new ComicsTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> result, boolean isError) {
                if (isError) {
                    if (!isFinishing()) {
                        DialogFactory.showInformDialog(MainActivityFresco.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    comicAdapter.setDataSource(result);
                }
            }
        }).execute();

        comicDialog = new BottomDialog.Builder(this)
                .setCustomView(customComicView)
                .show();
    }


    /**
     * Shows the chapters of the given comic, loaded by ChaptersTask. Picking a chapter loads its
     * pages with ComicViewTask, stores them in imageURLs and opens a new ImageViewer. That viewer
     * uses the shared overlay, the name formatter and the change listener, and it replaces the
     * imageViewer field.
     */
    private void setupChapterDialog(int comicId) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customChapterView = li.inflate(R.layout.bottom_chapter_dialog_layout, null);
        RecyclerView rcDetail = (RecyclerView) customChapterView.findViewById(R.id.rcDetail);
        rcDetail.setLayoutManager(new GridLayoutManager(this, 1));
        final ChapterAdapter chapterAdapter = new ChapterAdapter(this, getLayoutInflater(), new ChapterAdapter.DrawerListener() {
            @Override
            public void onItemClick(final Topic item, int pos) {
                new ComicViewTask(new ComicViewTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Topic> result) {
                        imageURLs = result;
                        imageViewer = new ImageViewer.Builder<>(MainActivityFresco.this, result)
                                .setFormatter(getCustomFormatter())
                                .setImageChangeListener(getImageChangeListener())
                                .setOverlayView(overlayView)
                                .show();
                    }
                }).execute(item.id);

            }

            @Override
            public void onUpdateFavourite(Topic item, int pos) {

            }
        });
        rcDetail.setAdapter(chapterAdapter);
        new ChaptersTask(new ChaptersTask.CallBackTask() {
            @Override
            public void value(ArrayList<Topic> result) {
                chapterAdapter.setDataSource(result);
            }
        }).execute(comicId);

        chapterDialog = new BottomDialog.Builder(this)
                .setCustomView(customChapterView)
                .show();
    }

    /**
     * Builds the lesson menu and seeds its labels from the saved lesson total, which a later
     * showLessonDialog call refreshes. txtCountSaveLesson is bound to txt_count_random and
     * txtCountSearchLesson to txt_count_save.
     */
    private void setupLessonDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customLessonView = li.inflate(R.layout.bottom_lesson_dialog_layout, null);

        LinearLayout showall = (LinearLayout) customLessonView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = (LinearLayout) customLessonView.findViewById(R.id.layout_new);
        LinearLayout view = (LinearLayout) customLessonView.findViewById(R.id.layout_view);
        LinearLayout file = (LinearLayout) customLessonView.findViewById(R.id.layout_file_download);
        LinearLayout save = (LinearLayout) customLessonView.findViewById(R.id.layout_save_image);
        LinearLayout search = (LinearLayout) customLessonView.findViewById(R.id.layout_search);

        txtCountLesson = (TextView) customLessonView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = (TextView) customLessonView.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = (TextView) customLessonView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = (TextView) customLessonView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = (TextView) customLessonView.findViewById(R.id.txt_count_random);
        txtCountSearchLesson = (TextView) customLessonView.findViewById(R.id.txt_count_save);

        int totalLesson = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText(totalLesson + "");
        txtCountSearchLesson.setText(totalLesson + "");
        // Same integer division by 20 as the quote page label; for example, saved page 2 of 61
        // lessons reads "2/3".
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivityFresco.this) + "/" + totalLesson / 20);

        showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.SHOW_ALL);
                intent.putExtra("current_page", 1);
                startActivity(intent);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the shown total before opening the list of new lessons, and the intent
                // carries countUpdate from the most recent lesson count.
                SharePreUtils.saveTotalLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.UPDATE);
                intent.putExtra("count_update",countUpdate);
                startActivity(intent);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivityFresco.this));
                startActivity(intent);
            }
        });
        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", Constant.FAVOURITE);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivityFresco.this));
                startActivity(intent);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, SearchLessonActivity.class);
                intent.putExtra("type_data", 6);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the quote sheet with the given body view; the field is kept so that showTopicData and
     * the menu entries can dismiss it.
     */
    public void showQuoteDialog(View v) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(v)
                .show();
    }

    /**
     * Shows the lesson sheet, then refreshes its labels from a fresh lesson count.
     */
    public void showLessonDialog(View v) {
        lessonDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(v)
                .show();
        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @SuppressLint("SetTextI18n")
            @Override
            public void value(int result) {
                txtCountLesson.setText(result + "");
                txtCountSearchLesson.setText(result + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivityFresco.this) + "/" + result / 20);
                // New lessons are the live count minus the saved total; for example, 55 live and
                // 50 saved gives 5. Because the callback then saves 55, the next opening shows 0
                // unless the count grows again.
                countUpdate=result - SharePreUtils.getTotalLesson(MainActivityFresco.this);
                txtCountUpdateLesson.setText(countUpdate + "");
                File folder = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);

                // This label shows the number of files in the lesson download folder; if the
                // folder is missing or cannot be listed, it keeps its earlier text.
                if (folder.exists() && folder.listFiles() != null) {
                    txtCountFavouriteLesson.setText(folder.listFiles().length + "");
                }

                txtCountSaveLesson.setText(DatabaseHelper.getCountLessonFavourite() + "");

                SharePreUtils.saveTotalLesson(MainActivityFresco.this,result);

            }
        }).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 1 is handled. A refusal checks the read permission status: 2
            // opens app settings, 1 shows the explanation dialog, and any other value does nothing.
            case Constant.REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    int type = CommonUtil.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (type == Constant.BLOCKED_OR_NEVER_ASKED) {
                        CommonUtil.openSettingPermission(this);
                    } else if (type == Constant.DENIED) {
                        showDialogMessage();
                    }
                } else {
                    // On a grant, or an interrupted request (empty result), the app folder is
                    // created; mkdir creates only its last path segment.
                    File folder = new File(Constant.FOlDER_PATH);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }

                }
                return;
            }
        }

    }

    /**
     * Explains why storage access is needed. Cancel closes the sheet and finishes the activity,
     * and OK asks again for permission, whose answer comes back to onRequestPermissionsResult.
     */
    private void showDialogMessage() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) dialogView.findViewById(R.id.btnOK);
        TextView txtMessage = (TextView) dialogView.findViewById(R.id.txt_msg);

        txtMessage.setText(getString(R.string.str_request_permission_msg));
        btnOk.setText(getString(R.string.str_request_permission));

        BottomDialog pageDialog = new BottomDialog.Builder(this)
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

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.verifyStoragePermissions(MainActivityFresco.this);
                if (!isFinishing()) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // The ad requested in onCreate is shown on the first resume after it has finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        // Pausing the shared media player is wrapped in a try so that an absent or unusable player
        // cannot crash the resume.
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


        // The page label here divides the saved total by 20, not the live count, so it can differ
        // from the figure set by CountTopicTask.
        if (txtCountPage != null) {
            txtCountPage.setText(SharePreUtils.getCurrentPage(this) + "/" + SharePreUtils.getTotalTopic(this) / 20);
        }
        if (txtCountFavourite != null) {
            // The favourite count is queried from the database on every resume, so changes made in
            // other screens appear on return.
            txtCountFavourite.setText(getCountFavourite() + "");
        }
        if (txtCountSave != null) {
            txtCountSave.setText(CommonUtil.getCountSave() + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the app-wide player when this activity is destroyed; any exception, such
        // as a missing player, is ignored.
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception e) {

        }

    }

    /**
     * Bound through ButterKnife to the settings icon, and only that id is handled.
     */
    @OnClick(R.id.img_setting)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Counts favourite quotes by loading every matching row into a cursor, reading its row count
     * and closing the cursor before returning.
     */
    private int getCountFavourite() {
        Cursor cursor = Application.database.rawQuery("select * from topic_quote where favourite = 1", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
