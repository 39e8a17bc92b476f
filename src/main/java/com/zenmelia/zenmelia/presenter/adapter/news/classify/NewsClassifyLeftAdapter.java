/*
 * Drives the left column of a two-pane category picker: each Tab becomes a title row, and the
 * selected row is highlighted. Drawing the selected row also pushes that tab's child tabs into the
 * right-pane adapter. The right pane is therefore refreshed as a side effect of getView, not by a
 * separate call. setSelectedPosition triggers that redraw, and setData copies new tabs into the
 * adapter's own list.
 */
package com.zenmelia.zenmelia.presenter.adapter.news.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.zenmelia.model.bean.video.Tab;
import com.zenmelia.zenmelia.presenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子左侧目录
 */
public class NewsClassifyLeftAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Tab> categoryList = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is highlighted and feeds the right pane once data arrives. A
     * value past the end matches no row, and the right pane keeps its old data.
     */
    private int selectedPosition = 0;

    private NewsClassifyRightAdapter rightListAdapter;
    private MyExpandableListView forumContent;

    public NewsClassifyLeftAdapter(Context mContext, NewsClassifyRightAdapter newsCategoryRightAdapter, MyExpandableListView forumContent) {
        this.mContext = mContext;
        this.forumContent = forumContent;
        this.rightListAdapter = newsCategoryRightAdapter;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call instead of reusing convertView, so each row
        // starts from the layout's defaults before its colours are set.
        View view = mInflater.inflate(R.layout.item_news_classify_group_title, parent, false);
        TextView title = view.findViewById(R.id.title);
        title.setText(categoryList.get(position).getName());

        if (selectedPosition == position) {
            title.setBackgroundResource(R.color.color_forum_left_selection);
            title.setTextColor(Color.argb(255, 251, 71, 71));

            Tab categoryForumBean = categoryList.get(position);
            // A tab without children sends an empty list, not null, because the right adapter
            // ignores null and would keep showing the previous tab's children.
            rightListAdapter.setData(categoryForumBean.getChildTab() != null
                    ? categoryForumBean.getChildTab() : new ArrayList<>());
        } else {
            title.setBackgroundResource(R.color.color_forum_left_default);
            title.setTextColor(Color.argb(255, 147, 147, 147));
        }
        return view;
    }

    public void setData(List<Tab> categoryList) {
        // A null list is ignored and the current tabs stay. Otherwise the tabs are copied, so
        // later changes to the caller's list do not show here.
        if (categoryList != null) {
            this.categoryList.clear();
            this.categoryList.addAll(categoryList);
            notifyDataSetChanged();
        }
    }
}
