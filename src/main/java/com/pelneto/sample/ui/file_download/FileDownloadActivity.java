/*
 * Lists the files in the lesson download folder as a selectable list, and lets the user delete the
 * selected files or clear the whole folder. A Data background task scans the folder and passes a
 * fresh FileDownload list to showData on the main thread, which replaces the adapter's data and
 * resets its selection map. Tapping a row toggles its selection in the adapter, which calls back
 * here to show or hide the delete icon. Every delete path ends by running a new Data task, so the
 * list again matches what is on disk.
 */
package com.pelneto.sample.ui.file_download;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;

public class FileDownloadActivity extends BaseActivity {

    /**
     * Created in setupRecycleView; it must exist before any Data task finishes, because showData
     * and deleteFile both use it.
     */
    private FileDownloadAdapter adapter;


    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.fab_clear_all)
    FloatingActionButton fabClearAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);

        // The adapter is built before the scan starts because onPostExecute calls showData, which
        // writes into the adapter.
        setupRecycleView();
        new Data().execute();


    }

    private void setupRecycleView() {
        // A span count of 1 makes the grid behave as a single-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        adapter = new FileDownloadAdapter(this, getLayoutInflater(), new FileDownloadAdapter.DrawerListener() {
            @Override
            public void onItemClick(FileDownload fileDownload, int pos) {

            }

            @Override
            public void onItemDelete(FileDownload fileDownload, int pos) {
                // The adapter has already flipped the tapped item's isSelected before this
                // callback, so the scan tells whether at least one row is still selected. The
                // delete icon is shown only in that case.
                boolean isDelete = isFileDownloadSelected();
                imgDelete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                // Refreshes the whole list so the checkbox of each row rebinds from the adapter's
                // selection map.
                adapter.notifyDataSetChanged();
            }

        });
        rcDetail.setAdapter(adapter);
    }

    public void showData(ArrayList<FileDownload> listData) {
        // imgDelete doubles as a check that the bound view fields are set. If it is null, nothing
        // is replaced and an error toast is shown instead.
        if (imgDelete != null) {
            // Hidden because the new list starts with no row selected.
            imgDelete.setVisibility(View.GONE);
            adapter.setDataSource(listData);
            // Gives the adapter a new, empty selection map, so no checked positions carry over
            // from the previous list.
            adapter.setSizeItem(listData);

        } else {
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Alex ", "FileDownloadActivity - showData");
        }
    }

    @OnClick({R.id.fab_clear_all, R.id.img_back, R.id.img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                deleteFile();

                break;
            case R.id.fab_clear_all:
                // Asks for confirmation in a bottom dialog, and the folder is wiped only when the
                // callback receives true.
                DialogFactory.showDialogBottom(this, getString(R.string.str_clean_all), getString(R.string.str_confirm_clean_all),
                        getString(R.string.str_ok),
                        new DialogListener() {
                            @Override
                            public void isActionYes(boolean value) {
                                if (value) {
                                    // This is the same folder that Data scans, so the rescan that
                                    // follows shows an empty list or whatever could not be
                                    // removed.
                                    CommonUtil.deleteAllFileSave(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
                                    new Data().execute();

                                }
                            }
                        });
                break;
        }
    }

    private void deleteFile() {
        // Deletes the file behind each row marked isSelected. If nothing is selected, no file is
        // touched, but the list is still reloaded.
        for (FileDownload item : adapter.getDataSource()) {
            if (item.isSelected) {
                onDelete(item.filePath);
                Log.e("Alex file delete" , item.fileName);
            }
        }

        // The list is rebuilt by rescanning instead of removing rows from the adapter, so it shows
        // what actually remains on disk.
        new Data().execute();
    }

    /**
     * Stops at the first selected item; an empty list gives false.
     */
    private boolean isFileDownloadSelected() {
        boolean isDelete = false;
        for (FileDownload item : adapter.getDataSource()) {
            if (item.isSelected) {
                isDelete = true;
                break;
            }
        }
        return isDelete;
    }

    public void onDelete(String path) {
        File file = new File(path);
        if (file.exists()) {
            // The boolean result of delete is not checked, so a file that fails to delete simply
            // reappears on the next scan.
            file.delete();
        }
    }


    /**
     * Scans the folder in doInBackground and delivers the result to showData in onPostExecute on
     * the main thread. An AsyncTask can run only once, which is why every refresh creates a new
     * Data.
     */
    public class Data extends AsyncTask<Void, Void, ArrayList<FileDownload>> {
        ArrayList<FileDownload> fileDownloads;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run starts with a new empty list, so rows are never duplicated across
            // refreshes.
            fileDownloads = new ArrayList<>();
        }

        @Override
        protected ArrayList<FileDownload> doInBackground(Void... voids) {
            File file = new File(Constant.FOlDER_PATH + "/" + Constant.FOLDER_LESSON);
            // A missing folder, or a null result from listFiles, leaves the list empty, and
            // showData then clears the screen.
            if (file.exists()) {
                File[] listFile = file.listFiles();
                if (listFile != null) {
                    // Every entry in the folder, subfolders included, becomes a row with only its
                    // name and path set.
                    for (File saveFile : listFile) {
                        FileDownload fileDownload = new FileDownload();
                        fileDownload.fileName = saveFile.getName();
                        fileDownload.filePath = saveFile.getPath();
                        fileDownloads.add(fileDownload);
                    }
                }

            }

            return fileDownloads;
        }

        @Override
        protected void onPostExecute(ArrayList<FileDownload> fileDownloads) {
            super.onPostExecute(fileDownloads);
            showData(fileDownloads);
        }
    }


}
