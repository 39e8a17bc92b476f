/*
 * A list cell for one badge image. bindData loads the given URL string into the icon through
 * ImageUtil. A click anywhere on the row goes to the adapter's listener, along with the String
 * stored under the tag_home_news_id key of the row view.
 */
package com.zenmelia.zenmelia.presenter.adapter.user.holder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.user.MyBadgeAdapter;

public class MyBadgeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyBadgeViewHolder";

    private MyBadgeAdapter.OnItemClickListener mOnItemClickListener;

    private SimpleDraweeView mIcon;


    public MyBadgeViewHolder(View itemView, MyBadgeAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.item_my_badge_icon);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag is cast to String, so whatever sets it must store a String or null; with no
            // listener set, the click is ignored.
            mOnItemClickListener.onItemClick(view, (String) view.getTag(R.id.tag_home_news_id));
        }
    }


    @SuppressLint("SetTextI18n")
    public void bindData(String item) {
        // The item string itself is the image address, and nothing else in the row changes.
        ImageUtil.setImageUrlForSimpleDraweeView(item, mIcon);

    }

}
