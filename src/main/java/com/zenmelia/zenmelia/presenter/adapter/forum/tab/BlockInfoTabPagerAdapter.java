package com.zenmelia.zenmelia.presenter.adapter.forum.tab;

import android.support.v4.app.FragmentManager;

import com.zenmelia.zenmelia.presenter.adapter.home.tab.FragmentHomeTabPagerAdapter;

/**
 * Pager over the thread-list tabs of a board (all, newest, digest, activity); it pages the same way
 * as the home tabs.
 */
public class BlockInfoTabPagerAdapter extends FragmentHomeTabPagerAdapter {

    /**
     * Adds no behaviour; pages come from setFragments and are rebuilt the same way on every
     * change.
     */
    public BlockInfoTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
