/*
 * Shares MyPagerAdapter's list and count; the overriding getItem hands each position and the word
 * stored at it to ItemLearnByWriten2Fragment.newInstance to build that page.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemLearnByWriten2Fragment;

import java.util.List;

/**
 * One ItemLearnByWriten2Fragment page per word.
 */
public class MyPagerWriten2Adapter extends MyPagerAdapter {

    public MyPagerWriten2Adapter(FragmentManager fm, List<Word> words) {
        super(fm, words);
    }

    @Override
    public Fragment getItem(int position) {
        return ItemLearnByWriten2Fragment.newInstance(position, words.get(position));
    }
}
