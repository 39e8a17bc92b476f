/*
 * Shows the user's saved items as four swipeable pages in a MyViewPager, each a CommonFragment
 * built from a kind string ("news", "video", "tiezi", "plate"). Clicking one of the four header
 * LinearLayouts switches the page. A page listener then moves the tv_indicator background onto the
 * matching TextView, so clicks and swipes keep the header in step. Page order (0 news, 1 video, 2
 * tiezi, 3 plate) is shared by setViewPager, onPageSelected and onClick and must stay the same in
 * all three. initViews must run before setViewPager, which fills the list initViews creates.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.commons.widget.MyViewPager;
import com.zenmelia.ax.ui.froum.FragmentViewPagerAdapter;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

public class PersonalCollectionActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTieZiin;
    private TextView mNewsin;
    private TextView mPlatein;
    private TextView mVideoin;
    private LinearLayout mBack;
    private LinearLayout mTieZi;
    private LinearLayout mVideo;
    private LinearLayout mNews;
    private LinearLayout mPlate;
    /**
     * Pages in index order, handed to the adapter in setViewPager.
     */
    private ArrayList<Fragment> mListFragments;
    private MyViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_collection);
        initViews();
        setViewPager();

    }

    private void initViews() {
        mViewPager = (MyViewPager) findViewById(R.id.vp_shoucang);
        // Set before any adapter exists; setViewPager raises it to 4 once the pages are added.
        mViewPager.setOffscreenPageLimit(2);
        mListFragments = new ArrayList<Fragment>();
        mBack = (LinearLayout) findViewById(R.id.ll_peraonal_back);
        mTieZi = (LinearLayout) findViewById(R.id.ll_shoucang_tiezi);
        mVideo = (LinearLayout) findViewById(R.id.ll_shoucang_video);
        mPlate = (LinearLayout) findViewById(R.id.ll_shoucang_plate);
        mNews = (LinearLayout) findViewById(R.id.ll_shoucang_news);
        mTieZiin = (TextView) findViewById(R.id.tv_shoucang_tieziin);
        mNewsin = (TextView) findViewById(R.id.tv_shoucang_newsin);
        mPlatein = (TextView) findViewById(R.id.tv_shoucang_platein);
        mVideoin = (TextView) findViewById(R.id.tv_shoucang_videoin);

        // The back area and all four tabs route to onClick on this activity.
        mBack.setOnClickListener(this);
        mTieZi.setOnClickListener(this);
        mNews.setOnClickListener(this);
        mPlate.setOnClickListener(this);
        mVideo.setOnClickListener(this);
    }

    private void setViewPager() {
        mListFragments.add(new CommonFragment("news"));
        mListFragments.add(new CommonFragment("video"));
        mListFragments.add(new CommonFragment("tiezi"));
        mListFragments.add(new CommonFragment("plate"));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mListFragments);
        mViewPager.setAdapter(adapter);
        // The pager is already on item 0, so no page-change event fires here. The header is
        // therefore styled by hand to mark news, and the listener is only attached afterwards.
        mViewPager.setCurrentItem(0);
        mNewsin.setBackgroundResource(R.drawable.tv_indicator);
        mTieZiin.setBackgroundResource(android.R.color.transparent);
        mPlatein.setBackgroundResource(android.R.color.transparent);
        mVideoin.setBackgroundResource(android.R.color.transparent);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With four pages, any limit of 3 or more keeps every other page alive, so switching tabs
        // does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(4);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }


        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Exactly one indicator gets the tv_indicator drawable and the other three go transparent.
         * Position 1 marks video and 2 marks tiezi, matching the fragment order. Positions outside
         * 0..3 leave the header unchanged.
         */
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mNewsin.setBackgroundResource(R.drawable.tv_indicator);
                    mTieZiin.setBackgroundResource(android.R.color.transparent);
                    mPlatein.setBackgroundResource(android.R.color.transparent);
                    mVideoin.setBackgroundResource(android.R.color.transparent);
                    break;
                case 1:
                    mNewsin.setBackgroundResource(android.R.color.transparent);
                    mTieZiin.setBackgroundResource(android.R.color.transparent);
                    mPlatein.setBackgroundResource(android.R.color.transparent);
                    mVideoin.setBackgroundResource(R.drawable.tv_indicator);
                    break;
                case 2:
                    mNewsin.setBackgroundResource(android.R.color.transparent);
                    mTieZiin.setBackgroundResource(R.drawable.tv_indicator);
                    mPlatein.setBackgroundResource(android.R.color.transparent);
                    mVideoin.setBackgroundResource(android.R.color.transparent);
                    break;
                case 3:
                    mNewsin.setBackgroundResource(android.R.color.transparent);
                    mTieZiin.setBackgroundResource(android.R.color.transparent);
                    mPlatein.setBackgroundResource(R.drawable.tv_indicator);
                    mVideoin.setBackgroundResource(android.R.color.transparent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each tab maps to the index its fragment was added at. When the page actually changes,
     * setCurrentItem triggers onPageSelected, which moves the indicator, so this method does not
     * restyle the header itself.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_peraonal_back:
                finish();
                break;
            case R.id.ll_shoucang_news:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_shoucang_video:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_shoucang_tiezi:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_shoucang_plate:
                mViewPager.setCurrentItem(3);
                break;
        }

    }

    /**
     * Every exit through finish, including the back area, plays the slide-in-left /
     * slide-out-right pair instead of the default transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
