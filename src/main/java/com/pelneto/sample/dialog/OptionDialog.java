package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelneto.sample.R;

/**
 * What to do with a picture: 1 share, 2 save, 3 send by mail, 4 set as background, 6 get its text.
 * A tap reports the action and closes the list; cancel only closes it. The longer constructor
 * gives the list a title and its own labels for the save and cancel rows.
 */
public class OptionDialog extends Dialog implements View.OnClickListener {

    public interface DialogChooseAction {
        void onAction(int action);
    }

    private static final int[] ROWS = {R.id.tv_share, R.id.tv_save, R.id.tv_email, R.id.tv_background, R.id.tv_get_text};
    private static final int[] ACTIONS = {1, 2, 3, 4, 6};

    private final DialogChooseAction listener;
    private String title, submit, cancel;

    public OptionDialog(Activity activity, String messageTitle, String messageSubmit, String messageCancel,
                        DialogChooseAction listener) {
        this(activity, listener);
        this.title = messageTitle;
        this.submit = messageSubmit;
        this.cancel = messageCancel;
    }

    public OptionDialog(Activity activity, DialogChooseAction listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (title != null) tvTitle.setText(title);
        if (submit != null) ((TextView) findViewById(R.id.tv_save)).setText(submit);
        if (cancel != null) ((TextView) findViewById(R.id.tv_cancel)).setText(cancel);
        for (int id : ROWS) findViewById(id).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == view.getId()) listener.onAction(ACTIONS[i]);
        }
    }
}
