/*
 * Shows the word groups stored in the "catelog" table as a three-column grid, with an autocomplete
 * search over the words in the MyWord table. Reloads run as AsyncTasks: Data reads the groups and
 * their favourite counts off the UI thread and swaps them into the shared categories list in
 * onPostExecute, and SearchTask does the same for the search list. Each Category's isLongClick
 * flag holds the selection. updateButtonMode turns that flag into the floating button's tag, "ADD"
 * or "DELETE", and both the grid tap handler and addCategory branch on that tag. onResume starts a
 * group reload, so returning from another screen refreshes the counts.
 */
package com.pelneto.sample.ui.category;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    private CategoryAdapter adapter;
    /**
     * Backs the grid: the adapter gets this same list object in Data.onPostExecute, which clears
     * and refills it. Positions from touch events index into it, so they are checked against its
     * size first.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Null until the add dialog is first shown, which is why the cancel button checks it. Each
     * call to setupAddGroupDialog replaces it with a new dialog.
     */
    private BottomDialog bottomDialog = null;
    private View customAddGroupView;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    @BindView(R.id.fakeShadow)
    View fakeShadow;
    /**
     * Set only by setupBottomMenu, and showBottomSheetView dereferences it, so that setup has to
     * run before any expand.
     */
    private BottomSheetBehavior mBehavior;
    private SearchAdapter searchAdapter;
    /**
     * Replaced by each SearchTask with a fresh copy of the loaded words. The search item click
     * looks topics up in it by the index the dropdown reports.
     */
    private ArrayList<Topic> topicSearchList;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.fab_add_new)
    FloatingActionButton fabButton;
    @BindView(R.id.et_add_category)
    EditText etAddCategory;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.layout_learn_word)
    LinearLayout layoutLearnVocabulary;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_add_title)
    TextView txtAddTitle;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Loads the image through Picasso: a white placeholder while loading, the black overlay
        // colour on error, then resized to 200x350, center-cropped and blurred before it goes into
        // the header view.
        Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this)
                .load(uri)
                .placeholder(R.color.white)   // optional
                .error(R.color.black_overlay)      // optional
                .resize(200, 350)                        // optional
                .centerCrop()                        // optional
                .transform(new BlurTransformation(this))
                .into(imgView);

        // The adapter has to exist before onResume, whose Data reload calls adapter.setDataSource.
        // onCreate always runs first, so setting it up here covers that.
        setupRecycleView();
        showInformDialog();
        // Fills the search suggestions. The search field stays disabled from this task's
        // onPreExecute until its result arrives.
        new SearchTask().execute();

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clears the hint while the field is focused and restores the search hint when
                // focus leaves.
                if (hasFocus) {
                    etSearch.setHint("");
                } else {
                    etSearch.setHint(R.string.seach);
                }
            }
        });


        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index,
                                    long arg3) {
                Topic topic = topicSearchList.get(index);
                Intent intent = new Intent(getApplicationContext(),
                        DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, topic.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Resets the field after navigating, so the text is gone, the hint returns and the
                // keyboard focus is released.
                etSearch.setText("");
                etSearch.setHint(R.string.seach);
                etSearch.clearFocus();
            }

        });
    }

    /**
     * Inflates a new view each call and shows it in a new BottomDialog. OK hands a non-empty name
     * to insertCategory. The dialog is dismissed later, in DownloadImage.onPostExecute, and only
     * when the name is new. A duplicate name leaves it open with a toast.
     */
    private void setupAddGroupDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_group_layout, null);

        final TextView tvName = (TextView) customAddGroupView.findViewById(R.id.et_group);
        Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) customAddGroupView.findViewById(R.id.btnOK);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && !CategoryActivity.this.isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is not trimmed, so a name made only of spaces passes the isEmpty check
                // and is inserted as typed.
                String name = tvName.getText().toString();
                if (!name.isEmpty()) {
                    insertCategory(name);
                }
            }
        });

        // Simulate a tap on the name field so it gains focus
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting with a 500 ms delay lets show() below attach the view first. The down/up
                // pair at (0,0) is dispatched straight to the field as if tapped.
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 500);

        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }


    /**
     * Reads every MyWord row into a full Topic. The favourite column maps to true when it is above
     * 0, and the category column is stored as the asset value. Of the non-null texts, only name,
     * mean, your_mean, spell, example1, mean_example1 and image are trimmed. It queries on
     * whichever thread calls it, and getData calls it from doInBackground.
     */
    private List<Topic> topicList() {
        List<Topic> topicList = new ArrayList<>();
        Cursor cursor = Application.database.rawQuery("select * from MyWord", null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int asset = cursor.getInt(cursor.getColumnIndex("category"));
            boolean isFavorites = cursor.getInt(cursor.getColumnIndex("favourite")) > 0 ? true : false;

            if (name != null) name = name.trim();
            if (mean != null) mean = mean.trim();
            if (yourMean != null) yourMean = yourMean.trim();
            if (spell != null) spell = spell.trim();
            if (example1 != null) example1 = example1.trim();
            if (meanExample1 != null) meanExample1 = meanExample1.trim();
            if (image != null) image = image.trim();

            Topic topic = new Topic(id, name, mean, yourMean, spell, groupId, example1, meanExample1,
                    example2, meanExample2, isFavorites, image, asset);
            topicList.add(topic);
        }
        cursor.close();

        return topicList;
    }

    /**
     * For each word it fetches an image search results page with the word's name in the query. For
     * every anchor carrying a jsname attribute whose HTML contains data-src, it publishes that
     * img's data-src with the word id. onProgressUpdate writes each URL on the UI thread, so a
     * later match overwrites an earlier one and the last match per word stays. An IOException for
     * one word is printed and the loop goes on to the next.
     */
    class getData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            List<Topic> list = topicList();
            for (int i = 0; i < list.size(); i++) {
                Topic topic = list.get(i);
                try {
                    org.jsoup.nodes.Document doc = Jsoup.connect("https://www.google.com.vn/search?q=" + topic.name + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644")
                            .get();
                    Elements contents = doc.select("a[jsname]");
                    for (Element content : contents) {
                        if (content.html().contains("data-src")) {
                            // Progress values are Strings, so the id is passed as text, and
                            // updateImage binds it back as a selection argument.
                            publishProgress(content.select("img[data-src]").attr("data-src"), topic.id + "");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.e("Suong url", values[0]);
            updateImage(values[0], values[1]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


    /**
     * Sets the image column of the one MyWord row whose id matches. The id is bound as a "?"
     * argument, not spliced into the clause, and the write runs on the calling thread.
     */
    void updateImage(String image, String id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("image", image);
        Application.database.update("MyWord", contentValues,
                " id = ? ", new String[]{"" + id});
    }

    private void setupSearchView() {
        topicSearchList = new ArrayList<Topic>();
        searchAdapter = new SearchAdapter(this, R.layout.item_search, topicSearchList);
        etSearch.setAdapter(searchAdapter);
    }

    private void showInformDialog() {
        // Shows the dialog while the preference flag is false. The callback stores isInputOk, so
        // the dialog comes back on the next create unless it reported true.
        if (!SharePreUtils.isShowInformDialog(this)) {
            InformCategoryDialog dialog = new InformCategoryDialog(this,
                    this.getString(R.string.inform_message), new InformCategoryDialog.DialogMessageListener() {
                @Override
                public void returnCategoryName(boolean isInputOk) {
                    SharePreUtils.setShowInformDialog(CategoryActivity.this, isInputOk);
                }
            });
            dialog.show();
        }
    }

    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        // This listener opens FavouriteActivity with no extras. The grid taps handled below by
        // RecyclerTouchListener are the ones that pass the tapped category.
        adapter = new CategoryAdapter(this, getLayoutInflater(), new CategoryAdapter.DrawerListener() {
            @Override
            public void onItemClick(Category category, int position) {
                Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(Category category, int position) {

            }
        });
        rcDetail.setAdapter(adapter);
        rcDetail.addOnItemTouchListener(new RecyclerTouchListener(this, rcDetail, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // While any category is selected the button is tagged "DELETE", and a tap toggles
                // that item's selection instead of opening it. The tag strings must match the ones
                // set in updateButtonMode.
                if ("DELETE".equals(fabButton.getTag())) {
                    updateStatus(position);
                } else {
                    // A cell with no adapter position (-1), or a group appended before the reload
                    // that lists it, is not in the list.
                    if (position >= 0 && position < categories.size()) {
                        Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
                        Bundle bundle = new Bundle();
                        List<Category> categoryList = new ArrayList<>();
                        categoryList.add(categories.get(position));
                        // The cast holds because categoryList is created as an ArrayList. The next
                        // screen receives a one-element list holding the tapped group.
                        bundle.putParcelableArrayList(Constant.CATEGORY, (ArrayList<? extends Parcelable>) categoryList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(CategoryActivity.this, R.string.str_loading_error_meg, Toast.LENGTH_LONG).show();
                        Log.e("Suong LOI ", "CategoryActivity - addOnItemTouchListener");

                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press toggles the selection in either mode, so it is how the first group
                // gets selected.
                updateStatus(position);
            }
        }));
    }


    /**
     * Flips the flag, redraws just that cell and then recomputes the button. For example, with
     * nothing selected, a long press on cell 2 sets its flag, the selected count becomes 1 and the
     * button switches to DELETE. Toggling it again drops the count to 0 and the button goes back
     * to ADD.
     */
    private void updateStatus(int position) {
        // A cell with no adapter position (-1), or a group appended before the reload that lists
        // it, is not in the list.
        if (position < 0 || position >= categories.size()) return;
        categories.get(position).isLongClick = !categories.get(position).isLongClick;
        adapter.notifyItemChanged(position);
        updateButtonMode();
    }

    /**
     * Builds a new list on each call by scanning every category, in display order. It is an
     * ArrayList, which the Parcelable cast in learnVocabulary relies on.
     */
    private List<Category> getSelectedCategories() {
        List<Category> categoryList = new ArrayList<>();

        for (Category category : categories) {
            if (category.isLongClick) {
                categoryList.add(category);
            }
        }
        return categoryList;
    }

    /**
     * Sets the icon, title, tag and visibility of the learn layout together from the current
     * selection count. Tap handling and addCategory read the tag, so the tag must be set whenever
     * the selection changes.
     */
    private void updateButtonMode() {
        if (fabButton != null) {
            if (getSelectedCategories().size() != 0) {
                fabButton.setImageResource(R.drawable.ic_delete_64);
                txtAddTitle.setText(R.string.delete_group_name);
                fabButton.setTag("DELETE");
                layoutLearnVocabulary.setVisibility(View.VISIBLE);
            } else {
                fabButton.setImageResource(R.drawable.ic_add_64);
                txtAddTitle.setText(R.string.add_word);
                fabButton.setTag("ADD");
                layoutLearnVocabulary.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Suong LOI", "CategoryActivity - updateButtonMode");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume without opening a group, because isInsert is false.
        new Data(false).execute();
    }

    /**
     * Counts the group's favourite words by fetching every matching row and taking the cursor's
     * count. The int id is concatenated straight into the SQL. Data calls this once per group on
     * its background thread.
     */
    private int countItem(int catelogID) {
        String SQLCOUNT = "select * from  MyWord where favourite = 1 and groupID  = " + catelogID;
        Cursor cursor = Application.database.rawQuery(SQLCOUNT, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @OnClick(R.id.fab_add_new)
    public void addCategory() {
        // The tag is set only by updateButtonMode, which runs after the first Data load. A click
        // before that finds no tag and shows the error toast.
        if (fabButton != null && fabButton.getTag() != null) {
            if (fabButton.getTag().equals("ADD")) {
                setupAddGroupDialog();
            } else {
                String title = this.getString(R.string.delete_group);
                String meg = this.getString(R.string.delete_message);
                String okay = this.getString(R.string.okay);
                // The count is turned into a String before formatting, so the placeholder in
                // delete_message has to accept a string. With three groups selected, "3" is
                // substituted.
                DialogFactory.showDialogBottom(CategoryActivity.this, title, String.format(meg, (getSelectedCategories().size() + "")), okay, new DialogListener() {
                    @Override
                    public void isActionYes(boolean isActionYes) {
                        if (isActionYes) {
                            deleteCategory();
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Suong LOI", "CategoryActivity - addCategory");
        }
    }

    @OnClick(R.id.layout_learn_word)
    public void learnWord() {
        // Opens the learn screen in LEARN_WORD_BY_HEART mode with a null category list instead of
        // any groups.
        Intent intent = new Intent(this, FavouriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.LEARN_TYPE, Constant.LEARN_WORD_BY_HEART);
        bundle.putParcelableArrayList(Constant.CATEGORY, null);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.layout_learn_vocabulary)
    public void learnVocabulary() {
        Intent intent = new Intent(this, FavouriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.LEARN_TYPE, Constant.LEARN_CATEGORY_LIST);
        // Passes every currently selected group with LEARN_CATEGORY_LIST. The selection is left
        // set after the screen opens.
        bundle.putParcelableArrayList(Constant.CATEGORY, (ArrayList<? extends Parcelable>) getSelectedCategories());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Deletes each selected group row and then the MyWord rows whose groupID is that id.
     * Afterwards it reloads, which also clears every selection, and reads the search's words again.
     */
    private void deleteCategory() {
        for (Category category : categories) {
            if (category.isLongClick) {
                long delete = Application.database.delete("catelog", " id  = ? ", new String[]{"" + category.id});
                if (delete != -1) {
                    Application.database.delete("MyWord", "  groupID  = ? ", new String[]{"" + category.id});
                }
            }
        }
        // All deletes run on the UI thread before these tasks start, so the reloads read tables
        // that no longer hold the removed groups or their words.
        new Data(false).execute();
        new SearchTask().execute();
    }


    /**
     * Only starts the task. The existence check and the insert both happen later, in
     * DownloadImage.onPostExecute on the UI thread.
     */
    private void insertCategory(final String name) {
        new DownloadImage(name).execute();
    }

    /**
     * Whatever doInBackground returns arrives in onPostExecute as the image stored for the new
     * group. The name comes from the constructor, not from execute parameters.
     */
    class DownloadImage extends AsyncTask<String, String, String> {
        String name;

        DownloadImage(String name) {
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String image) {
            super.onPostExecute(image);
            final Category category = new Category();
            category.name = name;
            category.image = image;
            // The existence check is by name only. An existing name shows a toast and keeps the
            // dialog open so the user can change it.
            if (!DatabaseHelper.checkCategoryExist(category.name)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", category.name);
                contentValues.put("image", category.image);
                contentValues.put("learn", 1);
                long insert = Application.database.insert("catelog", null, contentValues);
                if (insert != -1) {
                    // After one second, the new group is appended to the adapter for immediate
                    // display. Data(true) then reloads and opens the first row, which is the new
                    // group as long as its id is the highest, since Data orders by id descending.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.appendItem(category);
                            new Data(true).execute();
                        }
                    }, 1000);
                }
                // Dismisses for any new name, even when the insert returned -1 and nothing was
                // added.
                bottomDialog.dismiss();
            } else {
                Toast.makeText(CategoryActivity.this, R.string.str_group_exist, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Expands the bottom sheet through mBehavior, so setupBottomMenu must have run or this throws
     * a NullPointerException.
     */
    private void showBottomSheetView() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reloads all groups. With isInsert true it also opens FavouriteActivity on the first group
     * once the list is in place.
     */
    public class Data extends AsyncTask<Void, Void, Void> {

        boolean isInsert = false;
        // Filled off the UI thread and handed to categories in onPostExecute, so the shown list is
        // never half loaded and overlapping reloads do not add their rows to the same list.
        List<Category> loaded = new ArrayList<>();

        public Data(boolean isInsert) {
            this.isInsert = isInsert;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Newest first by id. The insert path depends on this order when it picks
            // categories.get(0).
            Cursor cursor = Application.database.rawQuery("select * from catelog  order by id desc", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int positon = cursor.getInt(cursor.getColumnIndex("position"));
                int learn = cursor.getInt(cursor.getColumnIndex("learn"));

                Category category = new Category();
                category.id = id;
                category.name = name;
                category.position = positon;
                category.learn = learn;
                // Runs one extra count query per group on this same background thread, so load
                // time grows with the number of groups.
                category.count = countItem(id);
                category.image = image;
                loaded.add(category);
            }
            cursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            categories.clear();
            categories.addAll(loaded);
            // The adapter is handed the same list object each time. The list is filled only on the
            // UI thread, so the grid never sees a partial load.
            adapter.setDataSource(categories);
            // Recomputes the button from the freshly loaded flags. On the first load this also
            // sets the tag that addCategory needs.
            updateButtonMode();
            if (isInsert) {
                Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
                Bundle bundle = new Bundle();
                List<Category> categoryList = new ArrayList<>();
                // Right after a successful insert the list holds at least the new row. A reload
                // that found no rows would make get(0) throw.
                categoryList.add(categories.get(0));
                bundle.putParcelableArrayList(Constant.CATEGORY, (ArrayList<? extends Parcelable>) categoryList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * On API 21 and above it hides the fake shadow view. It then binds the bottom sheet behaviour
     * with callbacks that do nothing.
     */
    private void setupBottomMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fakeShadow.setVisibility(View.GONE);
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key straight to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the search words, newest first, reading only id, name and spell for each. While it
     * runs, the field is disabled and topicSearchList is an empty list.
     */
    class SearchTask extends AsyncTask<Void, Void, List<Topic>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            etSearch.setEnabled(false);
            topicSearchList = new ArrayList<>();
        }

        @Override
        protected List<Topic> doInBackground(Void... voids) {
            // A list of this task's own, so a search reload started meanwhile adds nothing to it.
            List<Topic> topics = new ArrayList<>();
            Cursor cursor = Application.database.rawQuery("select * from MyWord order by id desc", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));

                Topic topic = new Topic();
                topic.id = id;
                topic.name = name;
                topic.spell = spell;
                topics.add(topic);
            }
            cursor.close();

            return topics;
        }

        @Override
        protected void onPostExecute(List<Topic> topics) {
            super.onPostExecute(topics);

            // The search field is a view binding, and this null check guards its use after the
            // task finishes.
            if (etSearch != null) {
                etSearch.setEnabled(true);
                topicSearchList = new ArrayList<>(topics);
                // A new adapter is built over the new list on each run instead of updating the old
                // one.
                searchAdapter = new SearchAdapter(CategoryActivity.this, R.layout.item_search, topicSearchList);
                etSearch.setAdapter(searchAdapter);
                // Suggestions start after one typed character.
                etSearch.setThreshold(1);
            }
        }
    }

    /**
     * Uses a GestureDetector to tell taps from long presses on grid cells. A tap calls onClick
     * from onInterceptTouchEvent, and a long press calls onLongClick from onLongPress, each with
     * the cell's adapter position, which can be -1.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report true for the
                    // finger-up of a single tap, which is the event that fires onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the cell under the press point. A press between cells finds no child
                    // and is ignored.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never claims the touch stream, so the RecyclerView keeps scrolling and the cells
            // still get their own events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }


    /**
     * Callbacks for the touch listener. The position is the adapter position at the time of the
     * event and may be -1 when the cell has none.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
