/*
 * Lists category names in a ListView column and highlights one selected row. setData copies the
 * given categories into the adapter's own list and refreshes. setSelectedPosition moves the
 * highlight and refreshes. Each row click reports its position to the listener, with a null view.
 * getView inflates a fresh row on every call and does not reuse convertView.
 */
package com.zenmelia.zenmelia.presenter.adapter.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.presenter.R;

import java.util.ArrayList;
import java.util.List;

public class MediaUserAllLeftAdapter extends BaseAdapter {
    private int selectedPosition = 0;// 选中的位置
    private List<CategoryMediaUserBean> categoryList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;

    public MediaUserAllLeftAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The index is not range-checked; an index outside the list simply leaves no row highlighted.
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
    public CategoryMediaUserBean getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.item_media_user_title, parent, false);
        TextView title = convertView.findViewById(R.id.title);
        title.setText(categoryList.get(position).getName());
        // The selected row gets red text on the selection colour, and every other row gets grey
        // text on the default colour.
        if (selectedPosition == position) {
            title.setBackgroundResource(R.color.color_media_user_left_selection);
            title.setTextColor(Color.argb(255, 251, 71, 71));
        } else {
            title.setBackgroundResource(R.color.color_media_user_left_default);
            title.setTextColor(Color.argb(255, 147, 147, 147));
        }

        convertView.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                // The view argument is always null here, so a listener must rely on the position
                // only.
                mOnItemClickListener.onItemClick(null, position);
            }
        });

        return convertView;
    }


    /**
     * A null list is ignored and the current rows stay. Otherwise the elements are copied, so
     * later changes to the caller's list do not alter the rows.
     */
    public void setData(List<CategoryMediaUserBean> categoryList) {
        if (categoryList != null) {
            this.categoryList.clear();
            this.categoryList.addAll(categoryList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(final View view, final int position);
    }


}
