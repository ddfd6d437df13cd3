/*
 * Shows the meaning of one Word handed to the fragment through its arguments. newInstance stores
 * the word as a Serializable under Constant.WORD, and the work override reads it back and puts its
 * trimmed mean text into txtName.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Word;

public class ItemLearnByWritenFragment extends BaseFragment {

    private Word word;
    private TextToSpeech textToSpeech;
    @BindView(R.id.txt_name)
    TextView txtName;


    public static ItemLearnByWritenFragment newInstance(int pos, Word word) {
        ItemLearnByWritenFragment fragment = new ItemLearnByWritenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.WORD, word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();
        // Fragment arguments survive recreation of the fragment, so the word is read from the
        // Bundle here rather than passed in through a constructor.
        word = (Word) getArguments().getSerializable(Constant.WORD);
        initControl();
    }

    private void initControl() {
        // Nothing is shown when the argument is missing or the fragment is not attached to an
        // activity.
        if (word != null && getActivity() != null) {
            txtName.setText(word.mean.trim());
        }
    }

    private void isEnableControl(boolean b) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_learn_by_writen2;
    }

}
