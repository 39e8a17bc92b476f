/*
 * Binds Forum posts to rows built from one layout, each filled by a MyForumViewHolder through
 * three bind calls. setData replaces or appends the list and logs its contents. The click listener
 * is handed to holders when they are created. The post's tid and the row position are stored as
 * tags that the holder reports on click. The IContentManageView given here is passed to bindUser,
 * and the holder uses it to open user and forum pages.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.content.holder.MyForumViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.content.IContentManageView;

import java.util.List;

/**
 * 描述：帖子的Adapter
 */

public class MyForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final String TAG = "MyForumAdapter";

    private List<Forum> mList;
    private Activity mActivity;
    private IContentManageView mView;

    private OnItemClickListener mOnItemClickListener;

    public MyForumAdapter(Activity activity, IContentManageView view){
        mActivity = activity;
        mView = view;
    }

    /**
     * Replaces the list on refresh or on the first call, else appends to the held list, which may
     * be the caller's list from an earlier call. The whole resulting list is written to the log
     * each time.
     */
    public void setData(List<Forum> list, boolean isRefresh){
        if (mList == null || isRefresh){
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG,mList.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_news_forum,parent,false);
        MyForumViewHolder holder = new MyForumViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Forum item = mList.get(position);
        MyForumViewHolder defaultViewHolder = (MyForumViewHolder) holder;
        // bindUser stores mView inside the holder, and bindExt's forum-name click reads that
        // field, so bindUser has to run before bindExt.
        defaultViewHolder.bindUser(item,mView);
        defaultViewHolder.bindNews(mActivity,item);
        defaultViewHolder.bindExt(item);
        LogUtils.d(TAG, "tid:" + item.getTid());
        // MyForumViewHolder.onClick casts this tag to String, unlike the int id used by the other
        // adapters.
        holder.itemView.setTag(R.id.tag_home_news_id, item.getTid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        if (mList == null || mList.size() == 0){
            return 0;
        }
        return mList.size();
    }

    //为了设置点击事件instance
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 描述：ViewHolder 点击事件接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, String id, int pos);
    }
}
