/*
 * Shows the score of a word quiz: it counts each Word whose yourAnswer matches its name or its
 * mean, then shows the correct and wrong totals and a percentage in a circular progress view. All
 * views are found by hand in onCreate and get this dialog as their click listener, so onClick
 * tells them apart by id. The positive and cancel buttons pass true or false to the
 * DialogMessageListener and then dismiss. Back presses, outside touches and cancelling are all
 * turned off, so the user can close it only with those two buttons.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;

import java.util.List;

public class ResultDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private Context context;
    private List<Word> wordList;
    private String mMessage;
    private TextView tvPositive, tvCancel, tvCorrect, tvWrong;
    private CheckBox cbNotShowAgain;
    private DialogMessageListener dialogMessageListener;
    private CircleProgress circleProgress;
    private TableRow trCorrect, trWrong;
    /**
     * Chooses which side of each Word the answer is compared with: name when true, mean when
     * false.
     */
    private boolean isComparesUsingName;

    @Override
    public void onBackPressed() {
        // back presses are ignored; the dialog closes only through its buttons
    }

    public interface DialogMessageListener {
        void returnValue(boolean isDontShowAgain);
    }

    public ResultDialog(@NonNull Activity activity, List<Word> wordList, boolean isComparesUsingName, DialogMessageListener dialogMessageListener) {
        super(activity, R.style.CustomDialog);
        this.mActivity = activity;
        this.dialogMessageListener = dialogMessageListener;
        this.wordList = wordList;
        this.isComparesUsingName = isComparesUsingName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(false);
        // Together with setCancelable(false), this stops a tap outside the window from closing the
        // dialog.
        setCanceledOnTouchOutside(false);
        View dialogView = inflater.inflate(R.layout.dialog_result, null);
        tvPositive = (TextView) dialogView.findViewById(R.id.tv_positive);
        tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCorrect = (TextView) dialogView.findViewById(R.id.tv_correct_anwser);
        tvWrong = (TextView) dialogView.findViewById(R.id.tv_wrong_anwser);
        circleProgress = (CircleProgress) dialogView.findViewById(R.id.circle_progress);
        trCorrect = (TableRow) dialogView.findViewById(R.id.tr_correct);
        trWrong = (TableRow) dialogView.findViewById(R.id.tr_wrong);
        trWrong.setOnClickListener(this);
        trCorrect.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The no-title feature must be requested before addContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.addContentView(dialogView, new WindowManager.LayoutParams(1024, 1024));
        int[] result = getResult();
        tvCorrect.setText(result[0] + "");
        tvWrong.setText(result[1] + "");

        // When every word is right, the bar is set to 100 directly. This also covers an empty
        // list, where 0 equals a size of 0, so the division below never runs.
        if (result[0] == wordList.size()) {
            circleProgress.setProgress(100);
        } else {
            // Float division is followed by truncation: 2 correct out of 3 gives 0.666… × 100 =
            // 66.67, which is stored as 66.
            int rate = (int) (((float) result[0]) / ((float) wordList.size()) * 100);
            circleProgress.setProgress(rate);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_positive, R.id.tv_cancel, R.id.tr_correct, R.id.tr_wrong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                dialogMessageListener.returnValue(true);
                dismiss();
                break;
            case R.id.tv_cancel:
                dialogMessageListener.returnValue(false);
                dismiss();
                break;
            case R.id.tr_correct:
                // Taps on either result row arrive here but change nothing.
                break;
            default:
                break;
        }
    }

    private int[] getResult() {
        // Slot 0 holds the correct count and slot 1 the wrong count. Every word lands in exactly
        // one of them, so the two add up to the list size.
        int[] array = new int[2];
        int correctAnwsers = 0;
        int wrongAnwsers = 0;
        for (Word word : wordList) {
            // Both sides are trimmed, and the match against name or mean ignores case, as the
            // games judge their answers on the page.
            if (word.yourAnswer.trim().equalsIgnoreCase((isComparesUsingName ? word.name : word.mean).trim())) {
                correctAnwsers++;
            } else {
                wrongAnwsers++;
            }
        }
        array[0] = correctAnwsers;
        array[1] = wrongAnwsers;
        return array;
    }
}
