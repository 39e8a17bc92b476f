/*
 * Left-hand category column for a two-pane forum list: a BaseAdapter over CategoryForumBean names
 * that highlights one selected row. Whenever the selected row is drawn, its sub list is pushed
 * into the ForumAllRightAdapter. Changing the selection and redrawing is therefore what updates
 * the right pane.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.zenmelia.common.widget.expandablelistview.MyExpandableListView;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;
import com.zenmelia.zenmelia.presenter.R;

import java.util.ArrayList;
import java.util.List;

public class ForumAllLeftAdapter extends BaseAdapter {
    private List<CategoryForumBean> categoryList = new ArrayList<>();
    /**
     * Defaults to 0, so the first category is highlighted and feeds the right pane until
     * setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private Context mContext;
    private MyExpandableListView forumContent;
    private ForumAllRightAdapter rightListAdapter;
    private LayoutInflater mInflater;



    public ForumAllLeftAdapter(Context context, ForumAllRightAdapter rightListAdapter, MyExpandableListView forumContent) {
        this.mContext = context;
        this.forumContent = forumContent;
        this.rightListAdapter = rightListAdapter;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes getView run again, which recolors the rows and sends the new
     * selection's sub list to the right adapter.
     */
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
        // Every row reports the same id, 0.
        return 0;

    }

    /**
     * convertView is ignored and a new row is inflated on each call, which is what the ViewHolder
     * lint suppression covers.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // listItem为每个元素对应的view
        View listItem = mInflater.inflate(R.layout.item_forum_group_title, parent, false);
        TextView tv = (TextView) listItem.findViewById(R.id.title);
        tv.setText(categoryList.get(position).name);

        // The right adapter is refreshed only while the selected row is drawn, so any redraw of
        // that row sets its data again.
        if (selectedPosition == position) {
            tv.setBackgroundResource(R.color.color_forum_left_selection);
            tv.setTextColor(Color.argb(0xff, 0xfb, 0x47, 0x47));
            // 刷新右侧的listView
            CategoryForumBean categoryForumBean = categoryList.get(position);
            rightListAdapter.setData(categoryForumBean.sub);
        } else {
            tv.setBackgroundResource(R.color.color_forum_left_default);
            tv.setTextColor(Color.argb(0xff, 0x93, 0x93, 0x93));
        }

        return listItem;
    }

    /**
     * Null input is ignored and the old list is kept. Otherwise the items are copied into the
     * adapter's own list, so later changes to the caller's list are not seen.
     */
    public void setData(List<CategoryForumBean> data) {
        if (data != null) {
            categoryList.clear();
            categoryList.addAll(data);
            notifyDataSetChanged();
        }
    }

}
