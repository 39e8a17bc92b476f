/*
 * Holds the views of one comment row and fills them from a VideoComment when bindData is called.
 * The avatar is loaded by URL through ImageUtil. The name gets an "@" prefix and the body goes
 * into an MTextView, drawn in white. The creation time goes through TimeFormat. A click on the row
 * is passed to the adapter's listener with three int tags read from the clicked view.
 */
package com.zenmelia.zenmelia.presenter.adapter.video.holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.format.TimeFormat;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.model.bean.video.VideoComment;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoComAdapter;
import com.zenmelia.zenmelia.presenter.iview.video.IVideoComView;

public class VideoComViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = VideoComViewHolder.class.getSimpleName();

    private IVideoComView mView;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private MTextView mContent;
    private TextView mDate;
    private VideoComAdapter.OnItemClickListener mOnItemClickListener;

    public VideoComViewHolder(View itemView, VideoComAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.icon_user);
        mName = itemView.findViewById(R.id.tx_name);
        mContent = itemView.findViewById(R.id.tx_content);
        mDate =itemView.findViewById(R.id.tx_date);
        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    /**
     * The three tags must be set on the item view before any click, because casting a missing
     * (null) tag to int throws NullPointerException. With no listener, clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_id), (int)v.getTag(R.id.tag_user_id), (int)v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(VideoComment item, IVideoComView view) {
        mView = view;
        // icon
        String icon = item.getCommentIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        // name
        String name = item.getCommentName();
        // String concatenation turns a null name into "@null" rather than failing.
        mName.setText("@"+name);
        // content
        String content = item.getContent();
        mContent.setMText(content);
        // The color is set on every bind, after the text, so each recycled row is drawn in white.
        mContent.setTextColor(Color.WHITE);
        // date
        String s = TimeFormat.formatInHour(item.getGmtCreateLong());
        mDate.setText(s);

    }
}
