/*
 * Keeps the parent's word list and page count; getItem alone differs, creating an
 * ItemImageFragment from the position and the word found there.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;

import java.util.List;

/**
 * One ItemImageFragment page per word.
 */
public class MyPagerImageAdapter extends MyPagerAdapter {

    public MyPagerImageAdapter(FragmentManager fm, List<Word> words) {
        super(fm, words);
    }

    @Override
    public Fragment getItem(int position) {
        return ItemImageFragment.newInstance(position, words.get(position));
    }
}
