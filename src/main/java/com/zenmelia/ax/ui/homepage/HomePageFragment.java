/*
 * Builds the home tab's pages from the channels read once, when the view is made. Each page is a
 * HomeDefaultFragmentNew made on demand by a state pager adapter; it gets the channel id and name
 * as arguments. The tab titles are the channel names, in the same order as the pages.
 */
package com.zenmelia.ax.ui.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenmelia.ax.bussiness.entitys.ChannelItemBean;
import com.zenmelia.ax.bussiness.local.ColumnService;
import com.zenmelia.ax.db.SQLiteDBHelperImp;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab of the main screen: one news feed page per selected channel (the channels that
 * the start screen stored through ColumnService), under a strip of channel names.
 */
public class HomePageFragment extends Fragment {

    /**
     * Starts empty so the adapter's count is zero until the channels are read.
     */
    private List<ChannelItemBean> mChannels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ax_homepage_fragment, container, false);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.ax_homepage_tabs);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.ax_homepage_pager);

        // Read each time the view is made, so channel changes show when the tab's view is made
        // again.
        mChannels = ColumnService.getManager(new SQLiteDBHelperImp(getActivity())).getSelectedChannels();
        String[] titles = new String[mChannels.size()];
        for (int i = 0; i < mChannels.size(); i++) {
            titles[i] = mChannels.get(i).channelName;
        }

        // A state adapter builds a fresh fragment for each position and keeps only saved state for
        // pages it drops. It suits a channel list of any length.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ChannelItemBean channel = mChannels.get(position);
                Bundle bundle = new Bundle();
                // The feed page knows its channel only through these arguments, which survive when
                // the fragment is recreated.
                bundle.putInt("channelId", channel.channelId);
                bundle.putString("channelName", channel.channelName);
                HomeDefaultFragmentNew fragment = new HomeDefaultFragmentNew();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mChannels.size();
            }
        });
        // The strip is bound only when there is at least one channel; with none, the pager stays
        // empty and the strip has no tabs.
        if (titles.length > 0) {
            tabLayout.setViewPager(viewPager, titles);
            tabLayout.setCurrentTab(0);
        }
        return view;
    }
}
