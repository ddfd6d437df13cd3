/*
 * Shows a centered, full-width dialog built from the rating layout. Tapping its one OK view
 * reports the value 1 to the DialogListener given at construction and then closes the dialog.
 * ButterKnife.bind in onCreate fills the tvOK field and attaches the click handler, and
 * RatingDialog_ViewBinding carries out that work.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;

public class RatingDialog extends Dialog {

    private Context context;
    private DialogListener dialogListener;
    private String mTitle;
    private String mMessage;
    private String mOK;
    private String mYes;
    private String mNo;

    @BindView(R.id.tvOK)
    TextView tvOK;

    public RatingDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        // Binding has to come after setContentView, because it looks up the OK view in the content
        // that was just set.
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;
        // With a transparent window background, only the layout's own drawing is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.tvOK)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                // The listener is told before dismiss runs, so it gets the choice while the dialog
                // is still showing.
                dialogListener.onConfirm(1);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DialogListener {
        void onConfirm(int value);
    }
}
