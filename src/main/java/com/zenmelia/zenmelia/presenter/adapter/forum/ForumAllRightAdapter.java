/*
 * Backs an expandable list of forums where each group row shows one forum's icon, name, first
 * moderator, and expand and favorite buttons. Each group has at most one child row, which holds a
 * non-scrolling grid of that forum's sub-forums. setData copies into the adapter's own list, and
 * the group and child view methods read from it. A favorite click flips isFavorite in place,
 * redraws, then calls ForumInteractor.favorite with 1 to add or 2 to remove. Expanding is left to
 * the registered OnExpandGroupListener, and upgradeState lets callers push favorite changes back
 * in.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.net.NetUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.gridview.NoScrollGridView;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.ax.bussiness.entitys.SubForumBean;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumAllView;

import java.util.ArrayList;
import java.util.List;

public class ForumAllRightAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "ForumAllRightAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static, so setCanFavorite on one instance changes favorite buttons for every instance, in
     * both group rows and grid cells.
     */
    private static boolean canFavorite = true;
    /**
     * Static like canFavorite and shared by all instances; when false, the expand arrow is hidden
     * on every group row.
     */
    private static boolean canExpand = true;
    /**
     * setData copies references into this list, so the caller can replace its own list freely, but
     * the SubForumBean objects are shared and favorite clicks mutate them in place.
     */
    private List<SubForumBean> forumSubBeen = new ArrayList<>();
    /**
     * Public and also reachable through its setter; either way, the child grid reads it at click
     * time.
     */
    public OnChildGridClickListener onChildGridClickListener;
    private IForumAllView mView;
    private ForumInteractor mInteractor;
    private OnExpandGroupListener onExpandGroupListener;

    public ForumAllRightAdapter(Context context, IForumAllView view, ForumInteractor interactor) {
        mContext = context;
        mView = view;
        mInteractor = interactor;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return forumSubBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // All sub-forums of a group are drawn in one grid row, so the count is 0 or 1. A group
        // with 5 subs gives 1 child, and a null or empty sub list gives 0, which means no child
        // row.
        return (forumSubBeen.get(groupPosition).sub == null || forumSubBeen.get(groupPosition).sub.size() <= 0) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return forumSubBeen.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole sub list whatever childPosition is, since the single child row is the
        // grid.
        return forumSubBeen.get(groupPosition).sub;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so the list cannot track rows by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expand_forum_group, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            groupHolder.title = (TextView) convertView.findViewById(R.id.title);
            groupHolder.moderator = (TextView) convertView.findViewById(R.id.moderator);
            groupHolder.expand =  (ImageView) convertView.findViewById(R.id.expand);
            groupHolder.favorite =  (ImageView) convertView.findViewById(R.id.favorite);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        SubForumBean subForumBean = forumSubBeen.get(groupPosition);
        // Resets the icon and texts before the null check, so a recycled row does not keep showing
        // the previous forum when the bean is null.
        groupHolder.icon.setImageResource(R.mipmap.icon);
        groupHolder.title.setText("");
        groupHolder.moderator.setText("");
        if (subForumBean == null) {
            return convertView;
        }

        // Loads the forum icon with Glide, showing forum_def_pic while it loads and when it fails;
        // SOURCE disk caching keeps the original downloaded data.
        Glide.with(mContext)
                .load(subForumBean.icon)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.forum_def_pic))
                .error(mContext.getResources().getDrawable(R.mipmap.forum_def_pic))
                .into(groupHolder.icon);

        groupHolder.title.setText(subForumBean.name);

        StringBuffer moderatorBuffer = new StringBuffer();
        // Only the first moderator is shown; with no moderators, the placeholder text "空缺" is used
        // instead.
        if (subForumBean.moderators != null && subForumBean.moderators.length > 0) {
            moderatorBuffer.append(subForumBean.moderators[0]);
            moderatorBuffer.append("");
        } else {
            moderatorBuffer.append("空缺");
        }

        groupHolder.moderator.setText(moderatorBuffer.toString().trim());
        // The arrow appears only when the forum has sub-forums, and its image follows isExpanded;
        // a new listener captures this groupPosition on every bind.
        if (canExpand) {
            groupHolder.expand.setVisibility((subForumBean.sub == null || subForumBean.sub.size() == 0) ? View.GONE : View.VISIBLE);
            if (subForumBean.sub != null && subForumBean.sub.size() > 0) {
                groupHolder.expand.setImageResource(isExpanded ? R.drawable.selector_expand_button_open : R.drawable.selector_expand_button_pickup);
                groupHolder.expand.setOnClickListener(new ExpandListener(groupPosition));
            }
        } else {
            groupHolder.expand.setVisibility(View.GONE);
        }

        if (canFavorite) {
            groupHolder.favorite.setVisibility(View.VISIBLE);
            // Only isFavorite == 1 shows the highlighted icon; any other value shows the plain
            // one.
            groupHolder.favorite.setImageResource(subForumBean.isFavorite == 1 ? R.mipmap.tribune_section_collected_highlighted : R.mipmap.tribune_section_collected);
            groupHolder.favorite.setOnClickListener(new OnGroupFavoriteClick(groupPosition));
        } else {
            groupHolder.favorite.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 展开/收起按钮的点击事件
     */
    class ExpandListener implements View.OnClickListener {
        int position;

        public ExpandListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // The adapter does not expand the group itself; with no listener set, the click does
            // nothing. The refresh redraws the arrow for the new state.
            if (onExpandGroupListener != null) {
                onExpandGroupListener.onExpandGroupListener(position);
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expand_forum_child, parent, false);
            childHolder = new ChildHolder();
            childHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // A null bean or null sub list leaves the inflated row as it is, with no grid adapter set.
        if (forumSubBeen.get(groupPosition) == null || forumSubBeen.get(groupPosition).sub == null) {
            return convertView;
        }
        // A fresh grid adapter is built on each bind and wraps the group's own sub list, so
        // toggles made in the grid change the same beans.
        childHolder.gridView.setAdapter(new MyGridAdapter(forumSubBeen.get(groupPosition).sub, mContext));
        // Forwards the group position together with the grid cell position, so the listener can
        // find the sub-forum as forumSubBeen[groupPosition].sub[position].
        childHolder.gridView.setOnItemClickListener((parent1, view, position, id) -> {
            if (onChildGridClickListener != null) {
                onChildGridClickListener.onChildGridClickListener(parent1, view, groupPosition, position, id);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so clicks are handled only by the grid's item listener
        // and the favorite buttons.
        return false;
    }

    class GroupHolder {
        public ImageView icon;
        public TextView title;
        public TextView moderator;
        public ImageView expand;
        public ImageView favorite;
    }

    class ChildHolder {
        public NoScrollGridView gridView;
    }

    /**
     * 更新数据
     */
    public void setData(List<SubForumBean> forumSubBeen) {
        // A null list is ignored and the old data stays; an empty list clears all groups.
        if (forumSubBeen != null) {
            this.forumSubBeen.clear();
            this.forumSubBeen.addAll(forumSubBeen);
            notifyDataSetChanged(); // 刷新数据
        }
    }

    /**
     * 子版块GridView的OnItemClick监听接口
     */
    public interface OnChildGridClickListener {
        void onChildGridClickListener(AdapterView<?> parent, View view, int parentPosition, int childPosition, long id);
    }

    public void setOnExpandGroupListener(OnExpandGroupListener onExpandGroupListener) {
        this.onExpandGroupListener = onExpandGroupListener;
    }

    public interface OnExpandGroupListener {
        void onExpandGroupListener(int position);
    }

    public OnChildGridClickListener getOnChildGridClickListener() {
        return onChildGridClickListener;
    }

    /**
     * 子版块GridView的点击事件监听器
     */
    public void setOnChildGridClickListener(OnChildGridClickListener onChildGridClickListener) {
        this.onChildGridClickListener = onChildGridClickListener;
    }

    /**
     * Inner class, so it shares the outer adapter's static flags, mView and mInteractor; getView
     * inflates with the outer mInflater rather than its own inflater field.
     */
    class MyGridAdapter extends BaseAdapter {

        List<SubForumBean> secondCategoryForumList;
        LayoutInflater inflater;
        Context mContext;

        public MyGridAdapter(List<SubForumBean> secondCategoryForumList, Context context) {
            inflater = LayoutInflater.from(context);
            this.secondCategoryForumList = secondCategoryForumList;
            mContext = context;
        }

        @Override
        public int getCount() {
            // No null check here; getChildView creates this adapter only after checking that the
            // sub list is non-null.
            return secondCategoryForumList.size();
        }

        @Override
        public Object getItem(int position) {
            return secondCategoryForumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridHolder gridHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_expand_forum_child_grid, parent, false);
                gridHolder = new GridHolder();
                gridHolder.name = (TextView) convertView.findViewById(R.id.name);
                gridHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
                convertView.setTag(gridHolder);
            } else {
                gridHolder = (GridHolder) convertView.getTag();
            }

            SubForumBean subForumBean = secondCategoryForumList.get(position);
            if (subForumBean == null) {
                gridHolder.name.setText("");
                return convertView;
            }

            gridHolder.name.setText(subForumBean.name);

            if (canFavorite) {
                gridHolder.favorite.setVisibility(View.VISIBLE);
                gridHolder.favorite.setImageResource(subForumBean.isFavorite == 1 ? R.mipmap.tribune_section_collected_highlighted : R.mipmap.tribune_section_collected);
                gridHolder.favorite.setOnClickListener(new OnChildFavoriteClick(position));
            } else {
                gridHolder.favorite.setVisibility(View.GONE);
            }

            return convertView;
        }

        class GridHolder {
            public TextView name;
            public ImageView favorite;
        }

        class OnChildFavoriteClick implements View.OnClickListener {
            int position;

            public OnChildFavoriteClick(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Acts only when tokenVerify returns true. The state flips and the grid redraws
                // before the request is sent, and the request type is 1 to favorite or 2 to
                // unfavorite. Success only logs, and errors go to BaseSubscribe's own handling
                // without restoring the old value.
                if (mView.tokenVerify()) {
                    SubForumBean subBean = secondCategoryForumList.get(position);
                    subBean.isFavorite = subBean.isFavorite == 1 ? 0 : 1;
                    // This notify is on the grid adapter, so only the grid cells are redrawn, not
                    // the outer group rows.
                    notifyDataSetChanged();
                    mInteractor.favorite(subBean.fid, subBean.isFavorite == 1 ? 1 : 2, "fid", new BaseSubscribe<Response<Forum>>() {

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
        }

    }

    /**
     * 分组收藏按钮的点击事件
     */
    class OnGroupFavoriteClick implements View.OnClickListener {
        int position;

        public OnGroupFavoriteClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no network, a toast is shown and nothing changes; the child-grid favorite click
            // has no such check.
            if (!NetUtils.isConnected(BaseApplication.getContext())) {
                ToastUtil.showToast("网络异常");
                return;
            }
            if (mView.tokenVerify()) {
                SubForumBean subBean = forumSubBeen.get(position);
                subBean.isFavorite = subBean.isFavorite == 1 ? 0 : 1;
                // The stored block count in PreferenceUtils moves with the toggle: with a count of
                // 3, favoriting makes it 4 and unfavoriting makes it 2. The toast and the count
                // change happen before the server answers.
                PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
                if (subBean.isFavorite == 1) {
                    ToastUtil.showToast("收藏成功");
                    p.setSettingBlockNum(p.getSettingBlockNum()+1);

                } else {
                    ToastUtil.showToast("取消收藏");
                    p.setSettingBlockNum(p.getSettingBlockNum()-1);
                }
                notifyDataSetChanged();
                mInteractor.favorite(subBean.fid, subBean.isFavorite == 1 ? 1 : 2, "fid", new BaseSubscribe<Response<Forum>>() {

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
    }

    /**
     * 更新分组或子版块的收藏状态
     */
    public void upgradeState(int group, int child, int favoriteValue) {
        // A child value other than -1 updates that sub-forum; otherwise the group itself is
        // updated. For example, group 2 with child -1 sets forumSubBeen[2].isFavorite. A group
        // index out of range changes nothing but still refreshes.
        if (forumSubBeen.size() > group && child != -1 && forumSubBeen.get(group).sub.size() >= child) {
            forumSubBeen.get(group).sub.get(child).isFavorite = favoriteValue;
        } else if (forumSubBeen.size() > group) {
            forumSubBeen.get(group).isFavorite = favoriteValue;
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the shared static flag without refreshing, so rows already on screen keep their
     * buttons until they are bound again.
     */
    public void setCanFavorite(boolean canFavorite) {
        ForumAllRightAdapter.canFavorite = canFavorite;
    }

    public boolean getCanFavorite() {
        return canFavorite;
    }

    /**
     * Also static and shared by all instances; the arrow's visibility changes only when a row is
     * next bound.
     */
    public void setCanExpand(boolean canExpand) {
        ForumAllRightAdapter.canExpand = canExpand;
    }

    public boolean getCanExpand() {
        return canExpand;
    }

}
