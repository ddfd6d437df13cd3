/*
 * Static entry points that build and show the app's dialogs at once: option, inform and message
 * dialogs from this package, plus two bottom dialogs assembled from inflated layouts. The bottom
 * dialogs wire their own buttons and report a confirm through DialogListener.isActionYes(true);
 * any other way of closing reports nothing.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

/**
 * Helpers to build and show the app's dialogs.
 */

public class DialogFactory {

    /**
     * Shows an OptionDialog with title and button texts from the caller; the shorter overload
     * below leaves the texts to OptionDialog's other constructor.
     */
    public static void showOptionDialog(Activity mActivity, String messageTitle, String messageSubmit, String messageCancel,
                                        OptionDialog.DialogChooseAction onDialogChooseAction) {
        OptionDialog optionDialog = new OptionDialog(mActivity, messageTitle, messageSubmit, messageCancel, onDialogChooseAction);
        optionDialog.show();
    }

    public static void showOptionDialog(Activity mActivity, OptionDialog.DialogChooseAction onDialogChooseAction) {
        OptionDialog optionDialog = new OptionDialog(mActivity, onDialogChooseAction);
        optionDialog.show();
    }

    public static void showInformDialog(Activity mActivity, String message) {
        InformDialog informDialog = new InformDialog(mActivity, message);
        informDialog.show();
    }

    public static void showTwoButtonDialog(Activity mActivity, String title, String message,
                                           String buttonCancel, String buttonConfirm,
                                           DialogListener dialogListener) {
        // Skips showing while the activity is finishing, because its window is being torn down; in
        // that case the listener is never called.
        if (!mActivity.isFinishing()) {

            new MessageDialog(mActivity, title, message, buttonCancel, buttonConfirm, dialogListener).show();

        }
    }

    public static void showOneButtonDialog(Activity mActivity, String title, String message,
                                           String buttonText,
                                           DialogListener dialogListener) {
        // Same finishing guard as the two-button form, using the single-button MessageDialog
        // constructor.
        if (!mActivity.isFinishing())
            new MessageDialog(mActivity, title, message, buttonText, dialogListener).show();

    }

    /**
     * Inflates the OK layout with no parent, fills in the message and shows it in a BottomDialog
     * built with setCancelable(false), leaving the OK button as the way to close it.
     */
    public static void showDialogOK(Context context,String mess, DialogListener dialogListener) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.bottomdialog_ok_layout, null,false);

            Button btn_ok = (Button) dialogView.findViewById(R.id.btnOK);
            TextView txt_mess = (TextView) dialogView.findViewById(R.id.txt_msg);
            txt_mess.setText(mess);

            final BottomDialog pageDialog =
                    new BottomDialog.Builder(context)
                            .setCancelable(false)
                            .setCustomView(dialogView)
                            .show();

            // The listener runs before the dialog is dismissed; dialogListener must be non-null.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogListener.isActionYes(true);
                    pageDialog.dismiss();
                }
            });
    }

    /**
     * Two-button bottom dialog in which the button text applies only to OK. It is built without
     * setCancelable(false), unlike showDialogOK.
     */
    public static void showDialogBottom(Context context,String title,String mess,String buttonText,
                                        DialogListener dialogListener){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.bottomdialog_message_layout, null,false);
        Button btn_close = (Button) dialogView.findViewById(R.id.btnCancel);
        Button btn_ok = (Button) dialogView.findViewById(R.id.btnOK);
        TextView txt_mess = (TextView) dialogView.findViewById(R.id.txt_msg);
        TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);
        txt_mess.setText(mess);
        txt_title.setText(title);
        btn_ok.setText(buttonText);


        final BottomDialog pageDialog =
                new BottomDialog.Builder(context)
                        .setCustomView(dialogView)

                        .show();

        // Cancel only dismisses; the listener hears nothing.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pageDialog.dismiss();
            }
        });

        // Here the dialog is dismissed first and the listener is called after, the reverse of
        // showDialogOK.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageDialog.dismiss();
                dialogListener.isActionYes(true);
            }
        });
    }
}
