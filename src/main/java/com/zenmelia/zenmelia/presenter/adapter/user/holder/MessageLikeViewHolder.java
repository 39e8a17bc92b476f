/*
 * A list row holder for like-type messages, built like the comment holder. The constructor passes
 * its arguments to the base holder and caches the user name, content, time, preview and avatar
 * views. bindData has no statements, so a bound Message changes none of them.
 */
package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.model.bean.message.Message;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.MessageAdapter;
import com.zenmelia.zenmelia.presenter.iview.user.IMessageView;

public class MessageLikeViewHolder extends MessageBaseViewHolder {

    private static final String TAG = "MessageLikeViewHolder";

    private TextView mUserName;
    private TextView mContent;
    private TextView mTime;
    private SimpleDraweeView mPreview;   //预览图
    private SimpleDraweeView mIcon;

    public MessageLikeViewHolder(View itemView, IMessageView view,
                                 UserInteractor userInteractor, MessageAdapter.OnItemClickListener onItemClickListener) {
        super(itemView, view, userInteractor, onItemClickListener);

        // These lookups run once per holder, so rows recycled by the list reuse the references
        // instead of searching the view tree on every bind.
        mUserName = itemView.findViewById(R.id.txt_user_name);
        mContent = itemView.findViewById(R.id.txt_content);
        mTime = itemView.findViewById(R.id.txt_time);
        mPreview = itemView.findViewById(R.id.img_preview);
        mIcon = itemView.findViewById(R.id.img_user);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(Message item) {

    }

}
