/*
 * Runs a vocabulary quiz in which each page of a ViewPager shows a word and four candidate images,
 * one of which is correct. onCreate reads the Topic list from the intent extras and builds one
 * Word per topic in generateWord. It then wires the pager, the progress bar and the checkboxes in
 * setupViewPager, and sets up text-to-speech and a banner ad. The field word always tracks the
 * page on screen, and the sound, detail and learn checkboxes act on it. Toggling "learn" writes
 * the favourite flag back to the MyWord table through updateFavourite.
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerImageAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;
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

public class LearnWordByImageActivity extends BaseActivity {
    private TextToSpeech textToSpeech;
    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    /**
     * Quiz items in page order, one per shuffled topic; the pager adapter, the progress bar
     * maximum and the answer checks all read this list.
     */
    public List<Word> wordList = new ArrayList<>();
    @BindView(R.id.img_view)
    ImageView imgView;

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    /**
     * Word on the current page: set to the first item after generation, then replaced in
     * onPageSelected; the sound, detail and learn listeners act on whatever it holds when they
     * fire.
     */
    private Word word = null;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    private FragmentPagerAdapter adapterViewPager;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;
    /**
     * Index of the page last selected in the pager.
     */
    public int mPosition;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * One shared listener instance, so it can be detached and reattached around each programmatic
     * setChecked on cbLearn.
     */
    private OnCheckChange onCheckChange;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.img_learn_again)
    public ImageView imgLearnAgain;
    /**
     * Working pool of topics from which wrong answers are drawn; each word's generation removes
     * entries from it and then refills it from the full list.
     */
    List<Topic> listAdd;

    @BindView(R.id.ad_view)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_learn_word);
        // Loads the background image from the asset path, resized to 200x350 and center-cropped,
        // then blurred; white shows while loading and black_overlay shows on error.
        Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this).
                load(uri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)                        // optional
                .centerCrop()                            // optional
                .transform(new BlurTransformation(this))
                .into(imgView);
        // The ads SDK is initialised with the app id from resources before the banner's first
        // request is built and loaded.
        MobileAds.initialize(this, getString(R.string.id_admod));
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
        onCheckChange = new OnCheckChange();
        // The engine initialises asynchronously; only a status other than ERROR sets German as the
        // speech language, otherwise the default language stays.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });
        // When the extra holds no topic list, no words are generated, so wordList stays empty and
        // the pager is set up with no pages.
        List<Topic> values = getIntent().getExtras().getParcelableArrayList(Constant.TOPIC);
        if (values != null) {
            generateWord(values);
        }

        // init controls
        setupViewPager();


        cbSound.setChecked(SharePreUtils.isSoundVoca(this));

        // Set up after the saved preference is applied in the line above, so restoring the state
        // does not speak. Any later toggle, on or off, saves the choice and speaks the current word.
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePreUtils.setSoundVoca(LearnWordByImageActivity.this, b);
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // Every toggle, checked or unchecked, opens DetailActivity for the current word, passing
        // word.id under TOPIC_ID.
        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(LearnWordByImageActivity.this, DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, word.id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and then shutting down releases the speech engine bound in onCreate; the null
        // check covers a destroy before it was created.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * To update MyWord set favourite = ? where id = ?
     *
     * @param topicWord save myword
     */
    private void updateFavourite(Word topicWord) {
        ContentValues value = new ContentValues();
        value.put("favourite", topicWord.favourite);
        // Updates the row whose id matches the word; the id is sent as a string bind argument,
        // e.g. id 42 becomes "42".
        long result = Application.database.update("MyWord", value, " id = ? ",
                new String[]{topicWord.id + ""});
        // A toast appears only when at least one row was changed, so an id with no MyWord row
        // updates nothing and stays silent.
        if (result > 0) {
            if (topicWord.favourite) {
                CommonUtil.showToast(this, "\"" + topicWord.name + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + topicWord.name + "\" " + getString(R.string.word_not_learn));
            }


        }
    }

    /**
     * generate word to test
     *
     * @param list List<topic>
     */
    private void generateWord(List<Topic> list) {
        // The shuffle reorders the caller's list in place, so page order is random and differs on
        // each launch.
        Collections.shuffle(list);
        listAdd = new ArrayList<>();
        listAdd.addAll(list);
        // At least ten topics are needed to build the quiz; with fewer, a dialog is shown and its
        // single button closes the activity.
        if (list.size() >= 10) {
            for (final Topic topic : list) {
                final Word word = new Word();
                word.id = topic.id;
                word.name = topic.name;
                word.spell = topic.spell;
                // Image rule used for every answer slot: a value containing neither "http" nor the
                // device storage prefix is a bare name and gets Constant.LINK_VIEW prepended, e.g.
                // "cat.png" becomes LINK_VIEW + "cat.png"; other values are used unchanged.
                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                    word.mean = Constant.LINK_VIEW + topic.image;
                } else {
                    word.mean = topic.image;
                }
                word.favourite = topic.favourite;
                // mean2 holds the topic's correct meaning, taken from getCorrectMean.
                word.mean2 = topic.getCorrectMean();

                // correctSlot, from 0 to 3, picks which of answer1..answer4 holds the correct
                // image. The other three slots are filled from listAdd through getRandomAnswer.
                int correctSlot = new Random().nextInt(4);
                switch (correctSlot) {
                    case 0:
                        if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                            word.answer1 = Constant.LINK_VIEW + topic.image;
                        } else {
                            word.answer1 = topic.image;
                        }
                        // The correct topic leaves the pool before any wrong answer is picked, so
                        // listAdd is what getRandomAnswer receives for the other slots.
                        listAdd.remove(topic);
                        // Each listener fills one remaining slot from the topic handed back and
                        // then removes that topic from listAdd, the list given to the following
                        // getRandomAnswer calls.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer2 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer3 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer4 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Same pattern as case 0 with the correct image in answer2; the wrong answers
                    // go to answer1, answer3 and answer4.
                    case 1:
                        if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                            word.answer2 = Constant.LINK_VIEW + topic.image;
                        } else {
                            word.answer2 = topic.image;
                        }

                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer1 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer3 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer4 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Correct image in answer3; wrong answers fill answer2, answer1 and answer4 in
                    // that order.
                    case 2:
                        if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                            word.answer3 = Constant.LINK_VIEW + topic.image;
                        } else {
                            word.answer3 = topic.image;
                        }
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer2 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer1 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer4 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Correct image in answer4; wrong answers fill answer1, answer2 and answer3.
                    case 3:
                        if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                            word.answer4 = Constant.LINK_VIEW + topic.image;
                        } else {
                            word.answer4 = topic.image;
                        }
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer1 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer2 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                if (!topic.image.contains("http") && !topic.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = Constant.LINK_VIEW + topic.image;
                                } else {
                                    word.answer3 = topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                }
                wordList.add(word);
                // Refilling the pool from the full shuffled list gives the next word the whole
                // topic set back, including topics used as wrong answers here.
                listAdd.clear();
                listAdd.addAll(list);
            }
            // Starts the current word at the first page, which setupViewPager shows before any
            // page-change event fires.
            this.word = wordList.get(0);
        } else {
            // show dialog
            DialogFactory.showOneButtonDialog(this, getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isClickYes) {
                            // Whichever way the dialog button reports, the activity closes, since
                            // there are too few topics to build the quiz.
                            finish();
                        }
                    });
        }


    }

    /**
     * get word have check myword == true
     *
     * @return list topic
     */
    private List<Topic> getWordFrom600() {
        // Reads every MyWord row flagged favourite = 1, in ascending id order, into Topic objects;
        // a cursor with no rows yields an empty list.
        List<Topic> list = new ArrayList<>();
        String sql = "select * from MyWord where favourite = 1  order by id asc";
        Cursor cursor = Application.database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int group = cursor.getInt(cursor.getColumnIndex("group"));
            String example = cursor.getString(cursor.getColumnIndex("example1"));
            String meanExample = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int categogy = cursor.getInt(cursor.getColumnIndex("category"));
            // The favourite column is stored as an integer; any value above zero counts as true.
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0 ? true : false;
            Topic topic1 = new Topic(id, name, mean, yourMean, spell, group, example, meanExample, example2, meanExample2
                    , favourite, image, categogy);
            list.add(topic1);
        }
        return list;
    }

    /**
     * setup ViewPager
     */
    private void setupViewPager() {
        // The progress bar maximum equals the word count and progress is the 1-based page, e.g. 20
        // words on position 3 shows 4 of 20.
        progressBar.setMax(wordList.size());
        // Stretches the bar to three times its layout height.
        progressBar.setScaleY(3);
        adapterViewPager = new MyPagerImageAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                progressBar.setProgress(mPosition + 1);
                boolean playsound = SharePreUtils.isSoundVoca(LearnWordByImageActivity.this);
                // The page's word becomes the current word before speech and the checkboxes read
                // it.
                word = wordList.get(position);
                if (word != null) {
                    // speak the word
                    if (playsound) {
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    tvNumber.setText((position + 1) + "/" + wordList.size());
                    // The listener is removed before setChecked, so showing the saved state does
                    // not fire OnCheckChange, which would flip favourite and write to the
                    // database.
                    cbLearn.setOnCheckedChangeListener(null);
                    cbLearn.setChecked(word.favourite);
                    cbLearn.setOnCheckedChangeListener(onCheckChange);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so the counter, progress and learn
        // checkbox for the first word are set here.
        if (word != null) {
            cbLearn.setOnCheckedChangeListener(null);
            cbLearn.setChecked(word.favourite);
            cbLearn.setOnCheckedChangeListener(onCheckChange);
            tvNumber.setText(1 + "/" + wordList.size());
            progressBar.setProgress(1);

        }

    }

    /**
     * Ignores the checked state passed in and toggles word.favourite itself, then saves it; it
     * relies on the checkbox and word.favourite staying in step, which the detach-and-reattach in
     * setupViewPager keeps.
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

    @OnClick(R.id.txt_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * check is finish question
     *
     * @return true if finish
     */
    public boolean isFinishQuestion() {
        // Counts words that have an answer recorded in yourAnswer; the quiz is finished only when
        // every word has one, and an empty list counts as finished.
        int count = 0;
        for (Word q : wordList) {
            if (q.yourAnswer != null) {
                count++;
            }
        }
        return count == wordList.size();
    }

    /**
     * return index word not answer
     *
     * @return index
     */
    public int indexNotAnswer() {
        // Returns the first page whose word has no answer yet, scanning from the start, or -1 when
        // all are answered.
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
                // Finishes with ItemImageFragment.RESULT_CODE as the result code, which the
                // launching screen receives.
                setResult(ItemImageFragment.RESULT_CODE);
                finish();
                break;
            case R.id.fab_previous:
                // Jumps to the first unanswered page and hides the button.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
        }
    }
}
