/*
 * Hosts two tabs in a ViewPager: an add-word page and a dictionary page. Both pages receive the
 * same arguments, built from the launching intent's topic, categories, word and quote vocabulary.
 * Each page selection is saved to shared preferences. AddWordFragment reports data through
 * returnDataWebview, and the activity forwards it to the dictionary page's web view. The back
 * button is swallowed.
 */
package com.pelneto.sample.ui.add_word;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.List;

public class NewWordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AddWordFragment.AddWordFragmentListener {

    @BindView(R.id.img_view) ImageView imgView;
    @BindView(R.id.tabs) public TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    private List<Category> categories;
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;
    public static int RESULT_CODE_ADD_WORD = 38;
    public ViewPagerAdapter adapter;
    public AddWordFragment addWordFragment;
    public EnglishMeanFragment englishMeanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_word);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Registers this activity so that onPageSelected records each tab change.
        viewPager.setOnPageChangeListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        addWordFragment = new AddWordFragment();
        englishMeanFragment = new EnglishMeanFragment();
        Bundle bundle = new Bundle();
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line would throw.
        bundle.putParcelable(Constant.TOPIC,getIntent().getExtras().getParcelable(Constant.TOPIC));
        bundle.putParcelableArrayList(Constant.CATEGORY,getIntent().getParcelableArrayListExtra(Constant.CATEGORY));
        bundle.putString(Constant.WORD,getIntent().getStringExtra(Constant.WORD));
        bundle.putString(Constant.VOCABULARY_FROM_QUOTE,getIntent().getStringExtra(Constant.VOCABULARY_FROM_QUOTE));
        addWordFragment.setArguments(bundle);
        // The listener lets AddWordFragment call returnDataWebview on this activity.
        addWordFragment.setListener(this);
        adapter.addFragment(addWordFragment, getString(R.string.new_word));
        englishMeanFragment.setArguments(bundle);
        adapter.addFragment(englishMeanFragment, getString(R.string.dictionary));
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so neither page is destroyed when off screen,
        // and englishMeanFragment can receive data while its tab is hidden.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order the pages were added: 0 is the new-word tab and 1 is the
        // dictionary tab.
        SharePreUtils.saveCurentTabPosition(this,position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void returnDataWebview(String data) {
        // englishMeanFragment is created during onCreate; the check covers calls that arrive
        // before it exists.
        if (englishMeanFragment != null){
            englishMeanFragment.updateWeView(data);
            Log.e("Jordan data",data);

        }

    }
}
