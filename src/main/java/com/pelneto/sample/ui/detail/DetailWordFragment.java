/*
 * Shows one word's details inside a fragment, taking the Topic from its arguments instead of
 * querying by id. work builds the speech engine, stores the argument Topic in the topic field and
 * passes it to updateData. updateData fills the views and either loads the stored image or starts
 * getData, which fetches a thumbnail from a web image search and saves it through updateImage.
 * updateData is public and works on its parameter, while updateImage always writes to the row of
 * the topic field set in work. Layout, binding and lifecycle come from BaseFragment through work
 * and getLayoutId.
 */
package com.pelneto.sample.ui.detail;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Topic;

import java.io.IOException;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailWordFragment extends BaseFragment {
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
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.layout_mean_of_example)
    LinearLayout layoutMeanOfExample;
    @BindView(R.id.layout_example)
    LinearLayout layoutExample;
    @BindView(R.id.txt_group)
    TextView txtGroup;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.txt_your_mean)
    TextView txtYourMean;
    /**
     * Created in work and released in onDestroy; its language is set once init succeeds.
     */
    private TextToSpeech textToSpeech;
    /**
     * Set only in work from the arguments; updateImage uses this field, not the topic last passed
     * to updateData.
     */
    private Topic topic = null;
    /**
     * Glide target for a stored image: a loaded drawable replaces imgWord's content, and a failed
     * load hides imgWord and shows the error text.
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
    protected void work() {
        super.work();
        // The language can only be set from this callback, once the engine reports its init
        // status; any status other than ERROR counts as ready.
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // if status not error we set language
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });
        // The arguments bundle must be set before work runs, and it should hold a Topic under
        // Constant.TOPIC; a missing entry gives null, and updateData then returns without filling
        // anything.
        topic = getArguments().getParcelable(Constant.TOPIC);
        updateData(topic);


    }

    private Topic getTopicFromId(int id) {
        Topic topic = null;
        // Builds the SQL with the id in the text and maps only the first matching row; the cursor
        // is closed on both return paths.
        String query = " select * from MyWord where id  = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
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

    @SuppressLint("SetTextI18n")
    public void updateData(Topic topic) {
        // update control

        if (topic == null) return;

        // A null or empty spelling hides the view; otherwise the trimmed spelling is shown.
        if (topic.spell != null && !topic.spell.isEmpty()) {
            txtSpell.setText(TextUtils.isEmpty(topic.spell)
                    ? ""
                    : ("" + topic.spell.trim()));
            txtSpell.setVisibility(View.VISIBLE);
        } else {
            txtSpell.setVisibility(View.GONE);

        }

        // Only the first example and its meaning are shown; the example2 fields are not displayed
        // here.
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

        // Only null hides the view; an empty meaning still leaves an empty visible line, and the
        // same holds for your_mean below.
        if (topic.mean != null) {
            txtMean.setText(topic.mean.trim());
            txtMean.setVisibility(View.VISIBLE);
        } else {
            txtMean.setVisibility(View.GONE);
        }
        if (topic.your_mean != null) {
            txtYourMean.setText(topic.your_mean.trim());
            txtYourMean.setVisibility(View.VISIBLE);
        } else {
            txtYourMean.setVisibility(View.GONE);
        }
        txtCategory.setText("- " + getCategoryNameFromId(topic.category));
        // When no Catelog row matches, the group lookup returns null, which string concatenation
        // shows as the text null.
        txtGroup.setText(getString(R.string.group_name) + getGroupNameFromId(topic.group));
        // The contains checks match anywhere in the string, so an image of cat.png loads from
        // LINK_VIEW followed by cat.png, while a value with http anywhere inside loads unchanged.
        if (topic.image != null && !topic.image.isEmpty()) {
            // full URLs and local files load as they are, anything else is relative to LINK_VIEW
            if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                Glide.with(this).load(topic.image).into(target);
            } else
                Glide.with(this).load(Constant.LINK_VIEW + topic.image).into(target);
        } else {

            // Starts the search with the word's name as the only parameter.
            new getData().execute(topic.name);
        }
    }

    /**
     * An id outside the array gives "".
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
        // pass.
        while (cursor.moveToFirst()) {
            result = cursor.getString(0);
            break;
        }
        cursor.close();
        return result;
    }

    /**
     * Hides the image on the UI thread, fetches the search page off it, then shows the result or
     * the error text back on the UI thread.
     */
    class getData extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            imgWord.setVisibility(View.GONE);
        }


        protected String doInBackground(String... params) {
            String result = "";
            String word = params[0];
            String url = "https://www.google.com.vn/search?q=" + word + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644";
            try {
                Document doc = Jsoup.connect(url).get();
                // Takes data-src from the first image inside the first jsname anchor whose HTML
                // mentions data-src; an IOException leaves the result as "".
                Elements links = doc.select("a[jsname]");
                for (Element link : links) {
                    if (link.html().contains("data-src")) {
                        result = link.select("img[data-src]").attr("data-src");
                        break;
                    }
                }


            } catch (IOException e) {

                e.printStackTrace();


            }
            return result;
        }

        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);

        }


        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // All view updates are skipped when imgWord is null; a non-empty result is shown and
            // then saved, and "" shows the error text.
            if (imgWord != null) {
                if (!result.equals("")) {
                    imgWord.setVisibility(View.VISIBLE);
                    txtError.setVisibility(View.GONE);
                    Glide.with(DetailWordFragment.this)
                            .load(result).centerCrop()
                            .into(imgWord);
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
        // Writes only the image column, so the next updateData for this word takes the Glide path
        // instead of searching.
        contentValues.put("image", value);
        Application.database.
                update("MyWord", contentValues, " id = ? ", new String[]{topic.id + ""});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares the activity's layout, so the layout also contains the checkboxes and back arrow
        // that the activity binds; this fragment sets no listeners on them.
        return R.layout.activity_detail_word;
    }
}
