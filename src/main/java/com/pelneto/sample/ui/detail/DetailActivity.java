/*
 * Shows one word from the MyWord table, chosen by the id passed under TOPIC_ID. onCreate loads
 * that row into topic and hands it to two tabbed fragments, a detail page and an English meaning
 * page. It also wires a sound toggle that speaks the word with German text-to-speech and an edit
 * toggle that opens NewWordActivity. When the editor returns RESULT_CODE, the row is read again
 * and pushed into both fragments. The activity saves the selected tab in preferences, returns
 * RESULT_CODE to its caller on leaving, and loads a banner ad.
 */
package com.pelneto.sample.ui.detail;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.add_word.EnglishMeanFragment;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class DetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static int REQUEST_CODE = 733;
    /**
     * Serves twice: it is the result this activity sets on leaving, and the result it expects back
     * from NewWordActivity.
     */
    public static int RESULT_CODE = 37;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    private Topic topic;
    public DetailWordFragment detailWordFragment;
    public EnglishMeanFragment englishMeanFragment;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_update)
    CheckBox cbUpdate;
    @BindView(R.id.txt_name_word)
    TextView txtNameWord;
    public ViewPagerAdapter adapter;
    private TextToSpeech textToSpeech;
    @BindView(R.id.ad_view)
    AdView mAdView;
    private List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Uri imageUri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        // The background is resized to 200x350, center-cropped and blurred. White shows while it
        // loads and black_overlay shows if loading fails.
        Picasso.with(this).
                load(imageUri).
                placeholder(R.color.white).
                error(R.color.black_overlay).
                resize(200, 350).
                centerCrop().
                transform(new BlurTransformation(this)).
                into(imgView);
        // The default of -1 is used when no id was passed; getTopicFromId then returns null unless
        // a row has that id.
        int topicId = getIntent().getIntExtra(Constant.TOPIC_ID, -1);
        topic = getTopicFromId(topicId);
        // This must follow the topic load, because setupViewPager copies topic into the fragments'
        // arguments.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
        textToSpeech= new TextToSpeech(DetailActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only once the engine reports it started without error.
                if(status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });
        // The listener fires on both checking and unchecking, so each toggle opens the editor.
        cbUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(DetailActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.TOPIC, topic);
                intent.putExtras(bundle);
                startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
            }
        });
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (topic != null) {
                    // QUEUE_FLUSH drops any speech still playing before saying the word.
                    textToSpeech.speak(topic.name, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        MobileAds.initialize(this, getString(R.string.id_admod));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragment fields are set in setupViewPager, so the null check only skips the refresh
        // if onCreate did not get that far.
        if( requestCode == NewWordActivity.REQUEST_CODE && resultCode == RESULT_CODE){
            if(detailWordFragment != null && englishMeanFragment != null) {
                int topicId = getIntent().getIntExtra(Constant.TOPIC_ID, -1);
                topic = getTopicFromId(topicId);
                detailWordFragment.updateData(topic);
                englishMeanFragment.updateWeView(topic.name);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so this shows the reloaded name. A word deleted
        // since its reminder was shown has no row, and the name stays empty.
        if (topic != null)
            txtNameWord.setText(topic.name.trim());
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        detailWordFragment = new DetailWordFragment();
        englishMeanFragment = new EnglishMeanFragment();
        Bundle bundle = new Bundle();
        // Both fragments get the same bundle, so both start from the same topic.
        bundle.putParcelable(Constant.TOPIC, topic);
        detailWordFragment.setArguments(bundle);
        // The order of adding fixes the tab order: detail first, dictionary second.
        adapter.addFragment(detailWordFragment, getString(R.string.detail));

        englishMeanFragment.setArguments(bundle);
        adapter.addFragment(englishMeanFragment, getString(R.string.dictionary));

        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so neither fragment is destroyed when off
        // screen. onActivityResult can therefore update both.
        viewPager.setOffscreenPageLimit(3);
    }

    private Topic getTopicFromId(int id) {

        // id is an int, so the query text holds only digits after the equals sign.
        String order = " select * from MyWord where id " + " = " + id;
        Cursor cursor = Application.database.rawQuery(order, null);

        // Only the first row is read. The cursor is closed before each return, and null comes back
        // when no row matches.
        while (cursor.moveToNext()) {

            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));

            String example_1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_example_1 = cursor.getString(cursor.getColumnIndex("mean_example1"));

            String example_2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean_example_2 = cursor.getString(cursor.getColumnIndex("mean_example2"));

            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            // A stored favourite of 1 becomes true and 0 becomes false.
            boolean isFavourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            Topic topicsModel = new Topic(id, name, mean, yourMean, spell, groupId, example_1, mean_example_1, example_2, mean_example_2, isFavourite,image, category);

            cursor.close();
            return topicsModel;
        }
        cursor.close();
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
       // Saves the tab index, 0 for detail and 1 for dictionary, each time a page is selected.
       SharePreUtils.saveCurentTabPosition(this,position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.img_left)
    public void onFinishActivity(View view){
        // The result is set before finish so the caller receives RESULT_CODE.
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
        // stop ends any speech in progress, and shutdown then releases the engine created in
        // onCreate.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }
}
