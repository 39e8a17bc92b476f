/*
 * Shows one forum tab as a lazily loaded list fragment. initUI injects the presenter, binds the
 * list, empty text and loading indicator, and registers a local broadcast receiver. It then reads
 * the tab id, name and type from its arguments and hands the id and type to the presenter. The
 * presenter drives the list through the getters and loading hooks, and opens screens through the
 * three navigation methods. A matching broadcast later makes the presenter rebuild the list for
 * the tab type carried in the intent.
 */
package com.zenmelia.zenmelia.fragment.forum.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.fragment.base.lazy.LazyLoadFragment;
import com.zenmelia.zenmelia.pcomponent.forum.normal.DaggerNormalForumPresenterComponent;
import com.zenmelia.zenmelia.pmodule.forum.normal.NormalForumPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.INormalView;
import com.zenmelia.zenmelia.presenter.presenter.forum.normal.NormalForumPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

public class NormalFragment extends LazyLoadFragment implements INormalView {
    public static final String TAG = "NormalFragment";
    @Bind(R.id.fragment_forum_normal_list)
    XRecyclerView mRecyclerView;
    @Bind(R.id.text_empty)
    TextView mEmpty;
    @Bind(R.id.fragment_forum_normal_list_loading)
    AVLoadingIndicatorView mLoading;
    @Inject
    NormalForumPresenter mPresenter;
    /**
     * Tab fields read from the arguments. They stay null or 0 when no arguments bundle was set,
     * and take "" or 0 when a key is missing.
     */
    private int mTabType;
    private String mTabId;
    private String mTabName;
    /**
     * Set only after views are bound and the presenter is initialised, and read by lazyLoad.
     */
    private boolean isPrepared;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Kept as a field so the same instance can be unregistered on re-registration and in
     * onDestroy.
     */
    private BroadcastReceiver mBordcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_normal;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        mMainView = inflater.inflate(getLayoutId(), container, false);
        initUI(mMainView);
        return mMainView;
    }

    public static NormalFragment newInstance(int index) {
        NormalFragment f = new NormalFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initUI(View mMainView) {
        // Must come before the presenter calls below, because mPresenter is null until injected.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);
        // The receiver is registered on every view creation; any earlier one is unregistered first,
        // and the last one is unregistered in onDestroy.
        initBroadcast();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // tabItemId and tabItemName are read as strings here, with an empty default for each.
            mTabId = bundle.getString("tabItemId","");
            mTabName = bundle.getString("tabItemName","");
            mTabType = bundle.getInt("tabItemType", 0);
        }
        mRecyclerView.setFocusable(false);
        // With no arguments bundle this passes a null id and type 0.
        mPresenter.initUI(mTabId, mTabType);
        // Set before calling lazyLoad so that its isPrepared check sees the view as ready.
        isPrepared = true;
        lazyLoad();
        setOnClick();
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNormalForumPresenterComponent.builder()
                .appComponent(appComponent)
                .normalForumPresenterModule(new NormalForumPresenterModule(this))
                .build().inject(this);
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    public void showLoading() {
        // mLoading is bound in initUI, so the presenter should call these hooks only after the
        // view exists.
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getEmptyView() {
        return mEmpty;
    }

    @Override
    public void toForumInfoActivity(String forumId) {
        Intent intent = new Intent(getActivity(), ForumInfoOVActivity.class);
        // Each target activity reads its own extra key: "forumId" here, "fid" for the block
        // screen.
        intent.putExtra("forumId",forumId);
        startActivity(intent);
    }

    @Override
    public void toPersonalActivity(String userId) {
        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
        intent.putExtra("userId", userId);
        // userType is fixed at 1 for every profile opened from this list.
        intent.putExtra("userType", 1);
        startActivity(intent);
    }

    @Override
    public void toBlockActivity(String forumId) {
        Intent intent = new Intent(getActivity(), BlockInfoActivity.class);
        intent.putExtra("fid", forumId);
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            isVisible = false;
        } else {
            isVisible = true;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver most recently registered by initBroadcast.
        mBroadcastManager.unregisterReceiver(mBordcastReceiver);
        super.onDestroy();
    }

    private void initBroadcast() {
        // LocalBroadcastManager delivers only inside this app's process, and it calls onReceive on
        // the main thread.
        mBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (mBordcastReceiver != null) {
            mBroadcastManager.unregisterReceiver(mBordcastReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        // Only intents sent locally with exactly this action reach the receiver.
        intentFilter.addAction("android.intent.action.MEDICAL_BROADCAST");
        mBordcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The type defaults to 1 when the extra is absent. Type 1 maps to a fixed id and
                // every other type to an empty id. For example, an intent with no extra calls
                // initUI("9000", 1), while tabItemType 2 calls initUI("", 2).
                int type = intent.getIntExtra("tabItemType", 1);
                String id ;
                if (type == 1) {
                    id = "9000";
                } else {
                    id = "";
                }
                mPresenter.initUI(id, type);
            }
        };
        mBroadcastManager.registerReceiver(mBordcastReceiver, intentFilter);
    }
}
