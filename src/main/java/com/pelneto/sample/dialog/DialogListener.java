package com.pelneto.sample.dialog;

/**
 * The answer of a yes/no dialog.
 */
public interface DialogListener {
    void isActionYes(boolean isYes);
}
