/*
 * Shows the word as the title and one tappable text for each entry of the array_spell string
 * array, wrapped into lines by a FlowLayout. Every tap goes to onClick, which tells the two
 * buttons apart by id and the spelling field by identity; any other view is taken as a sound key.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelneto.sample.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Builds the spelling of a word from the sounds of array_spell: a tap on a sound adds it, a tap
 * on the spelling takes its last sound off, OK hands the spelling back.
 */
public class SpellDialog extends Dialog implements View.OnClickListener {

    public interface DialogMessageListener {
        void returnSpelling(String spell);
    }

    private final String word;
    private final DialogMessageListener listener;
    private TextView tvSpell;

    public SpellDialog(Activity activity, String word, DialogMessageListener listener) {
        super(activity, R.style.CustomDialog);
        this.word = word;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spell);
        ((TextView) findViewById(R.id.tv_title)).setText(word);
        tvSpell = findViewById(R.id.tv_spell);
        tvSpell.setOnClickListener(this);
        FlowLayout flowWord = findViewById(R.id.flow_word);
        // The keys are made in code and get no id, which is why onClick treats every view it does
        // not recognise as a key.
        for (String sound : getContext().getResources().getStringArray(R.array.array_spell)) {
            TextView key = new TextView(getContext());
            key.setText(sound);
            key.setTextSize(20);
            key.setPadding(24, 12, 24, 12);
            key.setOnClickListener(this);
            flowWord.addView(key);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_positive).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The text is read before the branch, so OK returns the spelling as it stands and
        // backspace cuts from it.
        CharSequence spell = tvSpell.getText();
        if (view.getId() == R.id.tv_positive) {
            listener.returnSpelling(spell.toString());
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view == tvSpell) {
            // One character is cut, not one sound: after the sounds "ch" and "a" the text is
            // "cha", and a tap gives "ch". An empty spelling is left as it is.
            if (spell.length() > 0) tvSpell.setText(spell.subSequence(0, spell.length() - 1));
        } else {
            tvSpell.append(((TextView) view).getText());
        }
    }
}
