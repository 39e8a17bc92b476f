/*
 * Adapts a list of CollectionTieZiBean items for a list widget, each row showing the subject,
 * forum name and dateline. getView reuses a recycled row when one is given, taking its cached
 * ViewHolder from the view tag, and inflates the layout and looks up the three TextViews only when
 * no view exists. The constructor keeps the caller's list itself, so addTieZi and deleteItem edit
 * that same list.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.bussiness.entity.bean.CollectionTieZiBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class CollectionTieziAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionTieZiBean> mList;

    public CollectionTieziAdapter(Context context, List<CollectionTieZiBean> list) {
        this.context = context;
        this.mList = list;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_collection_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mTieZiContent = (TextView) convertView.findViewById(R.id.tv_mine_shoucang_content);
            holder.mTieZiFrom = (TextView) convertView.findViewById(R.id.tv_mine_shoucang_from);
            holder.mTieZiTime = (TextView) convertView.findViewById(R.id.tv_mine_shoucang_time);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTieZiContent.setText(mList.get(position).getSubject());
        holder.mTieZiTime.setText(mList.get(position).getDateline());
        holder.mTieZiFrom.setText(mList.get(position).getForumname());
        return convertView;
    }

    /**
     * Adds the beans to the end of the list but does not notify the widget; call
     * notifyDataSetChanged after it so the rows show.
     */
    public void addTieZi(List<CollectionTieZiBean> addTieZiBean) {

        for (CollectionTieZiBean mineTieZiBean : addTieZiBean) {
            mList.add(mineTieZiBean);
        }
    }

    /**
     * The index must lie within the list, since get(i) is read before removal; the widget is
     * notified even when nothing was removed because the entry at i was null.
     */
    public void deleteItem(int i) {
        if (mList != null && mList.get(i) != null) {
            mList.remove(i);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView mTieZiTime, mTieZiFrom, mTieZiContent;
    }
}
