/*
 * Supplies a view pager with one multiple-choice page per entry in the given list, building each
 * page's fragment from its index, that entry and the shared topic list.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.learn_word.fragment.ItemMutilpeChoiceFragment;

import java.util.List;

public class MyPagerMutilpeChoiceAdapter extends FragmentPagerAdapter {
    private List<MultipleChoice> words;
    private List<Topic> topicList;

    public MyPagerMutilpeChoiceAdapter(FragmentManager fm, List<MultipleChoice> words, List<Topic> topicList) {
        super(fm);
        this.words = words;
        this.topicList = topicList;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this when it needs a fragment for a page; the position must be from 0 to
        // size minus one, or the list lookup throws.
        return ItemMutilpeChoiceFragment.newInstance(position, words.get(position),topicList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
}
