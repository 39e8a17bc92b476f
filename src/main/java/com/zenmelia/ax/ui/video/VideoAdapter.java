/*
 * Binds a list of NewsItem entries to list rows that show a video preview image, a title, a
 * duration and play, like and comment counts. setData copies the caller's list into the adapter's
 * own list and redraws. getView then builds each row, reusing recycled rows through a ViewHolder
 * kept in the view tag. The preview height is scaled from the video's width and height to the
 * screen width minus 16dp, and the image is loaded with Glide. A row whose item or video is null
 * is collapsed. A row lacking dimensions or a source URL has its preview, title, duration, play
 * button and content views hidden.
 */
package com.zenmelia.ax.ui.video;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.phone.DeviceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.NewsItem;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.PixelsUtils;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表Adapter
 */
public class VideoAdapter extends BaseAdapter {
    private static final String TAG = "VideoAdapter";
    /**
     * Adapter-owned list of rows, created here and replaced wholesale by setData; the caller's
     * list object is never stored.
     */
    private List<NewsItem> mVideoList;
    private LayoutInflater mInflater;
    /**
     * Host fragment, used for its context when resolving strings and measuring the screen, and for
     * its activity when converting the title margin.
     */
    private Fragment fragment;

    public VideoAdapter(Fragment fragment) {
        this.fragment = fragment;
        mVideoList = new ArrayList<>();
        mInflater = LayoutInflater.from(ApplicationHolder.getApplication());
    }

    @Override
    public int getCount() {
        return mVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position rather than the item
        // after setData.
        return position;
    }

    @Override
    public View getView(final int mPosition, View convertView, ViewGroup parent) {
        final NewsItem newsItem = mVideoList.get(mPosition);
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views; the holder is stored as the tag so
        // a recycled convertView skips every findViewById call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.fragment_video_item, null);
            viewHolder.videoPreview = (ImageView) convertView.findViewById(R.id.iv_video_screenshot);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_video_name);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_video_duration);
            viewHolder.videoPlayBtn = (ImageView) convertView.findViewById(R.id.video_play_btn);
            viewHolder.content = (LinearLayout) convertView.findViewById(R.id.content);
            viewHolder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
            viewHolder.tvPlayCount = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_playCount);
            viewHolder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_comment);
            viewHolder.tvLikeCount = (TextView) convertView.findViewById(R.id.tv_homepage_newitem_video_like);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item, or an item without video, still counts toward getCount but is rendered as a
        // GONE row.
        if (newsItem == null || newsItem.video == null) {
            convertView.setVisibility(View.GONE);
        } else {
            // A recycled row may arrive with views hidden by the branch at the end of this method,
            // so every view is made visible again before binding.
            convertView.setVisibility(View.VISIBLE);
            viewHolder.videoPreview.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.videoPlayBtn.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.tvPlayCount.setText(fragment.getContext().getString(R.string.video_play_count, newsItem.readCount));
            String likeCount;
            // A zero like count shows the video_like_count string instead of the digit 0; the
            // comment count below follows the same rule.
            if (newsItem.likeCount != 0) {
                likeCount = String.valueOf(newsItem.likeCount);
            } else {
                likeCount = this.fragment.getContext().getString(R.string.video_like_count);
            }
            viewHolder.tvLikeCount.setText(likeCount);
            String commentCount;
            if (newsItem.commentCount != 0) {
                commentCount = String.valueOf(newsItem.commentCount);
            } else {
                commentCount = this.fragment.getContext().getString(R.string.video_comment_count);
            }
            viewHolder.tvCommentCount.setText(commentCount);
            // Example: on a 1080px wide screen where 16dp is 48px, w is 1032, and a 1280x720 video
            // gives h = 720 * (1032 / 1280) = 580.5, cast to 580px; without positive dimensions
            // the 960x544 default ratio gives 544 * (1032 / 960) = 584.8, so 584px.
            float screenWidth = (float) DeviceUtil.getWidth(fragment.getContext());
            int w = (int) (screenWidth - PixelsUtils.dip2px(fragment.getContext(), 16.0f));
            float h;
            float sw = newsItem.video.width;
            float sh = newsItem.video.height;
            if (sw > 0 && sh > 0) {
                h = (sh * (w / sw));
            } else {
                h = (544 * (w / 960f));
            }
            // The same params object is applied to the preview and to timeLayout, so both get the
            // full parent width and the computed height.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) h);
            viewHolder.videoPreview.setLayoutParams(params);
            viewHolder.videoPreview.setVisibility(View.VISIBLE);
            viewHolder.timeLayout.setLayoutParams(params);

            Glide.with(FBApplication.getInstance()).load(newsItem.video.image).dontAnimate()
                    .placeholder(R.drawable.video_default_img).error(R.drawable.video_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.videoPreview);

            // The title's bottom margin is 12dp on API 21 and above and 5dp below; any exception,
            // including a failed cast of the layout params, is swallowed and leaves the margin
            // unchanged.
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    LayoutParams lpTitle = (LayoutParams) viewHolder.tvName.getLayoutParams();
                    lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(fragment.getActivity(), 12);
                    viewHolder.tvName.setLayoutParams(lpTitle);
                } else {
                    LayoutParams lpTitle = (LayoutParams) viewHolder.tvName.getLayoutParams();
                    lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(fragment.getActivity(), 5);
                    viewHolder.tvName.setLayoutParams(lpTitle);
                }
            } catch (Exception e) {

            }
            // Html.fromHtml turns tags and entities in the title into plain text before display.
            viewHolder.tvName.setText(Html.fromHtml(newsItem.title).toString());

            try {
                // The duration string is parsed as an integer and formatted by secToTime; null,
                // empty or non-numeric values, which would make parseInt throw, all leave the
                // duration text empty.
                if (newsItem.video.duration == null || "".equals(newsItem.video.duration)) {
                    viewHolder.tvTime.setText("");
                } else {
                    viewHolder.tvTime.setText(FBUtils.secToTime(Integer.parseInt(newsItem.video.duration)));
                }
            } catch (Exception e) {
                viewHolder.tvTime.setText("");
            }

            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.videoPlayBtn.setVisibility(View.VISIBLE);
            // A video without positive width and height or without a source URL keeps its row
            // visible but hides the preview, title, duration, play button and content views.
            if (sw <= 0 || sh <= 0 || StringUtils.isEmpty(newsItem.video.sourceUrl)) {
                viewHolder.videoPreview.setVisibility(View.GONE);
                viewHolder.tvName.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.videoPlayBtn.setVisibility(View.GONE);
                viewHolder.content.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        public TextView tvName;
        public ImageView videoPreview;
        public TextView tvTime;
        public ImageView videoPlayBtn;
        public LinearLayout content;
        public RelativeLayout timeLayout;
        public TextView tvPlayCount;
        public TextView tvLikeCount;
        public TextView tvCommentCount;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the rows are replaced and the
     * list redraws.
     */
    public void setData(List<NewsItem> datas) {
        if (datas != null) {
            mVideoList.clear();
            mVideoList.addAll(datas);
            notifyDataSetChanged();
        }
    }
}
