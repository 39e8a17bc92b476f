/*
 * Supplies rows of followed users and media accounts to a RecyclerView, each shown by a
 * MyFollowViewHolder. setData either replaces the list or appends to it. onBindViewHolder passes
 * each User to the holder's bindData, together with the view and interactor given to the
 * constructor. It then tags the row view with an id, a type and a position, which the holder's
 * onClick reads back to call OnItemClickListener. The listener is handed to each holder when the
 * holder is created, so it should be set before the first rows are created.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.follow;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.follow.holder.MyFollowViewHolder;
import com.zenmelia.zenmelia.presenter.iview.me.follow.IMyFollowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyFollowAdapter";
    private List<User> mList;
    private UserInteractor mInteractor;
    private IMyFollowView mView;
    /**
     * Maps an adapter position to the holder last bound there; entries are only overwritten on
     * rebind, so one holder can be stored under several positions after recycling.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, MyFollowViewHolder> viewHolderMap = new HashMap<>();
    private OnItemClickListener mOnItemClickListener;

    public MyFollowAdapter(IMyFollowView view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * A first call, or any call with isRefresh true, keeps the given list itself; later calls add
     * to that same list, e.g. 10 stored users plus a page of 10 gives 20.
     */
    public void setData(List<User> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            this.mList = list;
        } else {
            mList.addAll(list);
        }
    }

    /**
     * 获取存放缓存MyFollowViewHolder的集合
     *
     * @return 返回集合
     */
    public Map<Integer, MyFollowViewHolder> getViewHolderMap() {
        return viewHolderMap;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_follow, parent, false);
        // The listener is captured now, so a later setOnItemClickListener call does not reach
        // holders that already exist.
        return new MyFollowViewHolder(view, mOnItemClickListener);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        User item = mList.get(position);
        MyFollowViewHolder videoHolder = (MyFollowViewHolder) holder;
        viewHolderMap.put(position, videoHolder);
        videoHolder.bindData(item, mView, mInteractor);
        // Media rows (type 2) are identified by getId and other rows by getUid, the same choice
        // the holder makes when it sends a follow request.
        if (item.getType() == 2) {
            holder.itemView.setTag(R.id.tag_id, String.valueOf(item.getId()));
        } else {
            holder.itemView.setTag(R.id.tag_id, String.valueOf(item.getUid()));
        }
        holder.itemView.setTag(R.id.tag_type, item.getType());
        // The holder's onClick casts tag_id to String and tag_type and tag_pos to int, so these
        // value types must stay as set here.
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, String tagId, int tagType, int pos);
    }

}
