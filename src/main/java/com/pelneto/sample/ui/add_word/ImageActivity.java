/*
 * Lets the user choose an image for a word, either from a web image search or from a file on the
 * device, and returns the choice to the calling screen. On creation it shows a blurred background,
 * builds a three-column grid, and starts a getData search for the word from the intent; a search
 * action in the text field starts another search for the typed text. Tapping a result returns its
 * link with result code 123. The device button checks both storage permissions and opens the
 * document picker under request 76, either directly or from onRequestPermissionsResult once both
 * are granted. onActivityResult then returns the file path with Constant.RESULT_CODE_FROM_DEVICE,
 * so the caller can tell the two sources apart by result code.
 */
package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.DialogUtils;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ImageFilePath;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.rcDetail) RecyclerView rcDetail;
    @BindView(R.id.img_view) ImageView imgView;
    @BindView(R.id.txt_name) EditText txtName;
    @BindView(R.id.progressView) GeometricProgressView progressView;

    private ImageAdapter imageAdapter;
    /**
     * Request code shared by verifyStoragePermissions and onRequestPermissionsResult, which opens
     * the picker only for this code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Written only on the UI thread: emptied when a search starts and replaced with a copy of the
     * results when it ends.
     */
    private ArrayList<String> links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Picasso loads this file URI, resizes it to 200 by 350, crops the centre and blurs it;
        // white shows while loading and the black overlay colour shows if the load fails.
        File file = new File("//android_asset/raw/ic_back.png");
        Uri assetUri = Uri.fromFile(file);
        Picasso.with(this).load(assetUri)
                .placeholder(R.color.white).error(R.color.black_overlay)
                .resize(200,350).centerCrop().transform(new BlurTransformation(this))
                .into(imgView);

        // Must run before the first search starts, because onPostExecute hands its results to
        // imageAdapter.
        setupRecycleView();

        String name = getIntent().getStringExtra(Constant.WORD);
        txtName.setText(name);
        // Puts the cursor after the prefilled word so typing continues at the end.
        txtName.setSelection(txtName.getText().length());
        txtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    UIUtils.hideSoftKeyboard(ImageActivity.this);
                    // Each search action starts a new task that fills a list of its own, so results
                    // never mix across searches.
                    new getData().execute(txtName.getText().toString());
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        // The first search uses the intent's word; String.valueOf turns a null word into the text
        // "null" before it is encoded.
        new getData().execute(name);
    }

    private void setupRecycleView() {
        // layout manager
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        // A tap returns the tapped link under Constant.LINK with result code 123 and closes the
        // screen.
        imageAdapter = new ImageAdapter(this, getLayoutInflater(), new ImageAdapter.DrawerListener() {
            @Override
            public void onItemClick(String link, int position) {
                Intent intent= new Intent();
                intent.putExtra(Constant.LINK,link);
                setResult(123,intent);
                finish();
            }
        });
        rcDetail.setAdapter(imageAdapter);
    }

    @OnClick(R.id.img_left)
    public void onFinish(View view) {
        finish();
    }

    @OnClick(R.id.img_device)
    public void onDevice(View view) {
        // When either permission is missing, the picker is not opened on this click; it opens from
        // onRequestPermissionsResult after the user grants both.
        if (!CommonUtil.checkPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !CommonUtil.checkPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            verifyStoragePermissions(this);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any file type can be picked; onActivityResult matches request 76 to turn the chosen
            // URI into a path.
            intent.setType("*/*");
            startActivityForResult(intent, 76);
        }
    }

    /**
     * Returns the absolute path of the public DCIM directory, creating it first if absent; the
     * mkdir result is not checked, so the path is returned even if creation fails.
     */
    String getGalleryPath() {
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dcimDir.exists()) dcimDir.mkdir();
        return dcimDir.getAbsolutePath();
    }


    /**
     * Runs the page fetch and parsing in doInBackground off the UI thread; onPreExecute and
     * onPostExecute run on the UI thread and own the views and links.
     */
    class getData extends AsyncTask<String, String, List<String>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // links is reset on the UI thread; doInBackground fills a list of its own, which
            // onPostExecute makes the new links and hands to the adapter.
            links = new ArrayList<>();
            progressView.setVisibility(View.VISIBLE);
        }
        @Override
        protected List<String> doInBackground(String... params) {
            String searchWord = params[0];
            List<String> found = new ArrayList<>();
            try {
                // The word is URL-encoded as UTF-8, so spaces and non-ASCII letters survive in the
                // query; Jsoup fetches the page and parses it into a Document.
                Document doc = Jsoup.connect("https://www.google.com.vn/search?q=" + URLEncoder.encode(String.valueOf(searchWord), "UTF-8") + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644").get();
                Elements imageElements = doc.select("a[jsname]");
                // i counts only anchors whose inner HTML contains data-src, and the check after
                // each one stops the loop at 21 matches; for example, with 30 matching anchors the
                // list holds the first 21 links.
                int i = 0;
                for (Element li : imageElements) {
                    if (li.html().contains("data-src")) {
                        i++;
                        String link = li.select("img[data-src]").attr("data-src");
                        found.add(link);
                    }
                    if (i == 21){
                        break;
                    }
                }
                return found;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any IOException, including a failed connection or an encoding error, ends here, and
            // onPostExecute treats the null as a failed search.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            // progressView is checked because the view binding sets it to null on unbind.
            if (progressView != null) progressView.setVisibility(View.GONE);
            if (result != null) {
                links = new ArrayList<>(result);
                imageAdapter.setDataSource(links);
            } else {
                // On a failed search the dialog's only button closes the screen without setting a
                // result.
                DialogFactory.showOneButtonDialog(ImageActivity.this,
                        getString(R.string.internet),
                        getString(R.string.internet_message),
                        getString(R.string.okay),
                        new DialogListener() {
                            @Override
                            public void isActionYes(boolean isYes) {
                                finish();
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives null data, which leaves the screen open.
        if (requestCode == 76 && data != null) {
            // ImageFilePath turns the picked content URI into a file path, which the caller
            // receives under Constant.LINK.
            String realPath = ImageFilePath.getPath(this, data.getData());
            Intent  intent= new Intent();
            intent.putExtra(Constant.LINK,realPath);
            setResult(Constant.RESULT_CODE_FROM_DEVICE,intent);
            finish();
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity context
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check whether both storage permissions are granted
        int writePermission = ActivityCompat.checkSelfPermission(activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Static, so it works for any activity; the answer arrives in that activity's
        // onRequestPermissionsResult under REQUEST_EXTERNAL_STORAGE.
        int readPermission = ActivityCompat.checkSelfPermission(activity,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // If request is cancelled, the result arrays are empty: the picker opens only when
            // both storage permissions were granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                Intent  intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, 76);
            } else {
                // If either permission is refused, a warning naming the storage permission is
                // shown and its button closes the screen.
                DialogUtils.showDialogWarning(this, getString(R.string.warining), getString(R.string.the_app_was_not_allowed_to_permission, getString(R.string.permission_storage)),
                        getString(R.string.ok), new DialogUtils.IDialogWarning() {
                            @Override
                            public void onOk() {
                                finish();
                            }
                        });
            }
        }
    }
}
