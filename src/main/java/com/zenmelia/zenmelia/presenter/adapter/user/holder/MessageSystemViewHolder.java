/*
 * A list row holder for system messages. The constructor hands its arguments to the base holder
 * and caches the name, content and avatar views, and bindData fills only the content text from the
 * Message.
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

public class MessageSystemViewHolder extends MessageBaseViewHolder {

    private static final String TAG = "MessageSystemViewHolder";


    private TextView mUserName;
    private TextView mContent;
    private SimpleDraweeView mIcon;

    public MessageSystemViewHolder(View itemView, IMessageView view,
                                   UserInteractor userInteractor, MessageAdapter.OnItemClickListener onItemClickListener) {
        super(itemView, view, userInteractor, onItemClickListener);

        mUserName = itemView.findViewById(R.id.txt_user_name);
        mContent = itemView.findViewById(R.id.txt_content);
        mIcon = itemView.findViewById(R.id.img_user);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(Message item) {

        // Only the content is written, so the name and avatar keep whatever the layout or a
        // previous bind of this recycled row left in them. A null content shows as empty text.
        String content = item.getContent();
        mContent.setText(content);

    }

}
