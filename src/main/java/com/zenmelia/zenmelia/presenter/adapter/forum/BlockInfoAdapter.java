/*
 * RecyclerView adapter that shows a list of Forum items in item_block_info rows, each bound by a
 * BlockInfoViewHolder. setData replaces or extends the list, and onBindViewHolder hands each
 * Forum, the activity and the fragment view to the holder. The click listener is passed into each
 * holder when it is created.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum;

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
import com.zenmelia.zenmelia.presenter.adapter.forum.holder.BlockInfoViewHolder;
import com.zenmelia.zenmelia.presenter.iview.forum.normal.IBlockInfoFragmentView;

import java.util.List;

public class BlockInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    private IBlockInfoFragmentView mView;

    private List<Forum> mList;
    public static final String TAG = "BlockInfoAdapter";

    
    public BlockInfoAdapter(Activity context, IBlockInfoFragmentView view) {
        mActivity = context;
        mView = view;
    }

    /**
     * A refresh, or the first call, keeps a reference to the given list; otherwise its items are
     * appended to the list already held. No change notification is sent here.
     */
    public void setData(List<Forum> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d("BlockInfoAdapter", mList.toString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_info, parent, false);
        // The listener is read when a holder is created, so holders made before
        // setOnItemClickListener keep the earlier value, which is null at first.
        return new BlockInfoViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Forum forum = mList.get(position);
        // The cast holds because onCreateViewHolder only returns BlockInfoViewHolder.
        BlockInfoViewHolder viewHolder = (BlockInfoViewHolder) holder;
        //设置用户数据
        viewHolder.bindUser(forum, mView);
        //设置内容
        viewHolder.bindNews(mActivity, forum);
        //设置按钮、评论数等数据
        viewHolder.bindExt(forum);
        LogUtils.d(TAG, "tid:" + forum.getTid());
        // The tid and the row position are stored as view tags under their own resource ids.
        holder.itemView.setTag(R.id.tag_home_news_id, forum.getTid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; a list of 5 items gives 5.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, String tid, int position);
    }
}
