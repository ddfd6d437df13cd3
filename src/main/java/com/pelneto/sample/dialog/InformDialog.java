/*
 * Top-of-screen message banner that shows a string and closes either on a tap of its root layout
 * or by itself after TIME_SHOW_DIALOG milliseconds (3000). It is non-cancelable, so back presses
 * do not close it; only the tap or the timer does.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;

import java.util.Timer;
import java.util.TimerTask;

public class InformDialog extends Dialog {
    private String strMess;
    private static int TIME_SHOW_DIALOG = 3000;

    private TextView fontTextView;

    public InformDialog(Context context, String strMess) {
        super(context);
        this.strMess = strMess;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_inform);
        // Binding after setContentView lets ButterKnife attach the root-layout click to onClick.
        ButterKnife.bind(this);

        Window window = getWindow();
        // Full-width, top-aligned window with its own animation style and a transparent
        // background.
        window.getAttributes().windowAnimations = R.style.DialogAnimationNetworkError;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.TOP;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        fontTextView = (TextView) findViewById(R.id.fontTextView);
        fontTextView.setText(strMess);
        this.setCancelable(false);
        autoCloseDialog();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.constrainLayout)
    public void onClick() {
        dismiss();
    }

    // Dismisses the dialog automatically after TIME_SHOW_DIALOG ms
    private void autoCloseDialog() {
        // The task cancels its own Timer after dismissing, so the timer's thread ends; each
        // onCreate creates a new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, TIME_SHOW_DIALOG);

    }
}
