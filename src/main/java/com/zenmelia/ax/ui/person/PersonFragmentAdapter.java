/*
 * Feeds the person pager one PersonDynamicFragment per row of PersonFragment.tabs, passing that
 * row's key so each page loads its own kind of list.
 */
package com.zenmelia.ax.ui.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenmelia.ax.ui.froum.FragmentViewPagerAdapter;

public class PersonFragmentAdapter extends FragmentViewPagerAdapter {
    public PersonFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PersonDynamicFragment.newInstance(PersonFragment.tabs[position][1]);
    }

    @Override
    public int getCount() {
        return PersonFragment.tabs.length;
    }
}
