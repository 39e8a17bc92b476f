/*
 * Serves each page straight from the list it was given, with the pages in list order.
 */
package com.zenmelia.ax.ui.froum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The thread-list tabs of a board (latest replies, latest threads, digest), one FragmentPost each.
 */
public class PostFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<FragmentPost> mFragments;

    public PostFragmentPagerAdapter(FragmentManager fm, List<FragmentPost> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages instead of failing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
