/*
 * Serves a fixed list of ready-made views as ViewPager pages, adding a view to the pager when its
 * page is created and removing it when destroyed.
 */
package com.zenmelia.zenmelia.common.widget.homecategorybtn.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the home category buttons: one prepared grid view per page.
 */
public class CategoryViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public CategoryViewPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view can have only one parent, so it must be out of the container before being added
        // again, which destroyItem ensures.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
