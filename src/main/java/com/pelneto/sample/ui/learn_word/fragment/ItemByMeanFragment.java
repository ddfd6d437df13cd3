/*
 * Shows one quiz question: a word and four candidate meanings in tappable rows. The picked row
 * turns green or red, and after a wrong pick the row holding the right meaning also turns green.
 * The word arrives as a serialized argument and is read in work(). A pick is stored in the word's
 * yourAnswer field, and when initControl finds that field set it redraws the result and locks the
 * rows. After each pick the fragment reads the hosting LearnWordByMeanActivity's state to decide
 * whether to show the result dialog or the previous button, so it only works inside that activity.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.utils.CommonUtil;

/**
 * Fragment showing one word with four meanings to choose from.
 */
public class ItemByMeanFragment extends BaseFragment {
    /**
     * Passed to the activity's setResult when the user chooses to finish from the result dialog.
     */
    public static final int RESULT_CODE = 444;

    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;
    @BindView(R.id.txt_example)
    TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;
    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;
    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;
    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;
    /**
     * Question being shown, read from the arguments in work(); it is null until then, and while it
     * is null initControl draws nothing and updateResult shows an error toast.
     */
    private Word word;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_spell)
    TextView txtSpell;

    private TextToSpeech textToSpeech;

    // newInstance constructor for creating fragment with arguments
    public static ItemByMeanFragment newInstance(int page, Word word) {
        ItemByMeanFragment fragmentFirst = new ItemByMeanFragment();

        Bundle args = new Bundle();
        args.putSerializable(Constant.WORD, word);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_by_mean;
    }

    @Override
    protected void work() {
        super.work();
        // This must run before initControl, which returns early while word is null; the cast
        // expects the argument that newInstance stored under Constant.WORD.
        word = (Word) getArguments().getSerializable(Constant.WORD);
        initControl();
    }

    private void updateControl() {
        imageView1.invalidate();
        imageView1.post(new Runnable() {
            @Override
            public void run() {
                imageView1.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
        });
        imageView2.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        imageView3.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        imageView4.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    private void initControl() {
        if (word == null || getActivity() == null) {
            return;
        }
        txtName.setText(word.name);
        // Answer texts are trimmed when shown, and a pick stores the row's text, so the stored
        // answer is already trimmed; word.mean is trimmed before comparing for the same reason.
        // Example: if answer1 is " cat " and mean is "cat ", the row shows "cat", a tap stores
        // "cat", and the comparison matches.
        btnAnswer1.setText(word.answer1.trim());
        btnAnswer2.setText(word.answer2.trim());
        btnAnswer3.setText(word.answer3.trim());
        btnAnswer4.setText(word.answer4.trim());
        // With no stored pick the question is still open, so the rows stay enabled and uncolored.
        if (word.yourAnswer == null) return;
        // A stored pick locks the rows, so a rebuilt page cannot be answered a second time.
        isEnableControl(false);
        // The trimmed meaning must match exactly, and a correct pick turns only its own row green.
        if (word.mean.trim().equals(word.yourAnswer)) {
            if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
                layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
                layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
                layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
                layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            }
        } else {
            // For a wrong stored pick the right row is painted green first and the picked row red
            // afterwards, so if both checks land on the same row, red is what remains.
            showCorrectAnswer();
            if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
                layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            } else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
                layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            } else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
                layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            } else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
                layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            }
        }
    }


    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View v) {
        // Each row passes its own displayed text and layout, so the stored answer is exactly the
        // trimmed text shown in that row.
        switch (v.getId()) {
            case R.id.layoutItem1:
                updateResult(btnAnswer1.getText().toString(), layoutItem1);
                break;
            case R.id.layoutItem2:
                updateResult(btnAnswer2.getText().toString(), layoutItem2);
                break;
            case R.id.layoutItem3:
                updateResult(btnAnswer3.getText().toString(), layoutItem3);
                break;
            case R.id.layoutItem4:
                updateResult(btnAnswer4.getText().toString(), layoutItem4);
                break;
        }
        // All rows are disabled after any pick, so a later tap on this page cannot change the
        // answer.
        isEnableControl(false);
        // When the host activity reports the quiz finished, a result dialog over its word list
        // lets the user either finish, which returns RESULT_CODE to the caller, or stay, which
        // makes the activity's learn-again image visible.
        if (((LearnWordByMeanActivity) getActivity()).isFinishQuestion()) {
            ResultDialog dialog = new ResultDialog(getActivity(), ((LearnWordByMeanActivity) getActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean finished) {
                    if (finished) {
                        getActivity().setResult(RESULT_CODE);
                        getActivity().finish();
                    } else {
                        ((LearnWordByMeanActivity) getActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            });
            dialog.show();
        }
        // On the last page with questions still unanswered, let the user go back
        if (((LearnWordByMeanActivity) getActivity()).indexNotAnswer() != -1
                && ((LearnWordByMeanActivity) getActivity()).mPosition
                == ((LearnWordByMeanActivity) getActivity()).wordList.size() - 1) {
            ((LearnWordByMeanActivity) getActivity()).fabPrevious.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public void onClickImage(View v) {
        // Each image opens the detail screen for the id that belongs to its row, answerId1 through answerId4.
        switch (v.getId()) {
            case R.id.imageView1:
                startDetail(word.answerId1);
                break;
            case R.id.imageView2:
                startDetail(word.answerId2);
                break;
            case R.id.imageView3:
                startDetail(word.answerId3);
                break;
            case R.id.imageView4:
                startDetail(word.answerId4);
                break;
        }
    }

    /**
     * Opens the detail screen with the id under the TOPIC_ID extra, the same key the word list
     * uses for its rows.
     */
    private void startDetail(int id) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra(Constant.TOPIC_ID, id);
        startActivity(intent);
    }

    /**
     * Records the pick, shows the spelling, plays a right or wrong sound and colors the tapped
     * row; with a null word it only shows an error toast and leaves the row uncolored.
     */
    private void updateResult(String answer, LinearLayout layout) {
        if (word != null) {

            word.yourAnswer = answer;
            // The spelling appears only after a pick, and only when the word has one; otherwise
            // the view is set to GONE and takes no space.
            if (!TextUtils.isEmpty(word.spell)) {
                txtSpell.setText("" + word.spell);
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            // This is an exact, case-sensitive comparison with the trimmed meaning; a wrong pick
            // also calls showCorrectAnswer, so the right row shows green beside the red one.
            if (word.mean.trim().equals(word.yourAnswer)) {

                CommonUtil.playMusic(getActivity(), true);
                layout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else {
                CommonUtil.playMusic(getActivity(), false);
                layout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                showCorrectAnswer();
            }
        } else {
            Toast.makeText(getActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Paints green the first row whose trimmed text equals the trimmed meaning, ignoring case.
     * Rows are checked from 1 to 4 and at most one is painted, so if two rows carry the same
     * meaning only the earlier one is marked.
     */
    private void showCorrectAnswer() {
        if (word.mean.trim().equalsIgnoreCase(btnAnswer1.getText().toString().trim())) {
            layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.trim().equalsIgnoreCase(btnAnswer2.getText().toString().trim())) {
            layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.trim().equalsIgnoreCase(btnAnswer3.getText().toString().trim())) {
            layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.trim().equalsIgnoreCase(btnAnswer4.getText().toString().trim())) {
            layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        }
    }

    /**
     * Switches all four rows together; a disabled row no longer receives taps.
     */
    private void isEnableControl(boolean isEnable) {
        layoutItem1.setEnabled(isEnable);
        layoutItem2.setEnabled(isEnable);
        layoutItem3.setEnabled(isEnable);
        layoutItem4.setEnabled(isEnable);
    }
}
