/*
 * Turns a word list into pager pages: the count is the list size and each position builds a page
 * fragment for the word at that index. Subclasses change only getItem to choose another game's
 * page.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;

import java.util.List;

/**
 * One ItemFragment page per word; its siblings show the other games' pages.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Protected so subclasses index the same list the count is taken from.
     */
    protected List<Word> words;

    public MyPagerAdapter(FragmentManager fm, List<Word> words) {
        super(fm);
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ItemFragment.newInstance(position, words.get(position));
    }
}
