/*
 * Runs a multiple-choice vocabulary session. It takes the topics passed in the intent, shuffles
 * them, groups them into pages sized by screen height, and shows one page per ViewPager item with
 * a progress bar and a "current/total" counter. onCreate must build multipleChoiceList through
 * generateWord before setupViewPager reads its size and hands it to the adapter. Page changes
 * update mPosition and word, and the result button uses mPosition to find the page fragment and
 * ask it to check answers. A German TextToSpeech engine is created here, exposed through
 * getTextToSpeech and shut down in onDestroy.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerMutilpeChoiceAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemMutilpeChoiceFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.apache.commons.collections4.ListUtils;

public class LearnWordMutilpeChoiceActivity extends BaseActivity {
    private FragmentPagerAdapter adapterViewPager;
    private TextToSpeech textToSpeech;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    /**
     * Page data for the selected page; it stays null until onPageSelected first fires.
     */
    private MultipleChoice word = null;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;
    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * The same list object received from the intent; generateWord shuffles it in place and it is
     * also given to the pager adapter.
     */
    private List<Topic> topics;

    /**
     * Returns the engine created in onCreate. It is null before onCreate and may not have its
     * language set yet, because setLanguage runs only in the asynchronous init callback.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    private List<MultipleChoice> multipleChoiceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_mean_mutilpe_choice);
        // Picasso loads this file path, resizes it to 200 by 350 pixels, center-crops and blurs it
        // as the background, and shows white while loading and the overlay color if loading fails.
        File imgFile = new File("//android_asset/raw/ic_back.png");
        Uri uri = Uri.fromFile(imgFile);

        Picasso.with(this).load(uri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);


        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only when initialisation did not report ERROR, so a failed
                // engine keeps its default state.
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });

        // Reads the topic list from the intent extras; generateWord runs only when that list is
        // present.
        final List<Topic> myTopics = getIntent().getExtras().getParcelableArrayList(Constant.TOPIC);

        if (myTopics != null) {
            generateWord(myTopics);
        }

        setupViewPager();

        // The saved preference is applied before the listener is attached, so this setChecked does
        // not write the value back.
        cbSound.setChecked(SharePreUtils.isSoundVoca(this));

        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the sound preference immediately.
                SharePreUtils.setSoundVoca(LearnWordMutilpeChoiceActivity.this, isChecked);
            }
        });
        cbLearn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and then shutting down releases the speech engine; the null check covers the
        // case where onCreate never created it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Index of the selected page, kept in step by onPageSelected and read by onResult; its
     * starting value of 0 matches the pager's first page before any selection.
     */
    private int mPosition = 0;

    /**
     * Writes the word's favourite flag to its MyWord row by id. A toast appears only if at least
     * one row changed, and the new flag value chooses between the learned and not-learned
     * messages.
     */
    private void updateFavourite(Word word) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", word.favourite);
        long rows = Application.database.update("MyWord", contentValues, " id = ? ", new String[]{word.id + ""});
        if (rows > 0) {
            if (word.favourite)
                CommonUtil.showToast(this, getString(R.string.word_learn));
            else
                CommonUtil.showToast(this, getString(R.string.word_not_learn));
        }
    }

    private void generateWord(List<Topic> myTopics) {
        topics = myTopics;
        // Shuffling topics also reorders myTopics, since both names refer to one list, so the
        // partition below sees the shuffled order.
        Collections.shuffle(topics);
        multipleChoiceList = new ArrayList<>();

        // Only more than 10 topics start a session; with 10 or fewer, the list stays empty and a
        // dialog is shown whose button closes the activity.
        if (topics.size() > 10) {
            // Split the topics into pages sized to fit the screen height
            float common = getResources().getDisplayMetrics().density * 100;
            int sizePer = (int) common;
            // Page size is the screen height divided by 100 density-independent pixels, truncated.
            // Example: density 2.0 gives sizePer 200, and a 1920-pixel screen gives size 9, so 25
            // topics split into pages of 9, 9 and 7.
            int size = CommonUtil.getScreenHeight(this) / sizePer;
            // partition returns consecutive sublists of the given size, and the last one holds the
            // remainder.
            List<List<Topic>> partitionList = ListUtils.partition(myTopics, size);
            for (int i = 0; i < partitionList.size(); i++) {
                // Each page becomes one MultipleChoice holding its sublist of topics.
                MultipleChoice multipleChoice = new MultipleChoice();
                multipleChoice.topicList = partitionList.get(i);
                multipleChoiceList.add(multipleChoice);
            }
        } else {
            DialogFactory.showOneButtonDialog(this, getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean action) {
                            // The activity closes whatever value the dialog reports.
                            finish();
                        }
                    });
        }
    }

    /**
     * Loads every MyWord row whose favourite column is 1, in ascending id order, and maps each row
     * to a Topic; the favourite flag is true for any positive stored value.
     */
    private List<Topic> getWordFrom600() {
        List<Topic> result = new ArrayList<>();
        Cursor c = Application.database.rawQuery("select * from MyWord where favourite = 1  order by id asc", null);
        while (c.moveToNext()) {

            int id = c.getInt(c.getColumnIndex("id"));
            String name = c.getString(c.getColumnIndex("name"));
            String mean = c.getString(c.getColumnIndex("mean"));
            String yourMean = c.getString(c.getColumnIndex("your_mean"));
            String spell = c.getString(c.getColumnIndex("spell"));
            int groupID = c.getInt(c.getColumnIndex("groupID"));
            String example1 = c.getString(c.getColumnIndex("example1"));
            String meanExample1 = c.getString(c.getColumnIndex("mean_example1"));
            String example2 = c.getString(c.getColumnIndex("example2"));
            String meanExample2 = c.getString(c.getColumnIndex("mean_example2"));
            String image = c.getString(c.getColumnIndex("image"));
            int category = c.getInt(c.getColumnIndex("category"));
            boolean favourite = c.getInt(c.getColumnIndex("favourite")) > 0;
            Topic topic = new Topic(id, name, mean, yourMean, spell, groupID, example1, meanExample1, example2, meanExample2, favourite, image, category);
            result.add(topic);

        }
        return result;
    }

    private void setupViewPager() {
        // The bar's maximum equals the number of pages, so reaching the last page fills it.
        progressBar.setMax(multipleChoiceList.size());
        // Stretches the bar to three times its height.
        progressBar.setScaleY(3.f);
        adapterViewPager = new MyPagerMutilpeChoiceAdapter(getSupportFragmentManager(), multipleChoiceList, topics);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageSelected(int position) {

                mPosition = position;
                // Progress and counter are 1-based: selecting position 2 of 5 pages sets progress
                // to 3 and shows "3/5".
                progressBar.setProgress(position + 1);
                SharePreUtils.isSoundVoca(LearnWordMutilpeChoiceActivity.this);
                word = multipleChoiceList.get(position);
                tvNumber.setText((position + 1) + "/" + multipleChoiceList.size());
            }
        });
        // The counter reads 0 over the page count until the first selection callback updates it.
        tvNumber.setText("0/" + multipleChoiceList.size());

    }

    @OnClick(R.id.txt_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.layout_result)
    public void onResult(View view) {
        // On a FragmentPagerAdapter, instantiateItem returns the fragment already attached for
        // this position when there is one, so this reaches the visible page's fragment rather than
        // a new instance. The cast assumes the adapter produces ItemMutilpeChoiceFragment pages.
        ItemMutilpeChoiceFragment currentFragment = (ItemMutilpeChoiceFragment) adapterViewPager.instantiateItem(vpPager, mPosition);
        currentFragment.checkResult();
    }
}
