/*
 * Shows two texts and up to two buttons in the dialog_message layout and reports which button was
 * pressed. The four-argument constructor gives only a confirm button: it passes a null decline
 * text, and setButton hides a button that has no text.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelneto.sample.R;

/**
 * A title, a message and one or two buttons. The first button text names the button that confirms
 * (isActionYes(true)), the second the one that declines (isActionYes(false)); either closes it.
 */
public class MessageDialog extends Dialog {

    private final String title, message, buttonYes, buttonNo;
    private final DialogListener listener;

    public MessageDialog(Activity activity, String title, String message, String buttonYes, String buttonNo,
                         DialogListener listener) {
        super(activity);
        this.title = title;
        this.message = message;
        this.buttonYes = buttonYes;
        this.buttonNo = buttonNo;
        this.listener = listener;
    }

    public MessageDialog(Activity activity, String title, String message, String buttonText, DialogListener listener) {
        this(activity, title, message, buttonText, null, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Back presses and outside taps are ignored; only the buttons, or the caller, close it.
        setCancelable(false);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_msg)).setText(message);
        setButton(R.id.btnOK, buttonYes, true);
        setButton(R.id.btnCancel, buttonNo, false);
    }

    /**
     * A null text hides the button with GONE, which takes it out of the layout, and no click
     * listener is set on it.
     */
    private void setButton(int id, String text, final boolean isYes) {
        Button button = findViewById(id);
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the dialog first, then isYes tells the listener which of the
                // two buttons this one was.
                dismiss();
                listener.isActionYes(isYes);
            }
        });
    }
}
