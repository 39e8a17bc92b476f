/*
 * Drives a two-pane forum directory: a left list of categories and a right expandable list of
 * sub-forums with their child forums. initUI builds the right adapter first, because the left
 * adapter's constructor takes it, and then loads the category list into the left adapter. mFrom
 * picks the mode: 0 is a group preview with no favouriting or expanding, in which a group tap
 * opens the send page; any other value allows both, and a group tap opens the block page. The sign
 * field keeps at most one group expanded. Each group or child tap is reported to the optional
 * itemSelectListener before any navigation.
 */
package com.zenmelia.zenmelia.presenter.presenter.forum;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;
import com.zenmelia.ax.bussiness.entitys.SubForumBean;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.adapter.forum.ForumAllLeftAdapter;
import com.zenmelia.zenmelia.presenter.adapter.forum.ForumAllRightAdapter;
import com.zenmelia.zenmelia.presenter.ipresenter.forum.IForumAllPresenter;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumAllView;

import java.util.List;
import java.util.Map;

public class ForumAllPresenter implements IForumAllPresenter {
    private static String TAG = "ForumAllPresenter";
    private int mFrom;
    private IForumAllView mView;
    private ForumInteractor mInteractor;
    /**
     * Index of the one expanded group, or -1 when none is open.
     */
    private int sign = -1;
    private ForumAllLeftAdapter liftAdapter;
    private ForumAllRightAdapter rightListAdapter;
    private List<CategoryForumBean> categoryList;
    private ItemSelectListener itemSelectListener;

    public ForumAllPresenter(IForumAllView iView, ForumInteractor interactor) {
        this.mView = iView;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(int from) {
        mFrom = from;
        // Must come before initTitle, which passes rightListAdapter to the left adapter; in the
        // reverse order that argument would be null.
        initForumContent();
        initTitle();
        initData();
    }

    /**
     * 初始化左侧标题列表
     */
    private void initTitle() {
        liftAdapter = new ForumAllLeftAdapter(mView.getActivity(), rightListAdapter, mView.getForumContent());
        mView.getGroupTitles().setAdapter(liftAdapter);
    }

    /**
     * 初始化右侧具体内容
     */
    private void initForumContent() {
        MyExpandableListView forumContent = mView.getForumContent();
        rightListAdapter = new ForumAllRightAdapter(mView.getActivity(), mView,mInteractor);
        forumContent.setAdapter(rightListAdapter);
        // 0 selects the preview mode; every other value is treated as the main forum page.
        if (mFrom == 0) {//分组预览
            rightListAdapter.setCanFavorite(false);
            rightListAdapter.setCanExpand(false);
        } else {//论坛主页面
            rightListAdapter.setCanFavorite(true);
            rightListAdapter.setCanExpand(true);
        }
        //取消展开箭头
        forumContent.setGroupIndicator(null);
        //设置展开一级条目的监听事件
        rightListAdapter.setOnExpandGroupListener(position -> {
            try {
                if (sign == -1) {//判断有无展开过一级条目
                    forumContent.expandGroup(position);
                    forumContent.setSelectedGroup(position);
                    sign = position;
                } else if (sign == position) {//判断当前是否在展开的一级条目
                    forumContent.collapseGroup(sign);
                    sign = -1;
                } else {
                    forumContent.collapseGroup(sign);
                    forumContent.expandGroup(position);
                    forumContent.setSelectedGroup(position);
                    sign = position;
                }
            } catch (Exception e) {
                // An exception is printed and swallowed, and sign keeps whatever value it had when
                // the exception was thrown.
                e.printStackTrace();
            }
        });
        //设置点击一级条目跳转的监听
        forumContent.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            SubForumBean subForumBean = (SubForumBean) rightListAdapter.getGroup(groupPosition);
            // Returning true marks the click as handled, so the list's own expand and collapse
            // never run; groups open only through the expand listener above.
            if (subForumBean == null)  return true;
            String fid = subForumBean.getFid();
            String fName = subForumBean.getName();
            LogUtils.d(TAG, "id:" + fid + "\nname:" + fName);

            if (itemSelectListener != null) {
                // A child index of -1 tells the listener that the group row itself was tapped.
                itemSelectListener.onItemClick(groupPosition, -1, subForumBean);
            }

            if (mFrom == 0) {//分组预览
                //跳转到发帖页面
                mView.toForumSendActivity(fid, fName);
            } else {//论坛主页面
                //跳转到板块详情页面
                mView.toBlockInfoActivity(fid);
            }
            return true;
        });
        //设置点击二级条目跳转的监听
        rightListAdapter.setOnChildGridClickListener((parent, v, groupPosition, childPosition, id) -> {
            SubForumBean subForumBean = (SubForumBean) rightListAdapter.getGroup(groupPosition);
            // A missing group, a null sub list or a null child ends the click without a callback.
            if (subForumBean == null || subForumBean.sub == null || subForumBean.sub.get(childPosition) == null)
                return;
            //接口回调
            if (itemSelectListener != null) {
                itemSelectListener.onItemClick(groupPosition, childPosition, subForumBean);
            }

            // Only mFrom 1 opens a page for a child tap; with any other value the tap reaches only
            // the listener.
            if (mFrom == 1) {//论坛主页面
                //跳转到板块详情页面
                String fid = subForumBean.sub.get(childPosition).getFid();
                LogUtils.d(TAG, "subid:" + fid);
                mView.toBlockInfoActivity(fid);
            }
        });
    }

    /**
     * 初始化视图数据
     */
    private void initData() {
        mView.showLoading();
        mInteractor.getForumAllList(new BaseSubscribe<Response<CategoryForumBean>>() {
            @Override
            public void onSuccess(Response<CategoryForumBean> result) {
                mView.hideLoading();
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The payload is read as a raw map, and its "dataList" entry is converted to
                // CategoryForumBean objects on the next lines.
                List<CategoryForumBean> dataList = (List<CategoryForumBean>) ((Map) result.getData()).get("dataList");
                // A missing or empty list leaves the left adapter without data and sets no item
                // click listener.
                if (dataList != null && dataList.size() != 0) {
                    categoryList = BeanUtil.getInstance().map2BeanForList(dataList, CategoryForumBean.class);
                    LogUtils.d(TAG, categoryList.toString());
                    liftAdapter.setData(categoryList);
                    mView.getGroupTitles().setAdapter(liftAdapter);
                    //默认展示论坛分区列表
                    liftAdapter.setSelectedPosition(0);
                    mView.getGroupTitles().setOnItemClickListener((parent, view, position, id) -> {
                        liftAdapter.setSelectedPosition(position);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * Works only after initUI, since rightListAdapter is created there.
     */
    public void setCanFavorite(boolean canFavorite) {
        rightListAdapter.setCanFavorite(canFavorite);
    }

    /**
     * 改变对应条目收藏状态
     *
     * @param groupIndex    一级下标
     * @param childrenIndex 二级下标
     * @param favoriteState 收藏状态
     */
    public void changeFavoriteState(int groupIndex, int childrenIndex, int favoriteState) {
        // Nothing changes when favoriteState or groupIndex is -1; a childrenIndex of -1 is passed
        // through to upgradeState.
        if (favoriteState == -1 || groupIndex == -1)
            return;
        rightListAdapter.upgradeState(groupIndex, childrenIndex, favoriteState);
    }

    /**
     * Like setCanFavorite, this needs initUI to have run first.
     */
    public boolean getCanFavorite() {
        return rightListAdapter.getCanFavorite();
    }

    public ItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * For child taps, data is still the group's SubForumBean; the child is found through its sub
     * list at childPosition.
     */
    public interface ItemSelectListener {
        void onItemClick(int groupPosition, int childPosition, SubForumBean data);
    }
}
