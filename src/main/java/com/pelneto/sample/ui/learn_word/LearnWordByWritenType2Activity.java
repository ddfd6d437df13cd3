/*
 * Runs a spelling quiz over the topics passed in the launching intent. generateWord(List) turns
 * the topics into Word items, each with four meaning answers, and setupViewPager shows one item
 * per page. For the current word, flowLayout holds a shuffled key for each of its letters and
 * flowWord holds one empty slot per character. Tapping a key moves its letter into the first empty
 * slot, and tapping a filled slot sends the letter back to its key. Spelling the whole word sets
 * yourAnswer, and when every word has one the result dialog opens. The field word is the current
 * item shared by all listeners, so generateWord(List) must run before setupViewPager, which reads
 * both word and wordList.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pelneto.sample.Application;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerWriten2Adapter;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.PredicateLayout;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenType2Activity extends BaseActivity {

    /**
     * Keyboard keys for the current word; each key's tag is its own child index here, which
     * getTextViewByIndex uses to find it again.
     */
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    /**
     * Answer slots, one per character of word.name in the same order; a slot with empty text
     * counts as unfilled.
     */
    @BindView(R.id.flow_word)
    FlowLayout flowWord;

    /**
     * Loaded from assets in onCreate and applied only to keyboard keys; answer slots keep the
     * default bold face.
     */
    private Typeface typeface;

    /**
     * Listener for cbLearn; it is detached whenever cbLearn is set from code, because it flips
     * favourite and writes to the database on any change.
     */
    private OnCheckChange onCheckChange;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.cb_learn)
    CheckBox cbLearn;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.cb_sound)
    CheckBox cbSound;
    @BindView(R.id.cb_detail)
    CheckBox cbDetail;
    @BindView(R.id.cb_help)
    CheckBox cbHelp;
    @BindView(R.id.cb_pro)
    CheckBox cbPro;

    private TextToSpeech textToSpeech;
    /**
     * The quiz item on screen; set to the first item by generateWord(List) and replaced in
     * onPageSelected, and stays null when fewer than 10 topics arrive.
     */
    private Word word = null;

    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.txt_word)
    TextView txtWord;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.layout_spell)
    PredicateLayout predicateLayout;
    @BindView(R.id.img_view)
    ImageView imgView;

    /**
     * Built once by generateWord(List); pager pages, the progress bar and the "n/size" counter all
     * index into it.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * The 26 lowercase letters, filled in onCreate; generateCharacter starts from a copy of it.
     */
    private List<Character> listLetter = new ArrayList<>();

    private FragmentPagerAdapter adapterViewPager;
    @BindView(R.id.ad_view)
    AdView mAdView;

    private OnClickSpell onClickSpell;
    private OnClickWord onClickWord;
    /**
     * Position in flowWord of the slot last found by getTextViewEmpty, -1 before any is found;
     * OnClickSpell reads it right after calling that method.
     */
    private int indexTextView = -1;
    private InterstitialAd mInterstitialAd;
    /**
     * Result code sent back to the caller when the learner chooses to learn again.
     */
    public static int RESULT_CODE = 909;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word_by_writen_type2);

        // Picasso loads the background from the asset path, crops it to 200x350 and blurs it,
        // showing the white color while loading and the overlay color if loading fails.
        Uri path = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.with(this).load(path).placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);

        // The banner loads at once, while the interstitial is preloaded so that showInterstitial
        // can show it as soon as it is ready.
        MobileAds.initialize(this, getString(R.string.id_admod));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });

        onCheckChange = new OnCheckChange();

        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/Viet.ttf");

        onClickSpell = new OnClickSpell();
        onClickWord = new OnClickWord();

        // Text-to-speech starts asynchronously; German is set as the language only after init
        // reports a status other than ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.GERMANY);
                }
            }
        });

        // The keyboard alphabet in QWERTY row order, rebuilt from scratch on each onCreate.
        listLetter.clear();
        listLetter.add('q');
        listLetter.add('w');
        listLetter.add('e');
        listLetter.add('r');
        listLetter.add('t');
        listLetter.add('y');
        listLetter.add('u');
        listLetter.add('i');
        listLetter.add('o');
        listLetter.add('p');
        listLetter.add('a');
        listLetter.add('s');
        listLetter.add('d');
        listLetter.add('f');
        listLetter.add('g');
        listLetter.add('h');
        listLetter.add('j');
        listLetter.add('k');
        listLetter.add('l');
        listLetter.add('z');
        listLetter.add('x');
        listLetter.add('c');
        listLetter.add('v');
        listLetter.add('b');
        listLetter.add('n');
        listLetter.add('m');


        // The launching intent must carry extras with a topic list under Constant.TOPIC; when that
        // list is null, no words are built.
        List<Topic> list = getIntent().getExtras().getParcelableArrayList(Constant.TOPIC);
        if (list != null) {
            generateWord(list);
        }
        // Runs even when no words were built; with an empty wordList the pager is empty and, since
        // word stays null, the first-word setup is skipped.
        setupViewPager();

        // Any change of the box, checked or unchecked, speaks the current word and replaces
        // whatever was queued.
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // Every toggle opens the detail screen for the current word, passing its id under
        // Constant.TOPIC_ID.
        cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Intent intent = new Intent(LearnWordByWritenType2Activity.this, DetailActivity.class);
                intent.putExtra(Constant.TOPIC_ID, word.id);
                startActivity(intent);
            }
        });

        // Help marks the keyboard key that holds the letter needed for the first empty slot by
        // giving it the slot border; it does nothing when there is no word, no empty slot or no
        // matching key.
        cbHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (word == null) {
                    return;
                }

                TextView textViewSuget = getTextViewSuggest();
                if (textViewSuget == null) {
                    return;
                }

                textViewSuget.setBackgroundResource(R.drawable.border_item_word);
            }
        });

        // Shows the word's spelling, or clears the text when the word has none.
        cbPro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is stopped and then shut down so it is released along with the activity.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    // The keyboard shows only the letters of the word, in shuffled order.
    private List<Character> generateCharacter(String word) {
        List<Character> listLetterRemove = new ArrayList<>();
        listLetterRemove.addAll(listLetter);
        // Every character of the word becomes a key, so repeated letters give repeated keys; for
        // "Haus" the keys are H, a, u, s in shuffled order.
        Character[] arrays = toCharacterArray(word);
        List<Character> listWord = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            listWord.add(arrays[i]);
        }

        for (int i = 0; i < listWord.size(); i++) {
            if (listLetterRemove.contains(listWord.get(i))) {
                listLetterRemove.remove(listWord.get(i));
            }
        }

        // The shuffled list is what callers get back, and its order becomes the key order in
        // flowLayout.
        Collections.shuffle(listWord);
        return listWord;
    }

    private void generateKeyboardView(String word) {
        // Clearing first keeps keys from the previous word out of the layout and makes child index
        // match the loop index i.
        flowLayout.removeAllViews();

        List<Character> listWord = generateCharacter(word);

        TextView textView = null;
        for (int i = 0; i < listWord.size(); i++) {
            textView = new TextView(this);
            // Keys are 40dp squares: on a density of 2.0 each side is 80 px, while the 8 margins
            // below are raw pixels.
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams((int) (40 * getResources().getDisplayMetrics().density), (int) (40 * getResources().getDisplayMetrics().density));

            params.bottomMargin = 8;
            params.leftMargin = 8;
            params.rightMargin = 8;
            params.topMargin = 8;

            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(20);
            textView.setGravity(Gravity.CENTER);
            // Keys show uppercase text; every comparison with word.name lowercases both sides, so
            // case never decides correctness.
            textView.setText(new String("" + listWord.get(i)).toUpperCase());
            textView.setBackgroundResource(R.drawable.selector_item_category);
            textView.setSingleLine(true);
            textView.setOnClickListener(onClickSpell);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // The tag equals the key's index in flowLayout; OnClickSpell copies it onto a filled
            // slot so OnClickWord can send the letter back.
            textView.setTag(i);

            // This call replaces the DEFAULT_BOLD face set just above, so keys end up in the asset
            // font.
            textView.setTypeface(typeface);
            flowLayout.addView(textView, params);
        }
    }

    /**
     * Builds one blank slot per character of the word, replacing all slots of the previous word.
     */
    private void generateWord(String word) {
        flowWord.removeAllViews();

        Character[] arrays = toCharacterArray(word);

        TextView textView = null;
        for (int i = 0; i < arrays.length; i++) {
            textView = new TextView(this);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams((int) (40 * getResources().getDisplayMetrics().density), (int) (40 * getResources().getDisplayMetrics().density));

            params.bottomMargin = 8;
            params.leftMargin = 8;
            params.rightMargin = 8;
            params.topMargin = 8;

            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(20);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.border_item_word);
            textView.setSingleLine(true);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // Slots get no tag here; a slot only gets one when OnClickSpell fills it, and
            // OnClickWord only reads tags of filled slots.
            textView.setOnClickListener(onClickWord);
            flowWord.addView(textView, params);
        }

    }

    /**
     * Boxes each char of the string; null gives null and an empty string gives an empty array.
     */
    public Character[] toCharacterArray(final String string) {
        if (string == null)
            return null;

        final int n = string.length();
        final Character[] result = new Character[n];
        for (int i = 0; i < n; i++) {
            result[i] = new Character(string.charAt(i));
        }

        return result;
    }

    /**
     * Joins the text of filled slots in order and skips empty ones, so slots "H", "", "U" give
     * "HU"; a string with gaps is shorter than the word and cannot match it.
     */
    private String getTextFromWord() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < flowWord.getChildCount(); i++) {
            TextView textView = (TextView) flowWord.getChildAt(i);
            if (!textView.getText().toString().isEmpty()) {
                result.append(textView.getText().toString());
            }
        }
        return result.toString();
    }

    /**
     * Index of the first unfilled slot, or -1 when all slots hold a letter.
     */
    private int getIndexTextViewEmpty() {
        TextView textView = null;
        for (int i = 0; i < flowWord.getChildCount(); i++) {
            textView = (TextView) flowWord.getChildAt(i);
            if (textView.getText().toString().isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the unused key matching the letter the first empty slot needs; used keys have empty
     * text and are skipped. For "Haus" with slots H, A, empty, empty, position 2 gives 'u' and the
     * key "U".
     */
    private TextView getTextViewSuggest() {
        int positionSearch = getIndexTextViewEmpty();
        if (positionSearch == -1) {
            return null;
        }

        TextView textView = null;
        Character search = word.name.charAt(positionSearch);
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            textView = (TextView) flowLayout.getChildAt(i);
            String result = textView.getText().toString();
            if (result.isEmpty()) {
                continue;
            }
            if (result.toLowerCase().equals(String.valueOf(search).toLowerCase())) {
                return textView;
            }
        }
        return null;
    }

    /**
     * Same search as getIndexTextViewEmpty, but it also stores the found position in
     * indexTextView; when nothing is found the old value is left in place.
     */
    private TextView getTextViewEmpty() {
        TextView textView = null;
        for (int i = 0; i < flowWord.getChildCount(); i++) {
            textView = (TextView) flowWord.getChildAt(i);
            if (textView.getText().toString().isEmpty()) {
                indexTextView = i;
                return textView;
            }
        }
        return null;
    }

    /**
     * Returns the key at the given index; the caller checks the result for null before using it.
     */
    private TextView getTextViewByIndex(int index) {
        if (flowLayout.getChildCount() >= index) {
            return (TextView) flowLayout.getChildAt(index);
        }
        return null;
    }

    /**
     * Handles a tap on a keyboard key: places its letter in the first empty slot, marks the slot
     * right or wrong, disables the key and checks for a solved word.
     */
    class OnClickSpell implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // When every slot is already filled the tap is ignored and the key keeps its letter.
            TextView textViewEmpty = getTextViewEmpty();
            if (textViewEmpty == null) {
                return;
            }
            String txt = textView.getText().toString();
            textViewEmpty.setText(txt);
            if (indexTextView != -1) {
                // The slot takes over the key's index tag so a later tap on the slot can restore
                // this exact key.
                textViewEmpty.setTag(textView.getTag());
                // The letter is checked against the character at the slot's own position: for
                // "Haus", putting "X" in slot 1 compares x with a and marks the slot wrong.
                Character kyTuKiemTra = word.name.charAt(indexTextView);
                if (txt.toLowerCase().equals(String.valueOf(kyTuKiemTra).toLowerCase())) {
                    textViewEmpty.setBackgroundResource(R.drawable.border_item_word_correct);
                } else {
                    textViewEmpty.setBackgroundResource(R.drawable.border_item_word_wrong);
                }
                textViewEmpty.setTextColor(Color.parseColor("#005900"));
            }
            // An emptied, disabled key cannot be tapped again, and getTextViewSuggest skips it
            // because its text is empty.
            textView.setText("");
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.border_item_detail_cateogory_2);

            String result = getTextFromWord();
            // The whole word counts as solved when the joined slot text equals word.name, ignoring
            // case.
            if (result != null && word.name.toLowerCase().equals(result.toLowerCase())) {
                txtWord.setText(word.name);
                txtWord.setTextColor(Color.parseColor("#ff669900"));
                txtWord.setVisibility(View.VISIBLE);
                // A non-null yourAnswer marks the word answered; isFinishQuestion counts these and
                // onPageSelected shows the answer view when the page is revisited.
                word.yourAnswer = word.name;
                txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "" + word.spell);
                txtSpell.setVisibility(View.VISIBLE);
                // The last word solved ends the session: learn again returns RESULT_CODE.
                if (isFinishQuestion()) {
                    // The dialog gets the full wordList; only when the learner picks learning
                    // again does the activity return RESULT_CODE and close.
                    new ResultDialog(LearnWordByWritenType2Activity.this, wordList, true, new ResultDialog.DialogMessageListener() {
                        @Override
                        public void returnValue(boolean isLearn) {
                            if (isLearn) {
                                setResult(RESULT_CODE);
                                finish();
                            }
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Compares the last character of the input with the character of the word at the same
     * position: for "Haus", "Hx" returns "x" and "Ha" returns "". Input longer than the word
     * returns "", and the input must be non-empty since its last index is read.
     */
    public String checkWord(String word) {
        Log.e("Mira check word", word);
        if (word.length() > this.word.name.length()) {
            return "";
        }
        if (word.charAt(word.length() - 1) == this.word.name.charAt(word.length() - 1)) {
            return "";
        }
        return String.valueOf(word.charAt(word.length() - 1));
    }

    /**
     * Handles a tap on an answer slot by sending its letter back to the key it came from and
     * clearing the slot.
     */
    class OnClickWord implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // Taps on empty slots do nothing.
            if (!textView.getText().toString().isEmpty()) {
                String txt = textView.getText().toString();

                // The tag holds the index of the keyboard key this letter came from.
                int tag = (int) textView.getTag();
                TextView newTextView = getTextViewByIndex(tag);
                if (newTextView != null) {
                    // Restoring text, enabled state and key background lets the key be tapped and
                    // suggested again.
                    newTextView.setText(txt);
                    newTextView.setEnabled(true);
                    newTextView.setBackgroundResource(R.drawable.selector_item_category);
                    textView.setBackgroundResource(R.drawable.border_item_word);
                    textView.setText("");
                }

                // Hides the solved-word text, since the slots no longer have to spell the word.
                txtWord.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Counts answered words by a non-null yourAnswer; for an empty wordList it returns true, as 0
     * equals 0.
     */
    public boolean isFinishQuestion() {
        int count = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null) {
                count++;
            }
        }
        return count == wordList.size();
    }

    /**
     * this.wordList is the quiz list being filled, and topics are the shuffled topics from the
     * intent.
     */
    private void generateWord(List<Topic> topics) {
        // Shuffles the caller's list in place, which sets a random quiz order.
        Collections.shuffle(topics);
        // listAdd is the pool that wrong answers are drawn from; it starts as every topic.
        listAdd = new ArrayList<>();
        listAdd.addAll(topics);

        // Fewer than 10 topics build no words; a one-button dialog is shown instead and any answer
        // closes the activity.
        if (topics.size() >= 10) {
            for (final Topic topic : topics) {
                final Word word = new Word();
                word.id = topic.id;
                word.name = topic.name;
                word.spell = topic.spell;
                word.mean = topic.getCorrectMean();
                word.favourite = topic.favourite;

                // The correct meaning goes into one of the four answer slots with equal chance.
                // Each case first removes the word's own topic from the pool, then fills the other
                // three slots through getRandomAnswer, and each callback removes the picked topic
                // so later picks for this word draw from what remains.
                switch (new Random().nextInt(4)) {
                    case 0:
                        word.answer1 = topic.getCorrectMean();
                        listAdd.remove(topic);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer2 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer3 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer4 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    case 1:
                        word.answer2 = topic.getCorrectMean();
                        listAdd.remove(topic);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer1 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer3 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer4 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    case 2:
                        word.answer3 = topic.getCorrectMean();
                        listAdd.remove(topic);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer2 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer1 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer4 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    case 3:
                        word.answer4 = topic.getCorrectMean();
                        listAdd.remove(topic);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer1 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer2 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(final Topic topic) {
                                word.answer3 = topic.getCorrectMean();
                                listAdd.remove(topic);
                            }
                        });
                        break;
                }

                // After each word the pool is refilled with every topic, so wrong answers may
                // repeat across words.
                this.wordList.add(word);
                listAdd.clear();
                listAdd.addAll(topics);
            }

            // The first built item becomes the current word before setupViewPager reads it.
            this.word = this.wordList.get(0);
        } else {
            DialogFactory.showOneButtonDialog(this, getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message), getString(R.string.yes),
                    new DialogListener() {
                        @Override
                        public void isActionYes(boolean yes) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Pool of topics for wrong answers, reset to the full topic list after each word.
     */
    List<Topic> listAdd;

    /**
     * Reads every MyWord row with favourite = 1, ordered by id, into Topic objects; a favourite
     * column value above 0 maps to true.
     */
    private List<Topic> getWordFrom600() {
        List<Topic> list = new ArrayList<>();
        String sql = "select * from MyWord where favourite = 1  order by id asc";
        Cursor cursor = Application.database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            int _id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int group_id = cursor.getInt(cursor.getColumnIndex("groupID"));
            String sentence_1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String sentence_2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean_2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favourite = (cursor.getInt(cursor.getColumnIndex("favourite")) > 0) ? true : false;

            Topic topic = new Topic(_id, name, mean, your_mean, spell, group_id, sentence_1, mean_1,
                    sentence_2, mean_2, favourite, image, category);
            list.add(topic);
        }

        return list;
    }


    /**
     * Flips the current word's favourite flag instead of using the new checked state, then saves
     * it, so cbLearn must be set from code only while detached.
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
     * Writes the favourite flag to the MyWord row with the word's id; a toast appears only when at
     * least one row changed, and its message depends on the new value.
     */
    private void updateFavourite(Word word) {
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        long rows = Application.database.update("MyWord", values,
                " id = ? ", new String[]{"" + word.id});
        if (rows > 0) {
            if (word.favourite) {
                CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));
            }
        }
    }

    /**
     * The bar's maximum is the word count, and pages set progress to position + 1, so with 10
     * words page index 4 shows 5 and the last page fills the bar.
     */
    private void setupViewPager() {
        progressBar.setMax(wordList.size());
        // Stretches the bar three times vertically on screen.
        progressBar.setScaleY(3);
        adapterViewPager = new MyPagerWriten2Adapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                progressBar.setProgress(position + 1);
                boolean isSound = SharePreUtils.isSoundVoca(LearnWordByWritenType2Activity.this);

                // An answered word shows its stored answer and hides keyboard and slots with help
                // and spelling disabled; an unanswered word resets the controls and rebuilds both
                // layouts.
                word = wordList.get(position);
                if (word != null) {
                    if (isSound) {
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    tvNumber.setText((position + 1) + "/" + wordList.size());
                    if (word.yourAnswer != null) {
                        // Detaching around setChecked keeps the sync from flipping favourite and
                        // writing to the database.
                        cbLearn.setOnCheckedChangeListener(null);
                        cbLearn.setChecked(word.favourite);
                        cbLearn.setOnCheckedChangeListener(onCheckChange);
                        txtWord.setText(word.yourAnswer);
                        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell);
                        txtSpell.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.INVISIBLE);
                        flowWord.setVisibility(View.INVISIBLE);
                        cbHelp.setEnabled(false);
                        cbPro.setEnabled(false);
                    } else {
                        resetControl();
                        generateKeyboardView(word.name);
                        generateWord(word.name);
                        flowLayout.setVisibility(View.VISIBLE);
                        flowWord.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first word is prepared directly here rather than through onPageSelected; only sound,
        // favourite box, keyboard, slots, counter and progress are set.
        if (word != null) {
            boolean sound = SharePreUtils.isSoundVoca(this);
            if (sound) {
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
            cbLearn.setOnCheckedChangeListener(null);
            cbLearn.setChecked(word.favourite);
            cbLearn.setOnCheckedChangeListener(onCheckChange);
            generateKeyboardView(word.name);
            generateWord(word.name);
            tvNumber.setText("1/" + wordList.size());
            progressBar.setProgress(1);
        }
    }

    /**
     * Clears the answer texts, syncs cbLearn without firing its listener, hides the spelling box
     * when the word has no spelling and re-enables help and spelling.
     */
    private void resetControl() {
        cbLearn.setOnCheckedChangeListener(null);
        cbLearn.setChecked(word.favourite);
        cbLearn.setOnCheckedChangeListener(onCheckChange);
        txtWord.setText("");
        txtSpell.setText("");
        cbPro.setVisibility(TextUtils.isEmpty(word.spell) ? View.GONE : View.VISIBLE);
        cbHelp.setEnabled(true);
        cbPro.setEnabled(true);
    }

    /**
     * Closes the quiz without setting a result.
     */
    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        finish();
    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise load a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest2);
        }
    }

}
