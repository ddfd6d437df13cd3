/*
 * Shows one multiple-choice vocabulary question: a word, an optional spelling line and four text
 * answer buttons, with the chosen button painted green or red by comparing its text with the
 * word's meaning. newInstance puts the Word into the fragment arguments, work() reads it back, and
 * init() fills the views. If the Word already carries an answer in yourAnswer, init() shows that
 * earlier result and locks the buttons. onClick stores the picked text in word.yourAnswer, plays a
 * right or wrong sound and locks the buttons. It then asks the hosting LearnWordActivity, which
 * getActivity() is cast to, whether to show the result dialog or the previous button.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class ItemFragment extends BaseFragment {

	@BindView(R.id.txt_name)
	TextView txtName;
	@BindView(R.id.btn_answer1)
	Button btnAnswer1;
	@BindView(R.id.btn_answer2)
	Button btnAnswer2;
	@BindView(R.id.btn_answer3)
	Button btnAnswer3;
	@BindView(R.id.btn_answer4)
	Button btnAnswer4;
	@BindView(R.id.txt_spell)
	TextView txtSpell;
	private Word word;
	private TextToSpeech textToSpeech;
	/**
	 * Passed to setResult when the user accepts in the end-of-quiz result dialog, just before the
	 * activity finishes.
	 */
	public static int RESULT_CODE = 11;

	/**
	 * Only the word goes into the bundle; position is not stored, and the Word must be
	 * Serializable for putSerializable.
	 */
	public static ItemFragment newInstance(int position, Word word) {
		ItemFragment itemFragment = new ItemFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(Constant.WORD, word);
		itemFragment.setArguments(bundle);
		return itemFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void work() {
		super.work();
		// getArguments() is null unless arguments were set, so this fragment has to be built
		// through newInstance (or have the WORD key set by the caller).
		word = (Word) getArguments().getSerializable(Constant.WORD);
		init();
	}

	private void init() {
		// Nothing is filled when there is no word or the fragment has no activity, so the views
		// keep their layout defaults.
		if (word != null && getActivity() != null) {
			txtName.setText(word.name.trim());
			// The spelling line shows only when the learn-kind preference is 0. With a null or
			// empty spell the view stays visible and keeps whatever text it already had.
			if (SharePreUtils.getKindOfLearn(getActivity()) == 0) {
				if (word.spell != null && !word.spell.isEmpty()) {
					txtSpell.setText("" + word.spell);
				}
				txtSpell.setVisibility(View.VISIBLE);
			} else {
				txtSpell.setVisibility(View.GONE);
			}
			// Answers are trimmed before display, and both init and onClick later compare against
			// this trimmed button text.
			btnAnswer1.setText(word.answer1.trim());
			btnAnswer2.setText(word.answer2.trim());
			btnAnswer3.setText(word.answer3.trim());
			btnAnswer4.setText(word.answer4.trim());
			// A non-null yourAnswer means this question was answered earlier, so the buttons are
			// locked and the earlier result is repainted instead of waiting for a click.
			if (word.yourAnswer != null) {
				isEnableControl(false);
				// Correctness is exact, case-sensitive equality, the same test onClick uses. For
				// example, with mean "dog" and yourAnswer "dog", the button whose text is "dog"
				// turns green.
				if (word.mean.equals(word.yourAnswer)) {
					if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
						btnAnswer1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					} else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
						btnAnswer2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					} else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
						btnAnswer3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					} else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
						btnAnswer4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					}
				} else {
					// On a wrong answer the correct button is painted green first, then the button
					// matching yourAnswer is painted red.
					showCorrectAnswer();

					if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
						btnAnswer1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					} else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
						btnAnswer2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					} else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
						btnAnswer3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					} else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
						btnAnswer4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					}
				}
			}
		}
	}

	/**
	 * A single handler for all four answer buttons; the clicked view is always one of them, so the
	 * cast to Button holds.
	 */
	@OnClick({ R.id.btn_answer1, R.id.btn_answer2, R.id.btn_answer3,
			R.id.btn_answer4 })
	public void onClick(View v) {
		Button btnClick = (Button) v;
		// The stored answer is the trimmed text set in init, so a later init can match it back to
		// a button by equals.
		word.yourAnswer = btnClick.getText().toString();
		// This uses plain equals. showCorrectAnswer instead trims the button text and ignores case
		// when it looks for the green button.
		if (word.mean.equals(word.yourAnswer)) {
			CommonUtil.playMusic(getActivity(), true);
			btnClick.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else {
			CommonUtil.playMusic(getActivity(), false);
			btnClick.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
			showCorrectAnswer();
		}
		// Locking all four buttons after the first pick allows only one answer per question.
		isEnableControl(false);
		// The host is asked only after this answer has been recorded and marked. Accepting the
		// result dialog sets RESULT_CODE and finishes the host; declining shows the host's
		// learn-again image.
		if (((LearnWordActivity) getActivity()).isFinishQuestion()) {
			ResultDialog resultDialog = new ResultDialog(getActivity(),
					((LearnWordActivity) getActivity()).wordList, false,  new ResultDialog.DialogMessageListener() {
				@Override
				public void returnValue(boolean isLearn) {
					if (isLearn) {
						getActivity().setResult(RESULT_CODE);
						getActivity().finish();
					} else {
						((LearnWordActivity) getActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
					}
				}
			});
			resultDialog.show();
		}
		// The previous button is shown only when the host's indexNotAnswer() is not -1 and the
		// current page is the last index of wordList. For example, with 10 words this needs
		// mPosition == 9.
		if(((LearnWordActivity) getActivity()).indexNotAnswer() != -1)	{
			if(((LearnWordActivity) getActivity()).mPosition ==((LearnWordActivity) getActivity()).wordList.size() - 1) {
				((LearnWordActivity) getActivity()).fabPrevious.setVisibility(View.VISIBLE);
			}
		}
		
	}

	/**
	 * Only the first button whose trimmed text matches the meaning, ignoring case, is painted
	 * green. Because of the else-if chain, a duplicate answer text never gets a second green.
	 */
	private void showCorrectAnswer() {
		if (word.mean.equalsIgnoreCase(btnAnswer1.getText().toString().trim())) {
			btnAnswer1
					.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else if (word.mean.equalsIgnoreCase(btnAnswer2.getText().toString()
				.trim())) {
			btnAnswer2
					.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else if (word.mean.equalsIgnoreCase(btnAnswer3.getText().toString()
				.trim())) {
			btnAnswer3
					.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else if (word.mean.equalsIgnoreCase(btnAnswer4.getText().toString()
				.trim())) {
			btnAnswer4
					.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		}
	}

	/**
	 * Sets the enabled state of all four buttons together. Every caller here passes false.
	 */
	private void isEnableControl(boolean isEnableControl) {
		btnAnswer1.setEnabled(isEnableControl);
		btnAnswer2.setEnabled(isEnableControl);
		btnAnswer3.setEnabled(isEnableControl);
		btnAnswer4.setEnabled(isEnableControl);
	}
}
