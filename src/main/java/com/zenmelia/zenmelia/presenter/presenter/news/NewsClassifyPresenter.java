/*
 * Builds a two-pane category screen: a title list on one side and an expandable list of categories
 * on the other, both fed from one fetched list of Tab objects. initUI must build the right-hand
 * adapter first, because the left adapter is constructed with it, and it must fetch data last,
 * because the fetch callback fills the left adapter. The sign field records which group is open,
 * so at most one group stays expanded. Group clicks are consumed here, reported to the optional
 * ItemSelectListener and passed to the view for navigation; child grid clicks only reach the
 * listener.
 */
package com.zenmelia.zenmelia.presenter.presenter.news;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.news.classify.NewsClassifyLeftAdapter;
import com.zenmelia.zenmelia.presenter.adapter.news.classify.NewsClassifyRightAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.news.INewsClassifyPresenter;
import com.zenmelia.zenmelia.presenter.iview.news.INewsClassifyView;

import java.util.List;
import java.util.Map;

/**
 * 功能：栏目分类主页Presenter（二级列表）
 */
public class NewsClassifyPresenter implements INewsClassifyPresenter {
    /**
     * Filled only after a successful fetch with a non-empty list; stays null otherwise.
     */
    private List<Tab> categoryList;
    private INewsClassifyView mView;
    private NewsClassifyLeftAdapter leftAdapter;
    private NewsInteractor mInteractor;
    private NewsClassifyRightAdapter rightListAdapter;
    private static String TAG = "NewsClassifyPresenter";
    private ItemSelectListener itemSelectListener;
    /**
     * Index of the one group currently expanded, or -1 when every group is collapsed.
     */
    private int sign = -1;

    public NewsClassifyPresenter(INewsClassifyView iView, NewsInteractor interactor) {
        this.mView = iView;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI() {
        // Order matters: initTitle passes rightListAdapter into the left adapter, which would
        // still be null if initForumContent had not run yet.
        initForumContent();
        initTitle();
        // Runs last because its success callback calls leftAdapter.setData.
        initData();
    }

    /**
     * 功能：初始化标题列表
     */
    private void initTitle() {
        leftAdapter = new NewsClassifyLeftAdapter(mView.getActivity(),
                rightListAdapter, mView.getClassifyContent());
        mView.getClassifyTitles().setAdapter(leftAdapter);
    }

    /**
     * 功能：设置列表点击事件
     */
    @SuppressWarnings("deprecation")
    private void initForumContent() {
        final MyExpandableListView content = mView.getClassifyContent();
        rightListAdapter = new NewsClassifyRightAdapter(
                mView.getActivity(), mView, mInteractor);
        content.setAdapter(rightListAdapter);
        // Favouriting starts disabled and is only enabled through setCanFavorite.
        rightListAdapter.setCanFavorite(false);
        rightListAdapter.setCanExpand(false);
        // 隐藏前面方块
        content.setGroupIndicator(null);
        // 展开监听
        rightListAdapter.setOnExpandGroupListener(position -> {
            try {
                // Accordion logic, traced: sign=-1, tap 2 expands 2 and sets sign=2; tap 5
                // collapses 2, expands 5, sign=5; tap 5 again collapses it and resets sign to -1.
                if (sign == -1) {
                    // 展开被选的group
                    content.expandGroup(position);
                    // 设置被选中的group置于顶端
                    content.setSelectedGroup(position);
                    sign = position;
                } else if (sign == position) {
                    content.collapseGroup(sign);
                    sign = -1;//给默认值-1，这样就不会出现异位
                } else {
                    //收缩展开的
                    content.collapseGroup(sign);
                    //展开点击的
                    content.expandGroup(position);
                    // 设置被选中的group置于顶端
                    content.setSelectedGroup(position);
                    sign = position;
                }
            } catch (Exception e) {
                // Any exception from expand or collapse is printed and swallowed, and sign keeps
                // whatever value it had before the failing call.
                e.printStackTrace();
            }
        });

        // 点击某组事件
        content.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Returning true consumes the click, so the list never toggles a group by itself;
            // expansion happens only through the adapter's expand listener above.
            Tab subForumBean = (Tab) rightListAdapter.getGroup(groupPosition);
            if (subForumBean == null) {
                return true;
            }
            String fid = String.valueOf(subForumBean.getId());
            String fName = subForumBean.getName();
            LogUtils.d(TAG, "id:" + fid + "\n" + "name:" + fName);
            if (itemSelectListener != null) {
                // A child index of -1 tells the listener that the whole group was chosen rather
                // than one child.
                itemSelectListener.onItemClick(groupPosition, -1, subForumBean);
            }
            mView.toRichEditorActivity(fid, fName);
            return true;
        });
        // 点击某栏目下event
        rightListAdapter.setOnChildGridClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Child clicks only notify the listener; unlike group clicks, they do not navigate.
            Tab subForumBean = (Tab) rightListAdapter.getGroup(groupPosition);
            if (subForumBean == null
                    || subForumBean.getChildTab() == null
                    || subForumBean.getChildTab().get(childPosition) == null) {
                return;
            }
            if (itemSelectListener != null) {
                itemSelectListener.onItemClick(groupPosition, childPosition, subForumBean);
            }
        });
    }

    /**
     * 功能：获取数据
     */
    private void initData() {
        // The loading indicator is hidden on both the success path and the error path.
        mView.showLoading();
        mInteractor.getNewsClassify(new BaseSubscribe<Response<Tab>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Response<Tab> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // Failure codes go to BaseConfig.retCodeVerify and the title list is left empty.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                Map<String, Object> info = result.getData();
                // The cast is unchecked; map2BeanForList below turns the raw entries into Tab
                // objects.
                List<Tab> forumLists = (List<Tab>) info.get("dataList");
                // A missing or empty list returns quietly, with loading already hidden.
                if (forumLists == null || forumLists.size() == 0) {
                    return;
                }
                // 转换数据
                categoryList = BeanUtil.getInstance().map2BeanForList(forumLists, Tab.class);

                LogUtils.d(TAG, categoryList.toString());
                leftAdapter.setData(categoryList);
                // The title click listener is registered only here, so before data arrives a tap
                // does not change the selection; the first title is preselected.
                mView.getClassifyTitles().setAdapter(leftAdapter);
                leftAdapter.setSelectedPosition(0);
                mView.getClassifyTitles().setOnItemClickListener((parent, view, position, id) -> {
                    leftAdapter.setSelectedPosition(position);
                });
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first, then loading is hidden.
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * 功能：是否可以点击收藏
     */
    public void setCanFavorite(boolean canFavorite) {
        // rightListAdapter is created in initUI, so this method and the other delegating methods
        // below need initUI to have run first.
        rightListAdapter.setCanFavorite(canFavorite);
    }

    /**
     * 功能：更新收藏状态
     */
    public void changeFavoriteState(int groupIndex, int childrenIndex, int operation) {
        // -1 for either operation or groupIndex means there is nothing to update; childrenIndex is
        // passed on as given.
        if (operation == -1 || groupIndex == -1) {
            return;
        }
        rightListAdapter.upgradeState(groupIndex, childrenIndex, operation);
    }

    /**
     * 功能：用户是否可以点击收藏
     */
    public boolean getCanFavorite() {
        return rightListAdapter.getCanFavorite();
    }

    public ItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    /**
     * 功能：条目选择监听
     */
    public interface ItemSelectListener {
        /**
         * position is -1 when a whole group was clicked.
         */
        void onItemClick(int groupPosition, int position, Tab bean);
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
