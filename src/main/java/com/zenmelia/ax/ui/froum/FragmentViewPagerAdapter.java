package com.zenmelia.ax.ui.froum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order. A subclass may
 * build its pages itself by overriding getItem and getCount.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty so that getItem and getCount work when no list, or a null list, is given.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            // The given list is kept, not copied, so the caller's list and the pages are the same
            // object.
            this.mFragments = fragments;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
