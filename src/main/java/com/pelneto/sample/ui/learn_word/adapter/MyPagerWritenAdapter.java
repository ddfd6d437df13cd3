/*
 * Relies on the parent for the word list and page count; its own getItem turns each position and
 * its word into an ItemLearnByWritenFragment page.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemLearnByWritenFragment;

import java.util.List;

/**
 * One ItemLearnByWritenFragment page per word.
 */
public class MyPagerWritenAdapter extends MyPagerAdapter {

    public MyPagerWritenAdapter(FragmentManager fm, List<Word> words) {
        super(fm, words);
    }

    @Override
    public Fragment getItem(int position) {
        return ItemLearnByWritenFragment.newInstance(position, words.get(position));
    }
}
