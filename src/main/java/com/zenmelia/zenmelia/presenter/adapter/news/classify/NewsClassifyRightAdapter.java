/*
 * Drives the right pane of the category picker as an expandable list. Each Tab given to setData
 * becomes a group header, and a group with child tabs gets one child row holding a non-scrolling
 * grid of those children. Header and child rows reuse recycled views through holder objects kept
 * in the view tag, while each child row gets a new MyGridAdapter on every bind. A tap on a grid
 * cell is reported through OnChildGridClickListener with the group position and the cell position.
 */
package com.zenmelia.zenmelia.presenter.adapter.news.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.widget.gridview.NoScrollGridView;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.model.interactor.news.NewsInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.iview.news.INewsClassifyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子右侧子目录
 */
public class NewsClassifyRightAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "NewsClassifyRightAdapter";
    private Context mContext;
    private INewsClassifyView mView;
    private NewsInteractor mInteractor;
    private LayoutInflater mInflater;
    /**
     * The adapter's own copy of the groups. setData clears and refills it instead of keeping the
     * caller's list.
     */
    private List<Tab> subBeen = new ArrayList<>();
    /**
     * Static, so a value set through any instance is seen by every instance of this adapter, and
     * likewise for canExpand.
     */
    private static boolean canFavorite = true;
    private static boolean canExpand = true;
    private OnChildGridClickListener onChildGridClickListener;
    private OnExpandGroupListener onExpandGroupListener;
    public NewsClassifyRightAdapter(Context mContext, INewsClassifyView view, NewsInteractor interactor) {
        this.mContext = mContext;
        this.mView = view;
        this.mInteractor = interactor;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return this.subBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has at most one child: 0 when its child tabs are null or empty, and 1 otherwise,
        // because that one child row shows all the children as a grid. Example: a group with 5
        // child tabs reports 1.
        return this.subBeen.get(groupPosition).getChildTab()==null ? 0: this.subBeen.get(groupPosition).getChildTab().size()>0 ? 1: 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.subBeen.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole child list whatever childPosition is, matching the single grid row.
        return this.subBeen.get(groupPosition).getChildTab();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are all 0 and hasStableIds is false, so the list view cannot track
        // rows by id.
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
        // The holder kept in the tag saves repeated findViewById calls on recycled headers. A
        // recycled view must come from this same layout for the cast below to hold.
        if (convertView == null) { //如果没有被缓存
            convertView = mInflater.inflate(R.layout.item_expand_news_classify, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            groupHolder.title = (TextView) convertView.findViewById(R.id.title);
            groupHolder.moderator = (TextView) convertView.findViewById(R.id.moderator);
            groupHolder.expand = (ImageView) convertView.findViewById(R.id.expand);
            groupHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        Tab tabBean = this.subBeen.get(groupPosition);
        groupHolder.title.setText(tabBean.getName());
        // The icon, the expand arrow and the favourite image are hidden on every bind, so a
        // recycled header never keeps them visible.
        groupHolder.icon.setVisibility(View.GONE);

        if (tabBean == null) {
            return convertView;
        }

        groupHolder.expand.setVisibility(View.GONE);
        groupHolder.favorite.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expand_news_child, parent, false);
            childHolder = new ChildHolder();
            childHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        if (this.subBeen.get(groupPosition) != null && this.subBeen.get(groupPosition).getChildTab() != null) {
            // A new grid adapter and click listener are set on each bind, so a recycled child row
            // always shows the current group's children. The lambda captures this bind's
            // groupPosition and passes it with the tapped cell's position.
            childHolder.gridView.setAdapter(new MyGridAdapter(this.subBeen.get(groupPosition).getChildTab(), this.mContext));
            childHolder.gridView.setOnItemClickListener((parent1, view, position, id) -> {
                if (NewsClassifyRightAdapter.this.onChildGridClickListener != null) {
                    NewsClassifyRightAdapter.this.onChildGridClickListener.onChildGridClickListener(parent1, view, groupPosition, position, id);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows themselves are not selectable, and taps are handled by the grid's own item
        // click listener.
        return false;
    }

    /**
     * Null is ignored and the current groups stay. Otherwise the new list is copied in and the
     * view is refreshed.
     */
    public void setData(List<Tab> subBeen) {
        if (subBeen != null) {
            this.subBeen.clear();
            this.subBeen.addAll(subBeen);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a header's child views, found once per inflated view.
     */
    class GroupHolder {
        public ImageView icon;
        public TextView title;
        public TextView moderator;
        public ImageView expand;
        public ImageView favorite;
    }

    class ChildHolder {
        NoScrollGridView gridView;
    }

    /**
     * Adapter for one group's grid, with one cell per child Tab that shows the tab's name.
     */
    class MyGridAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater inflater;
        List<Tab> secondCategoryForumList;

        MyGridAdapter(List<Tab> secondCategoryForumList, Context mContext) {
            inflater = LayoutInflater.from(mContext);
            this.secondCategoryForumList = secondCategoryForumList;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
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
                // Inflates through the outer adapter's mInflater, not this class's own inflater
                // field.
                convertView = mInflater.inflate(R.layout.item_expand_news_classify_child_grid, parent, false);
                gridHolder = new GridHolder();
                gridHolder.name = (TextView) convertView.findViewById(R.id.name);
                gridHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
                convertView.setTag(gridHolder);
            } else {
                gridHolder = (GridHolder) convertView.getTag();
            }
            Tab subForumBean = secondCategoryForumList.get(position);

            // A null entry shows an empty name and returns early.
            if (subForumBean == null) {
                gridHolder.name.setText("");
                return convertView;
            }
            gridHolder.name.setText(subForumBean.getName());
            // The favourite image is hidden on every bind, so recycled cells never show it.
            gridHolder.favorite.setVisibility(View.GONE);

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

            }
        }
    }

    /**
     * 标题组
     *
     */
    class ExpandListener implements View.OnClickListener {
        /**
         * The group position reported to OnExpandGroupListener on click.
         */
        int p = 0;

        public ExpandListener(int position) {
            p = position;
        }

        @Override
        public void onClick(View v) {
            // With no expand listener set, nothing happens, not even a refresh. With one set, the
            // listener runs first and then the whole list is redrawn.
            if (NewsClassifyRightAdapter.this.onExpandGroupListener != null) {
                NewsClassifyRightAdapter.this.onExpandGroupListener.onExpandGroupListener(p);
                NewsClassifyRightAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * 收藏
     *
     */
    class OnGroupFavoriteClick implements View.OnClickListener {
        int p = 0;

        public OnGroupFavoriteClick(int position) {
            p = position;
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void upgradeState(int group, int child, int favoriteState) {

    }

    public interface OnExpandGroupListener {
        void onExpandGroupListener(int position);
    }

    public interface OnChildGridClickListener {
        void onChildGridClickListener(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
    }

    public OnChildGridClickListener getOnChildGridClickListener() {
        return onChildGridClickListener;
    }

    /**
     * The grid click lambda reads this field at tap time, so a listener set later still applies to
     * grids that are already bound.
     */
    public void setOnChildGridClickListener(OnChildGridClickListener onChildGridClickListener) {
        this.onChildGridClickListener = onChildGridClickListener;
    }

    public void setOnExpandGroupListener(OnExpandGroupListener onExpandGroupListener) {
        this.onExpandGroupListener = onExpandGroupListener;
    }

    /**
     * Writes the static flag, which changes the value for every instance.
     */
    public void setCanFavorite(boolean canFavorite) {
        NewsClassifyRightAdapter.canFavorite = canFavorite;
    }

    public boolean getCanFavorite() {
        return NewsClassifyRightAdapter.canFavorite;
    }

    /**
     * Writes the static flag shared by all instances, like setCanFavorite.
     */
    public void setCanExpand(boolean canExpand) {
        NewsClassifyRightAdapter.canExpand = canExpand;
    }

    public boolean getCanExpand() {
        return NewsClassifyRightAdapter.canExpand;
    }

}
