/*
 * Shows forum comments in a RecyclerView, with each row bound by ForumComViewHolder from its
 * comment, the view and the interactor. The adapter forwards open and image clicks from every
 * holder to single listeners set from outside. initedItem records the positions that loadItem has
 * already loaded, so later rebinds tell the holder it is no longer a first load. setData replaces
 * or appends without notifying, so the caller must refresh the view.
 */
package com.zenmelia.zenmelia.presenter.adapter.forum;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.richtextview.RichText;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;
import com.zenmelia.zenmelia.model.interactor.forum.ForumInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.forum.holder.ForumComViewHolder;
import com.zenmelia.zenmelia.presenter.iview.forum.IForumInfoView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 板块评论的adapter
 */
public class ForumComAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ForumComAdapter";

    private OnItemClickListener mOnItemClickListener;
    private ForumComViewHolder.onOpenClickListener mOnOpenClickListener;
    private RichText.OnImageClickListener mOnImageClickListener;

    private IForumInfoView mView;
    private ForumInteractor mInteractor;
    private List<ForumComment> mList;

    /**
     * Keyed by adapter position, not by comment, so inserting or removing rows shifts which
     * comment each entry refers to.
     */
    private Set<Integer> initedItem = new HashSet<>();

    public ForumComAdapter(IForumInfoView view, ForumInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    public void setOnOpenClickListener(ForumComViewHolder.onOpenClickListener onOpenClickListener) {
        mOnOpenClickListener = onOpenClickListener;
    }

    /**
     * On the first call or a refresh, the caller's list is kept as it is, not copied; later calls
     * append into that same list object.
     */
    public void setData(List<ForumComment> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_com, parent, false);
        return new ForumComViewHolder(view, mOnItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ForumComment item = mList.get(position);
        ForumComViewHolder newsComHolder = ((ForumComViewHolder) holder);
        // New lambdas on each bind read the adapter's listener fields when a click happens, so
        // listeners set after binding still take effect.
        newsComHolder.setOnOpenClickListener(() -> {
            if (mOnOpenClickListener != null) {
                mOnOpenClickListener.onOpenClick();
            }
        });
        newsComHolder.setOnImageClickListener((imageUrls, position1) -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.imageClicked(imageUrls, position1);
            }
        });

        //已加载过的条目不再作为首次加载
        if (initedItem.contains(position)) {
            ((ForumComViewHolder) holder).setIsFirst(false);
        }

        newsComHolder.bindData(item, mView, mInteractor);

        // Stores the comment's first pid, its uid and the position on the item view under tag ids,
        // where click handlers can read them.
        holder.itemView.setTag(R.id.tag_id, item.getFirstPid());
        holder.itemView.setTag(R.id.tag_user_id, item.getUid());
        holder.itemView.setTag(R.id.tag_pos, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of 0.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String tid, String uid, int position);
    }

    /**
     * The list index is the given position, but notifications use the next index. For position 0,
     * the comment goes in at list index 0, notifyItemInserted(1) is sent, and the range from 1 on
     * is marked changed. mList must already be set.
     */
    public void addData(ForumComment data, int position) {
        position += 1;
        mList.add(position - 1, data);
        notifyItemInserted(position);
        LogUtils.d(TAG, "add:" + (position - 1)
                + "\nsize:" + mList.size()
                + "\npos:" + position
                + "\nitem:" + (mList.size() - position));
        notifyItemRangeChanged(position, (mList.size() - (position - 1)));
    }

    public void removeData(int position) {
        // The same +1 offset as addData: for position 2, list index 2 is removed, 3 is dropped
        // from initedItem, and notifyItemRemoved(3) is sent.
        position += 1;
        initedItem.remove(position);
        mList.remove(position - 1);
        notifyItemRemoved(position);
        LogUtils.d(TAG, "remove:" + (position - 1)
                + "\nsize:" + mList.size()
                + "\npos:" + position
                + "\nitem:" + (mList.size() - position));
        notifyItemRangeChanged(position, (mList.size() - (position - 1)));
    }

    /**
     * Acts only once per holder: it records the position, clears the holder's first flag and
     * rebinds the row. Further calls return early because isFirst is false.
     */
    public void loadItem(int position, RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }

        if (holder instanceof ForumComViewHolder) {
            final ForumComViewHolder newsComHolder = (ForumComViewHolder) holder;
            if (!newsComHolder.isFirst()) {
                return;
            }
            initedItem.add(position);
            newsComHolder.setIsFirst(false);
            notifyItemChanged(position);
        }
    }

    public void setOnImageClickListener(RichText.OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

}
