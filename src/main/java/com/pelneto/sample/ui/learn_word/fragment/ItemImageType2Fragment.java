/*
 * Shows one picture quiz question: an image that Glide loads from word.name, and four text
 * options, of which the one equal to word.mean is correct. Tapping an option layout records the
 * choice on the Word and colors the chosen layout green or red, also marking the correct one when
 * the choice is wrong. It then reveals mean2 and spell, locks the options, and asks the host
 * LearnWordByImageType2Activity whether to show the result dialog. When the view is rebuilt for a
 * Word that already has yourAnswer, initControl repaints the same colors with the options locked.
 * Tapping one of four images opens DetailActivity.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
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
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.utils.CommonUtil;

public class ItemImageType2Fragment extends BaseFragment {
    /**
     * The XML ids do not follow the field names: btnAnswer1 and btnAnswer2 bind txt_example and
     * txt_mean_of_example. Every comparison below reads the option text back from these four
     * views.
     */
    @BindView(R.id.txt_example)
    TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;
    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;
    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;
    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.tv_error)
    TextView tvError;

    private Word word;
    private TextToSpeech textToSpeech;
    /**
     * This result code is handed to the host activity when the result dialog returns true.
     */
    public static final int RESULT_CODE = 77;

    /**
     * This Glide target receives the question image. The load completes asynchronously, so the
     * bound imageView field may be null by then, hence the check before setting the drawable.
     */
    SimpleTarget target = new SimpleTarget() {

        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable draw = (Drawable) resource;
            if (draw != null && imageView != null) {
                imageView.setImageDrawable(draw);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // A failed load shows a one-button dialog built from the internet strings. Confirming
            // it finishes the host activity instead of leaving a question without its picture.
            showDialogWarning();
        }
    };

    /**
     * The Word travels in the argument bundle under Constant.WORD, so it must be Serializable, and
     * the framework restores it when it re-creates the fragment.
     */
    public static ItemImageType2Fragment newInstance(int pos, Word word) {
        ItemImageType2Fragment f = new ItemImageType2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.WORD, word);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_image_type3;
    }

    @Override
    protected void work() {
        super.work();
        // Reads back the Word stored by newInstance. getArguments must be non-null, so the
        // fragment has to be created through newInstance.
        word = (Word) getArguments().getSerializable(Constant.WORD);
        initControl();
    }

    private void showDialogWarning() {
        DialogFactory.showOneButtonDialog(getActivity(), getString(R.string.internet), getString(R.string.internet_message), getString(R.string.okay), new DialogListener() {
            @Override
            public void isActionYes(boolean isAction) {
                getActivity().finish();
            }
        });
    }

    private void initControl() {

        // Without a Word or an attached activity nothing is filled in, and the options keep their
        // layout defaults.
        if (word == null || getActivity() == null) return;
        // word.name is the image source passed to Glide.load, and the result arrives later in
        // target.
        Glide.with(getActivity()).load(word.name)
                .into(target);
        btnAnswer1.setText(word.answer1);
        btnAnswer2.setText(word.answer2);
        btnAnswer3.setText(word.answer3);
        btnAnswer4.setText(word.answer4);

        // A non-null yourAnswer means this question was answered before, so the choice is restored
        // and the options are locked. Example: options cat, dog, cow and pig, with mean dog and
        // yourAnswer cow. showCorrectAnswer paints layoutItem2 green, then layoutItem3 is painted
        // red. Matching here is exact, and the first option whose text equals yourAnswer gets the
        // color.
        if (word.yourAnswer != null) {

            isEnableControl(false);
            if (word.mean.equals(word.yourAnswer)) {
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
                // The correct option is painted before the chosen one. If both tests land on the
                // same layout, for example because the texts differ only in case, the chosen
                // answer's red wins.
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
    }

    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View view) {

        // Each option layout maps to the text of its own answer view. For example, tapping
        // layoutItem3 submits btnAnswer3's text.
        switch (view.getId()) {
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
        // The meaning and spelling are revealed after any answer, right or wrong. mean2 must be
        // non-null, while a null or empty spell shows as blank.
        txtMean.setText(word.mean2.trim());
        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell.trim());
        // Locking all four layouts allows only one answer per question.
        isEnableControl(false);

        // These steps cast the host to LearnWordByImageType2Activity and read its state, so the
        // fragment works only inside that activity. When isFinishQuestion is true, ResultDialog
        // receives the activity's wordList. A true return sets RESULT_CODE and finishes; a false
        // one shows imgLearnAgain.
        if (((LearnWordByImageType2Activity) getActivity()).isFinishQuestion()) {

            new ResultDialog(getActivity(), ((LearnWordByImageType2Activity) getActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean returnValue) {
                    if (returnValue) {
                        getActivity().setResult(RESULT_CODE);
                        getActivity().finish();
                    } else {
                        ((LearnWordByImageType2Activity) getActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            }).show();
        }
        // fabPrevious is shown only when indexNotAnswer() returns something other than -1 and
        // mPosition equals wordList.size() - 1. For example, with 10 words this requires position
        // 9.
        if (((LearnWordByImageType2Activity) getActivity()).indexNotAnswer() != -1 &&
                (((LearnWordByImageType2Activity) getActivity()).mPosition == ((LearnWordByImageType2Activity) getActivity()).wordList.size() - 1)) {
            ((LearnWordByImageType2Activity) getActivity()).fabPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * imageView1..4 map to word.answerId1..answerId4 in order. Each tap opens DetailActivity for that id.
     */
    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public void onClickImage(View view) {
        switch (view.getId()) {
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
     * The answer id goes in the Constant.TOPIC_ID extra, and no result is awaited.
     */
    private void startDetail(int id) {
        Intent i = new Intent(getActivity(), DetailActivity.class);
        i.putExtra(Constant.TOPIC_ID, id);
        startActivity(i);
    }

    /**
     * The choice is stored on the Word before coloring, so initControl can repaint it when the
     * view is rebuilt. Correctness is an exact, case-sensitive match against word.mean, while
     * showCorrectAnswer ignores case and surrounding spaces.
     */
    private void updateResult(String yourAnswer, LinearLayout view) {
        if (word == null) return;
        word.yourAnswer = yourAnswer;
        if (word.mean.equals(word.yourAnswer)) {
            // playMusic gets true for a right answer and false for a wrong one.
            CommonUtil.playMusic(getActivity(), true);
            view.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else {
            CommonUtil.playMusic(getActivity(), false);
            view.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            showCorrectAnswer();

        }

    }

    /**
     * Greens the first option whose trimmed text equals word.mean, ignoring case. If no option
     * matches, nothing is marked.
     */
    private void showCorrectAnswer() {
        if (word.mean.equalsIgnoreCase(btnAnswer1.getText().toString().trim())) {
            layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer2.getText().toString().trim())) {
            layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer3.getText().toString().trim())) {
            layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer4.getText().toString().trim())) {
            layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        }
    }


    /**
     * Only the four option layouts are toggled. The image views keep their listeners, so details
     * stay reachable after answering.
     */
    private void isEnableControl(boolean isEnabled) {
        layoutItem1.setEnabled(isEnabled);
        layoutItem2.setEnabled(isEnabled);
        layoutItem3.setEnabled(isEnabled);
        layoutItem4.setEnabled(isEnabled);
    }
}
