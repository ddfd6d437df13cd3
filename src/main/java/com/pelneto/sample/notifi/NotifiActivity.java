/*
 * Shows a full-screen, zoomable image loaded from Constant.LINK_VIEW plus a name taken from the
 * launching intent, with a banner ad and an option menu. Most menu choices store an action code in
 * save and then reload the same URL as a Bitmap into the shared target. When the bitmap arrives,
 * target's callback reads save and saves the file, attaches it to an email, shares it, or extracts
 * text. Extracted text is turned into word tags, and tapping a tag opens NewWordActivity. The
 * set-background choice uses loadImage and targetImage instead, so save must be written before
 * convertImage is called.
 */
package com.pelneto.sample.notifi;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.ProgressSetBackgroundTask;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.dialog.OptionDialog;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NotifiActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txtClose;
    private PhotoViewAttacher mPhotoViewAttacher;
    private DialogLoading dialogLoading;

    /**
     * Request code that tags the storage permission prompt raised by verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Name key appended to Constant.LINK_VIEW for every Glide load in this class; it is trimmed
     * once in onCreate and also forwarded as VOCABULARY_FROM_QUOTE when a word tag is tapped.
     */
    private String image;
    /**
     * Pending action code. It stays -1 until a menu choice sets it to one of the Constant option
     * codes, and target reads it only when the bitmap arrives.
     */
    private int save = -1;
    private ImageView imgOption;
    /**
     * Flipped on every photo tap by the listener attached after the image loads.
     */
    private boolean isShowing = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreen(this);
        setContentView(R.layout.activity_notifi);
        // requestPermissions is asynchronous, so the image and ad below load whatever the user
        // answers.
        verifyStoragePermissions(this);
        txtClose = (TextView) findViewById(R.id.txtClose);
        imgOption = (ImageView) findViewById(R.id.imgOption);
        txtClose.setOnClickListener(this);
        imgOption.setOnClickListener(this);
        final ImageView imageView = (ImageView) findViewById(R.id.image);
        // The "name" extra is required, because indexOf is called on it with no null check.
        image = getIntent().getStringExtra("name");
        // The extra is cut at the first "YONGCHENG" marker. Images saved by OPTION_SAVE are named
        // image + "YONGCHENG" + date, so a name from a saved file maps back to its LINK_VIEW key. A
        // name without the marker is kept whole.
        int index = image.indexOf("YONGCHENG");
        if (index != -1) {
            image = image.substring(0, index);
        }
        Log.e("Suong link", Constant.LINK_VIEW + image);
        // onException shows the connection error dialog and returns false, so Glide still carries
        // on with its own failure handling for the target.
        Glide.with(this).load(Constant.LINK_VIEW + image)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        DialogFactory.showInformDialog(NotifiActivity.this, getResources().getString(R.string.connection_error));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        // The attacher is created only once the drawable is ready, so zoom and pan
                        // apply to a view that already holds the image.
                        mPhotoViewAttacher = new PhotoViewAttacher(imageView);
                        mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                if (isShowing) {
                                    isShowing = false;
                                } else {
                                    isShowing = true;
                                }
                            }

                            @Override
                            public void onOutsidePhotoTap() {

                            }
                        });
                        // Returning false lets Glide put the drawable into imageView itself.
                        return false;
                    }
                })
                .into(imageView);
        // The app id from R.string.id_admod initialises the ads SDK before the banner's request is
        // built and loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.id_admod));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgOption:
                DialogFactory.showOptionDialog(NotifiActivity.this, new OptionDialog.DialogChooseAction() {
                    @Override
                    public void onAction(int action) {
                        // Codes 1, 2, 3 and 6 set save and fetch the bitmap through target. Code 4
                        // goes through loadImage and leaves save unchanged, and any other code
                        // does nothing.
                        switch (action) {
                            case 2:
                                save = Constant.OPTION_SAVE;
                                convertImage();
                                break;
                            case 3:
                                save = Constant.OPTION_SEND_EMAIL;
                                convertImage();
                                break;
                            case 1:
                                save = Constant.OPTION_SHARE_FACE;
                                convertImage();
                                break;
                            case 4:
                                loadImage();
                                break;
                            case 6:
                                save = Constant.OPTION_GET_TEXT;
                                convertImage();
                                break;
                        }
                    }
                });
                break;
            case R.id.txtClose:
                finish();
                break;
        }

    }


    //save database
    private void onFavourite(Topic item) {
        // The column is set to the inverse of item.favourite on topic rows whose name equals
        // item.name. The in-memory flag is flipped only after the update check passes, so the
        // message is chosen by the old value.
        ContentValues values = new ContentValues();
        values.put("favourite", !item.favourite);
        if (Application.database.update("topic",
                values,
                "name = ?",
                new String[]{"" + item.name}) != -1) {
            if (item.favourite) {
                DialogFactory.showInformDialog(this, "Bỏ yêu thích thành công");
            } else {
                DialogFactory.showInformDialog(this, "Thêm yêu thích thành công");
            }
            item.favourite = !item.favourite;
        } else {
            DialogFactory.showInformDialog(this, "Sảy ra lỗi");
        }
    }

    /**
     * A user from DatabaseHelper.getUser is required. With no user, a one-button dialog with the
     * not-logged-in message is shown, and with a user but a null bitmap the share error is shown.
     */
    private void onShareFacebook(Bitmap bitmap) {
        if (DatabaseHelper.getUser() != null) {
            if (bitmap == null) {
                DialogFactory.showInformDialog(this, getString(R.string.str_share_image_error));
            }
        } else {
            DialogFactory.showOneButtonDialog(this,
                    getString(R.string.str_share),
                    getString(R.string.str_share_not_login_msg),
                    getString(R.string.str_ok),
                    new DialogListener() {
                        @Override
                        public void isActionYes(boolean action) {
                        }
                    });
        }
    }

    /**
     * Each call starts a fresh bitmap load into the same target, so the action taken is whatever
     * save holds when this load completes.
     */
    private void convertImage() {
        Glide.with(NotifiActivity.this).load(Constant.LINK_VIEW + image)
                .asBitmap()
                .into(target);
    }

    /**
     * One target instance is reused by every convertImage call, and it dispatches on the save
     * field rather than on anything passed with the load.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(final Bitmap bitmap, GlideAnimation glideAnimation) {
            switch (save) {
                case Constant.OPTION_SAVE:
                    // The file goes under FOLDER_NAME/FOLDER_IMAGE. Date.toString has one-second
                    // resolution, so two saves of the same image within one second produce the
                    // same name.
                    CommonUtil.saveImageToSdCard(NotifiActivity.this, bitmap, Constant.FOLDER_NAME + "/" + Constant.FOLDER_IMAGE, image + "YONGCHENG" + new Date().toString(),
                            new CommonUtil.SaveImageListener() {
                                @Override
                                public void saveFinish() {
                                    DialogFactory.showInformDialog(NotifiActivity.this, getString(R.string.txt_save_image_success));
                                }

                                @Override
                                public void saveFailure() {
                                    DialogFactory.showInformDialog(NotifiActivity.this, getString(R.string.txt_save_image_failure));
                                }
                            });
                    break;
                case Constant.OPTION_SEND_EMAIL:
                    CommonUtil.attachFile(NotifiActivity.this, bitmap);
                    break;
                case Constant.OPTION_SHARE_FACE:
                    onShareFacebook(bitmap);
                    break;
                case Constant.OPTION_GET_TEXT:
                    // The task receives the bitmap and hands the recognised text to value as a
                    // single string.
                    GetTextFromImageTask task = new GetTextFromImageTask(NotifiActivity.this, bitmap, new GetTextFromImageTask.CallBackTask() {
                        @Override
                        public void value(String s) {
                            Log.e("Suong ", s + "i ");
                            // The text is split on spaces and then on newlines, with each word
                            // lowercased. For "Hi There\nfoo", the pieces are "Hi" and
                            // "There\nfoo", giving hi, there and foo. A piece that is only "\n"
                            // splits to an empty array, so the else branch keeps it whole.
                            String[] values = s.split(" ");
                            List<String> listWord = new ArrayList<>();
                            for (int i = 0; i < values.length; i++) {
                                String[] splitGroup = values[i].split("\n");
                                if (splitGroup.length > 0) {
                                    for (int j = 0; j < splitGroup.length; j++) {
                                        listWord.add(splitGroup[j].toLowerCase());
                                    }
                                } else {
                                    listWord.add(values[i].toLowerCase());
                                }
                            }
                            if (listWord.size() > 0) {
                                showDialogVocabulary(listWord.toArray(new String[values.length]));
                            }
                        }
                    });
                    task.execute();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The layout is inflated with no parent and handed to BottomDialog as its custom view. Each
     * word becomes one tag, and each tap opens a separate NewWordActivity.
     */
    private void showDialogVocabulary(String[] s) {
        final View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup tagGroup = (TagGroup) child.findViewById(R.id.tag_group);
        tagGroup.setTags(s);
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(NotifiActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                // The tapped tag text and the current image key travel in the bundle under
                // Constant.WORD and Constant.VOCABULARY_FROM_QUOTE.
                bundle.putString(Constant.WORD, tag);
                bundle.putString(Constant.VOCABULARY_FROM_QUOTE, image);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        new BottomDialog.Builder(this)
                .setCustomView(child)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A prompt for both storage permissions is raised together when either one is not granted, and
     * nothing is requested when both are granted already.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write and read permission
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionWrite != PackageManager.PERMISSION_GRANTED
                || permissionRead != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    //add background
    private void loadImage() {
        // Fetches the same URL as convertImage, but into targetImage, so save is neither read nor
        // changed.
        Glide.with(NotifiActivity.this).load(Constant.LINK_VIEW + image)
                .asBitmap()
                .into(targetImage);
    }

    //add background
    private SimpleTarget<Bitmap> targetImage = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onResourceReady(final Bitmap bitmap, GlideAnimation glideAnimation) {
            // The background task gets the loaded bitmap and reports a Boolean. Since it is
            // unboxed in the if, the task must pass true or false, never null.
            ProgressSetBackgroundTask progressSetBackgroundTask = new ProgressSetBackgroundTask(NotifiActivity.this, bitmap, new ProgressSetBackgroundTask.CallBackTask() {
                @Override
                public void value(Boolean value) {
                    if (value) {
                        DialogFactory.showInformDialog(NotifiActivity.this, getString(R.string.str_set_background_success));
                    } else {
                        DialogFactory.showInformDialog(NotifiActivity.this, getString(R.string.str_set_background_fail));
                    }
                }
            });
            progressSetBackgroundTask.execute();
        }
    };

    /**
     * Posting through runOnUiThread lets worker threads call this method. When dialogLoading is
     * null, the call does nothing.
     */
    public void showDialogLoading() {
        if (dialogLoading != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.show();
                }
            });
        }
    }

    /**
     * This mirrors showDialogLoading: the dismiss is posted to the UI thread and skipped when
     * dialogLoading is null.
     */
    public void hideDialongLoading() {
        if (dialogLoading != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.dismiss();
                }
            });
        }
    }
}
