/*
 * Hosts the forum home screen: a search row, a banner, a recycler list, four radio buttons that
 * switch the content type, and a tab layout over a view pager. All of these are handed to an
 * injected ForumFragmentPresenter through getters. initUI injects the presenter, binds the views,
 * applies the stored update notice, installs the radio listener and then lets the presenter set
 * itself up. Radio changes go to the presenter's handlers, while the presenter selects buttons
 * through checkByPosition and supplies tab fragments through setDefaultFragment. Forum types are
 * chosen in ForumAllActivity, and its result reloads the tabs when the stored settings allow.
 */
package com.zenmelia.zenmelia.fragment.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.forum.ForumAllActivity;
import com.zenmelia.zenmelia.activity.search.SearchPageActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.fragment.base.BaseFragment;
import com.zenmelia.zenmelia.fragment.forum.normal.NormalFragment;
import com.zenmelia.zenmelia.pcomponent.forum.DaggerFragmentForumPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.FragmentForumPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumView;
import com.zenmelia.zenmelia.presenter.presenter.forum.ForumFragmentPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 论坛主界面
 */
public class FragmentForum extends BaseFragment implements IForumView{

    public static final String TAG = "FragmentForum";

    @Bind(R.id.fragment_forum_search_lin)
    LinearLayout mSearchLin;

    @Bind(R.id.fragment_forum_appbar)
    AppBarLayout mAppbar;
    @Bind(R.id.fragment_forum_rec_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.fragment_forum_group)
    RadioGroup mGroup;
    @Bind(R.id.fragment_forum_favorite)
    RadioButton mFavoriteBtn;
    @Bind(R.id.fragment_forum_hot)
    RadioButton mHotBtn;
    @Bind(R.id.fragment_forum_excellent)
    RadioButton mExcellentBtn;
    @Bind(R.id.fragment_forum_deal)
    RadioButton mDealBtn;

    @Bind(R.id.fragment_forum_tablayout)
    SlidingTabLayout mTabTl;
    @Bind(R.id.fragment_forum_vp_content)
    ViewPager mContentVp;

    @Bind(R.id.fragment_forum_banner)
    ConvenientBanner mBanner;
    @Bind(R.id.fragment_forum_all_btn)
    LinearLayout mAllBtn;
    @Bind(R.id.fragment_forum_search_btn)
    RelativeLayout mSearchBtn;
    @Bind(R.id.rl_update)
    RelativeLayout mUpdateView;
    @Bind(R.id.txt_title)
    TextView mTitleTextView;
    @Bind(R.id.txt_content)
    TextView mContentTextView;

    BottomNavigationBar mBottomNavigationBar;

    @Inject
    ForumFragmentPresenter mPresenter;

    private FragmentManager mFm = null;

    @Override
    public void checkForumState() {
        // State 0 hides the update notice. State 1 shows it, first replacing the title and content
        // with stored text only where StringUtil.isNullString does not flag that text. Any other
        // state leaves the notice as it was. The method runs on resume, on hidden changes and in
        // initUI, so the notice follows the stored settings each time the screen comes back.
        PreferenceUtils p = PreferenceUtils.getInstance(getActivity());
        LogUtils.d(TAG, "p.getSettingForumState() " + p.getSettingForumState());
        switch (p.getSettingForumState())
        {
            case 0:
                mUpdateView.setVisibility(View.GONE);
                break;
            case 1:
                if (!StringUtil.isNullString(p.getSettingForumTitle()))
                    mTitleTextView.setText(p.getSettingForumTitle());
                if (!StringUtil.isNullString(p.getSettingForumContent()))
                    mContentTextView.setText(p.getSettingForumContent());
                mUpdateView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        checkForumState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkForumState();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
    }

    protected int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        // The layout is inflated afresh on every call and initUI reruns each time; no earlier view
        // is reused.
        mMainView = inflater.inflate(getLayoutId(), container, false);
        // The bottom bar belongs to the host activity's layout, so it is looked up there rather
        // than in this fragment's view.
        mBottomNavigationBar =(BottomNavigationBar) getActivity().findViewById(R.id.bottom_navigation_bar);
        initUI(mMainView);
        return mMainView;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentForum.
     */
    public static FragmentForum newInstance(int index) {
        FragmentForum f = new FragmentForum();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initUI(View mMainView) {
        // The presenter must be injected and the views bound before checkForumState and the
        // presenter use them. initGroup runs before mPresenter.initUI, so any radio check made
        // from then on reaches the presenter's handlers.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);

        checkForumState();
        initAppLayout(mAppbar);
        initGroup();
        mPresenter.initUI();

        setOnClick();
    }


    @Override
    public Fragment setDefaultFragment(ArrayList<Fragment> fragments, String tabId, String tabName, int tabType) {
        // Builds one NormalFragment whose arguments carry the tab id, name and type. It appends
        // the fragment to the caller's list and also returns it, so the caller holds both the list
        // and the new fragment.
        Bundle data = new Bundle();
        data.putString("tabItemId", tabId);
        data.putString("tabItemName", tabName);
        data.putInt("tabItemType", tabType);
        NormalFragment defaultFragment = new NormalFragment();
        defaultFragment.setArguments(data);
        fragments.add(defaultFragment);
        return defaultFragment;
    }

    @Override
    public void toForumAllActivity() {
        Intent intent = new Intent(getActivity(), ForumAllActivity.class);
        // TAB_REQUEST (1) goes both into the "from" extra and in as the request code, which
        // onActivityResult matches on return.
        intent.putExtra("from", TAB_REQUEST);
        startActivityForResult(intent, TAB_REQUEST);
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFragmentForumPresenterComponent
                .builder()
                .appComponent(appComponent)
                .fragmentForumPresenterModule(new FragmentForumPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setOnClick() {
        // 防止连续点击产生事件过多
        RxView.clicks(mAllBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> toForumAllActivity());

        // throttleFirst passes the first click and then drops further clicks for 500 ms. Clicks at
        // 0, 200 and 600 ms therefore open the page twice, at 0 and at 600.
        RxView.clicks(mSearchBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> toSearchActivity());

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError() {

    }

    @Override
    public RadioGroup getGroup() {
        return mGroup;
    }

    @Override
    public RadioButton getFavoriteBtn() {
        return mFavoriteBtn;
    }

    @Override
    public RadioButton getHotBtn() {
        return mHotBtn;
    }

    @Override
    public RadioButton getExcellentBtn() {
        return mExcellentBtn;
    }

    @Override
    public RadioButton getDealBtn() {
        return mDealBtn;
    }

    @Override
    public SlidingTabLayout getTabTl() {
        return mTabTl;
    }

    @Override
    public ViewPager getViewPager() {
        return mContentVp;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public ConvenientBanner getBanner() {
        return mBanner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only TAB_REQUEST is handled, whatever the resultCode. The tabs are rebuilt when the
        // stored type is not 3 and the block count is positive. For example, type 2 with 5 blocks
        // calls setTab, while type 3, or a count of 0, leaves the tabs untouched.
        if (requestCode == TAB_REQUEST) {
            PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
            int type = p.getSettingType();
            LogUtils.d(TAG, "blockNum " + p.getSettingBlockNum());
            if (type != 3 && p.getSettingBlockNum() > 0)
                mPresenter.setTab();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 类型切换
    private static final int TAB_REQUEST = 1;

    private void initGroup() {
        // Each checked id maps to one presenter handler. Ids outside the four buttons, such as -1
        // when the group is cleared, do nothing.
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId)
            {
                case R.id.fragment_forum_favorite:
                    mPresenter.favoriteOnClick();
                    break;
                case R.id.fragment_forum_hot:
                    mPresenter.hotOnClick();
                    break;
                case R.id.fragment_forum_excellent:
                    mPresenter.excellentOnClick();
                    break;
                case R.id.fragment_forum_deal:
                    mPresenter.dealOnClick();
                    break;
            }


        });
    }

    @Override
    public void checkByPosition(int pos) {
        LogUtils.d(TAG, "position " + pos);
        // Positions 1 to 4 select favorite, hot, excellent and deal. A changed selection fires the
        // group listener, so the matching presenter handler runs as well. Any other position
        // leaves the selection unchanged.
        switch (pos)
        {
            case 1:
                mGroup.check(R.id.fragment_forum_favorite);
                break;
            case 2:
                mGroup.check(R.id.fragment_forum_hot);
                break;
            case 3:
                mGroup.check(R.id.fragment_forum_excellent);
                break;
            case 4:
                mGroup.check(R.id.fragment_forum_deal);
                break;
        }
    }

    private void toSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchPageActivity.class);
        startActivity(intent);
    }

    private void updateCheck() {
        // Uses the same type and block-count test as onActivityResult: with blocks to show it
        // selects position 1 (favorite), and otherwise position 2 (hot). For example, type 3
        // selects hot even when blocks exist.
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        int type = p.getSettingType();
        LogUtils.d(TAG, "blockNum " + p.getSettingBlockNum());
        if (type != 3 && p.getSettingBlockNum() > 0)
            checkByPosition(1);
        else
            checkByPosition(2);
    }
}
