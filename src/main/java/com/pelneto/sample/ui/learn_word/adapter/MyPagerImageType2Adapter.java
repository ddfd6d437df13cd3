/*
 * Inherits the word list and page count from MyPagerAdapter and overrides only getItem, which
 * builds an ItemImageType2Fragment from each position and its word.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;

import java.util.List;

/**
 * One ItemImageType2Fragment page per word.
 */
public class MyPagerImageType2Adapter extends MyPagerAdapter {

    public MyPagerImageType2Adapter(FragmentManager fm, List<Word> words) {
        super(fm, words);
    }

    @Override
    public Fragment getItem(int position) {
        return ItemImageType2Fragment.newInstance(position, words.get(position));
    }
}
