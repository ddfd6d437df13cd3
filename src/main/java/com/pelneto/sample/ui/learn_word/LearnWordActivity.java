/*
 * Runs a vocabulary quiz screen. The topics passed in the launching intent are shuffled and turned
 * into Word items, and each item holds the correct meaning in one of four random answer slots plus
 * three meanings drawn from other topics. The items are shown one per page in a ViewPager through
 * MyPagerAdapter. Page changes update shared state: the current word, the position counter, the
 * progress bar, the learned checkbox and optional German text-to-speech. Toggling the learned box
 * flips the word's favourite flag and writes it to the MyWord table. generateWord must run before
 * setupViewPager, because the pager, the progress maximum and the first-word display all read
 * wordList and word.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class LearnWordActivity extends BaseActivity {


    /**
     * Index of the page last selected. It is set only in onPageSelected, so it stays 0 until the
     * user first changes page.
     */
    public int mPosition;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;
    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ad_view)
    AdView mAdView;
    @BindView(R.id.img_learn_again)
    public ImageView imgLearnAgain;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    
    /**
     * Working pool of candidate topics for the wrong answers. generateWord refills it from the
     * full list after each word, so topics removed while building one word are available again for
     * the next.
     */
    List<Topic> listAdd;
    

    /**
     * Returns the shared speech engine, which stays null until onCreate has built it.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    /**
     * Created in onCreate and shut down in onDestroy. The German locale is applied inside the init
     * callback, and only when initialisation does not report ERROR.
     */
    private TextToSpeech textToSpeech;


    /**
     * One shared listener instance, so it can be detached and reattached around setChecked calls
     * made in code.
     */
    private OnCheckChange onCheckChange;
    /**
     * Quiz items in shuffled order. The pager adapter, progress bar, counter text and the answer
     * checks all index into this list.
     */
    public  List<Word> wordList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_mean);
        // Blurred background: the image is resized to 200x350 and center-cropped before the blur
        // transform. A white placeholder shows while it loads and black_overlay shows on failure.
        Uri myUri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this)
                .load(myUri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
        // Initialises the ads SDK with the app id string, then loads one banner request into the
        // bound AdView.
        MobileAds.initialize(this, getString(R.string.id_admod));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        onCheckChange = new OnCheckChange();
        // The callback runs after the engine finishes starting, so the language is set later than
        // this constructor call returns.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {

                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });
        // getExtras() is called directly, so the launching intent must carry extras. A missing
        // topic list skips word generation and leaves wordList empty.
        List<Topic> listTopic = getIntent().getExtras().getParcelableArrayList(Constant.TOPIC);
        if(listTopic != null) {
            generateWord(listTopic);
        }
        // Runs even when generation was skipped or the list had fewer than ten topics. With an
        // empty wordList, word stays null and setupViewPager skips its first-page display.
        setupViewPager();
        // The checkbox is restored from the saved preference before its listener is attached, so
        // restoring it neither saves the choice again nor speaks.
        cbSound.setChecked(SharePreUtils.isSoundVoca(this));
        // Toggling either way saves the choice and speaks the current word.
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePreUtils.setSoundVoca(LearnWordActivity.this, b);
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // Opens DetailActivity with the current word's id on every toggle, whether the box becomes
        // checked or unchecked.
        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(LearnWordActivity.this, DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, word.id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreate assigned the engine. stop ends pending
        // speech before shutdown releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Writes the word's favourite flag to the MyWord row with a matching id. It toasts the learned
     * or not-learned message only when at least one row changed, so nothing is shown when no row
     * matches.
     */
    private void updateFavourite(Word word) {
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        long rows = Application.database.update("MyWord", values, " id = ? ", new String[]{word.id + ""});
        if (rows > 0) {
            if (word.favourite) CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            else
                CommonUtil.showToast(this, "\"" + word.name + " \" " + getString(R.string.word_not_learn));
        }

    }

    /**
     * Word on the selected page. It is null until generateWord succeeds, then holds
     * wordList.get(0), and is replaced on each page change.
     */
    private Word word = null;

    /**
     * Builds one quiz item per topic, but only when there are at least ten topics. With fewer, it
     * shows a one-button dialog whose action finishes the activity, and wordList stays empty. For
     * each topic, a random n in 0..3 picks the slot for the correct meaning. The topic is removed
     * from the pool before any draw, so its own meaning is not offered as a wrong answer. Each
     * callback removes the topic it receives from the pool that is passed to later draws. Example:
     * n = 2 puts the correct meaning in answer3 and fills answer2, answer1 and answer4 from the
     * pool.
     */
    private void generateWord(List<Topic> list) {
        // Shuffles the caller's list in place. Because items are created in list order, this also
        // randomises the order of the words.
        Collections.shuffle(list);
        listAdd = new ArrayList<>();
        listAdd.addAll(list);

        if(list.size() >= 10){
            for (final Topic topic: list) {
                final Word word = new Word();
                word.id = topic.id;
                word.name = topic.name;
                word.spell = topic.spell;
                word.mean = topic.getCorrectMean();
                word.favourite = topic.favourite;
                // A new Random is made for each topic. n selects which of answer1..answer4 holds
                // the correct meaning.
                Random rand = new Random();
                int  n = rand.nextInt(4);
                switch (n){
                    case 0:{
                        word.answer1 = topic.getCorrectMean();
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer2 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer3 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer4 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        break;
                    }
                    case 1:{
                        word.answer2 = topic.getCorrectMean();
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer1 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer3 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer4 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        break;
                    }
                    case 2:{
                        word.answer3 = topic.getCorrectMean();
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer2 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer1 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer4 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        break;
                    }
                    case 3:{
                        word.answer4 = topic.getCorrectMean();
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer1 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer2 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topics) {
                                word.answer3 = topics.getCorrectMean();
                                listAdd.remove(topics);
                            }
                        });
                        break;
                    }
                }

                wordList.add(word);
                // Restores the full pool, so the next topic can again draw from every topic,
                // including ones used as answers for this word.
                listAdd.clear();
                listAdd.addAll(list);
            }

            // Starts on the first word, so setupViewPager can show it before any page-change event
            // arrives.
            this.word = wordList.get(0);
        }else {
            DialogFactory.showOneButtonDialog(this, getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isAction) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Reads every topic row whose favourite column is 1, ordered by id ascending. Each column is
     * looked up by name, and any favourite value above zero maps to true before the row is packed
     * into a Topic.
     */
    private List<Topic> getWordFrom600() {
        List<Topic> listTopic = new ArrayList<>();
        Cursor cursor = Application.database.rawQuery("select * from topic where favourite = 1  order by id asc", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int group = cursor.getInt(cursor.getColumnIndex("group"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0 ? true : false;
            listTopic.add(new Topic(id, name, mean, yourMean, spell, group, example1, meanExample1, example2, meanExample2, favourite, image, category));
        }
        return listTopic;
    }

    /**
     * Sizes the progress bar to the word count and attaches the adapter over wordList.
     * onPageSelected does not fire for the initial page, so the block at the end repeats its work
     * for page 1.
     */
    private void setupViewPager() {

        progressBar.setMax(wordList.size());
        // Triples the bar's height by scaling it vertically.
        progressBar.setScaleY(3f);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Progress and counter are 1-based. Selecting position 4 of 20 words sets progress
                // to 5 and shows "5/20".
                progressBar.setProgress(position + 1);
                // The preference is read again on every page, so a change made through cbSound
                // applies from the next page onward.
                boolean isSound = SharePreUtils.isSoundVoca(LearnWordActivity.this);
                word = wordList.get(position);
                if (word != null) {
                    if (isSound)
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    tvNumber.setText(position + 1 + "/" + wordList.size());
                    // The listener is detached while the box is synced to the new word. Otherwise
                    // setChecked would trigger OnCheckChange, flip the word's flag and write it to
                    // the database.
                    cbLearn.setOnCheckedChangeListener(null);
                    cbLearn.setChecked(word.favourite);
                    cbLearn.setOnCheckedChangeListener(onCheckChange);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First-page equivalent of onPageSelected, including the same detach, set and reattach
        // sequence for cbLearn.
        if(word != null){
            if(SharePreUtils.isSoundVoca(this))
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            cbLearn.setOnCheckedChangeListener(null);
            cbLearn.setChecked(word.favourite);
            cbLearn.setOnCheckedChangeListener(onCheckChange);
            tvNumber.setText("1/"+ wordList.size());
            progressBar.setProgress(1);
        }
    }

    @OnClick(R.id.txt_back)
    public void onBack(View view) {
        finish();
    }

    private FragmentPagerAdapter adapterViewPager;


    /**
     * Ignores the new checked value and instead inverts the current word's stored flag. This
     * relies on the box and the flag staying in step, which the detach-and-set steps on each page
     * change maintain.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
        }
    }
    /**
     * Returns true only when every word has a non-null yourAnswer. With an empty wordList, the
     * count 0 equals the size 0, so it also returns true.
     */
    public boolean isFinishQuestion(){
        int count = 0;
        for (Word word: wordList) {
            if(word.yourAnswer != null){
                count++;
            }
        }
        if(count == wordList.size()){
            return true;
        }
        return false;
    }
    
    /**
     * Returns the first position whose yourAnswer is null, or -1 when every word has an answer or
     * the list is empty.
     */
    public int indexNotAnswer(){
        for (int i = 0 ; i < wordList.size(); i++){
            if(wordList.get(i).yourAnswer == null){
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Learn again hands ItemFragment.RESULT_CODE back to the calling screen and closes this one.
     * Previous jumps the pager to the first unanswered word and then hides its own button.
     */
    @OnClick({R.id.img_learn_again,  R.id.fab_previous})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_learn_again:{
                setResult(ItemFragment.RESULT_CODE);
                finish();
                break;
            }
            case R.id.fab_previous:{
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
            }
            
        }
    }
}
