/*
 * Displays the recommendation tab of the home feed in a fragment that inflates the shared home
 * list layout once, binds its widgets, and exposes them and a set of navigation actions to an
 * injected presenter. initUI runs its setup in a fixed order: presenter injection, view binding,
 * reading tab arguments, building the header with its banner area visible, passing the tab values
 * to the presenter, then subscribing click handlers. Unlike the default home tab, it also exposes
 * the banner carousel, banner list and add-media button. It hands add-media taps to the presenter
 * and generic navigation to the base class. observerCreate and observerDestroy frame the
 * presenter's work.
 */
package com.zenmelia.zenmelia.fragment.home.rec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.media.MediaMainActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.activity.user.MediaUserAllActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.activity.web.WebActivity;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.fragment.base.lazy.LazyLoadFragment;
import com.zenmelia.zenmelia.pcomponent.home.DaggerHomeRecPresenterComponent;
import com.zenmelia.zenmelia.pmodule.home.HomeRecPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.home.rec.IHomeRecView;
import com.zenmelia.zenmelia.presenter.presenter.home.rec.HomeRecPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FragmentHomeRec extends LazyLoadFragment implements IHomeRecView {

    //常量
    public static final String TAG = "FragmentHomeRec";

    @Bind(R.id.fragment_home_default_list)
    XRecyclerView mRecyclerView;

    @Bind(R.id.text_empty)
    TextView mEmpty;
    @Bind(R.id.fragment_home_default_list_loading)
    AVLoadingIndicatorView mLoading;
    @Bind(R.id.text_error_fresh)
    TextView mErrorRefreshBtn;

    /**
     * Header inflated detached in initHeader. It contains the topic and user strips, the add-media
     * button and the banner area, all reached through the getters below.
     */
    private View mTopicHeader;
    private LinearLayout mUserLin;
    private RecyclerView mUserHReView;
    private LinearLayout mTopicLin;
    private RecyclerView mTopicHReView;
    private SimpleDraweeView mAddMediaBtn;


    /**
     * Banner carousel, its container and its list, all found in the header by initHeader and null
     * until it runs.
     */
    private ConvenientBanner mBannerCb;
    private RelativeLayout mBannerRl;
    private RecyclerView mBannerList;


    /**
     * Turned true at the end of initUI; lazyLoad reads it alongside the inherited isVisible flag.
     */
    private boolean isPrepared;

    /**
     * Filled from the tabItem argument keys, with 0 or an empty name as defaults. newInstance
     * stores only the home1 key, so these defaults apply to fragments created through it alone.
     */
    private int mTabId;
    private String mTabName;
    private int mTabModule;
    private int mTabType;

    @Inject
    HomeRecPresenter mPresenter;

    /**
     * Assigned by showDialog and null before that, so hideDialog and callers of getDialog need
     * showDialog to have run.
     */
    private ProgressDialog mDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_default;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and initUI happen only the first time; a recreated view reuses the cached
        // mMainView without setting up again.
        if (mMainView == null) {
            mMainView = inflater.inflate(getLayoutId(), container, false);
            initUI(mMainView);
        }

        // Called on each onCreateView, even when the cached view is reused, while observerDestroy
        // is called only from onDestroy.
        mPresenter.observerCreate();

        return mMainView;
    }


    public static FragmentHomeRec newInstance(String index) {
        FragmentHomeRec f = new FragmentHomeRec();
        Bundle args = new Bundle();
        args.putString("home1", index);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initUI(View mMainView) {
        // The presenter is injected before anything else because the later steps call into
        // mPresenter.
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabId = bundle.getInt("tabItemId", 0);
            mTabName = bundle.getString("tabItemName", "");
            mTabModule = bundle.getInt("tabItemModule", 0);
            mTabType = bundle.getInt("tabItemType", 0);
        }

        // Header fields such as mAddMediaBtn are set here, before setOnClick subscribes to them.
        initHeader();

        mRecyclerView.setFocusable(false);

        // Passes the tab id, module and type read above to the presenter after the views and
        // header exist.
        mPresenter.initUI(mTabId, mTabModule, mTabType);

        isPrepared = true;
        lazyLoad();

        setOnClick();

    }


    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerHomeRecPresenterComponent.builder()
                .appComponent(appComponent)
                .homeRecPresenterModule(new HomeRecPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setOnClick() {
        // Only the first tap in each 500 ms window is passed on, so rapid taps on the empty view
        // cause a single reload.
        RxView.clicks(mEmpty)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.reload();
                });

        RxView.clicks(mAddMediaBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Add-media taps go straight to the presenter, and this class makes no token
                    // check of its own before that.
                    mPresenter.onAddMediaBtnClick();
                });

        // This button uses a 50 ms window, so taps at least 50 ms apart each reach errorReload.
        RxView.clicks(mErrorRefreshBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.errorReload();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.observerDestroy();
    }

    @Override
    public void showLoading() {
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
    public RecyclerView getUserHeaderListView() {
        return mUserHReView;
    }

    @Override
    public View getTopicHeader() {
        return mTopicHeader;
    }

    @Override
    public RecyclerView getTopicHeaderListView() {
        return mTopicHReView;
    }

    @Override
    public LinearLayout getUserLin() {
        return mUserLin;
    }

    @Override
    public LinearLayout getTopicLin() {
        return mTopicLin;
    }

    @Override
    public RecyclerView getBannerList() {
        return mBannerList;
    }


    /**
     * 跳转到新闻详情页面
     *
     * @param newsId
     */
    @Override
    public void toNewsInfoActivity(int newsId) {
        Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }

    /**
     * 跳转到视频新闻详情页面
     *
     * @param newsId
     */
    @Override
    public void toNewsVideoInfoActivity(int newsId) {
        Intent intent = new Intent(getActivity(), NewsVideoInfoActivity.class);
        intent.putExtra("newsId", newsId);
        startActivity(intent);
    }


    /**
     * 跳转到话题详情页面
     *
     * @param topicId
     */
    @Override
    public void toTopicInfoActivity(int topicId) {
        Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }


    @Override
    public void toPersonalActivity(String userId, int type) {
        // A type of 2 leads to MyInfoActivity with userType set to 1; any other value leads to
        // PersonalMediaActivity with only the user id.
        if (type == 2) {
            Intent intent = new Intent(getActivity(), MyInfoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userType", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), PersonalMediaActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    /**
     * Public here as part of the view interface. The URL is passed through unchanged as the url
     * extra.
     */
    @Override
    public void toWebActivity(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    @Override
    protected void lazyLoad() {
        // When the fragment is not prepared or isVisible is false, the flag is set true and the
        // method returns. With both true, the flag is cleared instead, so successive calls swap
        // between the two branches.
        if (!isPrepared || !isVisible) {
            isVisible = true;
            return;
        }
        isVisible = false;

    }

    /**
     * 初始化首页topic轮播和user轮播HeaderView
     */
    private void initHeader() {
        // The content view serves only as the layout-params parent. Because attachToRoot is false,
        // the header is not added anywhere here, and getTopicHeader hands it out for placement.
        mTopicHeader = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_default_header_topic_user, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mTopicLin = (LinearLayout) mTopicHeader.findViewById(R.id.ll_topic);
        mUserLin = (LinearLayout) mTopicHeader.findViewById(R.id.ll_user);
        mTopicHReView = (RecyclerView) mTopicHeader.findViewById(R.id.fragment_home_header_topic_list);
        mUserHReView = (RecyclerView) mTopicHeader.findViewById(R.id.fragment_home_header_user_list);
        mAddMediaBtn = (SimpleDraweeView) mTopicHeader.findViewById(R.id.add_media_btn);

        mBannerRl = (RelativeLayout) mTopicHeader.findViewById(R.id.banner_rl);
        // The shared header layout's banner block is shown on this tab, whereas the default home
        // tab hides it.
        mBannerRl.setVisibility(View.VISIBLE);
        mBannerCb = (ConvenientBanner) mTopicHeader.findViewById(R.id.banner_cb);
        mBannerList = (RecyclerView) mTopicHeader.findViewById(R.id.home_banner_list);
    }

    @Override
    public ConvenientBanner getBannerCb() {
        return mBannerCb;
    }

    @Override
    public RelativeLayout getBannerRl() {
        return mBannerRl;
    }

    @Override
    public SimpleDraweeView getAddMediaBtn() {
        return mAddMediaBtn;
    }

    @Override
    public void navToActivity(int type, String param) {
        // Passes type and param unchanged to the inherited navToActivity, together with this
        // fragment's activity.
        super.navToActivity(getActivity(), type, param);
    }

    @Override
    public void toMediaAllActivity() {
        Intent intent = new Intent(getContext(), MediaUserAllActivity.class);
        startActivity(intent);
    }

    @Override
    public void toMediaMainActivity() {
        Intent intent = new Intent(getContext(), MediaMainActivity.class);
        startActivity(intent);
    }

    @Override
    public TextView getErrorRefreshBtn() {
        return mErrorRefreshBtn;
    }

    @Override
    public void showDialog() {
        // Indeterminate and not cancelable, so it stays on screen until hideDialog dismisses it.
        mDialog = ProgressDialog.show(getActivity(), null, "加载中...", true, false);
    }

    @Override
    public void hideDialog() {
        // Requires an earlier showDialog, because mDialog is null otherwise.
        mDialog.dismiss();
    }

    @Override
    public ProgressDialog getDialog() {
        return mDialog;
    }
}
