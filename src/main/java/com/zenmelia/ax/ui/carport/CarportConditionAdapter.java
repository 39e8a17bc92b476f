/*
 * Lists plain strings as centred, single-line text cells, one per list entry. Each cell is a
 * TextView built in code, and a cell the grid hands back is reused when it is a TextView.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of one car filter (type, price, country or size) as cells of the filter grid.
 */
public class CarportConditionAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public CarportConditionAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index mList and rely on the grid
        // asking only for positions below this count.
        return mList != null ? mList.size() : 0;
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
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            // A 36dp row height converted to pixels, e.g. a density of 2.0 gives 72 px.
            int height = (int) (36 * mContext.getResources().getDisplayMetrics().density);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }
        textView.setText(mList.get(position));
        return textView;
    }
}
