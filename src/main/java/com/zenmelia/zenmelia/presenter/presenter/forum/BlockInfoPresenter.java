/*
 * Runs the detail screen of one forum block: a header filled from the server, a tabbed ViewPager
 * of post lists, a favourite toggle and a send button whose visibility follows the AppBarLayout.
 * initUI must run first: it creates the pager adapter, then setTab builds three TabItems, one
 * fragment per tab and the tab strip, then initData requests the block's "info" map to fill the
 * header. favorite() flips the button's "0"/"1" tag through FavoriteBtnState, changes a locally
 * stored count, and then reports the new state to the server. The page-scroll fields are static,
 * so every instance of this class shares them.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import android.annotation.SuppressLint;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.home.TabItem;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.tab.BlockInfoTabPagerAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IBlockInfoPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.IBlockInfoView;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockInfoPresenter extends AppBarStateChangeListener implements IBlockInfoPresenter, ViewPager.OnPageChangeListener {

    private static final String TAG = "BlockInfoPresenter";
    /**
     * Static, so every instance shares it; onPageScrolled appends each scroll offset, and
     * onPageScrollStateChanged empties it whenever the pager leaves the idle state.
     */
    private static List<Float> mList = new ArrayList<>();    //全局偏移量集合
    /**
     * Static position of the selected page, updated in onPageSelected.
     */
    private static int mCurPageFragment = 0;     //标识当前 Fragment 的下标
    private IBlockInfoView mView;
    private ForumInteractor mInteractor;
    private BlockInfoTabPagerAdapter mAdapter;
    private String mFid;
    private String mFName;
    private List<TabItem> mTabItemList;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Holds the first tab's fragment after initFragment, then the fragment of each page picked in
     * onPageSelected.
     */
    private Fragment mCurrentFragment;

    public BlockInfoPresenter(IBlockInfoView view, ForumInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(String fid) {
        mFid = fid;
        //取消 TabLayout 边界阴影
        mView.getTabTl().setOverScrollMode(View.OVER_SCROLL_NEVER);
        //初始化 ViewPager
        mAdapter = new BlockInfoTabPagerAdapter(mView.getSupportFragmentManager());
        // The adapter must exist before setTab, because initFragment hands the fragment list to
        // mAdapter.
        mView.getContentVp().setAdapter(mAdapter);

        mView.getContentVp().addOnPageChangeListener(this);

        setTab();

        // Only the header depends on this request; the tabs are already built with mFid.
        initData();

        //设置监听器，实时监听 AppBarLayout 的一系列操作（展开、闭合、移动过程、滑行过程）的变化
        mView.getAppBarLayout().addOnOffsetChangedListener(this);
    }

    private void initData() {
        // Asks for type 2, page 1, but reads only the "info" map for the header; the post list in
        // the same response is not used here.
        mInteractor.getBlockInfo(mFid, 2, 1, new BaseSubscribe<Response<Forum>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<Forum> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                Block block = BeanUtil.getInstance().map2Bean(map, Block.class);
                LogUtils.d(TAG, "block:" + block.toString());
                ///background///
                mView.getBackground().setImageDrawable(
                        BaseApplication.getContext().getDrawable(R.mipmap.block_background)
                );
                ///头像///
                String iconUrl = block.getIcon();
                // A null or empty icon URL falls back to a bundled image.
                if (StringUtil.isNullString(iconUrl)) {
                    mView.getUserIcon().setImageDrawable(
                            BaseApplication.getContext().getDrawable(R.mipmap.img_block_background)
                    );
                } else {
                    ImageUtil.setImageUrlForSimpleDraweeView(iconUrl, mView.getUserIcon());
                }
                ///板块名称///
                String name = block.getForumName();
                // Saved so that getName can return it once the response has arrived; it stays null
                // until then.
                mFName = name;
                mView.getName().setText(name);
                ///版主///
                List<String> moderators = block.getModerators();
                StringBuilder moStr = new StringBuilder();
                // The names are joined with commas; for example, ["a","b","c"] builds "a" when i
                // is 0, then "a,b" and finally "a,b,c".
                if (moderators != null && moderators.size() > 0) {
                    int moSize = moderators.size();
                    for (int i = 0; i < moSize; i++) {
                        if (i == 0) {
                            moStr = new StringBuilder(moderators.get(0));
                        } else {
                            moStr.append(",").append(moderators.get(i));
                        }
                    }
                    mView.getDesc().setText("版主: " + moStr);
                } else {
                    mView.getDesc().setText("版主: 空缺");
                }
                ///是否收藏///
                String isFavorite = block.getIsFavorite();
                // Only the string "1" counts as favourited; null or any other value shows the
                // plain button.
                if ("1".equals(isFavorite)) {
                    FavoriteBtnState(true);
                } else {
                    FavoriteBtnState(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void favorite() {
        // Without a network, only a toast appears; the button, the count and the server are all
        // left alone.
        if (!NetUtils.isConnected(BaseApplication.getContext())) {
            ToastUtil.showToast("网络异常");
            return;
        }
        // When tokenVerify returns false, the method does nothing further.
        if (mView.tokenVerify()) {

            PreferenceUtils p = PreferenceUtils.getInstance(mView.getActivity());

            // The tag written by FavoriteBtnState is the only record of the current state; "0"
            // means the button now favourites.
            String tag = (String) mView.getTopFavoriteBtn().getTag();
            if ("0".equals(tag)) {
                //变色
                FavoriteBtnState(true);
                ToastUtil.showToast("收藏成功");
                //数值加一
                p.setSettingBlockNum(p.getSettingBlockNum() + 1);
            } else {
                //变色
                FavoriteBtnState(false);
                ToastUtil.showToast("取消收藏");
                //数值减一
                p.setSettingBlockNum(p.getSettingBlockNum() - 1);
            }

            // Reads the tag as it stands after the toggle: a new tag of "1" sends 1 to the server,
            // and "0" sends 2.
            String tagAfter = (String) mView.getTopFavoriteBtn().getTag();
            int changeTag = Integer.valueOf(tagAfter);
            mInteractor.favorite(mFid, (changeTag == 1) ? 1 : 2, "fid", new BaseSubscribe<Response<Forum>>() {
                @Override
                public void onSuccess(Response<Forum> result) {
                    LogUtils.d(TAG, "收藏接口成功");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    private void initMagicIndicator(List<TabItem> tabItems) {
        String[] titles = getTitleArray(tabItems);
        // A null or empty tab list gives null titles, and the tab strip is then left unbound.
        if (titles != null) {
            mView.getTabTl().setViewPager(mView.getContentVp(), titles);
            mView.getTabTl().setCurrentTab(0);
            mView.getContentVp().setCurrentItem(0);
            mView.getTabTl().notifyDataSetChanged();
        }
    }

    /**
     * Returns the names in list order; for example, three tabs give {"全部","最新","精华"}.
     */
    private String[] getTitleArray(List<TabItem> tabItems) {
        if (tabItems != null && tabItems.size() > 0) {
            String[] title = new String[tabItems.size()];
            int i = 0;
            for (TabItem t : tabItems) {
                title[i] = t.getName();
                i++;
            }
            return title;
        }
        return null;
    }

    /**
     * The type codes given here reach setDefaultFragment together with the fid, one fragment per
     * added tab.
     */
    public void setTab() {
        mTabItemList = new ArrayList<>();
        TabItem tab1 = new TabItem();
        tab1.setFid(mFid);
        tab1.setName("全部");
        tab1.setType(1);
        TabItem tab2 = new TabItem();
        tab2.setFid(mFid);
        tab2.setName("最新");
        tab2.setType(2);
        TabItem tab3 = new TabItem();
        tab3.setFid(mFid);
        tab3.setName("精华");
        tab3.setType(3);
        TabItem tab4 = new TabItem();
        tab4.setFid(mFid);
        tab4.setName("活动");
        tab4.setType(6);
        mTabItemList.add(tab1);
        mTabItemList.add(tab2);
        mTabItemList.add(tab3);
        //此处不添加

        initFragment();
        initMagicIndicator(mTabItemList);
    }

    private void initFragment() {
        mFragmentList.clear();
        // mFragmentList is cleared above and not added to in this loop; it is passed to
        // setDefaultFragment on each pass and then to the adapter.
        int count = mTabItemList.size();
        for (int i = 0; i < count; i++) {
            String fid = mTabItemList.get(i).getFid();
            int type = mTabItemList.get(i).getType();
            Fragment fragment = mView.setDefaultFragment(mFragmentList, fid, type);
            if (i == 0) {
                mCurrentFragment = fragment;
            }
        }
        mAdapter.setFragments(mFragmentList);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //state 有三个停留值: 0 Fragment静止 ；1 正在滑动 ；2 滑动后停止
        if (state != 0) {
            mList.clear();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //position 代表哪个页面被选中。positionOffset 代表位置偏移量的百分比。positionOffsetPixels 代表位置偏移量的像素值
        mList.add(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mCurrentFragment and the static index pointing at the page the user is on.
        mCurrentFragment = mAdapter.getItem(position);
        mCurPageFragment = position;
        //设置当前点击的Tab所对应的页面
        mView.getContentVp().setCurrentItem(position);
    }

    /**
     * Sets both the icon and the tag ("1" favourited, "0" not); favorite() reads the tag back to
     * decide the next action.
     */
    private void FavoriteBtnState(boolean isFavorite) {
        if (isFavorite) {
            mView.getTopFavoriteBtn().setImageDrawable(
                    ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.btn_forum_favourite_simplified_light)
            );
            mView.getTopFavoriteBtn().setTag("1");
        } else {
            mView.getTopFavoriteBtn().setImageDrawable(
                    ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.btn_forum_favourite_simplified)
            );
            mView.getTopFavoriteBtn().setTag("0");
        }
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        LogUtils.d(TAG, "onStateChanged " + state);
        if (state == State.COLLAPSED) {//当 AppBarLayout 处于折叠状态时将 TabSendBtn 设置为展示,退出后又重置为 Gone
            mView.getTabSendBtn().setVisibility(View.VISIBLE);
        } else {
            mView.getTabSendBtn().setVisibility(View.GONE);
        }
    }

    /**
     * The fid is known from initUI onward, while getName returns null until initData succeeds.
     */
    public String getFid() {
        return mFid;
    }

    public String getName() {
        return mFName;
    }

}
