/*
 * Shows one picture question: a word, an optional spelling line and four images loaded with Glide
 * from the answer1–answer4 strings. Each image view's tag holds its answer string, and init,
 * onClick and showCorrectAnswer all read answers back from those tags. An answer counts as correct
 * when that string contains word.mean, not when it equals it. The first image loads through a
 * custom target, which reveals the image area when it succeeds and, when it fails, shows a dialog
 * that finishes the activity. onClick records the answer, paints the frame around the picked
 * image, shows mean2, locks the images and consults the hosting LearnWordByImageActivity.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class ItemImageFragment extends BaseFragment {
	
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
	@BindView(R.id.layoutImage1)
	LinearLayout layoutImage1;
	@BindView(R.id.layoutImage2)
	LinearLayout layoutImage2;
	@BindView(R.id.layoutImage3)
	LinearLayout layoutImage3;
	@BindView(R.id.layoutImage4)
	LinearLayout layoutImage4;
	@BindView(R.id.txt_spell)
	TextView txtSpell;
	@BindView(R.id.txt_mean)
	TextView txtMean;
	/**
	 * Set visible only by the first image's target once its drawable arrives.
	 */
	@BindView(R.id.layout_image)
	LinearLayout layoutImage;
	private Word word;
	private TextToSpeech textToSpeech;
	/**
	 * Passed to setResult when the user accepts in the end-of-quiz result dialog, just before the
	 * activity finishes.
	 */
	public static final int RESULT_CODE = 90;

	/**
	 * Only the word goes into the bundle; position is not stored.
	 */
	public static ItemImageFragment newInstance(int position, Word word) {
		ItemImageFragment itemFragment = new ItemImageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(Constant.WORD, word);
		itemFragment.setArguments(bundle);
		return itemFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_item_image;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void work() {
		super.work();
		// Requires arguments set by newInstance; getArguments() is null otherwise.
		word = (Word) getArguments().getSerializable(Constant.WORD);
		init();
	}
	
	private void init(){
		if (word != null && getActivity() != null) {
			txtName.setText(word.name.trim());
			// The spelling line shows only when the learn-kind preference is 0 and spell is
			// non-null. An empty spell still shows the line, with empty text.
			if (SharePreUtils.getKindOfLearn(getActivity()) == 0 && word.spell != null) {
				String text = "";
				if(!TextUtils.isEmpty(word.spell)){
					text = word.spell;
					text = text + "";
				}
				txtSpell.setText(text);
				txtSpell.setVisibility(View.VISIBLE);
			} else {
				txtSpell.setVisibility(View.GONE);
			}
			// Logs each answer string at error level.
			Log.e("Alex 1", word.answer1 + "  ");
			Log.e("Alex 2", word.answer2 + "  ");
			Log.e("Alex 3", word.answer3 + "  ");
			Log.e("Alex 4", word.answer4 + "  ");
			
			// The first image goes through a custom target so a load failure can be reported
			Glide.with(this)
					.load(word.answer1)
					.into(target);
			// The other three images load straight into their views, so a failure on one of them
			// raises no dialog.
			Glide.with(this)
					.load(word.answer2)
					.into(imageView2);
			Glide.with(this)
					.load(word.answer3)
					.into(imageView3);
			Glide.with(this)
					.load(word.answer4)
					.into(imageView4);
			// The tags are the answer identity for every later comparison, so they have to be set
			// here before any click or repaint can read them.
			imageView1.setTag(word.answer1);
			imageView2.setTag(word.answer2);
			imageView3.setTag(word.answer3);
			imageView4.setTag(word.answer4);
			// A non-null yourAnswer means this question was answered earlier, so the images are
			// locked and the earlier result is repainted.
			if (word.yourAnswer != null) {
				isEnableControl(false);
				// Correctness is containment. For example, a yourAnswer of "img/cat.png" with mean
				// "cat" counts as correct.
				if (word.yourAnswer.contains(word.mean)) {
					// yourAnswer is a whole tag string, so the image whose tag contains it is the
					// one picked earlier; its frame is painted.
					if (imageView1.getTag().toString().contains(word.yourAnswer)) {
						layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					} else if (imageView2.getTag().toString().contains(word.yourAnswer)) {
						layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					} else if (imageView3.getTag().toString().contains(word.yourAnswer)) {
						layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					} else if (word.yourAnswer.contains(imageView4.getTag().toString())) {
						layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					}
				} else {
					// On a wrong answer the frame of the correct image is painted green first,
					// then the frame of the picked image is painted red.
					showCorrectAnswer();
					if (imageView1.getTag().toString().contains(word.yourAnswer)) {
						layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					} else if (imageView2.getTag().toString().contains(word.yourAnswer)) {
						layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					} else if (imageView3.getTag().toString().contains(word.yourAnswer)) {
						layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					} else if (imageView4.getTag().toString().contains(word.yourAnswer)) {
						layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					}
				}
			}
		}
	}

	/**
	 * Created with the fragment and used only for the first image. Its callbacks can arrive after
	 * the views are unbound, when imageView1 is null, and then it does nothing. A null drawable
	 * also leaves everything unchanged.
	 */
	SimpleTarget target = new SimpleTarget() {
		@Override
		public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
			Drawable drawable = (Drawable) resource;

			if (drawable != null) {
				if (imageView1 == null) {
					return;
				} else {
					imageView1.setImageDrawable(drawable);
					layoutImage.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onLoadFailed(Exception e, Drawable errorDrawable) {
			super.onLoadFailed(e, errorDrawable);
			showDialogWarning();
		}
	};

	/**
	 * One-button dialog whose callback finishes the host activity whatever value it receives,
	 * ending the quiz.
	 */
	private void showDialogWarning(){
		DialogFactory.showOneButtonDialog(getActivity(), getString(R.string.internet),
				getString(R.string.internet_message),
				getString(R.string.okay),
				new DialogListener() {
					@Override
					public void isActionYes(boolean check) {
						ItemImageFragment.this.getActivity().finish();
					}
				});
	}

	/**
	 * A single handler for all four images; the clicked view is always an ImageView carrying an
	 * answer tag.
	 */
	@OnClick({ R.id.imageView1, R.id.imageView2, R.id.imageView3,
			R.id.imageView4 })
	public void onClick(View v) {
		ImageView imageView = (ImageView) v;
		// The tag string becomes the stored answer, so init can later match it back to an image.
		word.yourAnswer = imageView.getTag().toString();
		// Uses the same containment test as init. The frame picked by view id then shows the
		// result.
		if (word.yourAnswer.contains(word.mean)) {
			CommonUtil.playMusic(getActivity(), true);
			switch (v.getId()) {
				case R.id.imageView1:
					layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					break;
				case R.id.imageView2:
					layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					break;
				case R.id.imageView3:
					layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					break;
				case R.id.imageView4:
					layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
					break;
			}
		
		} else {
			CommonUtil.playMusic(getActivity(), false);
			switch (v.getId()) {
				case R.id.imageView1:
					layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					break;
				case R.id.imageView2:
					layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					break;
				case R.id.imageView3:
					layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					break;
				case R.id.imageView4:
					layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
					break;
			}
			// The correct image is painted green after the picked one is painted red. They are
			// always different images, because the picked tag failed the containment test.
			showCorrectAnswer();
		}
		// The second meaning is shown after every answer, right or wrong.
		txtMean.setText(word.mean2);
		// Locking all four images after the first pick allows only one answer per question.
		isEnableControl(false);

		// The host is asked only after this answer has been recorded. Accepting the result dialog
		// sets RESULT_CODE and finishes the host; declining shows the host's learn-again image.
		if (((LearnWordByImageActivity) getActivity()).isFinishQuestion()) {
			ResultDialog resultDialog = new ResultDialog(getActivity(),
					((LearnWordByImageActivity) getActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
						@Override
						public void returnValue(boolean isLearn) {
							if (isLearn) {
								getActivity().setResult(RESULT_CODE);
								getActivity().finish();
							} else {
								((LearnWordByImageActivity) getActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
							}
						}
					});
			resultDialog.show();
		}
		// The previous button is shown only when the host's indexNotAnswer() is not -1 and the
		// current page is the last index of wordList.
		if(((LearnWordByImageActivity) getActivity()).indexNotAnswer() != -1)	{
			if(((LearnWordByImageActivity) getActivity()).mPosition ==((LearnWordByImageActivity) getActivity()).wordList.size() - 1) {
				((LearnWordByImageActivity) getActivity()).fabPrevious.setVisibility(View.VISIBLE);
			}
		}
		
	}

	/**
	 * Only the first image whose trimmed tag contains the meaning gets a green frame, because of
	 * the else-if chain.
	 */
	private void showCorrectAnswer() {

		if (imageView1.getTag().toString().trim().contains(word.mean)) {
			layoutImage1
			.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else if (imageView2.getTag().toString().trim().contains(word.mean)) {
			layoutImage2
			.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else if (imageView3.getTag().toString().trim().contains(word.mean)) {
			layoutImage3
			.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		} else if (imageView4.getTag().toString().trim().contains(word.mean)) {
			layoutImage4
			.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
		}
	}

	/**
	 * Sets the enabled state of all four images together. Every caller here passes false.
	 */
	private void isEnableControl(boolean isEnableControl) {
		imageView1.setEnabled(isEnableControl);
		imageView2.setEnabled(isEnableControl);
		imageView3.setEnabled(isEnableControl);
		imageView4.setEnabled(isEnableControl);
	}
}
