/*
 * Runs a four-choice vocabulary quiz built from the topic list passed in the launching intent, one
 * ViewPager page per question. generateWord shuffles the topics and turns each into a Word whose
 * correct answer sits in a random one of four slots, with the other slots filled through
 * Word.getRandomAnswer. setupViewPager then hands wordList to MyPagerByMeanAdapter and keeps the
 * progress bar, counter and learn checkbox in step with the selected page. The field word tracks
 * the shown question, and toggling the learn checkbox flips its favourite flag and writes it to
 * the MyWord table. generateWord must run before setupViewPager, because the adapter, progress
 * maximum and first-page state all read wordList and word.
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerByMeanAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;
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

public class LearnWordByMeanActivity extends BaseActivity {

    /**
     * Pager adapter built over wordList in setupViewPager.
     */
    private FragmentPagerAdapter adapterViewPager;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;


    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    @BindView(R.id.vpPager)
    ViewPager vpPager;

    /**
     * One Word per topic, in shuffled order. A page index equals its index in this list, which is
     * public and read by position elsewhere.
     */
    public List<Word> wordList = new ArrayList<>();

    /**
     * Created in onCreate and switched to German only if initialisation succeeds. It is stopped
     * and shut down in onDestroy, and the getter exposes it outside the activity.
     */
    private TextToSpeech textToSpeech;
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }


    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    /**
     * Word for the currently shown page. It stays null if fewer than 10 topics arrive, because
     * generateWord then builds no words.
     */
    private Word word = null;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;

    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Last page index reported by onPageSelected; it stays 0 until the user changes page.
     */
    public int mPosition;
    /**
     * Single listener shared by every page; it is detached each time cbLearn is set in code so
     * that the change is not saved as a user toggle.
     */
    private OnCheckChange onCheckChange;

    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    /**
     * Pool of candidate wrong answers for the word being built. It is refilled with every shuffled
     * topic before each word.
     */
    List<Topic> listAdd;

    @BindView(R.id.img_learn_again)
    public ImageView imgLearnAgain;
    @BindView(R.id.ad_view)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before the bound views are used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word);
        File imgFile = new File("//android_asset/raw/ic_back.png");
        Uri path = Uri.fromFile(imgFile);
        Picasso.with(this).load(path).placeholder(R.color.white)
                .error(R.color.black_overlay).resize(200, 350).centerCrop().transform(new BlurTransformation(this)).into(imgView);

        MobileAds.initialize(this,
                getString(R.string.id_admod));

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        onCheckChange = new OnCheckChange();
        // Initialisation is asynchronous, so the language is set only in the callback and only
        // when the status is not ERROR.
        textToSpeech = new TextToSpeech(this,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            textToSpeech.setLanguage(Locale.GERMANY);
                        }
                    }
                });
        // If the extras hold no topic list, generateWord is skipped and wordList stays empty.
        List<Topic> data = getIntent().getExtras().getParcelableArrayList(Constant.TOPIC);
        if (data != null) {
            generateWord(data);
        }
        // Runs after generateWord so the pager, progress maximum and first-page state see the
        // finished list.
        setupViewPager();


        // The saved preference is applied before the listener is attached, so restoring it does
        // not write it back.
        cbSound.setChecked(SharePreUtils.isSoundVoca(this));
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                SharePreUtils.setSoundVoca(LearnWordByMeanActivity.this, b);
            }
        });

        // Fires on any toggle, checked or unchecked, and opens DetailActivity with the current
        // word's id.
        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(LearnWordByMeanActivity.this, DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, word.id);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping before shutdown cuts any speech in progress and then releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Ignores the new checked value and instead inverts word.favourite, so the box and the flag
     * must agree before the user touches it. setupViewPager keeps them in step by setting the box
     * from word.favourite with this listener removed. Example: favourite is false, the user checks
     * the box, the flag becomes true and true is stored.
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
     * Stores the word's new favourite flag by id in MyWord. The toast is shown only when update
     * changed a row.
     */
    private void updateFavourite(Word word) {

        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        // The id goes in as a string selection argument; update returns the count of rows it
        // changed.
        if (Application.database.update("MyWord", values, " id = ? ", new String[]{word.id + ""}) > 0) {
            // The toast quotes word.mean, which holds the topic's name, and picks the learned or
            // not-learned message from the new flag.
            if (word.favourite) {
                CommonUtil.showToast(this, "\"" + word.mean + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + word.mean + "\" " + getString(R.string.word_not_learn));

            }
        }
    }

    /**
     * Shuffles the caller's list in place, so question order is random. At least 10 topics are
     * required; below that, a dialog is shown and no words are built. Each Word takes its prompt
     * from topic.getCorrectMean() and its expected answer from topic.name. For example, with 12
     * topics this gives 12 questions, and if nextInt(4) returns 2 for one of them, answer3 holds
     * the correct name while answer2, answer1 and answer4 are drawn from the pool.
     */
    private void generateWord(List<Topic> dataTopic) {

        // The shuffled list also seeds listAdd, so the distractor pool shares the question order.
        Collections.shuffle(dataTopic);
        listAdd = new ArrayList<>();
        listAdd.addAll(dataTopic);

        if (dataTopic.size() >= 10) {
            for (final Topic topic : dataTopic
                    ) {
                // Final local that shadows the field; the anonymous listeners below need a final
                // reference to fill its slots.
                final Word word = new Word();
                word.id = topic.id;
                word.name = topic.getCorrectMean();
                word.spell = topic.spell;
                word.mean = topic.name;
                word.favourite = topic.favourite;
                // Put the correct answer in a random slot and fill the others with random topics
                int ramdomWord = new Random().nextInt(4);
                switch (ramdomWord) {
                    case 0:
                        word.answer1 = topic.name;
                        word.answerId1 = topic.id;
                        // The correct topic leaves the pool first, so it is not offered to
                        // getRandomAnswer as a wrong answer.
                        listAdd.remove(topic);


                        // Each callback fills one slot and removes its topic from listAdd, so
                        // later calls for this word get a pool without it.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer2 = word1.name;
                                word.answerId2 = word1.id;
                                listAdd.remove(word1);
                            }
                        });

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer3 = word1.name;
                                word.answerId3 = word1.id;
                                listAdd.remove(word1);
                            }
                        });


                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer4 = word1.name;
                                word.answerId4 = word1.id;
                                listAdd.remove(word1);
                            }
                        });

                        break;

                    case 1:
                        word.answer2 = topic.name;
                        word.answerId2 = topic.id;
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer1 = word1.name;
                                word.answerId1 = word1.id;
                                listAdd.remove(word1);
                            }
                        });

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer3 = word1.name;
                                word.answerId3 = word1.id;
                                listAdd.remove(word1);
                            }
                        });


                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer4 = word1.name;
                                word.answerId4 = word1.id;
                                listAdd.remove(word1);
                            }
                        });
                        break;

                    case 2:

                        word.answer3 = topic.name;
                        word.answerId3 = topic.id;
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer2 = word1.name;
                                word.answerId2 = word1.id;
                                listAdd.remove(word1);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer1 = word1.name;
                                word.answerId1 = word1.id;
                                listAdd.remove(word1);
                            }
                        });

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer4 = word1.name;
                                word.answerId4 = word1.id;
                                listAdd.remove(word1);
                            }
                        });
                        break;

                    case 3:

                        word.answer4 = topic.name;
                        word.answerId4 = topic.id;
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer1 = word1.name;
                                word.answerId1 = word1.id;
                                listAdd.remove(word1);
                            }
                        });

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer2 = word1.name;
                                word.answerId2 = word1.id;
                                listAdd.remove(word1);
                            }
                        });

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic word1) {

                                word.answer3 = word1.name;
                                word.answerId3 = word1.id;
                                listAdd.remove(word1);
                            }
                        });



                        break;
                }

                // Added in loop order, so the question at index i comes from the i-th shuffled
                // topic.
                wordList.add(word);


                // Restores the full pool, because topics removed for this word may serve as wrong
                // answers for the next one.
                listAdd.clear();
                listAdd.addAll(dataTopic);
            }
            // The first question becomes current here because setupViewPager reads this field to
            // set up the first page.
            this.word = wordList.get(0);
        } else {
            // With fewer than 10 topics, wordList stays empty and pressing yes closes the
            // activity.
            DialogFactory.showOneButtonDialog(this,
                    getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes),
                    new DialogListener() {
                        @Override
                        public void isActionYes(boolean isYes) {
                            finish();
                        }
                    }
            );
        }

    }


    /**
     * Reads every topic row with favourite = 1, ordered by ascending id, and maps each column onto
     * a Topic. The favourite column is stored as an integer, and any value above 0 counts as true.
     */
    private List<Topic> getWordFrom600() {

        List<Topic> topics = new ArrayList<>();

        String sql = "select * from topic where favourite = 1  order by id asc";

        Cursor cursor = Application.database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));

            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int group = cursor.getInt(cursor.getColumnIndex("group"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String example1Mean = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String example2Mean = cursor.getString(cursor.getColumnIndex("mean_example2"));

            String image = cursor.getString(cursor.getColumnIndex("image"));

            int category = cursor.getInt(cursor.getColumnIndex("category"));

            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            Topic topic = new Topic(id, name, mean, yourMean, spell, group, example1, example1Mean, example2, example2Mean, favourite, image, category);
            topics.add(topic);
        }
        return topics;
    }

    /**
     * The progress bar and counter use 1-based positions. Example: with 12 words, selecting index
     * 4 sets progress 5 of a maximum of 12 and shows "5/12".
     */
    private void setupViewPager() {

        progressBar.setMax(wordList.size());
        // Stretches the bar to three times its laid-out height.
        progressBar.setScaleY(3);
        adapterViewPager = new MyPagerByMeanAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                progressBar.setProgress(position + 1);

                SharePreUtils.isSoundVoca(LearnWordByMeanActivity.this);

                word = wordList.get(position);
                tvNumber.setText((position + 1) + "/" + wordList.size());
                // Without detaching first, setChecked would fire OnCheckChange, invert favourite
                // and write the database on every page change.
                cbLearn.setOnCheckedChangeListener(null);
                cbLearn.setChecked(word.favourite);
                cbLearn.setOnCheckedChangeListener(onCheckChange);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the first page's state directly, since no page-selected event has fired yet. The
        // null check skips this when no words were built.
        if (word != null) {
            cbLearn.setOnCheckedChangeListener(null);
            cbLearn.setChecked(word.favourite);
            cbLearn.setOnCheckedChangeListener(onCheckChange);
            tvNumber.setText((1) + "/" + wordList.size());
            progressBar.setProgress(1);
        }

    }


    @OnClick(R.id.txt_back)
    public void onBack(View view) {
        finish();
    }


    /**
     * Counts words with a non-null yourAnswer and reports whether every word has one. An empty
     * list also returns true, because 0 equals 0.
     */
    public boolean isFinishQuestion() {
        int count = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null)
                count++;
        }
        return (count == wordList.size());
    }

    /**
     * Returns the index of the first word without yourAnswer, scanning from the start, or -1 when
     * all are answered.
     */
    public int indexNotAnswer() {
        for (int i = 0; i < wordList.size(); i++) {
            if (wordList.get(i).yourAnswer == null) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.img_learn_again, R.id.fab_previous})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_learn_again:
                // Hands ItemByMeanFragment.RESULT_CODE back to the launching screen before
                // closing.
                setResult(ItemByMeanFragment.RESULT_CODE);
                finish();
                break;
            case R.id.fab_previous:
                // Jumps to the earliest unanswered question, then hides the button.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
        }
    }
}
