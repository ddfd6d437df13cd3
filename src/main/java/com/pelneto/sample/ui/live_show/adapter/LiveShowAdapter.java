/*
 * Serves one page per Topic in the given list to a ViewPager. Each page is an ItemLiveShowFragment
 * built from the topic at that index, the page count follows the list size, and titles are
 * numbered from zero.
 */
package com.pelneto.sample.ui.live_show.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelneto.sample.model.Topic;
import com.pelneto.sample.ui.live_show.fragment.ItemLiveShowFragment;

import java.util.List;

public class LiveShowAdapter extends FragmentStatePagerAdapter {

    /**
     * Must not be null, because getCount and getItem call it directly.
     */
    private List<Topic> words;

    public LiveShowAdapter(FragmentManager fm, List<Topic> words) {
        super(fm);
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Guards against positions past the end: with three topics, positions 0 to 2 build
        // fragments and position 3 gives null.
        if (position <= words.size() - 1) {
            return ItemLiveShowFragment.newInstance(position, words.get(position));
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // always recreate pages so changed data is shown
        return POSITION_NONE;
    }
}
