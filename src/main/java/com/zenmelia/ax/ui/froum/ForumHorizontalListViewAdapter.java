/*
 * Shows each favourite board as a plain single-line TextView holding the board name, built by
 * newItemView or reused from a recycled row. getBeanItem hands back the typed bean for a position,
 * so a click handler can read the chosen board without a cast. The list is held as given, so
 * changes to it show after the next refresh of the view.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.entity.bean.FavoritesforumBean;

import java.util.List;

/**
 * The user's favourite boards as a row of names in the forum's featured page.
 */
public class ForumHorizontalListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<FavoritesforumBean> mList;

    public ForumHorizontalListViewAdapter(Context context, List<FavoritesforumBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public FavoritesforumBean getBeanItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the row simply shows nothing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView can be reused; any other recycled view is dropped and a fresh row is
        // built.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newItemView(mContext);
        textView.setText(mList.get(position).getName());
        return textView;
    }

    static TextView newItemView(Context context) {
        TextView textView = new TextView(context);
        // Padding is 12dp turned into pixels; at density 2.0 that gives 24px left and right and
        // 12px top and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return textView;
    }
}
