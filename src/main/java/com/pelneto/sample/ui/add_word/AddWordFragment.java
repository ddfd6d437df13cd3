/*
 * Shows a form for creating or editing a vocabulary entry and writes it to the MyWord table of the
 * shared database. work() picks the mode from the fragment arguments: a Topic fills the form for
 * editing, and otherwise a category and an optional word are preset. getData fetches an image for
 * the word in the background and, unless it was created for an existing topic, chains into
 * getInfor, which looks up a meaning and passes the word to the listener. saveOrUpdateWord accepts
 * the form only once an image link and a group id, held as txtGroupName's tag, are both set; on
 * success it hands the Topic back as the activity result and finishes the activity.
 */
package com.pelneto.sample.ui.add_word;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.dialog.SpellDialog;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Fragment add word with category or update word
 */

public class AddWordFragment extends BaseFragment {

    public static int RESULT_CODE = 0x25;
    public static int REQUEST_CODE = 0x49;
    @BindView(R.id.et_new_word)
    EditText etNewWord;
    @BindView(R.id.et_spell)
    EditText etSpell;
    @BindView(R.id.et_mean)
    EditText etMean;
    @BindView(R.id.et_your_mean)
    EditText etYourMean;
    @BindView(R.id.et_example)
    EditText etExample;
    @BindView(R.id.et_mean_example)
    EditText etMeanExample;
    @BindView(R.id.sp_category)
    Spinner spCategory;
    @BindView(R.id.sp_group_name)
    Spinner spGroupName;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.cb_learn_word)
    CheckBox cbLearnWord;
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_generate)
    ImageView imgGenerate;
    @BindView(R.id.txt_update)
    TextView txtUpdate;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Holds the image to save in the "image" column. It can be a full URL, a device storage path,
     * or a bare id that is shown by prefixing Constant.LINK_VIEW. It starts empty, which
     * saveOrUpdateWord rejects.
     */
    private String imageLink = "";
    private List<Category> categories;
    /**
     * A non-null topic sends saveOrUpdateWord down the update path; after an insert it is replaced
     * by a Topic built from the new row id.
     */
    private Topic topic;// Topic use to update
    /**
     * Only set on the add path, from the CATEGORY argument list or from the last saved group
     * position.
     */
    private Category category = null;

    /**
     * @param listener interface
     */
    public void setListener(AddWordFragmentListener listener) {
        this.listener = listener;
    }

    // value interface
    private AddWordFragmentListener listener;
    private DialogLoading dialogLoading;
    /**
     * When set, getData skips the web image search and uses this id as the image link instead.
     */
    private String idFromQuote = null;

    /**
     * @return layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_word;
    }

    /**
     * process main
     */
    @Override
    protected void work() {
        super.work();
        // The blurred backdrop is resized to 200x350 and center-cropped; white is shown while it
        // loads and the black overlay color if loading fails.
        Uri fileImg = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        // set blurred background image
        Picasso.with(getActivity())
                .load(fileImg).placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(getActivity()))
                .into(imgView);

        // The spinner adapter must be in place before the edit path below calls setSelection on
        // it.
        setupCategory();// set adapter category
        // Arguments must be present before the view is built; a TOPIC parcelable switches the
        // screen into edit mode.
        topic = getArguments().getParcelable(Constant.TOPIC);
        if (topic != null) {
            etNewWord.setText(topic.name);
            // This selection by topic.group is replaced further down by the selection by
            // topic.category, which is the one that stays.
            spCategory.setSelection(topic.group);
            etSpell.setText(topic.spell);
            etMean.setText(topic.mean);
            etYourMean.setText(topic.your_mean);
            etExample.setText(topic.example1);
            etMeanExample.setText(topic.mean_exmaple1);
            // The checkbox is the inverse of the favourite flag, and saveOrUpdateWord inverts it
            // back when it stores the word.
            cbLearnWord.setChecked(!topic.favourite);

            // set data group
            Category category = getCategory(topic.group);
            // getCategory(int) always returns an object; when no row matches, its fields keep
            // their defaults.
            if (category != null) {
                txtGroupName.setText(category.name);
                txtGroupName.setTag(category.id);
            } else {
                txtGroupName.setText(R.string.edit_group_name);
                txtGroupName.setTag(null);
            }
            if (topic.image == null || topic.image.isEmpty()) {
                // With isUpdate true, only an image is fetched and no meaning lookup follows, so
                // the fields just loaded from the topic are not overwritten.
                new getData(true).execute(topic.name);
            } else {
                // check old resource of image match storage phone or online
                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                    Glide.with(this).load(topic.image).into(imageView);
                } else {
                    Glide.with(this).load(Constant.LINK_VIEW + topic.image).into(imageView);
                }
                imageLink = topic.image;
            }
            txtUpdate.setText(R.string.update_new);
            spCategory.setSelection(topic.category);
            etNewWord.setSelection(etNewWord.length());
        } else {
            // get category from arguments
            categories = getArguments().getParcelableArrayList(Constant.CATEGORY);
            if (categories != null && categories.size() > 0) {
                category = categories.get(0);
            } else {
                category = getCategory();// get category at last saved position
            }

            // get new word from arguments
            String newWords = getArguments().getString(Constant.WORD);
            if (newWords != null && !newWords.isEmpty()) {
                etNewWord.setText(newWords);
                etNewWord.setSelection(newWords.length());
                // idFromQuote is set before the simulated click so that the getData started by it
                // skips the network search and uses this id as the image.
                idFromQuote = getArguments().getString(Constant.VOCABULARY_FROM_QUOTE);
                // Runs the img_generate branch of onClick, which starts getData(false): it finds
                // an image and then the meaning for the preset word.
                imgGenerate.performClick();
            }

            // category is null for an empty catelog table; the user picks or adds a group in the
            // group dialog before saving.
            if (category != null) {
                txtGroupName.setText(category.name);
                txtGroupName.setTag(category.id);
            } else {
                txtGroupName.setText(R.string.edit_group_name);
            }
            txtUpdate.setText(R.string.add_new);
        }

        // fetch data when enter or next is pressed
        etNewWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to a hardware Enter key or to the keyboard's Next action.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    if (!etNewWord.getText().toString().isEmpty()) {
                        // The lookup only runs while both spelling and meaning are empty, so text
                        // the user already typed is not replaced.
                        if (etSpell.getText().toString().isEmpty() && etMean.getText().toString().isEmpty()) {
                            new getData(false).execute(etNewWord.getText().toString());
                        }
                    }
                }
                // Returning false lets the default editor action still run, so focus moves on as
                // usual.
                return false;
            }
        });
    }

    /**
     * Get category by id from catelog table
     *
     * @param parentID
     * @return Category
     */
    private Category getCategory(int parentID) {
        // The id is concatenated straight into the SQL, so parentID must be a real group id for a
        // row to match.
        String query = "select * from catelog where id =" + parentID;
        Cursor cursor = Application.database.rawQuery(query, null);

        // If the cursor is empty, this Category is returned with no fields set.
        Category category = new Category();
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            category.id = parentID;
            category.name = name;
            category.position = position;
        }
        cursor.close();
        return category;
    }

    /**
     * set adapter category to spinner
     */
    private void setupCategory() {
        String[] strings = getResources().getStringArray(R.array.array_category);
        // Spinner positions follow the order of R.array.array_category, and the selected position
        // is what gets stored in the "category" column.
        GroupSpinnerAdapter<String> adapter = new GroupSpinnerAdapter<>(getActivity(), R.layout.item_spinner, Arrays.asList(strings));
        spCategory.setAdapter(adapter);
    }

    /**
     * Get all categories
     *
     * @return List category
     */
    private List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        // Reads every catelog row in ascending id order, mapping id, name, position and learn into
        // Category objects.
        String query = "select * from catelog  order by id asc";
        Cursor cursor = Application.database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            Category category = new Category();
            category.id = id;
            category.name = name;
            category.position = position;
            category.learn = learn;
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    /**
     * get category at last saved position use share pre
     *
     * @return
     */
    private Category getCategory() {
        // Rows are read in descending id order, so the saved index counts from the newest group.
        // For example, with ids 1, 2 and 3 the list is [3, 2, 1]: a saved index of 0 gives id 3,
        // and an index of 5 falls back to id 3.
        Cursor cursor = Application.database.rawQuery("select * from catelog  order by id desc", null);
        List<Category> arrPositionCagetories = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            Category category = new Category();
            category.id = id;
            category.name = name;
            category.position = position;
            category.learn = learn;
            arrPositionCagetories.add(category);
        }

        cursor.close();

        int position = SharePreUtils.getPositionCategory(getContext());
        // A saved index past the end, for example after categories were deleted, falls back to the
        // first entry. An empty table gives null.
        if (position < arrPositionCagetories.size()) {
            return arrPositionCagetories.get(position);
        }
        if (arrPositionCagetories.isEmpty()) return null;
        return arrPositionCagetories.get(0);// if data is delete not match possition
    }

    /**
     * View.OnClickListener
     *
     * @param view
     */
    @OnClick({R.id.txt_group_name, R.id.layout_cancel, R.id.layout_favourite, R.id.img_spell, R.id.img_generate, R.id.imageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cancel:
                // Cancel closes the activity without setting a result or saving anything.
                getActivity().finish();
                break;
            case R.id.img_spell:
                // The spelling dialog starts from the current word, and the returned spelling
                // replaces etSpell with the cursor at its end.
                SpellDialog spelldialog = new SpellDialog(getActivity(), etNewWord.getText().toString(), new SpellDialog.DialogMessageListener() {
                    @Override
                    public void returnSpelling(String spell) {
                        etSpell.setText(spell);
                        etSpell.setSelection(etSpell.getText().length());
                    }
                });
                spelldialog.show();
                break;
            case R.id.layout_favourite:
                saveOrUpdateWord(etNewWord.getText().toString(), etSpell.getText().toString(), etMean.getText().toString(), etYourMean.getText().toString(), etExample.getText().toString(), etMeanExample.getText().toString());
                break;
            case R.id.img_generate:
                // Does nothing while the word field is empty.
                if (!etNewWord.getText().toString().isEmpty()) {
                    new getData(false).execute(etNewWord.getText().toString());
                }
                break;
            case R.id.txt_group_name:
                GroupDialog groupDialog = new GroupDialog(getActivity(), new GroupDialog.DialogMessageListener() {
                    @Override
                    public void returnCategory(Category category, int pos) {
                        // The tag set here is the group id that saveOrUpdateWord requires and
                        // stores as groupID; the picked index is saved so the next new word starts
                        // in this group.
                        txtGroupName.setText(category.name);
                        txtGroupName.setTag(category.id);
                        SharePreUtils.savePositionCategory(getContext(), pos);
                    }
                });
                groupDialog.show();
                break;
            case R.id.imageView:
                String word = etNewWord.getText().toString();
                if (!word.isEmpty()) {
                    // Request code 123 is matched in onActivityResult to take the image link the
                    // picker returns.
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    intent.putExtra(Constant.WORD, etNewWord.getText().toString());
                    startActivityForResult(intent, 123);
                }
                break;
        }
    }

    /**
     * result data
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code from the image picker supplies the link under Constant.LINK; any
        // other result code leaves imageLink unchanged.
        if (requestCode == 123) {
            if (data != null) {
                if (resultCode == Constant.RESULT_CODE_FROM_DEVICE) {

                    imageLink = data.getStringExtra(Constant.LINK);

                } else if (resultCode == 123) {

                    imageLink = data.getStringExtra(Constant.LINK);

                }
                // A missing or empty link is not loaded, and saveOrUpdateWord then refuses to
                // save.
                if (imageLink != null && !imageLink.isEmpty()) {
                    Glide.with(this).load(imageLink).into(imageView);
                }
            }
        }

    }

    /**
     * Save table my word info database
     *
     * @param name
     * @param spell
     * @param mean
     * @param your_mean
     * @param example1
     * @param mean_exmaple1
     */
    private void saveOrUpdateWord(String name, String spell, String mean, String your_mean, String example1, String mean_exmaple1) {
        // Checks run in this order and stop at the first failure, each with its own toast: word,
        // own meaning, image, group.
        if (name.isEmpty()) {
            CommonUtil.showToast(getActivity(), getString(R.string.new_word_error));
            return;
        }
        if (your_mean.isEmpty()) {
            CommonUtil.showToast(getActivity(), getString(R.string.meaning_error));
            return;
        }

        // image empty
        if (imageLink == null || imageLink.isEmpty()) {
            CommonUtil.showToast(getActivity(), getString(R.string.image_error));
            return;
        }

        // group name empty
        if (txtGroupName.getTag() == null) {
            CommonUtil.showToast(getActivity(), getString(R.string.group_name_error));
            return;
        }

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("spell", spell);
        values.put("mean", mean);
        values.put("example1", example1);
        values.put("mean_example1", mean_exmaple1);
        // The category is stored as the spinner position, not as the label text.
        values.put("category", spCategory.getSelectedItemPosition());
        values.put("image", imageLink);
        // Stored as the opposite of the checkbox, matching how work() sets the box from
        // topic.favourite.
        values.put("favourite", !cbLearnWord.isChecked());
        values.put("groupID", txtGroupName.getTag().toString());
        values.put("your_mean", your_mean);
        long id = -1;
        if (topic != null) {
            // For an update, id holds the count of changed rows, so the check below only screens
            // out the -1 an insert returns on failure.
            id = Application.database.update("MyWord", values, " id = ? ", new String[]{topic.id + ""});
            topic.name = name;
            topic.spell = spell;
            topic.mean = mean;
            topic.your_mean = your_mean;
            topic.example1 = example1;
            topic.mean_exmaple1 = mean_exmaple1;
            topic.category = spCategory.getSelectedItemPosition();
            topic.image = imageLink;
            topic.favourite = !cbLearnWord.isChecked();
            // The tag was set from an int id, so its string form parses back to the same number.
            topic.group = Integer.parseInt(txtGroupName.getTag().toString());
        } else {
            id = Application.database.insert("MyWord", null, values);
            topic = new Topic();
            topic.id = (int) id;
            topic.name = name;
            topic.spell = spell;
            topic.mean = mean;
            topic.your_mean = your_mean;
            topic.example1 = example1;
            topic.mean_exmaple1 = mean_exmaple1;
            topic.category = spCategory.getSelectedItemPosition();
            topic.image = imageLink;
            topic.favourite = !cbLearnWord.isChecked();
            topic.group = Integer.parseInt(txtGroupName.getTag().toString());
        }

        if (id != -1) {
            // The message goes both into the result bundle for the caller and into the toast
            // below.
            String res = "\"" + name + "\" add/update to list group \"" + txtGroupName.getText().toString().trim() + "\" successfully";
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.TOPIC, topic);
            bundle.putString(Constant.NEW_WORD_TEXT_MSG, res);
            intent.putExtras(bundle);
            // The calling activity receives the saved Topic and the message under
            // NewWordActivity.RESULT_CODE.
            getActivity().setResult(NewWordActivity.RESULT_CODE, intent);
            Toast.makeText(getActivity(), "\"" + name + "\" add/update to list group \"" + txtGroupName.getText().toString().trim() + "\" successfully", Toast.LENGTH_LONG).show();
            getActivity().finish();
        }
    }

    /**
     * Raises the line limit of the snackbar's text view to 5 and returns the same snackbar, so the
     * call can be chained.
     */
    private static Snackbar multilineSnackbar(Snackbar snackbar) {
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setMaxLines(5);  // show multiple line
        return snackbar;
    }

    /**
     * show dialog notification system
     */
    private void showInformDialog() {
        // The dialog appears only while the preference is false; the boolean the dialog returns is
        // written to that same preference.
        if (!SharePreUtils.isShowInformAddWordDialog(getActivity())) {
            InformCategoryDialog informCategoryDialog = new InformCategoryDialog(getActivity(), getString(R.string.inform_message_add_word), new InformCategoryDialog.DialogMessageListener() {
                @Override
                public void returnCategoryName(boolean isBox) {
                    SharePreUtils.setShowInformAddWordDialog(getActivity(), isBox);
                }
            });
            informCategoryDialog.show();
        }
    }

    /**
     * get search image google
     */
    class getData extends AsyncTask<String, String, String> {

        /**
         * True when started for an existing topic; the meaning lookup in onPostExecute is then
         * skipped.
         */
        boolean isUpdate = false;

        public getData(boolean isUpdate) {
            this.isUpdate = isUpdate;
            // Every task creates a fresh loading dialog in the shared field, which onPreExecute
            // shows and onPostExecute hides.
            dialogLoading = new DialogLoading(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialogLoading != null) dialogLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // An empty result tells onPostExecute to fall back to idFromQuote.
            if (idFromQuote != null) return "";
            String keyword = params[0];
            try {
                // Loads the image search results page for the word; a failed connection ends in
                // the catch below and yields an empty string.
                Document doc = Jsoup.connect("https://www.google.com.vn/search?q=" + keyword + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644").get();
                Elements elements = doc.select("a[jsname]");
                for (Element element : elements) {
                    // Takes the first anchor with a jsname attribute whose HTML mentions data-src,
                    // and returns the data-src of its first img that has one.
                    if (element.html().contains("data-src")) {
                        Elements images = element.select("img[data-src]");
                        return images.attr("data-src");
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String image) {
            super.onPostExecute(image);
            // The dialog is not touched once the activity is finishing or gone.
            if (dialogLoading != null && getActivity() != null && !getActivity().isFinishing())
                dialogLoading.hide();

            try {
                // A found image takes priority over the quote id; if neither is available,
                // imageLink keeps its previous value.
                if (!image.isEmpty()) {
                    Glide.with(AddWordFragment.this).load(image).into(imageView);
                    imageLink = image;
                } else if (idFromQuote != null) {
                    Glide.with(AddWordFragment.this)
                            .load(Constant.LINK_VIEW + idFromQuote)
                            .asBitmap()
                            .into(imageView);
                    imageLink = idFromQuote;
                }
                // A null etNewWord means the view is gone, so the meaning lookup cannot read the
                // word and an error toast is shown instead.
                if (!isUpdate) {
                    if (etNewWord != null)
                        new getInfor().execute(etNewWord.getText().toString());
                    else {
                        Toast.makeText(getActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                        Log.e("Dev LOI", "AddWordFragment - onPostExecute");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * get infor word get mean
     */
    class getInfor extends AsyncTask<String, String, Topic> {

        Topic topicInfo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new Topic is made for each run; only its name, data and mean are filled in by
            // doInBackground.
            topicInfo = new Topic();
        }

        @Override
        protected Topic doInBackground(String... params) {
            String keyword = params[0];
            // The word is kept even when the lookup fails, so the dictionary tab still gets it.
            topicInfo.name = keyword;
            try {
                Document doc;
                // Requests the dictionary page for the word; the full HTML is kept in
                // topicInfo.data.
                doc = Jsoup.connect("http://www.majstro.com/Web/Majstro/bdict.php?gebrTaal=eng&bronTaal=afr&doelTaal=eng&teVertalen=" + keyword).get();
                topicInfo.data = doc.toString();

                //get mean
                Elements elements = doc.select("td[lang=en]");
                if (elements.size() > 0) {
                    for (int i = 0; i < elements.size(); i++) {
                        // The meaning is the text of the first English cell whose HTML has no div;
                        // if none qualifies, mean stays unset.
                        if (!elements.get(i).html().contains("div")) {
                            topicInfo.mean = elements.get(i).text();
                            break;
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // This is the same object as the field, which is why onPostExecute can read
            // this.topicInfo.
            return topicInfo;
        }

        @Override
        protected void onPostExecute(Topic topicInfo) {
            super.onPostExecute(topicInfo);
            // The fields are filled only when every view reference and the listener are still
            // present; otherwise the result is dropped.
            if (this.topicInfo != null && etSpell != null && etMean != null && etExample != null && listener != null) {
                etSpell.setText(this.topicInfo.spell);
                etMean.setText(this.topicInfo.mean);
                etExample.setText(this.topicInfo.example1);
                etMeanExample.setText(this.topicInfo.mean_exmaple1);
                // The listener receives the looked-up word, not the page HTML held in data.
                listener.returnDataWebview(this.topicInfo.name);
            }
            // The keyboard is hidden whether or not the fields were filled, unless the screen is
            // gone.
            if (getActivity() != null) UIUtils.hideSoftKeyboard(getActivity());
        }
    }

    // create listener
    public interface AddWordFragmentListener {
        /**
         * @param data
         */
        void returnDataWebview(String data);
    }
}
