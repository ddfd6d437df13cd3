/*
 * Reuses MyPagerAdapter's word list and page count and only overrides getItem, so each position
 * builds an ItemByMeanFragment for the word at that index.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;

import java.util.List;

/**
 * One ItemByMeanFragment page per word.
 */
public class MyPagerByMeanAdapter extends MyPagerAdapter {

    public MyPagerByMeanAdapter(FragmentManager fm, List<Word> words) {
        super(fm, words);
    }

    @Override
    public Fragment getItem(int position) {
        return ItemByMeanFragment.newInstance(position, words.get(position));
    }
}
