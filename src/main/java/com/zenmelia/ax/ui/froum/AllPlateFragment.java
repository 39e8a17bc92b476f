/*
 * Hosts four AearFragment pages in a MyViewPager under a row of four tappable headers, and keeps
 * the header images in step with the page shown. A tap on a header calls setCurrentItem, which
 * fires onPageSelected; swiping fires it too, so every highlight change goes through
 * MyOnPageChangeListener. The page order is diqu, chexing, zhuti, jiaoyi, and it must match both
 * the header ids in onClick and the cases in onPageSelected. The view is inflated once and reused,
 * while onActivityCreated rebuilds the fragments and the adapter each time.
 */
package com.zenmelia.ax.ui.froum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenmelia.ax.commons.widget.MyViewPager;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

/**
 * @fn 得到四个fragment和要展示的背景颜色
 */
public class AllPlateFragment extends Fragment implements View.OnClickListener {

    /**
     * The four pages in display order; each list index equals its ViewPager position.
     */
    private ArrayList<Fragment> mListFragments;
    private MyViewPager mViewPager;
    private View mView;
    /**
     * Header images, swapped between their normal and pressed drawables.
     */
    private ImageView mAearBackground;
    private ImageView mModelsBackground;
    private ImageView mThemeBackground;
    private ImageView mTradingBackground;
    private RelativeLayout mAearLayout;
    private RelativeLayout mThemeLayout;
    private RelativeLayout mTradingLayout;
    private RelativeLayout mModelsLayout;
    /**
     * Indicator images under each header; onPageSelected leaves only the selected page's indicator
     * visible.
     */
    private ImageView mAearBottom;
    private ImageView mMedelsBottom;
    private ImageView mThemeBottom;
    private ImageView mTradingBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once; every call detaches the kept view from any old parent so it can go into
        // the new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.forum_all_bankuai, null);

        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because setViewPager fills mListFragments and sets images on
        // views that initViews binds.
        initViews();
        setViewPager();
    }

    /**
     * @fn 初始化所有组件
     */
    public void initViews() {
        mListFragments = new ArrayList<>();
        mViewPager = (MyViewPager) mView.findViewById(R.id.vp_message);
        // With four pages, a limit of 3 keeps every page alive: from any position the other three
        // are within 3 pages, so each AearFragment keeps its loaded list while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mAearLayout = (RelativeLayout) mView.findViewById(R.id.rl_forum_area);
        mModelsLayout = (RelativeLayout) mView.findViewById(R.id.rl_forum_carstyle);
        mThemeLayout = (RelativeLayout) mView.findViewById(R.id.rl_forum_theme);
        mTradingLayout = (RelativeLayout) mView.findViewById(R.id.rl_forum_buy);
        mAearBottom = (ImageView) mView.findViewById(R.id.forum_area_selected);
        mMedelsBottom = (ImageView) mView.findViewById(R.id.forum_carstyle_selected);
        mThemeBottom = (ImageView) mView.findViewById(R.id.forum_theme_selected);
        mTradingBottom = (ImageView) mView.findViewById(R.id.forum_buy_selected);
        mAearBackground = (ImageView) mView.findViewById(R.id.forum_area_pic);
        mModelsBackground = (ImageView) mView.findViewById(R.id.forum_carstyle_pic);
        mThemeBackground = (ImageView) mView.findViewById(R.id.forum_theme_pic);
        mTradingBackground = (ImageView) mView.findViewById(R.id.forum_buy_pic);
        // All four headers share this fragment as their click listener; onClick tells them apart
        // by view id.
        mAearLayout.setOnClickListener(this);
        mModelsLayout.setOnClickListener(this);
        mThemeLayout.setOnClickListener(this);
        mTradingLayout.setOnClickListener(this);

    }

    /**
     * @fn 设置和得到ViewPager四个不同的fragment
     */
    private void setViewPager() {
        // Each type string becomes that page's categorytype request parameter.
        mListFragments.add(new AearFragment("diqu"));
        mListFragments.add(new AearFragment("chexing"));
        mListFragments.add(new AearFragment("zhuti"));
        mListFragments.add(new AearFragment("jiaoyi"));
        // The pages are managed by the activity's support fragment manager.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getActivity().getSupportFragmentManager(), mListFragments);
        // The first header is highlighted by hand because the listener is attached only after
        // setCurrentItem(0), so no onPageSelected fires for the first page.
        mAearBackground.setImageResource(R.drawable.forum_area_press);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    /**
     * @fn ViewPager的滑动事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        /**
         * Scroll state and offset are not used; only the final page selection matters.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Each case resets all four headers, then marks the chosen one with its pressed image
            // and a visible indicator. For example, position 2 gives forum_theme_press and a
            // visible mThemeBottom, with the other three plain.
            switch (arg0) {
                case 0:
                    mAearBackground.setImageResource(R.drawable.forum_area_press);
                    mModelsBackground.setImageResource(R.drawable.forum_carstyle);
                    mThemeBackground.setImageResource(R.drawable.forum_theme);
                    mTradingBackground.setImageResource(R.drawable.forum_buy);
                    mAearBottom.setVisibility(View.VISIBLE);
                    mMedelsBottom.setVisibility(View.INVISIBLE);
                    mThemeBottom.setVisibility(View.INVISIBLE);
                    mTradingBottom.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mAearBackground.setImageResource(R.drawable.forum_area);
                    mModelsBackground.setImageResource(R.drawable.forum_carstyle_press);
                    mThemeBackground.setImageResource(R.drawable.forum_theme);
                    mTradingBackground.setImageResource(R.drawable.forum_buy);
                    mAearBottom.setVisibility(View.INVISIBLE);
                    mMedelsBottom.setVisibility(View.VISIBLE);
                    mThemeBottom.setVisibility(View.INVISIBLE);
                    mTradingBottom.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mAearBackground.setImageResource(R.drawable.forum_area);
                    mModelsBackground.setImageResource(R.drawable.forum_carstyle);
                    mThemeBackground.setImageResource(R.drawable.forum_theme_press);
                    mTradingBackground.setImageResource(R.drawable.forum_buy);
                    mAearBottom.setVisibility(View.INVISIBLE);
                    mMedelsBottom.setVisibility(View.INVISIBLE);
                    mThemeBottom.setVisibility(View.VISIBLE);
                    mTradingBottom.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    mAearBackground.setImageResource(R.drawable.forum_area);
                    mModelsBackground.setImageResource(R.drawable.forum_carstyle);
                    mThemeBackground.setImageResource(R.drawable.forum_theme);
                    mTradingBackground.setImageResource(R.drawable.forum_buy_press);
                    mAearBottom.setVisibility(View.INVISIBLE);
                    mMedelsBottom.setVisibility(View.INVISIBLE);
                    mThemeBottom.setVisibility(View.INVISIBLE);
                    mTradingBottom.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps header ids to pages 0 to 3; the highlight follows through onPageSelected, and a tap
        // on the current page changes nothing.
        switch (v.getId()) {
            case R.id.rl_forum_area:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_forum_carstyle:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_forum_theme:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rl_forum_buy:
                mViewPager.setCurrentItem(3);
                break;

        }

    }
}
