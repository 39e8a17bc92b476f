package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmelia.zenmelia.model.bean.message.Message;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.MessageAdapter;
import com.zenmelia.zenmelia.presenter.iview.user.IMessageView;

/**
 * Base of the message row holders. It keeps the message view and the interactor for the rows'
 * own actions, and hands a tap on the row to the adapter's listener with the message id and type
 * that the adapter tagged on the row.
 */
public abstract class MessageBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected IMessageView mView;
    protected UserInteractor mInteractor;
    private MessageAdapter.OnItemClickListener mOnItemClickListener;

    public MessageBaseViewHolder(View itemView, IMessageView view, UserInteractor interactor,
                                 MessageAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        // Held for subclasses to use in bindData and their own row actions.
        mView = view;
        mInteractor = interactor;
        mOnItemClickListener = onItemClickListener;
        // The holder is the row's click listener, so a tap on itemView reaches onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * Shows item in this row.
     */
    public abstract void bindData(Message item);

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Both tags must hold Integer values on the row before a tap: a missing tag unboxes
            // null and throws NullPointerException, another type throws ClassCastException. A null
            // listener makes taps do nothing.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_id), (int) v.getTag(R.id.tag_type));
        }
    }
}
