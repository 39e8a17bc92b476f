/*
 * Binds one recommended video into a list row: title, uploader name, play count, cover image and
 * duration. bindData fills the text first, then reads only the first entry of the item's image
 * list for the cover and duration. onClick passes the row's stored id to the adapter's listener.
 */
package com.zenmelia.zenmelia.presenter.adapter.news.holder;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsImg;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.news.NewsVideoRecAdapter;

import java.util.List;

public class NewsVideoRecViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "NewsVideoRecViewHolder";

    private SimpleDraweeView mImg;
    private TextView mLenght;
    private TextView mTitle;
    private TextView mNum;
    private TextView mName;

    private NewsVideoRecAdapter.OnItemClickListener mOnItemClickListener;

    public NewsVideoRecViewHolder(View itemView, NewsVideoRecAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mImg = (SimpleDraweeView) itemView.findViewById(R.id.item_news_video_rec_icon);
        mLenght = (TextView) itemView.findViewById(R.id.label_video_lenght_text);
        mTitle = (TextView) itemView.findViewById(R.id.item_news_video_rec_title);
        mName = (TextView) itemView.findViewById(R.id.item_news_video_rec_name);
        mNum = (TextView) itemView.findViewById(R.id.item_news_video_rec_num);

        this.mOnItemClickListener = onItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Reads the id stored as a tag on the row view and unboxes it to int.
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_id));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(News item) {
        mTitle.setText(item.getTitle());
        mName.setText(item.getUsername());
        // The play count is formatted by StringUtil.formatNum and followed by a plays suffix.
        mNum.setText(StringUtil.formatNum(item.getView()) + "次播放");

        List<NewsImg> videoList = item.getImgList();
        // With a null or empty image list the method logs and returns. The cover and duration
        // views then keep whatever an earlier bind of this holder put there.
        if (videoList == null) {
            LogUtils.d(TAG, "视频列表不存在");
            return;
        }
        int size = videoList.size();
        if (size <= 0) {
            LogUtils.d(TAG, "视频不存在");
            return;
        }
        // Only the first entry is used: its thumbnail URL becomes the cover, and its duration is
        // turned into display text by StringUtil.timeParse.
        NewsImg video = videoList.get(0);
        String cover = video.getThumUrl();
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mImg);

        long lenght = video.getDuration();
        mLenght.setText(StringUtil.timeParse(lenght));
    }
}
