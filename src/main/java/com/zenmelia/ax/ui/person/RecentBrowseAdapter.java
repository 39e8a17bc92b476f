/*
 * Shows the boards browsed lately as single-line centred name labels, reusing recycled TextViews.
 * getBeanItem returns the typed row for a position, so a click can read the board's fid. The list
 * is held as given, not copied.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.entity.bean.CaoGaoBean;

import java.util.List;

/**
 * The boards browsed lately (stored as CaoGaoBean rows with fid and name) as a row of names.
 */
public class RecentBrowseAdapter extends BaseAdapter {

    private Context mContext;
    private List<CaoGaoBean> mList;

    public RecentBrowseAdapter(Context context, List<CaoGaoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public CaoGaoBean getBeanItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows no items.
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
        TextView textView;
        // Only a TextView can be reused; other recycled views are replaced.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            // 12dp of padding in pixels; half of it goes on top and bottom, so density 3.0 gives
            // 36px sides and 18px top and bottom.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }
        textView.setText(mList.get(position).getName());
        return textView;
    }
}
