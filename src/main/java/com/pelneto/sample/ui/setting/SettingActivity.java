/*
 * Hosts three settings fragments in a ViewPager linked to a TabLayout whose tabs use a custom
 * icon-and-title view. onCreate builds the pager, then links the tabs, then styles them. Each
 * selected page index is stored through SharePreUtils. The close button finishes the screen with
 * no result set. The back key finishes it with RESULT_CODE.
 */
package com.pelneto.sample.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.List;

public class SettingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_view)
    ImageView imgView;

    private TextToSpeech textToSpeech;

    public ViewPagerAdapter adapter;

    public SettingVocabularyFragment settingVocabularyFragment;
    public SettingQuoteFragment settingQuoteFragment;
    public SettingInfoFragment settingInfoFragment;
    /**
     * RESULT_CODE is the result set by onBackPressed.
     */
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;

    private List<Category> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The order matters. The adapter must be set before setupWithViewPager creates tabs from
        // it, and the tabs must exist before setupTabIcons calls getTabAt on them.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Page changes reach onPageSelected, which saves the selected index.
        viewPager.setOnPageChangeListener(this);
    }

    @OnClick(R.id.tv_close)
    public void Close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls sets the page order (0 vocabulary, 1 quote, 2 info),
        // and the getTabAt indices in setupTabIcons rely on it.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        settingVocabularyFragment = new SettingVocabularyFragment();
        settingQuoteFragment = new SettingQuoteFragment();
        settingInfoFragment = new SettingInfoFragment();

        adapter.addFragment(settingVocabularyFragment, getString(R.string.vocabulary));
        adapter.addFragment(settingQuoteFragment, getString(R.string.lesson_conversion));
        adapter.addFragment(settingInfoFragment, getString(R.string.str_info));

        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
    }

    private void setupTabIcons() {
        // All three tabs inflate the same custom_tab layout and differ only in icon and title.
        View tabVocabulary = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView imgIconVocabulary = tabVocabulary.findViewById(R.id.img_icon);
        TextView txtVocabulary = tabVocabulary.findViewById(R.id.tv_title);
        imgIconVocabulary.setImageResource(R.drawable.ic_vocabulary);
        txtVocabulary.setText(R.string.str_vocabulary);
        // Index 0 matches the first fragment added in setupViewPager.
        tabLayout.getTabAt(0).setCustomView(tabVocabulary);

        View tabQuote = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView imgIconQuote = tabQuote.findViewById(R.id.img_icon);
        TextView txtQuote = tabQuote.findViewById(R.id.tv_title);
        imgIconQuote.setImageResource(R.drawable.ic_quote_main);
        txtQuote.setText(R.string.lesson_conversion);
        tabLayout.getTabAt(1).setCustomView(tabQuote);

        View tabInfo = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView imgIconInfo = tabInfo.findViewById(R.id.img_icon);
        TextView txtInfo = tabInfo.findViewById(R.id.tv_title);
        imgIconInfo.setImageResource(R.drawable.ic_info);
        txtInfo.setText(R.string.str_info);
        tabLayout.getTabAt(2).setCustomView(tabInfo);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saves the index on every page selection: swiping to the info page stores 2.
        SharePreUtils.saveCurentTabPosition(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives RESULT_CODE.
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();
    }
}
