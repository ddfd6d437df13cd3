/*
 * Runs a spelling drill in which each pager page shows one word, and the user types it with the
 * system keyboard or with on-screen letter keys, then checks it against the word's name. onCreate
 * turns the topics parcelled in the intent into a shuffled wordList, then builds the pager, a grid
 * of letter cells and four keyboard rows. The field word follows the page in view, and the page
 * listener, checkbox listeners, key handler and check button all read or change it. A non-null
 * yourAnswer marks a word as answered, and once every word has one, a ResultDialog ends the run.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerWritenAdapter;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenActivity extends BaseActivity {
  @BindView(R.id.txt_word)
  TextView txtWord;
  @BindView(R.id.et_word)
  TextView etWord;
  @BindView(R.id.img_view)
  ImageView imgView;
  @BindView(R.id.vpPager)
  ViewPager vpPager;
  @BindView(R.id.cb_sound)
  CheckBox cbSound;
  @BindView(R.id.cb_learn)
  CheckBox cbLearn;
  @BindView(R.id.cb_pro)
  CheckBox cbPro;
  @BindView(R.id.cb_detail)
  CheckBox cbDetail;
  @BindView(R.id.cb_help)
  CheckBox cbHelp;
  @BindView(R.id.fab_previous)
  public FloatingActionButton fabPrevious;
  @BindView(R.id.txt_check)
  TextView txtCheck;
  @BindView(R.id.cb_learn_again)
  CheckBox imgLearnAgain;
  @BindView(R.id.tv_number)
  TextView tvNumber;
  @BindView(R.id.progressBar1)
  RoundCornerProgressBar progressBar;
  @BindView(R.id.txt_spell)
  TextView txtSpell;
  @BindView(R.id.txt_correct_word)
  TextView txtCorrectWord;
  @BindView(R.id.layout_keyboard_1)
  LinearLayout layoutKeyboard1;
  @BindView(R.id.layout_keyboard_2)
  LinearLayout layoutKeyboard2;
  @BindView(R.id.layout_keyboard_3)
  LinearLayout layoutKeyboard3;
  @BindView(R.id.layout_keyboard_4)
  LinearLayout layoutKeyboard4;
  @BindView(R.id.flow_word)
  FlowLayout predicateLayout;


  private FragmentPagerAdapter adapterViewPager;
  /**
   * Word on the page in view, set to the first word by generateWord and replaced on each page
   * selection. It stays null when the intent carried no topics or fewer than ten.
   */
  private Word word = null;
  /**
   * Drill words in shuffled topic order, one pager page per entry, built once in generateWord.
   */
  private List<Word> wordList = new ArrayList<>();
  /**
   * Shared by setupViewPager and resetControl, which detach it around programmatic setChecked
   * calls so that only a user toggle flips the favourite flag.
   */
  private OnCheckChange onCheckChange;
  /**
   * One instance serves every letter cell and keyboard key, so each tap goes through the same
   * append or delete logic.
   */
  private OnClickSpell onClickSpell;
  private TextToSpeech textToSpeech;
  /**
   * Index of the last selected page, 0 until the pager reports a selection; onCheck compares it
   * with the last index of wordList.
   */
  private int mPosition;
  /**
   * Passed to setResult when the user finishes the run or chooses to learn again.
   */
  public static int RESULT_CODE = 908;
  private Typeface typeface;
  /**
   * Working pool of topics from which wrong answers are drawn; generateWord refills it with the
   * full topic list after each word.
   */
  List<Topic> listAdd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_learn_word_by_writen);
    // Loads a blurred background into imgView, resized to 200x350 and center-cropped, showing
    // white while loading and the overlay color on failure.
    Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
    Picasso.with(this).load(uri).placeholder(R.color.white)
        .error(R.color.black_overlay).resize(200, 350).centerCrop()
        .transform(new BlurTransformation(this)).into(imgView);
    // Both listeners must exist before setupViewPager, generateSpellView2 and generateKeyboardView
    // run, because those attach them to checkboxes and key views.
    onCheckChange = new OnCheckChange();
    //set font for word
    typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Viet.ttf");
    onClickSpell = new OnClickSpell();
    // The language is set only when the engine reports no init error; if init fails, later speak
    // calls still go to this same engine object.
    textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        if(status != TextToSpeech.ERROR) {
          textToSpeech.setLanguage(Locale.GERMANY);
        }
      }
    });
    Bundle bundle = getIntent().getExtras();
    ArrayList<Topic> topics = bundle.getParcelableArrayList(Constant.TOPIC);
    // Without topics, wordList stays empty and word stays null, so setupViewPager gives the pager
    // and the progress bar no pages.
    if (topics != null) {
      generateWord(topics);
    }
    // The pager setup reads wordList, so it has to run after generateWord has filled it.
    setupViewPager();
    generateSpellView2();
    generateKeyboardView();
    cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every toggle, both check and uncheck, so each tap repeats the current word;
        // QUEUE_FLUSH cuts off any speech already playing.
        textToSpeech.speak(  word.name, TextToSpeech.QUEUE_FLUSH, null);
      }
    });
    cbDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle, checked or unchecked, opens the detail screen for the current word,
        // passing its id under the topic-id key.
        Intent detailIntent = new Intent(LearnWordByWritenActivity.this, DetailActivity.class);
        detailIntent.putExtra(Constant.TOPIC_ID,  word.id);
        startActivity(detailIntent);
      }
    });
   cbHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (word != null) {
          // suggestWord receives the hint letters revealed so far and returns '-' when it has
          // nothing more to add, so each toggle reveals at most one more character of the answer.
          char indexChar = word.suggestWord(txtCorrectWord.getText().toString());
          if( indexChar != '-' ) {
            txtCorrectWord.setText(txtCorrectWord.getText().toString() + indexChar+"");
            txtCorrectWord.setVisibility(View.VISIBLE);
          }
        }
      }
    });

    cbPro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the pronunciation wrapped in slashes, such as "/haus/" for a spell of "haus", or
        // blank text when no spell is stored.
        txtSpell.setText(TextUtils.isEmpty(word.spell) ?  "" : "/"  +  word.spell+"/");
        txtSpell.setVisibility(View.VISIBLE);
      }
    });
    etWord.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        UIUtils.showSoftKeyboard(LearnWordByWritenActivity.this, etWord);
      }
    });
    etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Hardware Enter (on key down only) and the IME Done action both act as pressing the check
        // button. Returning false leaves the editor's default action handling in place.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            && event.getAction() == KeyEvent.ACTION_DOWN)
            || (actionId == EditorInfo.IME_ACTION_DONE)
            ) {
          txtCheck.performClick();
        }
        return false;
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stopping, then shutting down, releases the speech engine bound in onCreate; the null check
    // covers a destroy that comes before onCreate assigned it.
    if (textToSpeech != null) {
      textToSpeech.stop();
      textToSpeech.shutdown();
    }
  }

  private void generateSpellView2() {
    // Builds one square cell per entry of array_keyboard in the flow layout; each tap appends the
    // cell's text to etWord through onClickSpell.
    String[] sArray = getResources().getStringArray(R.array.array_keyboard);
    for (int i = 0; i < sArray.length; i++) {
      TextView textView = new TextView(this);
      CommonUtil.convertDpToSp(200, this);
      // Cell side is 40dp converted to pixels, for example 80px at density 2.0.
      int mWidth =  (int) (40 * getResources().getDisplayMetrics().density);
      FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(mWidth,mWidth);
      // LayoutParams margins are in pixels, so this 8px gap does not scale with density, unlike
      // the cell size.
      layoutParams.bottomMargin = 8;
      layoutParams.leftMargin = 8;
      layoutParams.rightMargin = 8;
      layoutParams.topMargin = 8;
      textView.setPadding(0, 0, 0, 0);
      textView.setTextSize(20);
      textView.setGravity(Gravity.CENTER);
      textView.setText(sArray[i]);
      textView.setBackgroundResource(R.drawable.selector_item_category);
      textView.setSingleLine(true);
      textView.setOnClickListener(onClickSpell);
      predicateLayout.addView(textView, layoutParams);
    }
  }

  private void generateKeyboardView() {
    // Fills four keyboard rows from four string arrays. Most keys in the first three rows get an
    // equal share of the screen width minus a fixed pixel allowance, and every key routes to
    // onClickSpell.
    String[] sArray = getResources().getStringArray(R.array.array_keyboard_1);
    int mWidthScreen  = CommonUtil.getScreenWidth(this);
    for (int i = 0; i < sArray.length; i++) {
      TextView textView = new TextView(this);
      // Integer division then a 20px allowance: on a 1080px screen with 10 keys, each key is
      // 1080/10 - 20 = 88px wide. An empty array skips the loop, so the division never runs with
      // zero.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidthScreen/sArray.length - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.bottomMargin = 5;
      layoutParams.leftMargin = 5;
      layoutParams.rightMargin = 5;
      layoutParams.topMargin = 5;
      textView.setPadding(15, 15, 15, 15);
      textView.setTextSize(25);
      textView.setGravity(Gravity.CENTER);
      textView.setText(sArray[i]);
      textView.setBackgroundResource(R.drawable.selector_item_category);
      textView.setSingleLine(true);
      textView.setOnClickListener(onClickSpell);
       textView.setTypeface(typeface);
      layoutKeyboard1.addView(textView, layoutParams);
    }
     sArray = getResources().getStringArray(R.array.array_keyboard_2);
    for (int i = 0; i < sArray.length; i++) {
      TextView textView = new TextView(this);
      // This row takes 23px off each key's share, so 9 keys on a 1080px screen come to 120 - 23 =
      // 97px.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidthScreen/sArray.length - 23, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.bottomMargin = 5;
      layoutParams.leftMargin = 5;
      layoutParams.rightMargin =5;
      layoutParams.topMargin = 5;
      textView.setPadding(20, 20, 20, 20);
      textView.setTextSize(25);
      textView.setGravity(Gravity.CENTER);
      textView.setText(sArray[i]);
      textView.setBackgroundResource(R.drawable.selector_item_category);
      textView.setSingleLine(true);
      textView.setOnClickListener(onClickSpell);
      layoutKeyboard2.addView(textView, layoutParams);
    }
    sArray = getResources().getStringArray(R.array.array_keyboard_3);
    for (int i = 0; i < sArray.length; i++) {
      TextView textView = new TextView(this);
      // The "del" key has a fixed width of 150px, while the other keys in this row share the
      // screen width minus 24px each.
      int numberWith = sArray[i].equals("del") ? 150 : mWidthScreen/sArray.length - 24;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(numberWith, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.bottomMargin = 5;
      layoutParams.leftMargin = 5;
      layoutParams.rightMargin = 5;
      layoutParams.topMargin = 5;
      textView.setPadding(20, 20, 20, 20);
      textView.setTextSize(25);
      textView.setGravity(Gravity.CENTER);
      textView.setText(sArray[i]);
      textView.setBackgroundResource(R.drawable.selector_item_category);
      textView.setSingleLine(true);
      textView.setOnClickListener(onClickSpell);
      layoutKeyboard3.addView(textView, layoutParams);
    }
    sArray = getResources().getStringArray(R.array.array_keyboard_4);
    for (int i = 0; i < sArray.length; i++) {
      TextView textView = new TextView(this);
      // Every key in the last row gets a fixed width of 300px, whatever the screen size.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.bottomMargin = 5;
      layoutParams.leftMargin = 5;
      layoutParams.rightMargin = 5;
      layoutParams.topMargin = 5;
      textView.setPadding(10, 10, 10, 10);
      textView.setTextSize(25);
      textView.setGravity(Gravity.CENTER);
      textView.setText(sArray[i]);
      textView.setBackgroundResource(R.drawable.selector_item_category);
      textView.setSingleLine(true);
      textView.setOnClickListener(onClickSpell);
      layoutKeyboard4.addView(textView, layoutParams);
    }
  }

  /**
   * Returns "" when txt is longer than the word, or when its last character matches the word's
   * character at the same index. Otherwise it returns that last typed character, so for the name
   * "Haus" and txt "Hx" the result is "x".
   */
  public String checkWord(String txt) {
    Log.e("Suong check word", txt);
    if(txt.length() > word.name.length()){
      return "";
    }
    if(txt.charAt(txt.length() - 1) == word.name.charAt(txt.length() - 1)) {
      return "";
    }
    return  txt.charAt(txt.length() - 1)+"";
  }

  private void updateFavourite( Word word) {
    // Writes the word's favourite flag into the MyWord row with the same id. A toast is shown only
    // when the update changed at least one row, and its text depends on the flag's new value.
    ContentValues contentValues = new ContentValues();
    contentValues.put("favourite", word.favourite);
    int row = Application.database.update("MyWord", contentValues, " id = ? ", new String[]{word.id + ""});
    if (row > 0) {
      if (word.favourite) {
        CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_learn));
      } else {
        CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));
      }
    }
  }

  private void generateWord(List<Topic> topics) {
    // Shuffles the caller's list in place, which fixes the order of wordList and so the page
    // order.
    Collections.shuffle(topics);
    listAdd = new ArrayList<>();
    listAdd.addAll(topics);
    // At least ten topics are required to build any words. With fewer, a one-button dialog is
    // shown and the activity finishes when it is confirmed.
    if(topics.size() >= 10) {
      for (final Topic top: topics) {
        final Word w = new Word();
        w.id = top.id;
        w.name = top.name;
        w.spell = top.spell;
        w.mean = top.getCorrectMean();
        w.favourite = top.favourite;
        // Picks which of the four answer slots, 0 to 3, holds the correct meaning; the other three
        // slots are filled from the pool.
        int n = new Random().nextInt(4);
        switch (n){
          case 0:
            w.answer1 = top.getCorrectMean();
            // Removing the word's own topic first keeps its correct meaning out of the pool. Each
            // callback then removes the topic it received, so a later draw for the same word
            // cannot get it from listAdd again.
            listAdd.remove(top);
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer2 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer3 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });

            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer4 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });

            break;
          case 1:
            w.answer2 = top.getCorrectMean();
            listAdd.remove(top);
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer1 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer3 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });

            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer4 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            break;
          case 2:
            w.answer3 = top.getCorrectMean();
            listAdd.remove(top);
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer2 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer1 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });

            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer4 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            break;
          case 3:
            w.answer4 = top.getCorrectMean();
            listAdd.remove(top);
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer1 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer2 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });

            w.getRandomAnswer(listAdd, new Word.WordListener() {
              @Override
              public void returnTopic(Topic t) {
                w.answer3 = t.getCorrectMean();
                listAdd.remove(t);
              }
            });
            break;

        }
        // Restoring listAdd to the full topic list means a topic used for one word can still be a
        // wrong answer for the next.
        wordList.add(w);
        listAdd.clear();
        listAdd.addAll(topics);
      }
        // The first shuffled word becomes current, matching the page the pager shows first.
        word = wordList.get(0);
    } else {
      DialogFactory.showOneButtonDialog(this, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
        @Override
        public void isActionYes(boolean isYesNo) {
          finish();
        }
      });
    }
  }

  /**
   * Reads each topic row whose favourite column is 1, in id order, and maps its columns into a
   * Topic; a favourite value above 0 becomes true.
   */
  private List<Topic> getWordFrom600() {
    List<Topic> topics = new ArrayList<>();
    Cursor mcursor = Application.database.rawQuery("select * from topic where favourite = 1  order by id asc", null);
    while (mcursor.moveToNext()) {
      int id = mcursor.getInt(mcursor.getColumnIndex("id"));
      String name = mcursor.getString(mcursor.getColumnIndex("name"));
      String mean = mcursor.getString(mcursor.getColumnIndex("mean"));
      String yourMean = mcursor.getString(mcursor.getColumnIndex("your_mean"));
      String spell = mcursor.getString(mcursor.getColumnIndex("spell"));
      int group = mcursor.getInt(mcursor.getColumnIndex("group"));
      String example1 = mcursor.getString(mcursor.getColumnIndex("example1"));
      String meanExample1 = mcursor.getString(mcursor.getColumnIndex("mean_example1"));
      String example2 = mcursor.getString(mcursor.getColumnIndex("example2"));
      String meanExample2 = mcursor.getString(mcursor.getColumnIndex("mean_example2"));
      String image = mcursor.getString(mcursor.getColumnIndex("image"));
      int category = mcursor.getInt(mcursor.getColumnIndex("category"));
      boolean favourite = mcursor.getInt(mcursor.getColumnIndex("favourite")) > 0;
      Topic topic = new Topic(id, name, mean, yourMean, spell, group, example1, meanExample1, example2, meanExample2, favourite, image, category);
      topics.add(topic);
    }
    return topics;
  }

  private void setupViewPager() {
    // Progress runs from 1 to the word count, so page index i shows i + 1 of the maximum.
    progressBar.setMax(wordList.size());
    // Stretches the bar vertically to three times its layout height.
    progressBar.setScaleY(3f);
    adapterViewPager = new MyPagerWritenAdapter(getSupportFragmentManager(), wordList);
    vpPager.setAdapter(adapterViewPager);
    vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset,
                                 int positionOffsetPixels) {
      }

      // Makes the selected page's word current, speaks it when the sound preference is on, and
      // updates the counter, for example "3/12" for index 2 of 12 words. The page's answered state
      // then decides whether input is locked or reset.
      public void onPageSelected(int position) {
        mPosition = position;
        progressBar.setProgress(position + 1);
        boolean isSoundVoca = SharePreUtils.isSoundVoca(LearnWordByWritenActivity.this);
          word = wordList.get(position);
          if (word != null) {
          //check has sound
            if(isSoundVoca) {
              textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
          }
          tvNumber.setText((position+1)+"/"+wordList.size());
          //check word write by user
          if (word.yourAnswer != null) {
            etWord.setText(word.yourAnswer+"");
            txtCorrectWord.setText(word.name);
            txtCorrectWord.setVisibility(View.VISIBLE);
            txtSpell.setText(TextUtils.isEmpty(word.spell) ?  "" : "/"  +  word.spell+"/");
            txtSpell.setVisibility(View.VISIBLE);
            //mark the saved answer as correct or wrong
            if(word.name.equalsIgnoreCase(word.yourAnswer)){
              etWord.setBackgroundResource(R.drawable.border_item_edittext_correct);
            }else{
              etWord.setBackgroundResource(R.drawable.border_item_edittext_wrong);
            }
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                UIUtils.hideSoftKeyboard(LearnWordByWritenActivity.this);
              }
            });
            etWord.setEnabled(false);
            txtCheck.setEnabled(false);
            cbHelp.setEnabled(false);
          } else {
            // An unanswered page clears any earlier input, hint text and colour, and re-enables
            // input, so nothing from the previous page carries over.
            etWord.setText("");
            etWord.setBackgroundResource(R.drawable.border_item_edittext);
            txtSpell.setVisibility(View.INVISIBLE);
            txtCorrectWord.setVisibility(View.INVISIBLE);
            etWord.setEnabled(true);
            txtCheck.setEnabled(true);
            cbHelp.setEnabled(true);
            txtCorrectWord.setText("");
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                UIUtils.showSoftKeyboard(LearnWordByWritenActivity.this, etWord);
              }
            });
          }
        }
        // Runs after word has been replaced, so the learned checkbox and the pronunciation button
        // reflect the newly selected word.
        resetControl();
      }

      public void onPageScrollStateChanged(int state) {

      }
    });
    // Sets up the first page here, since this code does not fire onPageSelected for it when the
    // adapter is attached.
    if (word != null) {
      // The listener is detached so that setting the checkbox from the stored flag does not run
      // OnCheckChange, which would flip the flag and write it to the database.
      cbLearn.setOnCheckedChangeListener(null);
      cbLearn.setChecked(word.favourite);
      cbLearn.setOnCheckedChangeListener(onCheckChange);
      if (SharePreUtils.isSoundVoca(this)) {
        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
      }
      // A repeat with the same value while the listener is attached; CompoundButton sends no
      // change event when the state is unchanged.
      cbLearn.setChecked(word.favourite);
      tvNumber.setText("1/" + wordList.size());
      progressBar.setProgress(1f);
    }
  }

  private void resetControl() {
    // Syncs the learned checkbox with the word without triggering a database write, then shows the
    // pronunciation button only when the word has a non-empty spell.
    cbLearn.setOnCheckedChangeListener(null);
    cbLearn.setChecked(word.favourite);
    cbLearn.setOnCheckedChangeListener(onCheckChange);
    if(word.spell != null && !word.spell.isEmpty()) {
      cbPro.setVisibility(View.VISIBLE);
    } else {
      cbPro.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.img_back)
  public void onBack(View v) {
    finish();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // A hardware Enter released anywhere in the activity acts as a press of the check button, in
    // addition to the editor's own Enter handling.
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      txtCheck.performClick();
    }
    return super.onKeyUp(keyCode, event);
  }
  @OnClick({R.id.txt_check, R.id.cb_learn_again, R.id.fab_previous})
  public void onCheck(View v) {
    switch (v.getId()) {
      case R.id.fab_previous:
        // Jumps to the first unanswered page; this button is only made visible when such a page
        // exists, so -1 is never passed here by that path.
        vpPager.setCurrentItem(indexNotAnswer());
        fabPrevious.setVisibility(View.GONE);
        break;
      case R.id.cb_learn_again:
        setResult(RESULT_CODE);
        finish();
        break;
      case R.id.txt_check:
        // Checking again on the same page overwrites yourAnswer, because input is locked only when
        // the page is selected again.
        checkWord();
        // Runs after every check. Once all words have an answer, the dialog either ends the run
        // with RESULT_CODE or reveals the learn-again button.
        if (isFinishQuestion()) {
          new ResultDialog(this, wordList, true, new ResultDialog.DialogMessageListener() {
            @Override
            public void returnValue(boolean isFinish) {
              if (isFinish) {
                setResult(RESULT_CODE);
                finish();
              } else {
                imgLearnAgain.setVisibility(View.VISIBLE);
              }
            }
          }).show();
        }
        // On the last page with an earlier word still unanswered, shows the previous button. For
        // example, with 12 words, index 11 in view and index 4 blank, the button leads to page 4.
        if(indexNotAnswer() != -1 && mPosition == wordList.size() - 1) {
          fabPrevious.setVisibility(View.VISIBLE);
        }
        break;
    }

  }

  private void checkWord() {
    // The emptiness test uses the untrimmed text, so input made only of spaces passes and is
    // stored as an empty answer. Only text that is empty from the start shows the prompt toast.
    if (word != null && !etWord.getText().toString().isEmpty()) {
      word.yourAnswer = etWord.getText().toString().trim();
      // Case-insensitive comparison, so "haus" counts as correct for "Haus"; the right or wrong
      // sound plays together with the box colour.
      if(word.name.equalsIgnoreCase(word.yourAnswer)){
        etWord.setBackgroundResource(R.drawable.border_item_edittext_correct);
        CommonUtil.playMusic(this, true);
      }else{
        CommonUtil.playMusic(this, false);
        etWord.setBackgroundResource(R.drawable.border_item_edittext_wrong);
      }
      txtCorrectWord.setVisibility(View.VISIBLE);
      txtCorrectWord.setText(word.name);
      txtSpell.setText(TextUtils.isEmpty(word.spell) ?  "" : "/"  +  word.spell+"/");
      txtSpell.setVisibility(View.VISIBLE);
    } else {
      CommonUtil.showToast(this, getString(R.string.check_input));
    }
  }

  /**
   * True when every word has a non-null yourAnswer; an empty wordList also gives true, since 0
   * equals 0.
   */
  public boolean isFinishQuestion() {
    int n = 0;
    for (Word it : wordList) {
      if (it.yourAnswer != null) {
        n++;
      }
    }
    return n == wordList.size();
  }

  /**
   * Returns the first index whose word has no answer yet, or -1 when all are answered.
   */
  public int indexNotAnswer(){
   for(int i =0 ;i < wordList.size(); i++) {
      if (wordList.get(i).yourAnswer == null) {
        return i;
      }
   }
    return -1;
  }
  class OnCheckChange implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if(word != null) {
        // Flips the stored flag instead of reading isChecked. This matches the checkbox only
        // because every programmatic setChecked runs with this listener detached.
        word.favourite = !word.favourite;
        updateFavourite(word);
      }

    }
  }
  // Implement the OnClickListener callback
  class OnClickSpell implements View.OnClickListener {
    /**
     * "del" works on etWord minus its last character and does nothing when etWord is empty. Any
     * other key text is appended to etWord.
     */
    public void onClick(View v) {
      TextView textView = (TextView) v;
      String text =  textView.getText().toString();
      if(text.equals("del")) {
        String txt = etWord.getText().toString();
        if(txt.length() > 0) {
          // Drops the last character, so "Hau" becomes "Ha". Only the shortened text is passed to
          // word.setColor, together with its prefix up to word.indexCorrect and the result of
          // checkWordWrong.
          txt  = etWord.getText().toString().substring(0,etWord.getText().toString().length() - 1);
          word.setColor(LearnWordByWritenActivity.this,etWord, cbHelp,  txt.substring(0, word.indexCorrect(txt)),word.checkWordWrong(txt));
        }
      }else {
        // Appends the key's text to the input, then chooses which text goes to setColor: when
        // Word's checkWord returns a non-empty string, the full new text is used; otherwise the
        // text without the key just added.
        etWord.setText(etWord.getText().toString() + text);
        String txt1 = etWord.getText().toString();
        if (!word.checkWord(etWord.getText().toString()).equals("")) {
          word.setColor(LearnWordByWritenActivity.this,etWord, cbHelp,  txt1.substring(0, word.indexCorrect(txt1)),word.checkWordWrong(txt1));
        } else {
          String txt = etWord.getText().toString().substring(0,etWord.getText().toString().length() - 1);
          word.setColor(LearnWordByWritenActivity.this,etWord, cbHelp,  txt.substring(0, word.indexCorrect(txt)),word.checkWordWrong(txt));
        }
      }
    }

  }
}
