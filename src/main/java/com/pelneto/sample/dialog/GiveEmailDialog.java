/*
 * Email prompt dialog that reports one of three outcomes to its DialogListener as an int code
 * together with the entered email. Send validates the text first and keeps the dialog open with a
 * toast when it fails; Cancel and the not-again choice report an empty email and close.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;

public class GiveEmailDialog extends Dialog {
    public interface DialogListener {
        void onConfirm(int action, String email);
    }

    public static int EVENT_SEND = 2;
    public static int EVENT_CANCEL = 1;
    public static int EVENT_NOT_SHOW_AGAIN = 0;
    @BindView(R.id.tvEmail)
    EditText etEmail;

    private Context context;
    private DialogListener dialogListener;

    public GiveEmailDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and ButterKnife.bind must
        // come after it so the bound views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_give_email);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Full-width, centred window with a transparent background, so only the layout's own
        // drawing shows. The dialog is non-cancelable, so back presses and outside touches do not
        // close it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCancelable(false);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvSend, R.id.tvNotAgain, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dialogListener.onConfirm(EVENT_CANCEL, "");
                dismiss();
                break;
            case R.id.tvNotAgain:
                dialogListener.onConfirm(EVENT_NOT_SHOW_AGAIN, "");
                dismiss();
                break;
            case R.id.tvSend:
                // Invalid input leaves the dialog open and calls no listener.
                if (isValidEmail(etEmail.getText().toString())) {
                    dialogListener.onConfirm(EVENT_SEND, etEmail.getText().toString());
                    dismiss();
                } else {
                    Toast.makeText(context, "Please correct your Email", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
