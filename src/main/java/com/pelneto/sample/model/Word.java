package com.pelneto.sample.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

/**
 * One question of a learning game: the word asked, its answers and the learner's answer
 * (null while unanswered).
 */
public class Word implements Serializable {
    public int id;
    public int answerId1;
    public int answerId2;
    public int answerId3;
    public int answerId4;
    public String name;
    public String spell;
    public String mean;
    public String mean2;
    public String image;
    public String answer1;
    public String answer2;
    public String answer3;
    public String answer4;
    public String answer5;
    public String answer6;
    public String answer7;
    public String answer8;
    public String answer9;
    public String answer10;
    public String yourAnswer;
    public boolean favourite;

    /**
     * Hands one word of the pool, drawn at random, to the listener before returning.
     */
    public void getRandomAnswer(List<Topic> pool, WordListener listener) {
        listener.returnTopic(pool.get(new Random().nextInt(pool.size())));
    }

    /**
     * The letter of name that follows the part already revealed, or '-' once all of it is.
     */
    public char suggestWord(String revealed) {
        return revealed.length() < name.length() ? name.charAt(revealed.length()) : '-';
    }

    /**
     * The last letter typed when it is the letter of name at its place (case ignored), else "".
     */
    public String checkWord(String typed) {
        int last = typed.length() - 1;
        return last >= 0 && last < name.length() && sameLetter(typed.charAt(last), name.charAt(last)) ? typed.substring(last) : "";
    }

    /**
     * The length of the typed text's start that spells the start of name (case ignored).
     */
    public int indexCorrect(String typed) {
        int i = 0;
        while (i < typed.length() && i < name.length() && sameLetter(typed.charAt(i), name.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * The typed text from its first wrong letter on.
     */
    public String checkWordWrong(String typed) {
        return typed.substring(indexCorrect(typed));
    }

    /**
     * Shows the right start of the typed text in green and the wrong rest in red.
     */
    public void setColor(Context context, TextView target, CheckBox cbHelp, String correct, String wrong) {
        SpannableString text = new SpannableString(correct + wrong);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff669900")), 0, correct.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.RED), correct.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(text);
    }

    private static boolean sameLetter(char a, char b) {
        return Character.toLowerCase(a) == Character.toLowerCase(b);
    }

    public interface WordListener {
        void returnTopic(Topic topic);
    }
}
