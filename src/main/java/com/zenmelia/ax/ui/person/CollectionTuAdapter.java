/*
 * Binds a list of CollectionTuJiBean favorites to rows of the personal_collection_item layout,
 * showing each entry's title and dateline with a fixed source label. The adapter reads and changes
 * the caller's list directly: addTieZi appends without refreshing, while deleteItem removes and
 * refreshes, so callers of addTieZi must call notifyDataSetChanged themselves.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.entity.bean.CollectionTuJiBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class CollectionTuAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionTuJiBean> mList;

    public CollectionTuAdapter(Context context, List<CollectionTuJiBean> mList) {
        this.context = context;
        this.mList = mList;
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
        // Inflates and looks up the three text views only for a new row; recycled rows reuse the
        // ViewHolder stored as the view's tag.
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
        holder.mTieZiContent.setText(mList.get(position).getTitle());
        holder.mTieZiTime.setText(mList.get(position).getDateline());
        // The source label is the same fixed text for every row, whatever the item.
        holder.mTieZiFrom.setText("图片频道");
        return convertView;
    }

    public void addTieZi(List<CollectionTuJiBean> addTieZiBean) {
        for (CollectionTuJiBean mineTieZiBean : addTieZiBean) {
            mList.add(mineTieZiBean);
        }
    }

    /**
     * index must lie within the list, because get throws for an out-of-range index before anything
     * is removed.
     */
    public void deleteItem(int index) {
        if (mList != null && mList.get(index) != null) {
            mList.remove(index);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView mTieZiContent;// 帖子内容
        TextView mTieZiFrom;// 版块来源
        TextView mTieZiTime;// 收藏时间
    }

}
