/*
 * Shows a pager of four fixed sub-forum tabs under a sliding tab strip. Each page is a
 * SubForumFragment built from its tab index, and all four pages are kept alive once created.
 */
package com.zenmelia.ax.ui.froum;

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
     * The order of these titles sets the index passed to SubForumFragment.newInstance, and their
     * count sets the number of pages.
     */
    private final String[] mTitle = new String[]{"地区", "车型", "主题", "交易"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum, container, false);

        SlidingTabLayout mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tab);
        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.pager_forum);

        // Uses getChildFragmentManager(), so the sub-pages are held by this fragment's own
        // child manager.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return SubForumFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        mTabLayout.setViewPager(mViewPager, mTitle);
        mTabLayout.setCurrentTab(0);
        // A limit equal to the number of titles keeps all four pages alive once they have been
        // created.
        mViewPager.setOffscreenPageLimit(mTitle.length);
        return view;

    }
}
