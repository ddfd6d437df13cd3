/*
 * Shows one word's details, loaded by id from the MyWord table each time the screen resumes.
 * onResume reads the id extra, getTopicFromId turns the matching row into a Topic stored in the
 * topic field, and initControl fills the views from it. The sound and update checkboxes read that
 * same field, so they act on whichever word was loaded last. When the row has no image, the
 * getData task fetches a web image search page, shows the first thumbnail address it finds, and
 * saves it with updateImage so later visits load it directly. Both exits, the back arrow and the
 * back key, set RESULT_CODE before finishing.
 */
package com.pelneto.sample.ui.detail;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailWordActivity extends BaseActivity {
    /**
     * Request code for callers that open this screen for a result; RESULT_CODE below is what both
     * exit paths report back.
     */
    public static int REQUEST_CODE = 66;
    public static int RESULT_CODE = 44;
    @BindView(R.id.txt_example)
    TextView txtExample;
    @BindView(R.id.txt_mean_of_example)
    TextView txtMeaOfExample;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.img_word)
    ImageView imgWord;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.cb_update)
    CheckBox cbUpdate;
    @BindView(R.id.txt_name_word)
    TextView txtNameWord;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.layout_mean_of_example)
    LinearLayout layoutMeanOfExample;
    @BindView(R.id.layout_example)
    LinearLayout layoutExample;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.txt_group)
    TextView txtGroup;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    /**
     * Created in onCreate and released in onDestroy; the checkbox listener uses it for speech.
     */
    private TextToSpeech textToSpeech;
    /**
     * Stays null until onResume runs, and stays null when the id matches no row, in which case
     * initControl fills nothing and the sound checkbox does nothing.
     */
    private Topic topic = null;
    /**
     * Glide target for an image already stored on the row: a loaded drawable replaces imgWord's
     * content, and a failed load hides imgWord and shows the error text instead.
     */
    SimpleTarget target = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable bg = (Drawable) resource;
            if (bg != null) {
                imgWord.setImageDrawable(bg);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            imgWord.setVisibility(View.GONE);
            txtError.setVisibility(View.VISIBLE);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_word);
        // The decorative background is resized to 200x350 and centre-cropped before the blur is
        // applied; white shows while loading and black_overlay shows on error.
        Uri uriImageFile = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this)
                .load(uriImageFile)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350) //Set default image dimension
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
        // The language can only be set from this callback, once the engine reports its init
        // status; any status other than ERROR counts as ready.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // if status not error we set language
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });
        // Fires on every toggle, checked or unchecked, and opens NewWordActivity with the current
        // topic as a Parcelable under Constant.TOPIC.
        cbUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(DetailWordActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.TOPIC, topic);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Each toggle speaks the word's name, and QUEUE_FLUSH drops any speech still queued.
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (topic != null)
                    textToSpeech.speak(topic.name, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means database changes made while another screen
        // was on top show up on return.
        Intent intent = getIntent();
        // A missing extra gives -1, which still goes into the query unchanged.
        int topicId = intent.getIntExtra(Constant.TOPIC_ID, -1);
        topic = getTopicFromId(topicId);
        initControl(topic);

    }

    /**
     * Returns the first row with this id as a Topic, or null if there is none.
     */
    private Topic getTopicFromId(int id) {
        Topic topic = null;
        // The id is placed straight into the SQL text, so a value of 7 runs select * from MyWord
        // where id = 7.
        String query = " select * from MyWord where id  = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        // Only the first row is turned into a Topic; the cursor is closed on both the found and
        // the not-found path.
        while (cursor.moveToNext()) {
            String nameWord = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int group = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String imgUrl = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            // Any stored favourite value above 0 becomes true, and 0 or a negative value becomes
            // false.
            boolean stat = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            topic = new Topic(id, nameWord, mean, yourMean, spell, group,
                    example1, mean_example1, example2, meanExample2,
                    stat, imgUrl, category);
            cursor.close();
            return topic;
        }
        cursor.close();
        return null;
    }

    private void initControl(Topic topic) {
        // update control

        if (topic == null) return;
        txtNameWord.setText(topic.name.trim());
        // A null or empty spelling shows an empty line; either way the view is made visible.
        txtSpell.setText(TextUtils.isEmpty(topic.spell)
                ? ""
                : ("" + topic.spell.trim()));
        txtSpell.setVisibility(View.VISIBLE);

        // Only the first example and its meaning are shown; example2 and its meaning are loaded
        // but not displayed here.
        if (topic.example1 == null || topic.example1.isEmpty()) {
            layoutExample.setVisibility(View.GONE);
        } else {
            txtExample.setText(topic.example1);
            layoutExample.setVisibility(View.VISIBLE);

        }


        if (topic.mean_exmaple1 == null || topic.mean_exmaple1.isEmpty()) {
            layoutMeanOfExample.setVisibility(View.GONE);
        } else {
            txtMeaOfExample.setText(topic.mean_exmaple1);
            layoutMeanOfExample.setVisibility(View.VISIBLE);
        }


        txtMean.setText(topic.mean);
        // An unknown category id makes getCategoryNameFromId return "", so the view reads just "-
        // ".
        txtCategory.setText("- " + getCategoryNameFromId(topic.category));
        // When no Catelog row matches, getGroupNameFromId returns null, and string concatenation
        // renders that as the text null.
        txtGroup.setText(getString(R.string.group_name) + getGroupNameFromId(topic.group));
        // A stored image address goes to Glide as it is; an empty or null one starts a web search
        // by the word's name instead.
        if (topic.image != null && !topic.image.isEmpty()) {
            Glide.with(this).load(topic.image).into(target);
        } else {

            new getData().execute(topic.name);
        }
    }

    @OnClick(R.id.img_left)
    public void onFinshiActivity(View view) {
        // Reports RESULT_CODE to the caller in the same way as the back key path.
        setResult(RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop ends any current utterance before shutdown releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Uses the category id as an index into array_category. An id outside the array gives "".
     */
    private String getCategoryNameFromId(int id) {
        String result = "";
        String[] arr = getResources().getStringArray(R.array.array_category);
        // With a three-entry array, id 2 gives the third name, while id 3 or -1 leaves the result
        // as "".
        if (id >= 0 && id < arr.length) {
            result = arr[id];
        }
        return result;
    }

    private String getGroupNameFromId(int id) {
        String result = null;
        String query = "select name from Catelog where id = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        // moveToFirst returning false leaves the result null; the break limits the loop to one
        // pass, so only the first matching name is read.
        while (cursor.moveToFirst()) {
            result = cursor.getString(0);
            break;
        }
        cursor.close();
        return result;
    }

    /**
     * Runs its work in three steps: onPreExecute hides the image on the UI thread, doInBackground
     * fetches the page off it, and onPostExecute updates the views back on the UI thread.
     */
    class getData extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            imgWord.setVisibility(View.GONE);
        }


        protected String doInBackground(String... params) {
            String result = "";
            String word = params[0];
            // The word goes into the query unencoded, and the remaining parameters are fixed.
            String url = "https://www.google.com.vn/search?q=" + word + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644";
            try {
                Document doc = Jsoup.connect(url).get();
                // Scans anchors with a jsname attribute and takes data-src from the first image
                // inside the first anchor whose HTML mentions data-src.
                Elements links = doc.select("a[jsname]");
                for (Element link : links) {
                    if (link.html().contains("data-src")) {
                        result = link.select("img[data-src]").attr("data-src");
                        break;
                    }
                }


            } catch (IOException e) {

                // A network or parse failure leaves the result as "", which onPostExecute shows as
                // the error text.
                e.printStackTrace();


            }
            return result;
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);

        }


        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // All view updates are skipped when imgWord is null.
            if (imgWord != null) {
                if (!result.equals("")) {
                    imgWord.setVisibility(View.VISIBLE);
                    txtError.setVisibility(View.GONE);
                    Glide.with(DetailWordActivity.this)
                            .load(result).centerCrop()
                            .into(imgWord);
                    // Saving the address means the next onResume finds a non-empty image and loads
                    // it through target without searching again.
                    updateImage(result);
                } else {
                    imgWord.setVisibility(View.GONE);
                    txtError.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    void updateImage(String value) {

        ContentValues contentValues = new ContentValues();
        // Writes only the image column, on the row of the topic field as it stands when the task
        // finishes.
        contentValues.put("image", value);
        Application.database.
                update("MyWord", contentValues, " id = ? ", new String[]{topic.id + ""});

    }

}
