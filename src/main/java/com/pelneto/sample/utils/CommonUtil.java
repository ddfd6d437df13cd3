package com.pelneto.sample.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Static helpers shared by the screens: app facts, permissions, files, sounds, sharing.
 */
public class CommonUtil {

    /**
     * Marks the quote images saved by the app: only files with it in their name are counted.
     */
    private static final String SAVE_MARK = "YONGCHENG";
    private static final String LOG_FILE = "log.txt";
    private static final String FRIST_APP = "frist_app";

    public interface SaveImageListener {
        void saveFinish();

        void saveFailure();
    }

    // ---- the app and the device

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Milliseconds since 1970 at the first install.
     */
    public static long getTimeInstall(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }

    public static void subscribeFCM(boolean isSubscribe) {
        if (isSubscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(Constant.NEWS);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constant.NEWS);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int convertDpToSp(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density
                / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Two digits at least: 7 gives "07".
     */
    public static String formatNumber(int number) {
        return String.format("%02d", number);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The right or wrong answer sound, unless the answer sounds are turned off in the settings.
     */
    public static void playMusic(Context context, boolean isCorrect) {
        if (!SharePreUtils.isSoundAnswerVoca(context)) return;
        try {
            MediaPlayer player = MediaPlayer.create(context, isCorrect ? R.raw.right : R.raw.wrong);
            if (player == null) return;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (RuntimeException e) {
            // no sound on this device: the answer is still marked
        }
    }

    // ---- permissions

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the storage permissions (request code Constant.REQUEST_EXTERNAL_STORAGE); when they
     * are granted already, no answer comes, so the app folder is made here.
     */
    public static void verifyStoragePermissions(Activity activity) {
        if (!checkPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, Constant.PERMISSIONS_STORAGE, Constant.REQUEST_EXTERNAL_STORAGE);
        } else {
            new File(Constant.FOlDER_PATH).mkdirs();
        }
    }

    /**
     * Constant.GRANTED, DENIED (the user said no, and may be asked again) or BLOCKED_OR_NEVER_ASKED.
     */
    public static int getPermissionStatus(Activity activity, String permission) {
        if (checkPermission(activity, permission)) {
            return Constant.GRANTED;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return Constant.DENIED;
        }
        return Constant.BLOCKED_OR_NEVER_ASKED;
    }

    public static void openSettingPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    // ---- files

    /**
     * The number of quote images saved in the app folder.
     */
    public static int getCountSave() {
        File[] files = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_IMAGE).listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.getName().contains(SAVE_MARK)) count++;
            }
        }
        return count;
    }

    /**
     * The downloaded lesson page, which DownloadFileLesson writes.
     */
    public static String getLessonInternalPath(Context context) {
        return context.getFilesDir() + "/" + Constant.LESSON_NAME_TEMP;
    }

    /**
     * Where a favourite lesson's file is kept.
     */
    public static String getLessonExternalPath(Context context, String fileName) {
        return Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON + "/" + fileName;
    }

    /**
     * Replaces the downloaded lesson page with the given html.
     */
    public static void writeToFile(Context context, String html) {
        editToFile(context, html, getLessonInternalPath(context));
    }

    public static void editToFile(Context context, String content, String path) {
        try (FileWriter writer = new FileWriter(path, false)) {
            writer.write(content);
        } catch (IOException e) {
            showToast(context, e.getMessage());
        }
    }

    /**
     * Copies srcPath to the file fileName in the folder relFolder of the external storage.
     */
    public static void copyFileFromInteral2External(Context context, String relFolder, String fileName, String srcPath) {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), relFolder);
        folder.mkdirs();
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            copy(in, out);
        } catch (IOException e) {
            showToast(context, e.getMessage());
        }
    }

    /**
     * Deletes the files of the folder whose name, less its extension, is baseName.
     */
    public static void deleteFileByName(String dirPath, String baseName) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if ((dot < 0 ? name : name.substring(0, dot)).equals(baseName)) file.delete();
        }
    }

    public static void deleteAllFileSave(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Writes the image as a PNG named fileName in the folder relFolder of the external storage.
     */
    public static void saveImageToSdCard(Activity activity, Bitmap bitmap, String relFolder, String fileName, SaveImageListener listener) {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), relFolder);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, fileName + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            listener.saveFinish();
        } catch (IOException e) {
            listener.saveFailure();
        }
    }

    /**
     * Debug trace of the reminder job, one line per call.
     */
    public static void writeFileExternalStorage(String line) {
        try (FileWriter writer = new FileWriter(new File(Constant.FOlDER_PATH, LOG_FILE), true)) {
            writer.write(line + "\n");
        } catch (IOException ignored) {
            // no storage: the trace is skipped
        }
    }

    public static String readFileInternalStorage(Context context) {
        try (Scanner scanner = new Scanner(new File(context.getFilesDir(), LOG_FILE), "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Blocks while it downloads: call it off the main thread. Null when it fails.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    // ---- clipboard, sharing, store

    public static void copyClipBorad(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        showToast(context, text);
    }

    public static String getClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return "";
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * Opens the mail app on a new mail with this subject; its answer comes back with requestCode.
     */
    public static void sendEmail(Activity activity, String subject, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast(activity, e.getMessage());
        }
    }

    /**
     * Sends the image to another app (mail, messages ...).
     */
    public static void attachFile(Activity activity, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                activity.getString(R.string.app_name), null);
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public static void onShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /**
     * The app's page in the store, to rate it.
     */
    public static void onRating(Activity activity) {
        openStore(activity, "details?id=" + activity.getPackageName());
    }

    public static void onOtherApp(Activity activity) {
        openStore(activity, "search?q=pub:" + activity.getString(R.string.str_developer));
    }

    private static void openStore(Activity activity, String query) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + query)));
        }
    }

    public static boolean onGetRating(Context context) {
        return SharePreUtils.getCheckRating(context);
    }

    public static void onSaveRating(Context context, boolean isRated) {
        SharePreUtils.saveCheckRating(context, isRated);
    }

    /**
     * True until onSaveFrist(false) is called, at the end of the first rating check.
     */
    public static boolean isFristApp(Context context) {
        return context.getSharedPreferences("SpeakingEnglish", Context.MODE_PRIVATE).getBoolean(FRIST_APP, true);
    }

    public static void onSaveFrist(Context context, boolean isFrist) {
        context.getSharedPreferences("SpeakingEnglish", Context.MODE_PRIVATE).edit().putBoolean(FRIST_APP, isFrist).apply();
    }
}
