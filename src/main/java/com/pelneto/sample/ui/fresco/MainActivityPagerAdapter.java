/*
 * Supplies the pager's pages as DemoCardFragment instances, each built from a title, description
 * and icon chosen by position. FragmentStatePagerAdapter asks getItem only for positions below
 * getCount, which here means 0 and 1.
 */
package com.pelneto.sample.ui.fresco;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelneto.sample.R;

class MainActivityPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    static final int ID_LESSON = 0;
    static final int ID_VOCABULARY = 1;
    static final int ID_QUOTE = 2;
    static final int ID_COMIC = 3;

    MainActivityPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // These are the defaults for any position the switch does not match: a null title and
        // description with the vocabulary icon.
        String title = null;
        String description = null;
        int icon = R.drawable.ic_vocabulary;
        switch (position) {
            case ID_LESSON:
                title = context.getString(R.string.str_conversation);
                description = context.getString(R.string.str_conversation_description);
                icon = R.drawable.ic_conversation;
                break;
            case ID_VOCABULARY:
                title = context.getString(R.string.str_vocabulary);
                description = context.getString(R.string.str_vocabulary_description);
                icon = R.drawable.ic_vocabulary;
                break;
        }
        // The position is passed along with the texts, so each fragment knows which page it is.
        return DemoCardFragment.newInstance(position, title, description, icon);
    }

    @Override
    public int getCount() {
        // Two pages, so the pager shows the conversation page at 0 and the vocabulary page at 1.
        return 2;

    }


}
