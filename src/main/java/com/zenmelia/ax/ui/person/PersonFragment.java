/*
 * Shows the logged-in user's profile header (name, signature, score, level and avatar) above a
 * four-tab pager of that user's content, with pull-to-refresh. getData posts a network request for
 * the profile on every resume and after each login event. A pull-to-refresh repeats that request
 * only until one load has succeeded, and on success showUserInfo fills the header and the tab
 * counters. The counters live in tabNumbers: they are filled when the navigator builds its title
 * views and updated later by DynamicChangeEvent posts. A collapsing app bar slides a title copy of
 * the name, using the offset dY measured whenever the name is laid out.
 */
package com.zenmelia.ax.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.entity.bean.UserBean;
import com.zenmelia.ax.entity.event.DynamicChangeEvent;
import com.zenmelia.ax.entity.event.LoginEvent;
import com.zenmelia.ax.entity.event.LogoutEvent;
import com.zenmelia.ax.entity.event.RefreshDynamicEvent;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code for the settings screen; onActivityResult treats a result as a possible logout
     * only when it carries this code.
     */
    private static final int REQ_SETTING = 0x111;
    /**
     * Each row pairs a tab label with the key used for that tab's pages and events; row order
     * fixes the tab index used by tabNumbers, showUserInfo, onDynamicChange and
     * PersonFragmentAdapter.
     */
    public static final String[][] tabs = {{"动态", "dynamic"}, {"帖子", "post"}, {"评论", "comment"}, {"收藏", "collection"}};
    private Context context;
    PtrClassicFrameLayout mPtrLayout;
    AppBarLayout mAppBar;
    ViewPager mViewPager;
    ImageView mUserHeader;
    TextView mUserBbsScore;
    TextView mUserBbsLevel;
    TextView mUserDesc;
    TextView mUserName;
    TextView mUserTitle;
    /**
     * One counter view per tab, in the same order as tabs; entries stay null until the navigator's
     * adapter builds the title views.
     */
    TextView[] tabNumbers = new TextView[tabs.length];
    View mUserInfo;
    CoordinatorLayout mUserBodyLayout;
    MagicIndicator mTableLayout;

    CommonNavigator mNavigator;

    /**
     * Set after the first successful profile load so pull-to-refresh stops requesting it again;
     * cleared on logout from settings.
     */
    public boolean isLoadUserInfoComplete;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes onDynamicChange and onLoginEvent; the matching unregister happens in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homepage_person, container, false);
        context = getActivity();
        mPtrLayout = rootView.findViewById(R.id.user_ptr);
        mAppBar = rootView.findViewById(R.id.appbar);
        mViewPager = rootView.findViewById(R.id.user_viewpager);
        mUserHeader = rootView.findViewById(R.id.user_header);
        mUserHeader.setOnClickListener(this);
        mUserName = rootView.findViewById(R.id.user_name);
        // The collapsing title is looked up with an id from the widget library's resource class,
        // not this app's R.
        mUserTitle = rootView.findViewById(cn.zalravio.widget.R.id.title);
        mUserName.setOnClickListener(this);
        mUserDesc = rootView.findViewById(R.id.user_desc);
        mUserInfo = rootView.findViewById(R.id.user_info);
        mUserBbsScore = rootView.findViewById(R.id.user_bbs_score);
        mUserBbsLevel = rootView.findViewById(R.id.user_bbs_level);

        rootView.findViewById(R.id.iv_person_setting).setOnClickListener(this);
        rootView.findViewById(R.id.iv_person_message).setOnClickListener(this);
        mUserHeader.setOnClickListener(this);

        mTableLayout = rootView.findViewById(R.id.user_table_layout);
        mUserBodyLayout = rootView.findViewById(R.id.user_body);
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so the title slides up with the bar and stops at 0; for example dY 120 with offset -50
        // gives 70, and offset -150 gives 0.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, final int verticalOffset) {
                // Posting applies the translation after the current layout pass instead of inside
                // the offset callback.
                mUserTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewCompat.setTranslationY(mUserTitle, Math.max(0, dY + verticalOffset));
                    }
                });
            }
        });
        // Each time the name is laid out, the title snaps to the name's top and dY is recomputed,
        // so later offset changes start from the current position.
        mUserName.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] loc = new int[2];
                mUserTitle.getLocationInWindow(loc);
                mUserTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewCompat.setTranslationY(mUserTitle, mUserName.getTop());
                    }
                });
                Log.d("TAG", "top is" + mUserName.getTop());
                Paint.FontMetrics fontMetrics = mUserTitle.getPaint().getFontMetrics();
                float fontHeight = fontMetrics.descent - fontMetrics.ascent;
                // dY is the name's top plus the title's height, minus half the text height, plus
                // the gaps between the font's outer bounds (top, bottom) and its ascent and
                // descent; this is the expanded-state resting point the offset listener adds to.
                dY = mUserName.getTop() + mUserTitle.getHeight() - fontHeight / 2 + fontMetrics.bottom - fontMetrics.descent + fontMetrics.top - fontMetrics.ascent;

            }
        });
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When logged out there is nothing to load, so the spinner closes at once.
                if (UserAccount.isLogin()) {
                    int currentItem = mViewPager.getCurrentItem();
                    // Only the visible tab's page is asked to reload; the spinner is closed by
                    // onDynamicChange or by a successful getData.
                    EventBus.getDefault().post(new RefreshDynamicEvent(tabs[currentItem][1]));
                    // The profile is fetched again only if no earlier load has succeeded.
                    if (!isLoadUserInfoComplete) getData();
                } else {
                    mPtrLayout.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only while the app bar offset is zero or more, so a
                // pull on a collapsed bar does not start a refresh.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams()).getBehavior();
                return behavior.getTopAndBottomOffset() >= 0;
            }
        });
        mNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the four titles evenly across the width.
        mNavigator.setAdjustMode(true);

        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.item_tab_item);
                final TextView number = titleView.findViewById(R.id.tab_count);
                final TextView name = titleView.findViewById(R.id.tab_name);
                // Stored by index so showUserInfo and onDynamicChange can update this tab's count
                // later.
                tabNumbers[index] = number;
                name.setText(tabs[index][0]);
                // Selection state is pushed to both text views so their selectors can restyle the
                // active tab; the scroll-progress callbacks are left empty.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        number.setSelected(true);
                        name.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        number.setSelected(false);
                        name.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp line under the selected title instead of one
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));

                indicator.setColors(Color.parseColor("#464c56"));
                return indicator;
            }
        });
        mTableLayout.setNavigator(mNavigator);

        ViewPagerHelper.bind(mTableLayout, mViewPager);
        // With four tabs, a limit of 3 keeps every other page alive while any one is shown, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new PersonFragmentAdapter(getChildFragmentManager()));
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whatever isLoadUserInfoComplete holds.
        getData();
    }

    public void getData() {
        // When logged out, the info block is hidden but keeps its space (INVISIBLE), and no
        // request is made.
        if (!UserAccount.isLogin()) {
            mUserInfo.setVisibility(View.INVISIBLE);
            return;
        }
        // The body is JSON carrying only the logged-in uid.
        Params params = new Params.Builder().json().build();
        params.put("uid", UserAccount.getLoginUid());
        ALog.d("https://gw.example/map/v1/bbsapp/member-dynamic/member-info");
        IfOkNet.getInstance().post(context, "https://gw.example/map/v1/bbsapp/member-dynamic/member-info", params, new ServiceCallBack<UserBean>() {
            @Override
            public void failed(int code, String errorInfo, String source) {

            }

            @Override
            public void success(RespBean resp, Response<UserBean> payload) {
                // Setting the flag first makes later refreshes skip the profile request; the
                // spinner closes before the header is filled.
                isLoadUserInfoComplete = true;
                mPtrLayout.refreshComplete();
                showUserInfo(payload.body());
            }
        }, this);
    }

    private void showUserInfo(UserBean user) {
        mUserName.setText(user.getCustomer_name());
        mUserTitle.setText(user.getCustomer_name());
        String signature = user.getCustomer_signature();
        // A null or whitespace-only signature removes the description line entirely instead of
        // showing it blank.
        if (signature == null || "".equals(signature.trim())) {
            mUserDesc.setVisibility(View.GONE);
        } else {
            mUserDesc.setVisibility(View.VISIBLE);
            mUserDesc.setText(signature);
        }
        mUserInfo.setVisibility(View.VISIBLE);
        mUserBbsScore.setText(user.getCustomer_bbs_score());
        mUserBbsLevel.setText(getResources().getString(R.string.personal_lever, user.getCustomer_bbs_level()));
        // Loads the small avatar cropped to a circle with a white border person_head_border pixels
        // wide, skipping the memory cache and caching the source on disk; the placeholder shows if
        // loading fails.
        Glide.with(this).load(user.getCustomer_header_picture_small()).dontAnimate()
                .centerCrop().error(R.drawable.ic_person_detail_placeholder)
                .bitmapTransform(new CropCircleTransformation(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.person_head_border), Color.WHITE))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).into(mUserHeader);

        // Index x follows the tabs order: 0 dynamic, 1 post, 2 comment, 3 collection; the
        // empty-string prefix turns each number into text.
        for (int x = 0; x < tabs.length; x++) {
            TextView tabNumber = tabNumbers[x];
            switch (x) {
                case 0:
                    tabNumber.setText("" + user.getDynamic_num());
                    break;
                case 1:
                    tabNumber.setText("" + user.getPost_num());
                    break;
                case 2:
                    tabNumber.setText("" + user.getComment_num());
                    break;
                case 3:
                    tabNumber.setText("" + user.getCollection_num());
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_setting:
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                // Started for a result so onActivityResult can detect a logout done inside
                // settings.
                startActivityForResult(intent, REQ_SETTING);
                break;
            case R.id.iv_person_message:
                // Messages need an account; otherwise the login screen opens instead.
                if (UserAccount.isLogin()) {
                    Intent intent1 = new Intent(getContext(), PersonalLetterActivity.class);
                    startActivity(intent1);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                } else {
                    intentToLogin();
                }
                break;
            // Tapping the avatar or the name does something only when logged out, and then it
            // opens login.
            case R.id.user_header:
                if (!UserAccount.isLogin()) {
                    intentToLogin();
                }
                break;
            case R.id.user_name:
                if (!UserAccount.isLogin()) {
                    intentToLogin();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_SETTING && resultCode == Activity.RESULT_OK) {
            // An OK result from settings matters only if the user is now logged out; then all
            // profile UI is reset to the guest state.
            if (!UserAccount.isLogin()) {
                isLoadUserInfoComplete = false;
                // A fresh adapter replaces the old child pages so no account data stays on screen,
                // and the navigator is told page 0 is selected so the indicator follows the reset.
                mViewPager.setAdapter(new PersonFragmentAdapter(getChildFragmentManager()));
                mViewPager.setCurrentItem(0);
                mNavigator.onPageSelected(0);
                for (TextView number : tabNumbers) {
                    number.setText("0");
                }
                mUserName.setText(R.string.personal_login);
                mUserTitle.setText(R.string.personal_login);
                mUserDesc.setText("");
                mUserInfo.setVisibility(View.INVISIBLE);
                mUserHeader.setImageResource(R.drawable.user_default);

                // Other subscribers hear of the logout only after this screen has been reset.
                EventBus.getDefault().post(new LogoutEvent());
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private static final int REQ_LOGIN = 0x110;

    private void intentToLogin() {
        Intent intent = new Intent(getContext(), LoginNewActivity.class);
        // Tags the login screen's launch with a fixed source code.
        intent.putExtra("from", 1314);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_top_bottom_noanim);
    }

    /**
     * Resting offset for the title, written by the name's layout listener and read by the app bar
     * offset listener; it stays 0 until the first layout.
     */
    float dY;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicChange(DynamicChangeEvent event) {
        // Every count event closes the refresh spinner, even one whose count is negative.
        mPtrLayout.refreshComplete();
        // Negative counts leave the counters unchanged; the type string picks the counter using
        // the same keys as tabs, and any other type is ignored.
        if (event.dynamicCount >= 0) {
            String count = String.valueOf(event.dynamicCount);
            switch (event.type) {
                case "dynamic":
                    tabNumbers[0].setText(count);
                    break;
                case "post":
                    tabNumbers[1].setText(count);
                    break;
                case "comment":
                    tabNumbers[2].setText(count);
                    break;
                case "collection":
                    tabNumbers[3].setText(count);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // After login the profile is fetched and a new adapter recreates the tab pages for the new
        // account.
        getData();
        mViewPager.setAdapter(new PersonFragmentAdapter(getChildFragmentManager()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
