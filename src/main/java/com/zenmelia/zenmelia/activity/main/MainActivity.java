/*
 * Hosts the four tab fragments in activity_main_content and switches among them from the bottom
 * bar. initUI binds the views and creates the permission helper that the presenter gets through
 * getPermissions. It then builds the bar, shows tab 0 and asks the presenter to initialise and
 * update the forum state. showTab keeps one fragment per tab in mFragments, picks up fragments the
 * fragment manager already holds by tag, and leaves only the chosen fragment visible.
 */
package com.zenmelia.zenmelia.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.forum.FragmentForum;
import com.zenmelia.zenmelia.fragment.home.FragmentHome;
import com.zenmelia.zenmelia.fragment.me.FragmentMe;
import com.zenmelia.zenmelia.fragment.video.FragmentVideo;
import com.zenmelia.zenmelia.pcomponent.main.DaggerMainActivityPresenterComponent;
import com.zenmelia.zenmelia.pmodule.main.MainPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.main.IMainView;
import com.zenmelia.zenmelia.presenter.presenter.main.MainActivityPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;

/**
 * Main screen: the bottom bar switches between the home, forum, video and me tabs. Each tab is one
 * fragment, made on first selection and then shown or hidden. The presenter checks the app version
 * and loads the forum state.
 */
public class MainActivity extends BaseActivity implements IMainView, BottomNavigationBar.OnTabSelectedListener {

    /**
     * Fragment tags are TAG plus the tab index, for example "MainActivity2" for the video tab;
     * showTab uses them to find fragments the fragment manager still holds after the activity is
     * recreated.
     */
    private static final String TAG = "MainActivity";

    @Inject MainActivityPresenter mPresenter;

    /**
     * The tab fragments look this bar up by id in the host activity.
     */
    @Bind(R.id.bottom_navigation_bar) BottomNavigationBar mBottomNavigationBar;

    /**
     * One slot per bar item, indexed by tab position; the length 4 must match the four items added
     * in initUI.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab(0) call does not take the early return.
     */
    private int mIndex = -1;
    private RxPermissions mPermissions;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Created before the presenter calls below, so getPermissions already returns this helper
        // when the presenter runs.
        mPermissions = new RxPermissions(this);

        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.main_tab_home, "首页"))
                .addItem(new BottomNavigationItem(R.drawable.main_tab_forum, "论坛"))
                .addItem(new BottomNavigationItem(R.drawable.main_tab_video, "视频"))
                .addItem(new BottomNavigationItem(R.drawable.main_tab_me, "我的"))
                .setFirstSelectedPosition(0)
                .initialise();
        mBottomNavigationBar.setTabSelectedListener(this);
        // Called directly to show the first fragment, matching the bar's first selected position
        // 0.
        showTab(0);

        mPresenter.initUI();
        mPresenter.updateForumState();
        setOnClick();
    }

    @Override protected void setOnClick() {

    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainActivityPresenterComponent.builder()
                .appComponent(appComponent)
                .mainPresenterModule(new MainPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * Shows the fragment of the given tab and hides the one shown before. Tab indices are 0 home,
     * 1 forum, 2 video and 3 me; each fragment gets its index through newInstance.
     */
    private void showTab(int index) {
        // Selecting the tab that is already shown does nothing.
        if (index == mIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Goes over every slot, filling empty slots from the manager by tag and hiding every
        // fragment except the chosen one, so at most one stays visible.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(TAG + i);
            }
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        // Callers must pass 0 to 3, because any other index throws when mFragments is read here; a
        // slot still empty after the tag lookup gets a new fragment, added under its tag so later
        // lookups find it.
        if (mFragments[index] == null) {
            switch (index) {
                case 0:
                    mFragments[index] = FragmentHome.newInstance(index);
                    break;
                case 1:
                    mFragments[index] = FragmentForum.newInstance(index);
                    break;
                case 2:
                    mFragments[index] = FragmentVideo.newInstance(index);
                    break;
                // Index 3 lands here and creates the me tab.
                default:
                    mFragments[index] = FragmentMe.newInstance(index);
                    break;
            }
            transaction.add(R.id.activity_main_content, mFragments[index], TAG + index);
        } else {
            transaction.show(mFragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, but that change may then be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
        // Remembered for the early return on the next call.
        mIndex = index;
    }

    @Override public void onTabSelected(int position) {
        showTab(position);
    }

    @Override public void onTabUnselected(int position) {

    }

    @Override public void onTabReselected(int position) {

    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public RxPermissions getPermissions() {
        return mPermissions;
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showFailedError() {

    }
}
