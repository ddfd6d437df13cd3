/*
 * Message dialog with a single positive button and a don't-show-again checkbox; pressing the
 * button reports the checkbox state to DialogMessageListener and closes the dialog. It is
 * non-cancelable, ignores outside touches and overrides back to do nothing, so the positive button
 * is the only way out. Views are inflated and wired by hand in onCreate, with the dialog itself as
 * the click listener.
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
import android.widget.TextView;

import butterknife.OnClick;

import com.pelneto.sample.R;

public class InformCategoryDialog extends Dialog implements View.OnClickListener {
    private TextView tvMessage, tvPositive;
    private CheckBox cbNotShowAgain;
    private Context context;
    private DialogMessageListener dialogMessageListener;
    private Activity mActivity;
    private String mMessage;

    public InformCategoryDialog(@NonNull Activity activity, String message, DialogMessageListener dialogMessageListener) {
        // Uses the CustomDialog theme; the message is held until onCreate puts it into the text
        // view.
        super(activity, R.style.CustomDialog);
        this.mActivity = activity;
        this.dialogMessageListener = dialogMessageListener;
        this.mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_inform_category, null);
        tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        cbNotShowAgain = (CheckBox) view.findViewById(R.id.ch_not_show);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(mMessage);
        tvPositive.setOnClickListener(this);
        // The no-title feature must be requested before any content is added, which is why
        // addContentView comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The two values set the params' type and flags; width and height stay match_parent, so
        // the content fills the dialog.
        addContentView(view, new WindowManager.LayoutParams(1024, 1024));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.tv_positive)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                // Passes whether the checkbox is ticked, then closes.
                dialogMessageListener.returnCategoryName(cbNotShowAgain.isChecked());
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //Prevent Exit on BackButton
    }

    public interface DialogMessageListener {
        void returnCategoryName(boolean isNotShowAgain);
    }
}
