package com.zenmelia.zenmelia.presenter.adapter.home.tab;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager over the tab fragments of a paged screen (home, forum, video). setFragments may hand in a
 * new set of fragments at any time; the pager then drops the old pages and shows the new ones.
 */
public class FragmentHomeTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so the pager shows zero pages before setFragments is first called.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentHomeTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // The list is kept by reference, not copied; the caller's later edits reach the pager only
        // after another notifyDataSetChanged.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list from setFragments counts as zero pages instead of throwing.
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, since the list may hold other fragments now.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
