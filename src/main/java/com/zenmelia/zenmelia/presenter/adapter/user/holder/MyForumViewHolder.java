/*
 * A row holder for a forum block. bindData shows the block's icon and name and builds a moderators
 * line. A click on the row passes the String tagged under tag_home_news_id to the adapter's
 * listener when one is set.
 */
package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.MyForumAdapter;

import java.util.List;

public class MyForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyForumViewHolder";

    private MyForumAdapter.OnItemClickListener mOnItemClickListener;

    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mDesc;


    public MyForumViewHolder(View itemView, MyForumAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.item_my_forum_icon);
        mName = itemView.findViewById(R.id.item_my_forum_name);
        mDesc = itemView.findViewById(R.id.item_my_forum_desc);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (String) view.getTag(R.id.tag_home_news_id));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Block item) {
        ImageUtil.setImageUrlForSimpleDraweeView(item.getIcon(), mIcon);
        mName.setText(item.getForumName());

        List<String> moderatersList = item.getModerators();
        // A null or empty moderator list shows the vacant label rather than an empty list of
        // names.
        if (moderatersList == null || moderatersList.size() == 0) {
            mDesc.setText("版主: 空缺");
        } else {
            StringBuilder result = new StringBuilder();
            StringBuilder temp;
            int size = moderatersList.size();
            for (int i = 0; i < size; i++) {
                // The first name starts a fresh builder that replaces the empty one, and each
                // later name is appended after a comma, so ["a", "b", "c"] becomes "a,b,c" with no
                // leading or trailing comma.
                if (i == 0) {
                    temp = new StringBuilder(moderatersList.get(0));
                    result = temp;
                } else {
                    result.append(",").append(moderatersList.get(i));
                }
            }
            // With a single moderator "a", this shows "版主: a".
            mDesc.setText("版主: " + result);
        }

    }

}
