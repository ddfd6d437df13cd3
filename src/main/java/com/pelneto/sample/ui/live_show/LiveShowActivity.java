/*
 * Shows the Topic words passed in the launching intent, one pager page per word, with a counter
 * and a progress bar that follow the page. The word on screen is held in word and mPosition. These
 * are set at start and again by the pager's onPageSelected. The checkboxes act on that word:
 * cbSound speaks it through a German TextToSpeech, cbLearn toggles its favourite flag and saves it
 * to the MyWord table, and cbDetail opens NewWordActivity to edit it. An edited Topic returned
 * from that activity replaces the list entry at mPosition. Leaving the screen hands mPosition back
 * to the caller as the result.
 */
package com.pelneto.sample.ui.live_show;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.add_word.AddWordActivity;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.live_show.adapter.LiveShowAdapter;
import com.pelneto.sample.ui.live_show.fragment.ItemLiveShowFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LiveShowActivity extends BaseActivity {

    @BindView(R.id.vpPager)
    ViewPager vpPager;
    /**
     * The Topic currently on screen. It stays null when the list is empty, and every checkbox
     * handler checks for that.
     */
    private Topic word = null;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;
    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    @BindView(R.id.ad_view)
    AdView mAdView;
    private FragmentStatePagerAdapter adapterViewPager;
    private List<Topic> topicList = new ArrayList<>();
    /**
     * A single listener instance, so cbLearn can be detached and then reattached around
     * programmatic setChecked calls.
     */
    private OnCheckChange onCheckChange;
    private TextToSpeech textToSpeech;
    public static String POSITION ="position";

    public static int REQUEST_CODE = 89;
    public static int RESULT_CODE = 98;

    /**
     * The 0-based page on screen. finishActivity returns it, and onActivityResult replaces the
     * list entry at this index.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show);

        // Loads a fixed backdrop image, resizes and centre-crops it to 200x350, then blurs it.
        // White shows while it loads, and the overlay colour shows if the load fails.
        Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this).load(uri).placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);

        // The engine initialises asynchronously. The German locale is applied in onInit, and only
        // when the status is not ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });

        onCheckChange = new OnCheckChange();

        Intent intent = getIntent();
        if (null != intent) {
            // The caller must supply a Topic ArrayList under Constant.TOPIC, since addAll needs a
            // non-null list.
            List<Topic> topics = intent.getParcelableArrayListExtra(Constant.TOPIC);
            mPosition = 0;
            topicList.addAll(topics);
            if (topicList.size() > 0) {
                word = topicList.get(mPosition);
                // The listener is removed first so that restoring the saved state does not trigger
                // OnCheckChange. That handler would flip the flag and save it again.
                cbLearn.setOnCheckedChangeListener(null);
                cbLearn.setChecked(word.favourite);
                cbLearn.setOnCheckedChangeListener(onCheckChange);
            }
        }

        setupViewPager();
        // The caller's start page; a page other than the first comes through onPageSelected.
        vpPager.setCurrentItem(intent.getIntExtra(Constant.POSITION, 0));

        // Initialises the ads SDK with the app id from resources before the banner requests its
        // ad.
        MobileAds.initialize(this, getString(R.string.id_admod));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Any toggle, on or off, speaks the current word. QUEUE_FLUSH drops any speech still
        // queued, so rapid taps do not pile up.
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (word != null) {
                    textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        // Each toggle opens the editor for the current word. The edited word comes back in
        // onActivityResult under AddWordActivity.REQUEST_CODE.
        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (word != null) {
                    Intent in = new Intent(LiveShowActivity.this, NewWordActivity.class);
                    in.putExtra(Constant.TOPIC, word);
                    startActivityForResult(in, AddWordActivity.REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Writes word.favourite to the MyWord row with the same id. Unless update returns -1, it then
     * shows a toast whose text depends on the new value of the flag.
     */
    private void updateFavourite(Topic word) {

        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        long row = Application.database.update("MyWord", values, " id = ? ", new String[]{word.id + ""});
        if (row != -1) {
            if (word.favourite)
                CommonUtil.showToast(LiveShowActivity.this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            else
                CommonUtil.showToast(LiveShowActivity.this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));
        }
    }

    /**
     * The bar's maximum is the number of topics, so each page fills one more step. setScaleY(3)
     * draws the bar three times taller.
     */
    private void setupViewPager() {
        progressBar.setMax(topicList.size());
        progressBar.setScaleY(3);
        adapterViewPager = new LiveShowAdapter(getSupportFragmentManager(), topicList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based but shown 1-based. For example, position 4 of 10 topics gives
                // progress 5 and the text 5/10.
                progressBar.setProgress(position + 1);
                word = topicList.get(position);
                mPosition = position;
                Log.e("Kiran pos 1", mPosition +" - "+ word.image);
                if (word != null) {
                    tvNumber.setText((position + 1) + "/" + topicList.size());
                    cbLearn.setOnCheckedChangeListener(null);
                    cbLearn.setChecked(word.favourite);
                    cbLearn.setOnCheckedChangeListener(onCheckChange);
                }
            }

            // Writes position to the catelog row with the given id after a one-second delay. The
            // write runs on the Timer's own thread, not the UI thread.
            private void updatePosition(int position, int id) {

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ContentValues values = new ContentValues();
                        values.put("position", position);
                        Application.database.update("catelog", values, " id = ?   ", new String[]{id + ""});
                    }
                }, 1000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets up page 0 directly, since setting an adapter does not call onPageSelected for the
        // first page. cbLearn already holds this value from onCreate, so no change event fires.
        if (topicList.size() > 0) {
            word = topicList.get(0);
            tvNumber.setText("1" + "/" + topicList.size());
            progressBar.setProgress(1);
            cbLearn.setChecked(word.favourite);
        }
    }

    /**
     * Hands mPosition back under the POSITION key with RESULT_CODE, then closes the screen.
     */
    private void finishActivity()
    {
        Intent intent = new Intent();
        intent.putExtra(POSITION,mPosition);
        setResult(RESULT_CODE,intent);
        finish();
    }

    @OnClick(R.id.txt_back)
    public void onBack(View view) {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    /**
     * stop silences any speech in progress, and shutdown releases the engine. The activity cannot
     * speak after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Saves an image link on the MyWord row whose id matches. The id arrives as text.
     */
    void updateImage(String image, String id){
        Log.e("Kiran ", image + "  - " + id);
        ContentValues values = new ContentValues();
        values.put("image", image);
        Application.database.update("MyWord", values, " id = ? ", new String[]{id + ""});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a NewWordActivity result that reports AddWordActivity.RESULT_CODE is handled. data
        // is read only inside this branch.
        if (requestCode == AddWordActivity.REQUEST_CODE && resultCode == AddWordActivity.RESULT_CODE) {
            ItemLiveShowFragment fragment = (ItemLiveShowFragment) adapterViewPager.getItem(mPosition);
            Topic topic = data.getParcelableExtra(Constant.TOPIC);
            if (topic != null && fragment != null) {
                word = topic;
                // The edited topic replaces the entry in place, so every page keeps its index.
                // notifyDataSetChanged then asks the pager to rebuild its pages.
                topicList.remove(mPosition);
                topicList.add(mPosition, topic);
                adapterViewPager.notifyDataSetChanged();

            }
        }
    }

    /**
     * Fills a page's views from word. An empty spell, example1 or mean_exmaple1 hides its row
     * instead of showing a blank. Spell is wrapped in slashes, so abc is shown as /abc/. All three
     * strings must be non-null, because isEmpty is called on them.
     */
    private void updateData(ItemLiveShowFragment fragment, Topic word) {
        fragment.getTxtName().setText(word.name);
        fragment.getTxtMean().setText(word.mean);
        fragment.getTxtYourMean().setText(word.your_mean);
        fragment.getTxtCategory().setText("- " + fragment.getCategoryNameFromId(word.category));
        if (word.spell.isEmpty())
            fragment.getTxtSpell().setVisibility(View.GONE);
        else {
            fragment.getTxtSpell().setText(!word.spell.isEmpty() ? "/" + word.spell + "/" : "");
            fragment.getTxtSpell().setVisibility(View.VISIBLE);
        }
        if (word.example1.isEmpty())
            fragment.getLayoutExample().setVisibility(View.GONE);
        else {
            fragment.getTxtExample().setText(word.example1);
            fragment.getLayoutExample().setVisibility(View.VISIBLE);
        }
        if (word.mean_exmaple1.isEmpty())
            fragment.getLayoutMeanExample().setVisibility(View.GONE);
        else {
            fragment.getTxtMeanOfExample().setText(word.mean_exmaple1);
            fragment.getLayoutMeanExample().setVisibility(View.VISIBLE);
        }

        Glide.with(this).load(word.image).centerCrop().into(fragment.getImgWord());
    }

    /**
     * Flips favourite on the word object instead of reading isChecked. This works only while the
     * box and the flag start out in step, which the detach, set and reattach steps keep true.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
        }
    }

    /**
     * Works through the topics on a background thread. For each topic it fetches a search-results
     * page for the topic's name and publishes the first image link it finds along with the topic
     * id. onProgressUpdate then saves that link on the main thread.
     */
    class getData extends AsyncTask< String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String link = "";
            for (int i = 0; i < topicList.size(); i++) {
                try {
                    Document doc = Jsoup.connect("https://www.google.com.vn/search?q="
                            + topicList.get(i).name + "&source=lnms&tbm=isch&sa=X&ved=0ahUKEwir5YKBheXWAhXBMo8KHS2rAj4Q_AUICigB&biw=1211&bih=644").get();
                    // Takes the first anchor with a jsname attribute whose markup contains
                    // data-src. break limits each topic to one link.
                    Elements images = doc.select("a[jsname]");
                    for (Element el : images) {
                        if (el.html().contains("data-src")) {
                            link = el.select("img[data-src]").attr("data-src");
                            publishProgress(link, topicList.get(i).id + "");
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // link is not reset between topics, so the value returned is the last link found for
            // any topic, or empty if none was found.
            return link;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.e("Kiran link", values[0]);
            // Empty links are skipped. values[1] carries the topic id that updateImage matches on.
            if (!values[0].isEmpty())
                updateImage(values[0], values[1]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
