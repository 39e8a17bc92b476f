/*
 * Hosts a forum screen with four tabs: a sliding tab strip drives a pager whose pages are
 * SubForumFragment instances created by index, one for each title in mTitle.
 */
package com.zenmelia.ax.ui.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ForumFragment extends Fragment {
    /**
     * Tab labels; the array's length sets both the page count and the offscreen limit.
     */
    private final String[] mTitle = {"地区", "车型", "主题", "交易"};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_forum, container, false);
        SlidingTabLayout mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tab);
        final ViewPager mViewPager = (ViewPager) view.findViewById(R.id.pager_forum);
        // A state-saving pager adapter built on the child fragment manager rather than the parent
        // one.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives its tab index, from 0 to 3.
                return SubForumFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        mTabLayout.setViewPager(mViewPager, mTitle);
        mTabLayout.setCurrentTab(0);
        // A limit equal to the tab count keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mTitle.length);
        return view;
    }
}
