/*
 * Shows a list of badge image URLs, one item_my_badge row per string, filled by
 * MyBadgeViewHolder.bindData. setData supplies the strings. The click listener is handed to each
 * holder when the holder is created, so it has to be set before rows appear.
 */
package com.zenmelia.zenmelia.presenter.adapter.user;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MyBadgeViewHolder;

import java.util.List;

/**
 *  我的徽章列表适配器
 */

public class MyBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "MyBadgeAdapter";
    /**
     * Null until the first setData call; a refresh keeps the caller's list itself, not a copy.
     */
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces the list on refresh or first use and otherwise appends to it; it sends no change
     * notification.
     */
    public void setData(List<String> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_badge, parent, false);

        return new MyBadgeViewHolder(view, mOnItemClickListener);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String url = mList.get(position);
        MyBadgeViewHolder myHolder = (MyBadgeViewHolder) holder;
        myHolder.bindData(url);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData has never run.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }


    // 自定义item点击接口
    public interface OnItemClickListener {
        /**
         * 点击回调
         * @param view 点击的view
         * @param url 徽章图片url
         */
        void onItemClick(View view, String url);
    }

    /**
     * Existing holders keep the listener they got at construction.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
