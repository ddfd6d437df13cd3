/*
 * Shows one Topic as a page: the word, its category, meanings, spelling, example and a picture,
 * hiding each part that is empty. The topic travels in the fragment arguments from newInstance, is
 * read back in work, and initControl fills the views bound by the binding class. When the topic
 * has no image, a background task scrapes a Google image search for the word, shows the first
 * result and writes the link back to the MyWord table. Glide callbacks and the task check imgWord
 * for null because the views may already be unbound when they finish.
 */
package com.pelneto.sample.ui.live_show.fragment;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Topic;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ItemLiveShowFragment extends BaseFragment {

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_example)
    TextView txtExample;

    @BindView(R.id.txt_mean_of_example)
    TextView txtMeanOfExample;

    @BindView(R.id.txt_spell)
    TextView txtSpell;

    @BindView(R.id.img_word)
    ImageView imgWord;

    @BindView(R.id.txt_mean)
    TextView txtMean;

    @BindView(R.id.txt_error)
    TextView txtError;

    @BindView(R.id.txt_category)
    TextView txtCategory;

    @BindView(R.id.layout_mean_example)
    LinearLayout layoutMeanExample;

    @BindView(R.id.layout_example)
    LinearLayout layoutExample;

    @BindView(R.id.txt_your_mean)
    TextView txtYourMean;

    /**
     * Accessors for the bound views; each returns null before binding and after the binding class
     * has cleared the fields in unbind.
     */
    public TextView getTxtName() {
        return txtName;
    }

    public TextView getTxtExample() {
        return txtExample;
    }

    public TextView getTxtMeanOfExample() {
        return txtMeanOfExample;
    }

    public TextView getTxtSpell() {
        return txtSpell;
    }

    public ImageView getImgWord() {
        return imgWord;
    }

    public TextView getTxtMean() {
        return txtMean;
    }

    public TextView getTxtYourMean() {
        return txtYourMean;
    }

    public TextView getTxtError() {
        return txtError;
    }

    public TextView getTxtCategory() {
        return txtCategory;
    }

    public LinearLayout getLayoutMeanExample() {
        return layoutMeanExample;
    }

    public LinearLayout getLayoutExample() {
        return layoutExample;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private TextToSpeech textToSpeech;

    private Topic topic;

    /**
     * Only the topic is placed in the arguments Bundle, under Constant.WORD, so it is still there
     * when the pager recreates the fragment from saved state.
     */
    public static ItemLiveShowFragment newInstance(int page, Topic topic) {
        ItemLiveShowFragment fragmentFirst = new ItemLiveShowFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constant.WORD, topic);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * The topic is restored from the arguments before initControl runs, because initControl
     * returns at once while the topic is null.
     */
    protected void work() {
        super.work();
        topic = getArguments().getParcelable(Constant.WORD);
        initControl();
    }

    private void initControl() {
        // Stops when there is no topic or the fragment is not attached, since
        // getCategoryNameFromId needs resources from an attached fragment.
        if (topic == null || getActivity() == null) return;
        {
            txtName.setText(topic.name);
            // Category id 1 with names A, B, C shows "- B"; an id outside the array shows only "-
            // ".
            txtCategory.setText("- " + getCategoryNameFromId(topic.category));
            if (topic.mean != null && !topic.mean.isEmpty()) {
                txtMean.setText(topic.mean);
                /**
                 * neu khong dien gi de trong thi ko fai hien thi
                 */
                txtMean.setVisibility(View.VISIBLE);
            } else txtMean.setVisibility(View.GONE);

            if (topic.your_mean != null && !topic.your_mean.isEmpty()) {
                txtYourMean.setText(topic.your_mean);
                /**
                 * neu khong dien gi de trong thi ko fai hien thi
                 */
                txtYourMean.setVisibility(View.VISIBLE);
            } else txtYourMean.setVisibility(View.GONE);

            if (topic.spell != null && !topic.spell.isEmpty()) {
                txtSpell.setText((TextUtils.isEmpty(topic.spell) ? "" : ("" + topic.spell)));
                txtSpell.setVisibility(View.VISIBLE);
            } else txtSpell.setVisibility(View.GONE);

            // The example and its meaning each toggle their enclosing LinearLayout rather than the
            // text view alone, so everything inside that layout hides with it.
            if (topic.example1 != null && !topic.example1.isEmpty()) {
                txtExample.setText(topic.example1);
                layoutExample.setVisibility(View.VISIBLE);

            } else {
                layoutExample.setVisibility(View.GONE);
            }
            if (topic.mean_exmaple1 != null && !topic.mean_exmaple1.isEmpty()) {
                layoutMeanExample.setVisibility(View.VISIBLE);
                txtMeanOfExample.setText(topic.mean_exmaple1);
            } else {
                layoutMeanExample.setVisibility(View.GONE);
            }
            // Links containing "http" or the device storage path are loaded as given; any other
            // value is treated as relative to Constant.LINK_VIEW, so "cat.jpg" loads
            // Constant.LINK_VIEW + "cat.jpg".
            if (topic.image != null && !topic.image.isEmpty()) {
                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/"))
                    Glide.with(this).load(topic.image).into(target);
                else
                    Glide.with(this).load(Constant.LINK_VIEW + topic.image).into(target);
            } else {
                // With no stored image, the picture is looked up online by the word name, and the
                // result arrives in getData.onPostExecute on the main thread.
                new getData().execute(topic.name);
            }
        }
    }

    private void isEnableControl(boolean isEnable) {
        txtExample.setEnabled(isEnable);
        txtMeanOfExample.setEnabled(isEnable);
    }

    /**
     * Saves the found link into the image column of the MyWord row whose id equals topic.id, so a
     * topic later read from that row takes the stored-image branch of initControl instead of
     * searching again.
     */
    void updateImage(String image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        Application.database.update("MyWord", values, " id = ? ", new String[]{("" + topic.id)});
    }

    /**
     * Receives the Glide result for stored or linked images and casts the resource to Drawable;
     * both callbacks leave the views alone once unbind has cleared imgWord.
     */
    SimpleTarget target = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null && imgWord != null) {
                imgWord.setImageDrawable(drawable);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // A null imgWord means the views were unbound, so txtError is null too and is not
            // touched; otherwise the error text takes the image's place.
            if (imgWord != null) {
                imgWord.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The binding class attaches this to both example text views; with an empty body, taps on them
     * have no effect here.
     */
    @OnClick({R.id.txt_example, R.id.txt_mean_of_example})
    public void onClick(View view) {
    }

    /**
     * Looks up an image for the word and returns its link, or "" if none was found.
     */
    class getData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the picture while the search runs; onPostExecute shows it again only if a link
            // is found.
            imgWord.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            Document doc;
            try {
                // The word is URL-encoded as UTF-8 so that spaces and non-ASCII letters survive in
                // the query string.
                String url = "https://www.google.com.vn/search?q=" + URLEncoder.encode(params[0], "UTF-8") + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644";
                doc = Jsoup.connect(url).get();
                // Scans anchors that have a jsname attribute and returns the data-src of the image
                // inside the first one whose HTML mentions data-src; if none matches or the
                // request fails, control falls through to return "".
                Elements links = doc.select("a[jsname]");
                for (Element link : links) {
                    if (link.html().contains("data-src")) {
                        return link.select("img[data-src]").attr("data-src");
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // imgWord is null after unbind, so a task that finishes after the page's views were
            // destroyed does nothing.
            if (imgWord != null) {
                Log.e("Alex link", s);
                // A non-empty link is shown center-cropped and stored via updateImage; an empty
                // result shows the error text instead.
                if (!s.equals("")) {
                    imgWord.setVisibility(View.VISIBLE);
                    txtError.setVisibility(View.GONE);
                    Glide.with(getContext()).load(s).centerCrop().into(imgWord);
                    updateImage(s);
                } else {
                    imgWord.setVisibility(View.GONE);
                    txtError.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The id is used directly as an array index: with three names, ids 0 to 2 map to names, and
     * any other id gives "".
     */
    public String getCategoryNameFromId(int categoryId) {
        // getResources needs the fragment to be attached, which initControl checks before calling
        // this.
        String[] data = getResources().getStringArray(R.array.array_category);
        if (categoryId >= 0 && categoryId < data.length) {
            return data[categoryId];
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        // Names the layout that holds every view bound to the fields above.
        return R.layout.fragment_live_show_item;
    }

}
