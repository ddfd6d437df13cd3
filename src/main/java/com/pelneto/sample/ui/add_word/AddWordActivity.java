/*
 * Lets the user add a new word or edit an existing one, fills the form from a Topic extra or a
 * prefilled word, then validates the form and writes a row to the MyWord table. Groups come from
 * the catelog table: an edited word looks its group up by id, and a new word takes the first
 * passed category or the lowest-id row. The chosen group id is kept in the tag of the group
 * TextView. Pressing Enter/Next on the word field, or tapping the generate icon, starts getData,
 * which finds an image link and then chains into getInfor to fill spelling, meaning and example. A
 * successful save ends the screen with RESULT_CODE.
 */
package com.pelneto.sample.ui.add_word;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.InformCategoryDialog;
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

public class AddWordActivity extends BaseActivity {

  public static int REQUEST_CODE = 73;
  /**
   * On a successful save, setResult uses RESULT_CODE together with the topic extra.
   */
  public static int RESULT_CODE = 37;
  @BindView(R.id.img_view)
  ImageView imgView;
  @BindView(R.id.et_new_word)
  EditText etNewWord;
  @BindView(R.id.et_spell)
  EditText etSpell;
  @BindView(R.id.et_mean)
  EditText etMean;
  @BindView(R.id.et_example)
  EditText etExample;
  @BindView(R.id.et_mean_example)
  EditText etMeanExample;
  @BindView(R.id.sp_category)
  Spinner spCategory;
  @BindView(R.id.imageView)
  ImageView imageView;
  @BindView(R.id.txt_group_name)
  TextView txtGroupName;
  @BindView(R.id.sp_group_name)
  Spinner spGroupName;
  @BindView(R.id.cb_learn_word)
  CheckBox cbLearnWord;

  /**
   * Holds the image URL or path for the word. It is set by getData, by the image picker result or
   * by an edited topic, and saving is refused while it is null or empty.
   */
  private String imageLink = "";
  /**
   * Default group for a new word. The edit branch of onCreate declares a local of the same name
   * that shadows this field.
   */
  Category category=null;
  @BindView(R.id.txt_update) TextView txtUpdate;
  /**
   * Holds the word being edited, or null when adding one. saveOrUpdateWord uses it to choose
   * between update and insert.
   */
  private Topic topic;
  private List<Category> categories;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_word);
    Uri imageUri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
    Picasso.with(this).load(imageUri)
        .placeholder(R.color.white)
        .error(R.color.black_overlay)
        .resize(200, 350)
        .centerCrop()
        .transform(new BlurTransformation(this))
        .into(imgView);

    // The spinner adapter must be in place before the edit branch calls setSelection on
    // spCategory.
    setupCategory();
    // getExtras() is dereferenced directly, so the launching Intent must carry extras. If TOPIC is
    // absent this yields null and the add branch runs.
    topic=getIntent().getExtras().getParcelable(Constant.TOPIC);
    if (topic!=null)
    {
      etNewWord.setText(topic.name);
      spCategory.setSelection(topic.group);
      etSpell.setText(topic.spell);
      etMean.setText(topic.mean);
      etExample.setText(topic.example1);
      etMeanExample.setText(topic.mean_exmaple1);
      // The checkbox is the inverse of favourite: checked means favourite is false, and
      // saveOrUpdateWord inverts it back.
      cbLearnWord.setChecked(!topic.favourite);
      // topic.group holds a catelog id, the same value that is saved as groupID.
      Category category=getCategory(topic.group);
      if (category!=null)
      {
        txtGroupName.setText(category.name);
        txtGroupName.setTag(category.id);
      }else
      {
        txtGroupName.setText(R.string.edit_group_name);
        txtGroupName.setTag(null);
      }
      Glide.with(this).load(topic.image).placeholder(R.drawable.ic_view).into(imageView);
      txtUpdate.setText(R.string.update_new);
      imageLink=topic.image;
      spCategory.setSelection(topic.category);
      etNewWord.setSelection(etNewWord.length());
    }else
    {
      // A non-empty passed list supplies the default group as its first entry; otherwise the
      // lowest-id catelog row is used, which may be null.
      categories=getIntent().getParcelableArrayListExtra(Constant.CATEGORY);
      if (categories!=null)
      {
        if (categories.size()>0)
          category=categories.get(0);
        else category=getFirstCategory();
      }else category=getFirstCategory();
      String word = getIntent().getStringExtra(Constant.WORD);
      // The WORD extra is dereferenced without a null check. An empty string leaves the field
      // blank, and a word places the cursor after its last character.
      if (!word.isEmpty()) {
        etNewWord.setText(word);
        etNewWord.setSelection(word.length());
      }
      // With an empty catelog table there is no group yet; the user picks or adds one in the
      // group dialog before saving.
      if (category!=null)
      {
        txtGroupName.setText(category.name);
        txtGroupName.setTag(category.id);
      }else txtGroupName.setText(R.string.edit_group_name);
      txtUpdate.setText(R.string.add_new);
    }

    // The lookup runs only when the word has text and both spelling and meaning are still empty,
    // so typed data is not replaced. Returning false lets the IME's default action still run.
    etNewWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            || (actionId == EditorInfo.IME_ACTION_NEXT))) {
          if (
              !etNewWord.getText().toString().isEmpty()
              && etSpell.getText().toString().isEmpty()
              && etMean.getText().toString().isEmpty()
              )
          {
              new getData().execute(etNewWord.getText().toString());
          }
        }
        return false;
      }
    });
    // Shows the first-use notice unless the stored preference says to suppress it.
    showInformDialog();
  }

  /**
   * Concatenates the int id into the query and copies the name and position of the first matching
   * row. If no row matches, the returned Category still exists but keeps its default fields.
   */
  private Category getCategory(int key_id) {

    String query="select * from catelog where id =" + key_id;
    Cursor c = Application.database.rawQuery(query, null);

    Category category=new Category();
    if (c.moveToFirst())
      do{
        String name=c.getString(c.getColumnIndex("name"));
        int position=c.getInt(c.getColumnIndex("position"));

        category.id=key_id;
        category.name=name;
        category.position=position;

        // The break ends the loop after the first row, so at most one row is read.
        break;
      }
      while(c.moveToNext());
    c.close();
    return category;
  }

  private void setupCategory() {
    // The spinner items come from the array_category resource, so the stored category value is an
    // index into that array.
    String[] arrayCategory=getResources().getStringArray(R.array.array_category);
    GroupSpinnerAdapter<String> adapter=new GroupSpinnerAdapter<>(this,R.layout.item_spinner,Arrays.asList(arrayCategory));
    spCategory.setAdapter(adapter);
  }

  private List<Category> getCategories() {
    List<Category> list=new ArrayList<>();
    // Reads every catelog row in ascending id order, including the learn column.
    Cursor c = Application.database.rawQuery("select * from catelog  order by id asc", null);
    while (c.moveToNext()) {
      int id = c.getInt(c.getColumnIndex("id"));
      String name = c.getString(c.getColumnIndex("name"));
      int position = c.getInt(c.getColumnIndex("position"));
      int learn = c.getInt(c.getColumnIndex("learn"));

      Category category = new Category();
      category.id = id;
      category.name = name;
      category.position = position;
      category.learn = learn;
      list.add(category);
    }
    c.close();

    return list;
  }

  /**
   * Runs the same query but reads only the first row. It returns null on an empty table, which
   * leaves the group tag unset so saving stays blocked until a group is picked.
   */
  private Category getFirstCategory() {

    Cursor c = Application.database.rawQuery("select * from catelog  order by id asc", null);
    if (c.moveToFirst()) {
          int id = c.getInt(c.getColumnIndex("id"));
          String name = c.getString(c.getColumnIndex("name"));
          int position = c.getInt(c.getColumnIndex("position"));
          int learn = c.getInt(c.getColumnIndex("learn"));

          Category category = new Category();
          category.id = id;
          category.name = name;
          category.position = position;
          category.learn = learn;
        c.close();
        return category;
    }
    c.close();
    return null;
  }

  /**
   * et_spell is bound here but has no case in the switch, so tapping it only focuses the field.
   */
  @OnClick({ R.id.layout_favourite,R.id.layout_cancel,R.id.et_spell,R.id.imageView,R.id.img_spell,R.id.txt_group_name,R.id.img_generate })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_generate:
        // Unlike the editor action, this path ignores any existing spelling or meaning; getInfor
        // later overwrites those fields.
        if (
            !etNewWord.getText().toString().isEmpty())
        {
          new getData().execute(etNewWord.getText().toString());
        }
      break;
      case R.id.txt_group_name:
        // The picked group's id goes into the tag, which saveOrUpdateWord checks before saving.
        GroupDialog dialog=new GroupDialog(this, new GroupDialog.DialogMessageListener() {
          @Override public void returnCategory(Category category, int position) {
            txtGroupName.setText(category.name);
            txtGroupName.setTag(category.id);
          }
        });
        dialog.show();
        break;
      case R.id.img_spell:
        SpellDialog sdialog=new SpellDialog(this, etNewWord.getText().toString(), new SpellDialog.DialogMessageListener() {
          @Override public void returnSpelling(String spell) {
            etSpell.setText(spell);
            etSpell.setSelection(etSpell.getText().length());
          }
        });
        sdialog.show();
        break;
      case R.id.imageView:
        if (!etNewWord.getText().toString().isEmpty()) {
          Intent intent = new Intent(this, ImageActivity.class);
          intent.putExtra(Constant.WORD, etNewWord.getText().toString());
          // Request code 123 is the one matched in onActivityResult.
          startActivityForResult(intent, 123);
        }
        break;
      case R.id.layout_cancel:
        finish();
        break;
      case R.id.layout_favourite:
        // your_mean is passed as an empty string. It is never put into the ContentValues and is
        // only copied onto an edited topic.
        saveOrUpdateWord(etNewWord.getText().toString(),etSpell.getText().toString(),etMean.getText().toString(),"",etExample.getText().toString(),etMeanExample.getText().toString());
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both accepted result codes read the same LINK extra; any other code keeps the previous
    // imageLink. A null LINK makes imageLink null, which skips the preview and blocks saving.
    if (requestCode == 123) {
      if (data == null) return;

      if (resultCode == Constant.RESULT_CODE_FROM_DEVICE) {
        imageLink = data.getStringExtra(Constant.LINK);
      } else if (resultCode == 123) {
        imageLink = data.getStringExtra(Constant.LINK);
      }

      if (imageLink != null)
        if (!imageLink.isEmpty()) {
          Glide.with(this).load(imageLink).into(imageView);
        }
    }
  }

  @Override
  public void onBackPressed() {

  }

  private void saveOrUpdateWord(String name, String spell, String mean, String your_mean, String example1, String mean_exmaple1) {
    // The checks run in the order name, meaning, image, group, and the first failure shows one
    // toast and returns.
    if (name.isEmpty()) {
      CommonUtil.showToast(this, getString(R.string.new_word_error));
      return;
    }

    if (mean.isEmpty()) {
      CommonUtil.showToast(this, getString(R.string.meaning_error));
      return;
    }
    if (imageLink==null||imageLink.isEmpty()) {
      CommonUtil.showToast(this,getString(R.string.image_error));
      return;
    }
    if (txtGroupName.getTag()==null) {
      CommonUtil.showToast(this,getString(R.string.group_name_error));
      return;
    }

    ContentValues contentValues = new ContentValues();
    contentValues.put("name", name);
    contentValues.put("spell", spell);
    contentValues.put("mean", mean);
    contentValues.put("example1", example1);
    contentValues.put("mean_example1", mean_exmaple1);
    // category stores the spinner index, while groupID stores the tag's string form of the catelog
    // id.
    contentValues.put("category", spCategory.getSelectedItemPosition());
    contentValues.put("image", imageLink);
    // The stored flag is the inverse of the checkbox, matching how onCreate reads it back.
    contentValues.put("favourite", !cbLearnWord.isChecked());
    contentValues.put("groupID", txtGroupName.getTag().toString());

    long re;
    if (topic!=null) {
      // update returns a count of affected rows, never -1, so an edit always passes the check
      // below and closes the screen.
      re=Application.database.update("MyWord", contentValues, " id = ? ", new String[] { "" + topic.id});
      // Edit an item
      topic.name=name;
      topic.spell=spell;
      topic.mean=mean;
      topic.your_mean=your_mean;
      topic.example1=example1;
      topic.mean_exmaple1=mean_exmaple1;
      topic.category=spCategory.getSelectedItemPosition();
      topic.image = imageLink;
      topic.favourite = !cbLearnWord.isChecked();
      // The tag holds the int id; parseInt of its string form restores it, e.g. tag 4 gives "4"
      // and then 4.
      topic.group = Integer.parseInt(txtGroupName.getTag().toString());

    } else {
      // insert returns the new row id, or -1 on failure, in which case the screen stays open.
      re = Application.database.insert("MyWord", null, contentValues);
    }


    if (re != -1) {
      // return the saved word to the caller
      Intent result = new Intent();
      Bundle b = new Bundle();
      // When adding, topic is still null here, so the TOPIC extra carries null; only an edit
      // returns the updated object.
      b.putParcelable(Constant.TOPIC,topic);
      result.putExtras(b);
      setResult(RESULT_CODE, result);
      finish();
    }
  }

  // Looks up spelling, meaning and an example for a word in the Cambridge dictionary
  class getInfor extends AsyncTask<String,String,Topic>{
        /**
         * Recreated in onPreExecute, so each run starts blank and any field the page lacks stays
         * null.
         */
        Topic topicInfo;
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      topicInfo = new Topic();
    }

    @Override
    protected Topic doInBackground(String... params) {
        String s = params[0];
        try{
            String url="https://dictionary.cambridge.org/dictionary/english/"+s;
            Log.e("Lexi url",url);
            // The page is fetched on the background thread. An IOException is printed and the
            // partly filled Topic is still returned.
            Document doc = Jsoup.connect(url).get();
            Element spells = doc.select("span.ipa").first();
            if (spells!=null){
                topicInfo.spell= spells.text();
                Log.e("Lexi spell",spells.text());
            }

          Element meanE = doc.select("meta[itemprop=\"headline\"]").first();
          if (meanE!=null){
            String meanString = meanE.toString();
            Log.e("Lexi mean",meanString.trim());
            // The meaning is the text between the first ':' and the last "Learn more" in the meta
            // tag's HTML. For content "cat: a small animal. Learn more." this gives "a small
            // animal.". With no colon, pos1 becomes 0; with no "Learn more", pos2 is -1 and mean
            // is left unset.
            int pos1 = meanString.indexOf(':')+1;
            int pos2 = meanString.lastIndexOf("Learn more");
            if (pos2>=pos1){
              meanString = meanString.substring(pos1,pos2);
              topicInfo.mean = meanString.trim();
            }
          }
          Element e = doc.select("span.eg").first();
          if (e!=null){
                Log.e("Lexi example",e.text());
                topicInfo.example1= e.text();
            }


        }catch (IOException ex){
            ex.printStackTrace();
        }
      return topicInfo;
    }

    @Override
    protected void onPostExecute(Topic topic) {
      super.onPostExecute(topic);
      // topicInfo is assigned in onPreExecute. Fields the lookup did not find are null, and
      // setting null blanks the matching EditText.
      if (topicInfo!=null){
        etSpell.setText(topicInfo.spell);
        etMean.setText(topicInfo.mean);
        etExample.setText(topicInfo.example1);
      }
      UIUtils.hideSoftKeyboard(AddWordActivity.this);
    }
}
  /**
   * Alternative lookup against another dictionary page that picks elements by font colour. It
   * fills spelling, meaning and both example fields, but its onPostExecute copies only the
   * spelling into the form.
   */
  class getInfor2 extends AsyncTask<String,String,Topic>{
    Topic topicInfo;
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      topicInfo = new Topic();
    }

    @Override
    protected Topic doInBackground(String... params) {
      String s = params[0];
      try{
        String url="http://3.vndic.net/index.php?word="+s+"&dict=en_vi";
        Document doc = Jsoup.connect(url).get();
        Element spells = doc.select("font[color=#993333]").first();
        if (spells!=null && spells.text().length()>0){
          // The substring drops the first and last characters, so "[kæt]" becomes "kæt".
          Log.e("Lexi spell",spells.text().substring(1,spells.text().length()-1));
          topicInfo.spell= spells.text().substring(1,spells.text().length()-1);
        }
        Element e = doc.select("FONT[color=#0033CC]").first();
        if (e!=null && e.text().length()>0){
          Log.e("Lexi group",e.text());
        }

        // The meaning comes from the first colspan=2 cell, and falls back to the first colspan=3
        // cell only when that cell's text is empty.
        Elements es = doc.select("TD[colspan=2]");
        if (es.size()>0){
          e = es.first();
          if (e!=null && e.text().length()>0){
            Log.e("Lexi mean",e.text());
            topicInfo.mean = e.text();
          }else {
            Elements es1 = doc.select("TD[colspan=3]");
            if (es1.size()>0){
              e = es1.first();
              if (e!=null && e.text().length()>0){
                Log.e("Lexi mean",e.text());
                topicInfo.mean = e.text();
              }
            }
          }
        }

        Elements es2= doc.select("FONT[color=#CC3300]");
        if (es2.size()>0){
          e = es2.get(0);
          if (e!=null && e.text().length()>0){
            Log.e("Lexi example",e.text());
            topicInfo.example1= e.text();
          }
        }

        Elements es3= doc.select("FONT[color=#74726D]");
        if (es3.size()>0){
          e = es3.get(0);
          if (e!=null && e.text().length()>0){
            Log.e("Lexi meanExample",e.text());
            topicInfo.mean_exmaple1= e.text();
          }
        }


      }catch (IOException ex){
        ex.printStackTrace();
      }
      return topicInfo;
    }

    @Override
    protected void onPostExecute(Topic topic) {
      super.onPostExecute(topic);
      if (topicInfo!=null){
        etSpell.setText(topicInfo.spell);
      }
      UIUtils.hideSoftKeyboard(AddWordActivity.this);
    }
  }

  private void showInformDialog() {

    // The dialog's callback stores its checkbox state, and that flag decides whether the notice
    // appears on later visits.
    if (!SharePreUtils.isShowInformAddWordDialog(this)) {
      InformCategoryDialog dialog = new InformCategoryDialog(this, getString(R.string.inform_message_add_word), new InformCategoryDialog.DialogMessageListener() {
          @Override public void returnCategoryName(boolean isCheck) {
            SharePreUtils.setShowInformAddWordDialog(AddWordActivity.this,isCheck);
          }
        });
      dialog.show();
    }
  }

  // Takes the first image of a Google image search for the word, then looks up its details
  class getData extends AsyncTask<String,String,String>{

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
      String key = strings[0];
      try {
        // The word is appended to the query as typed. The first anchor with a jsname attribute
        // whose HTML mentions data-src supplies the link, and an empty string means no match or an
        // IOException.
        Document document = Jsoup.connect("https://www.google.com.vn/search?q=" + key + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644").get();
        Elements elements = document.select("a[jsname]");
        for (Element e : elements) {
          if (e.html().contains("data-src")) {
            String link = e.select("img[data-src]").attr("data-src");
            return link;
          }
        }
      }catch (IOException ex){
        ex.printStackTrace();
      }
      return "";
    }

    @Override
    protected void onProgressUpdate(String... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String link) {
      super.onPostExecute(link);
      // The details lookup below runs even when no image was found, so spelling, meaning and
      // example are refreshed in either case.
      if (!link.isEmpty()){
        Glide.with(AddWordActivity.this).load(link).into(imageView);
        imageLink = link;
      }
      if (etNewWord!=null){
        new getInfor().execute(etNewWord.getText().toString());
      }
    }
  }
}
