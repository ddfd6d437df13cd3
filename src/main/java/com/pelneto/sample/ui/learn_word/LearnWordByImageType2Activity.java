/*
 * Runs a picture-based vocabulary quiz. Topics passed in the launching intent are shuffled and
 * turned into Word questions. Each question puts the correct name in one of four random answer
 * slots and fills the others with other topic names, and the questions are shown one per page in a
 * ViewPager. onCreate must build wordList through generateWord before setupViewPager, because the
 * adapter, the progress maximum and the counter all read that list. The shared field word tracks
 * the question on the current page; the favourite, sound and detail checkboxes act on it, and
 * favourite changes are written to the MyWord table.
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
import android.util.Log;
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerImageType2Adapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;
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

public class LearnWordByImageType2Activity extends BaseActivity {
    /**
     * Index of the page last selected in the pager; only onPageSelected updates it, so it stays 0
     * until the user changes pages.
     */
    public int mPosition;
    @BindView(R.id.vpPager)
    ViewPager vpPager;

    /**
     * Holds the MyPagerImageType2Adapter that setupViewPager builds over wordList.
     */
    private FragmentPagerAdapter adapterViewPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    @BindView(R.id.ad_view)
    AdView mAdView;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.img_learn_again)
    public ImageView imgLearnAgain;

    /**
     * One listener instance that is detached and reattached around each programmatic setChecked on
     * cbLearn, so only user taps flip the favourite flag.
     */
    private OnCheckChange onCheckChange;

    private TextToSpeech textToSpeech;

    /**
     * Exposes the single engine so other code can speak through the same instance; initialization
     * is asynchronous, and onDestroy shuts the engine down.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_image_type2);
        // The header image is loaded from this file Uri, drawn white while loading, shown as
        // black_overlay on failure, resized to 200 by 350 pixels, center-cropped and then blurred.
        File file = new File("//android_asset/raw/ic_back.png");
        Uri uri = Uri.fromFile(file);
        Picasso.with(this)
                .load(uri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
        // Ads are initialized with the app id from resources before a default request is loaded
        // into the banner.
        MobileAds.initialize(this, getString(R.string.id_admod));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        onCheckChange = new OnCheckChange();


        // The engine initializes asynchronously; German is selected inside onInit only when the
        // status is not ERROR.
        textToSpeech = new TextToSpeech(LearnWordByImageType2Activity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    textToSpeech.setLanguage(Locale.GERMANY);
            }
        });
        // Topics arrive as a parcelable list under Constant.TOPIC; when it is null no questions
        // are built and wordList stays empty.
        List<Topic> topicList = getIntent().getExtras().getParcelableArrayList(Constant.TOPIC);

        if (topicList != null) {
            generateWord(topicList);
        }

        // Must follow generateWord, because the adapter and the progress bar read wordList as it
        // is at this point.
        setupViewPager();

        // The box is set from the saved sound preference before its listener is attached, so
        // restoring this state does not trigger speech.
        cbSound.setChecked(SharePreUtils.isSoundVoca(this));
        // This speaks the current word (its mean; name holds the picture) on every toggle,
        // whether it was checked or unchecked.
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textToSpeech.speak(word.mean, TextToSpeech.QUEUE_FLUSH, null);
            }
        });


        // Any toggle, on or off, opens DetailActivity for the current word and passes its id under
        // Constant.TOPIC_ID.
        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent i = new Intent(LearnWordByImageType2Activity.this, DetailActivity.class);
                i.putExtra(Constant.TOPIC_ID, word.id);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and then shutting down releases the speech engine; the null check covers a
        // destroy that happens before the engine exists.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Question on the currently selected page. generateWord sets it to the first question and
     * onPageSelected replaces it. It stays null when no questions were built, and both the
     * favourite listener and setupViewPager check for that.
     */
    private Word word = null;

    /**
     * Handles taps on cbLearn by inverting word.favourite instead of reading isChecked. The two
     * stay consistent because onPageSelected syncs the box to word.favourite while the listener is
     * detached.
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
     * Persists the new favourite flag. The toast text is the word's mean in quotes, followed by
     * the learned or the not-learned string depending on the flag's new value.
     */
    private void updateFavourite(Word word) {
        ContentValues cv = new ContentValues();
        cv.put("favourite", word.favourite);
        // The flag is written to the MyWord row whose id matches; the toast shows only when a row
        // was updated.
        long update = Application.database.update("MyWord", cv, " id = ? ", new String[]{word.id + ""});

        if (update > 0) {
            if (word.favourite) {
                CommonUtil.showToast(this, "\"" + word.mean + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + word.mean + "\" " + getString(R.string.word_not_learn));
            }

        }
    }


    /**
     * Working pool of distractor topics for the question being built; generateWord reloads it with
     * the full shuffled list before the first question and after each one.
     */
    List<Topic> listAdd;

    /**
     * Builds one Word per topic into wordList, in shuffled order. The shuffle reorders the list
     * passed in, which is the list read from the intent. With fewer than 10 topics no questions
     * are built.
     */
    private void generateWord(List<Topic> list) {
        Collections.shuffle(list);
        listAdd = new ArrayList<>();
        listAdd.addAll(list);

        if (list.size() >= 10) {
            for (final Topic topic : list) {
                final Word word = new Word();
                word.id = topic.id;
                // An image given as an http reference or as a path under /storage/emulated/0/ is
                // used as given; any other value is prefixed with Constant.LINK_VIEW.
                if (topic.image.contains("http")||topic.image.contains("/storage/emulated/0/")){
                    word.name = topic.image;
                }else{
                    word.name = Constant.LINK_VIEW + topic.image;
                }
                word.spell = topic.spell;
                word.mean = topic.name;
                word.favourite = topic.favourite;
                word.mean2 = topic.getCorrectMean();

                // The roll picks which of the four slots holds the correct answer. For example,
                // rando 2 puts topic.name in answer3 and then fills answer2, answer1 and answer4
                // through the listeners.
                Random r = new Random();
                int rando = r.nextInt(4);
                switch (rando) {
                    case 0:
                        word.answer1 = topic.name;
                        word.answerId1 = topic.id;

                        // The correct topic leaves the pool before any distractor is requested.
                        listAdd.remove(topic);

                        // Each listener fills one remaining slot with the returned topic's name
                        // and id, then removes that topic from listAdd before the next slot is
                        // requested.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer2 = topic.name;
                                word.answerId2 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer3 = topic.name;
                                word.answerId3 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer4 = topic.name;
                                word.answerId4 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Cases 1 to 3 repeat the same steps with the correct answer in slot 2, 3 or
                    // 4; the other slots are filled in the order written.
                    case 1:

                        word.answer2 = topic.name;
                        word.answerId2 = topic.id;

                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer1 = topic.name;
                                word.answerId1 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer3 = topic.name;
                                word.answerId3 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer4 = topic.name;
                                word.answerId4 = topic.id;
                                listAdd.remove(topic);
                            }
                        });


                        break;
                    case 2:

                        word.answer3 = topic.name;
                        word.answerId3 = topic.id;

                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer2 = topic.name;
                                word.answerId2 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer1 = topic.name;
                                word.answerId1 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer4 = topic.name;
                                word.answerId4 = topic.id;
                                listAdd.remove(topic);
                            }
                        });


                        break;
                    case 3:

                        word.answer4 = topic.name;
                        word.answerId4 = topic.id;

                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer1 = topic.name;
                                word.answerId1 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer2 = topic.name;
                                word.answerId2 = topic.id;
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Topic topic) {
                                word.answer3 = topic.name;
                                word.answerId3 = topic.id;
                                listAdd.remove(topic);
                            }
                        });

                        break;
                }

                // After the question is stored, the pool is rebuilt from the full list, so each
                // topic, including those just used, can serve again as a distractor for the next
                // question.
                wordList.add(word);
                listAdd.clear();
                listAdd.addAll(list);

            }
            // Makes the first question current so that setupViewPager can set cbLearn, the counter
            // and the progress for page one.
            this.word = wordList.get(0);

        } else {

            // Without enough topics the quiz does not start; the dialog's single button finishes
            // the activity whatever isYes reports.
            DialogFactory.showOneButtonDialog(this, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
                @Override
                public void isActionYes(boolean isYes) {
                    LearnWordByImageType2Activity.this.finish();
                }
            });
        }
    }

    /**
     * Reads each MyWord row with favourite = 1, in id order, into Topic objects. The favourite
     * column is read as an int, and any value above 0 counts as true. No matching rows give an
     * empty list.
     */
    private List<Topic> getWordFrom600() {
        List<Topic> list = new ArrayList<>();
        Cursor cursor = Application.database.rawQuery("select * from MyWord where favourite = 1  order by id asc", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favorite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            list.add(new Topic(id, name, mean, yourMean, spell, groupID, example1, mean_example1, example2, mean_example2, favorite, image, category));

        }
        return list;
    }



    /**
     * Questions in page order, passed by reference to the pager adapter; a Word counts as answered
     * once its yourAnswer is non-null.
     */
    public List<Word> wordList = new ArrayList<>();

    /**
     * Binds wordList to the pager and keeps the progress bar, counter and favourite box in step
     * with the selected page. The bar's maximum is the question count. For example, with 12
     * questions, selecting position 2 shows 3/12 and sets progress to 3 of 12.
     */
    private void setupViewPager() {
        progressBar.setMax(wordList.size());
        // Stretches the bar to three times its height.
        progressBar.setScaleY(3);

        adapterViewPager = new MyPagerImageType2Adapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                progressBar.setProgress(position + 1);
                SharePreUtils.isSoundVoca(LearnWordByImageType2Activity.this);
                word = wordList.get(position);
                Log.e("Lina ", word.name + " - " + word.mean);
                tvNumber.setText((position + 1) + "/" + wordList.size());
                // Detaching before setChecked keeps this programmatic change away from
                // OnCheckChange, which would otherwise flip the favourite and write to the
                // database.
                cbLearn.setOnCheckedChangeListener(null);
                cbLearn.setChecked(word.favourite);
                cbLearn.setOnCheckedChangeListener(onCheckChange);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The page-change listener handles only later selections, so the first page's state is
        // applied here; this is skipped when no questions exist.
        if (word != null) {
            cbLearn.setOnCheckedChangeListener(null);
            cbLearn.setChecked(word.favourite);
            cbLearn.setOnCheckedChangeListener(onCheckChange);
            tvNumber.setText(1 + "/" + wordList.size());
            progressBar.setProgress(1);
        }
    }


    @OnClick(R.id.txt_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * True only when every question has a non-null yourAnswer; an empty wordList also gives true,
     * since zero answered equals zero questions.
     */
    public boolean isFinishQuestion() {
        boolean isFinish = false;
        int number = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null) {
                number++;
            }
        }

        if (number == wordList.size()) {
            isFinish = true;
        }
        return isFinish;
    }

    /**
     * Returns the index of the first question whose yourAnswer is null, or -1 when all are
     * answered.
     */
    public int indexNotAnswer() {
        for (int i = 0; i < wordList.size(); i++) {
            if (wordList.get(i).yourAnswer == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * fab_previous jumps to the first unanswered question and hides itself; img_learn_again
     * returns ItemImageType2Fragment.RESULT_CODE to the caller and closes the activity.
     */
    @OnClick({R.id.fab_previous, R.id.img_learn_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_previous:
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
            case R.id.img_learn_again: {
                setResult(ItemImageType2Fragment.RESULT_CODE);
                finish();

            }
            break;
        }
    }
}
