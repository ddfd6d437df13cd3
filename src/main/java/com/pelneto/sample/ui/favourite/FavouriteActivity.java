/*
 * Shows a tabbed pager holding a single MyWordFragment whose title and content depend on the
 * category list passed in the launching intent, over a blurred background image. onCreate binds
 * views, builds the pager through setupViewPager, links the tabs, then may offer a rating prompt.
 * The selected tab index is written to shared preferences on each page change and restored on the
 * next setup. The clear-all button asks for confirmation before calling the fragment's clearAll.
 * Back first collapses the fragment's expanded bottom sheet before leaving the screen.
 */
package com.pelneto.sample.ui.favourite;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.RatingDialog;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.ui.favourite.fragment.MyWordFragment;
import com.pelneto.sample.ui.favourite.fragment.Word3000Fragment;
import com.pelneto.sample.ui.favourite.fragment.Word600Fragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class FavouriteActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    int type;
    private Typeface tf;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    public ViewPagerAdapter adapter;
    private FragmentListener fragmentListener;
    private FavouriteAdapter favouriteAdapter;
    private List<Category> categories;
    private List<Quote> quotes = new ArrayList<>();
    private Word600Fragment word600Fragment;
    private Word3000Fragment word3000Fragment;
    private MyWordFragment myWordFragment;
    @BindView(R.id.img_clear_all)
    ImageView imgClearAll;
    /**
     * Returns the bound clear-all button; onCreate starts it hidden, so any caller wanting it
     * shown must change its visibility itself.
     */
    public ImageView getImageViewClearAll()
    {
        return imgClearAll;
    }
    public void setListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
    @BindView(R.id.img_view)
    ImageView imgView;
    private Bitmap originalBitmap;
    private int id;
    private int drawable;
    private int model;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two);
        // Hidden before any page exists; setupViewPager hides it again when categories are
        // present.
        imgClearAll.setVisibility(View.GONE);
        File file = new File("//android_asset/raw/ic_back.png");

        Uri uri = Uri.fromFile(file);

        // Picasso shows white while loading and the black overlay colour if the load fails; the
        // image is scaled to 200x350, centre-cropped, then blurred before display.
        Picasso.with(this)
                .load(uri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);

        // The list may be missing, with or without other extras, which selects the learned-words
        // page in setupViewPager.
        categories = this.getIntent().getParcelableArrayListExtra(Constant.CATEGORY);
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's page titles. The change listener is added only after setCurrentItem, so
        // restoring the saved index does not save it again.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
        showRating();
    }

    /**
     * Adds exactly one page. With one category its trimmed name is the tab title, for example "
     * Animals " becomes "Animals". With several categories the title is the group string. Without
     * a list the learned-words title is used and the fragment gets a null type.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        myWordFragment = new MyWordFragment();
        // An empty but non-null list takes the else branch below and gets the group title.
        if (categories != null) {
            imgClearAll.setVisibility(View.GONE);

            if (categories.size() == 1) {
                adapter.addFragment(myWordFragment, categories.get(0).name.trim());
                myWordFragment.setType(categories);
            } else {
                adapter.addFragment(myWordFragment, getString(R.string.group_word));
                myWordFragment.setType(categories);
            }

        } else {
            myWordFragment.setType(null);

            adapter.addFragment(myWordFragment, getString(R.string.word_have_learn));
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        // ViewPager clamps an out-of-range saved index, so a stale value from an earlier, larger
        // pager still lands on page 0 here.
        viewPager.setCurrentItem(SharePreUtils.getCurentTabPosition(this));
    }

    /**
     * Clears the fragment's words only after the user confirms with yes. myWordFragment is
     * assigned in setupViewPager during onCreate, so it is set before any click can arrive.
     */
    @OnClick(R.id.img_clear_all)
    public void onClearAll() {

        if (myWordFragment != null) {
            DialogFactory.showDialogBottom(this, getString(R.string.delete_word), getString(R.string.clear_all_message),
                    getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isActionYes) {
                            if (isActionYes) {
                                myWordFragment.clearAll();
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Persisted so the next setupViewPager reopens on this tab.
        SharePreUtils.saveCurentTabPosition(FavouriteActivity.this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * An expanded bottom sheet is hidden instead of leaving the screen. setHideable(true) has to
     * come first, because BottomSheetBehavior does not accept STATE_HIDDEN on a sheet that is not
     * hideable. Any exception falls back to the normal back action.
     */
    @Override
    public void onBackPressed() {
        try {
            if (myWordFragment != null) {
                if (myWordFragment.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    myWordFragment.getBottomSheetBehavior().setHideable(true);
                    myWordFragment.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                } else
                    super.onBackPressed();
            } else
                super.onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    /**
     * The prompt needs the app not yet rated and not on first launch, and then a 1-in-5 draw:
     * nextInt(5) gives 0 to 4 and only 3 shows the dialog. The first-launch flag is cleared on
     * every call, so the first visit never prompts but later visits can. Confirming records the
     * rating, so later calls skip the prompt.
     */
    public void showRating() {
        boolean isRate = CommonUtil.onGetRating(this);
        boolean isFirstApp = CommonUtil.isFristApp(this);
        if (!isRate && !isFirstApp) {
            int item = new Random().nextInt(5);
            if (item == 3) {
                RatingDialog ratingDialog = new RatingDialog(FavouriteActivity.this, new RatingDialog.DialogListener() {
                    @Override
                    public void onConfirm(int rating) {
                        CommonUtil.onRating(FavouriteActivity.this);
                        CommonUtil.onSaveRating(FavouriteActivity.this, true);
                    }
                });
                ratingDialog.show();
            }
        }
        CommonUtil.onSaveFrist(FavouriteActivity.this, false);

    }
}
