package com.zenmelia.ax.ui.froum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum tab of the main screen: a tab strip over the forum's pages, which are digest
 * (slides and digest threads), featured recommendations, boards by area, favourite boards and
 * all boards by category.
 */
public class BbsFragment extends Fragment {

    /**
     * These titles label the pages in order, so the list must match the order of the fragments
     * added below. mTitles.length also sets how many pages stay alive.
     */
    private final String[] mTitles = new String[]{"精华", "推荐", "版块", "收藏", "全部"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ax_bbs_fragment, container, false);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.ax_bbs_tabs);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.ax_bbs_pager);

        // The pages in tab order: digest, featured, boards by area, favourites, all boards.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CreamFragment());
        fragments.add(new ChoicenessRecommendFragment());
        fragments.add(new ForumFragment());
        fragments.add(new CollectFragment());
        fragments.add(new AllPlateFragment());

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments));
        // All pages stay alive, so switching tabs does not reload them.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tabLayout.setViewPager(viewPager, mTitles);
        // The forum tab always opens on the digest page.
        tabLayout.setCurrentTab(0);
        return view;
    }
}
