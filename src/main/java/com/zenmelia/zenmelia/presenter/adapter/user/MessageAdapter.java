/*
 * Feeds a RecyclerView of Message items and picks each row's layout and holder from the message's
 * type number. getItemViewType passes that type to onCreateViewHolder, which builds a holder with
 * the view, interactor and click listener. onBindViewHolder then has the holder fill the row and
 * tags the row with the message's id and type. setData replaces or extends the list. The listener
 * reaches a holder only through its constructor, so set it before rows are created.
 */
package com.zenmelia.zenmelia.presenter.adapter.user;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.message.Message;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MessageBaseViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MessageCommentViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MessageFollowViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MessageLikeViewHolder;
import com.zenmelia.zenmelia.presenter.adapter.user.holder.MessageSystemViewHolder;
import com.zenmelia.zenmelia.presenter.iview.user.IMessageView;

import java.util.List;

/**
 *  消息列表适配器
 */

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public static final String TAG = "MessageAdapter";
    /**
     * Null until the first setData call. On refresh it holds the caller's own list, so later
     * appends also change that list.
     */
    private List<Message> mList;
    private OnItemClickListener mOnItemClickListener;
    private IMessageView mView;
    private UserInteractor mInteractor;

    public MessageAdapter(IMessageView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * With isRefresh true, or before any data exists, the given list replaces the current one;
     * otherwise its items are appended, e.g. 10 held plus 5 passed gives 15. No change
     * notification is sent here.
     */
    public void setData(List<Message> list, boolean isRefresh) {
        if (mList == null || isRefresh) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        LogUtils.d(TAG, mList.toString());
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever number getType returns becomes the view type that onCreateViewHolder switches
        // on.
        return mList.get(position).getType();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Types 1 to 3 each get their own layout and holder; 4, 5 and any other number all get the
        // system layout and holder.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_like, parent, false);
                holder = new MessageLikeViewHolder(view, mView, mInteractor, mOnItemClickListener);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_follow, parent, false);
                holder = new MessageFollowViewHolder(view, mView, mInteractor, mOnItemClickListener);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comment, parent, false);
                holder = new MessageCommentViewHolder(view, mView, mInteractor, mOnItemClickListener);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);
                holder = new MessageSystemViewHolder(view, mView, mInteractor, mOnItemClickListener);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);
                holder = new MessageSystemViewHolder(view, mView, mInteractor, mOnItemClickListener);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);
                holder = new MessageSystemViewHolder(view, mView, mInteractor, mOnItemClickListener);
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message item = mList.get(position);
        // The cast assumes every holder built in onCreateViewHolder is a MessageBaseViewHolder.
        MessageBaseViewHolder myHolder = (MessageBaseViewHolder) holder;
        myHolder.bindData(item);
        // 传递数据给点击事件处理
        holder.itemView.setTag(R.id.tag_id, item.getId());
        // Tags are rewritten on every bind, so a recycled row always carries its current message's
        // values.
        holder.itemView.setTag(R.id.tag_type, item.getType());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been set; for an empty list the size check gives the same 0.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }


    public interface OnItemClickListener {
        /**
         * 点击回调
         * @param view 点击的view
         * @param id 对应消息ID
         * @param type 消息类型，点击后选择跳转
         */
        void onItemClick(View view, int id, int type);
    }

    /**
     * Holders created before this call keep the listener they were given, so set it before the
     * list first draws.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
