/*
 * Shows the meaning of one Word, passed in through fragment arguments, in a single text view once
 * work runs.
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

public class ItemLearnByWriten2Fragment extends BaseFragment {
    @BindView(R.id.txt_name)
    TextView txtName;

    private Word word;
    private TextToSpeech textToSpeech;

    /**
     * Only the Word goes into the bundle, under Constant.WORD, and work reads it back from there.
     */
    public static ItemLearnByWriten2Fragment newInstance(int pos, Word word) {
        ItemLearnByWriten2Fragment f = new ItemLearnByWriten2Fragment();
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
        return R.layout.fragment_item_learn_by_writen2;
    }

    @Override
    protected void work() {
        super.work();
        word = (Word) getArguments().getSerializable(Constant.WORD);
        initControl();
    }


    private void initControl() {

        // Nothing is shown without a Word or an attached activity. Otherwise word.mean must be
        // non-null, because it is trimmed before display.
        if (word == null || getActivity() == null) return;

        txtName.setText(word.mean.trim());
    }




    private void isEnableControl(boolean isEnabled) {

    }
}
