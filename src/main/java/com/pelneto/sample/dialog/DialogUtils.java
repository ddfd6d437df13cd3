/*
 * showDialogWarning opens DialogFactory's one-button dialog and turns its yes/no answer into onOk,
 * whatever that answer is.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;

/**
 * A warning with one button.
 */
public class DialogUtils {

    public interface IDialogWarning {
        void onOk();
    }

    public static void showDialogWarning(Activity activity, String title, String message, String okText,
                                         final IDialogWarning listener) {
        DialogFactory.showOneButtonDialog(activity, title, message, okText, new DialogListener() {
            @Override
            public void isActionYes(boolean isYes) {
                // The listener parameter is final so that this anonymous DialogListener can call
                // it.
                listener.onOk();
            }
        });
    }
}
