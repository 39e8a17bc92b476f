/*
 * Adapts a list of CollectionPlateBean items for a list widget, one row per bean showing its name
 * and post count. getView inflates the row layout only when no recycled view is given, and caches
 * its two TextViews in a ViewHolder stored as the view's tag, so later binds just read that tag.
 * The list passed to the constructor is held, not copied: addTieZi and deleteItem change it in
 * place, and only deleteItem refreshes the widget.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.ax.bussiness.entity.bean.CollectionPlateBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class CollectionPlateAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionPlateBean> mList;

    public CollectionPlateAdapter(Context mContext, List<CollectionPlateBean> mList) {
        this.context = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public Object getItem(int i) {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.personal_collection_palte_item, null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.BanKuaiContent = (TextView) view.findViewById(R.id.tv_bankuai_content);
            holder.BnakuaiNum = (TextView) view.findViewById(R.id.tv_bankuai_num);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.BanKuaiContent.setText(mList.get(i).getName());
        holder.BnakuaiNum.setText(mList.get(i).getPostcount());
        return view;
    }

    /**
     * Appends every bean to the shared list without calling notifyDataSetChanged, so the caller
     * must call it afterwards for the new rows to appear.
     */
    public void addTieZi(List<CollectionPlateBean> addTieZiBean) {

        for (CollectionPlateBean mineTieZiBean : addTieZiBean) {
            mList.add(mineTieZiBean);
        }
    }

    public void deleteItem(int i) {
        if (mList != null && mList.get(i) != null) {
            mList.remove(i);
        }
        notifyDataSetChanged();
    }


    class ViewHolder {
        TextView BanKuaiContent, BnakuaiNum;
    }
}
