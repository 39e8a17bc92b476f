/*
 * Binds a list of CollectionVideo entries to video rows inside a fragment, sizing each preview to
 * the screen width and the video's aspect ratio and loading its image with Glide. getView reuses a
 * ViewHolder kept in the view tag, resets every part to visible, computes the preview height,
 * fills title, duration and counters, and at the end hides the media parts when the entry lacks
 * dimensions or a main URL. The list from the constructor is edited in place by setData and
 * deleteItem. OnItemShareListener is a click handler that passes a prebuilt ShareObject, with the
 * fragment's activity, to the shared ShareUtilsNews instance.
 */
package com.zenmelia.ax.ui.person;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.phone.DeviceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CollectionVideo;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.PixelsUtils;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.zenmelia.R;
import com.welbetor.mysharelibrary.MYSHARE_MEDIA;
import com.welbetor.mysharelibrary.ShareObject;
import com.welbetor.mysharelibrary.ShareUtilsNews;

import java.util.List;

public class CollectionVideoAdapter extends BaseAdapter {

    private static final String TAG = "CollectionVideoAdapter";
    private List<CollectionVideo> mVideoList;
    private LayoutInflater mInflater;
    private Fragment fragment;
    private Bitmap mBitmap;
    private ShareUtilsNews msShareUtils;

    public CollectionVideoAdapter(Fragment fragment, List<CollectionVideo> videoList) {
        this.fragment = fragment;
        this.mVideoList = videoList;
        mInflater = LayoutInflater.from(ApplicationHolder.getApplication());
        mBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.video_default_img);
        msShareUtils = ShareUtilsNews.getInstance();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CollectionVideo videoBean = mVideoList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.collection_video_item, null);
            viewHolder.videoPreview = (ImageView) convertView.findViewById(R.id.iv_video_screenshot);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_video_name);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_video_duration);
            viewHolder.videoPlayBtn = (ImageView) convertView.findViewById(R.id.video_play_btn);
            viewHolder.content = (LinearLayout) convertView.findViewById(R.id.content);
            viewHolder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
            viewHolder.tvPlayCount = (TextView) convertView.findViewById(R.id.tv_item_video_play_count);
            viewHolder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_item_video_comment);
            viewHolder.tvLikeCount = (TextView) convertView.findViewById(R.id.tv_item_video_like);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows may have been hidden by the check at the end of getView for an earlier
        // entry, so every part is made visible again before binding.
        viewHolder.videoPreview.setVisibility(View.VISIBLE);
        viewHolder.tvName.setVisibility(View.VISIBLE);
        viewHolder.tvTime.setVisibility(View.VISIBLE);
        viewHolder.videoPlayBtn.setVisibility(View.VISIBLE);
        viewHolder.content.setVisibility(View.VISIBLE);
        //配置ImageView 图像宽高等比缩放
        float screenWidth = DeviceUtil.getWidth(fragment.getContext());
        int w = (int) (screenWidth - PixelsUtils.dip2px(fragment.getContext(), 14));
        float sw = videoBean.vwidth;
        float sh = videoBean.vheight;
        float realWidth;
        // The preview height keeps the video's aspect ratio at width w; w / sw is float division
        // because sw is a float. Example: on a 1080px screen where 14dp converts to 42px, w =
        // 1038, and a 1920x1080 video gives 1080 * 1038 / 1920 = 583.875, cast to 583. Without
        // dimensions the 960x544 ratio is used: 544 * 1038 / 960 = 588.2, so 588. Despite its
        // name, realWidth is used as the height.
        if (sw > 0 && sh > 0) {
            //取实际的宽高
            realWidth = sh * (w / sw);
        } else {
            //取默认的高
            realWidth = 544 * (w / 960.0f);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) realWidth);
        viewHolder.videoPreview.setLayoutParams(params);
        viewHolder.videoPreview.setVisibility(View.VISIBLE);
        viewHolder.timeLayout.setLayoutParams(params);
        //图像加载 Glide 缓存策略设置原始大小避免重复拉取，图像加载动画关闭
        Glide.with(FBApplication.getInstance()).load(videoBean.photo)
                .dontAnimate().placeholder(R.drawable.video_default_img)
                .error(R.drawable.video_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.videoPreview);

        // The title's bottom margin is 12dp on API 21 and later and 5dp below it; any exception
        // here, such as the title's params not being RelativeLayout params, is swallowed so the
        // rest of the row still binds.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) viewHolder.tvName.getLayoutParams();
                lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(fragment.getActivity(), 12);
                viewHolder.tvName.setLayoutParams(lpTitle);
            } else {
                RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) viewHolder.tvName.getLayoutParams();
                lpTitle.bottomMargin = FBUtils.FBUtil.dip2px(fragment.getActivity(), 5);
                viewHolder.tvName.setLayoutParams(lpTitle);
            }
        } catch (Exception e) {

        }

        // The title may hold HTML; fromHtml parses the markup and toString drops the spans,
        // leaving plain text.
        viewHolder.tvName.setText(Html.fromHtml(videoBean.title).toString());
        // duration is parsed as a decimal int and passed to FBUtils.secToTime; Integer.parseInt
        // throws NumberFormatException for any other text, and getView does not catch it.
        if (videoBean.duration != null && !"".equals(videoBean.duration)) {
            String time = FBUtils.secToTime(Integer.parseInt(videoBean.duration));
            viewHolder.tvTime.setText(time);
        }
        viewHolder.tvPlayCount.setText(fragment.getContext().getString(R.string.video_play_count, videoBean.readCount));
        String likeStr;
        // A zero like count shows the video_like_count label in place of the number; the comment
        // count below follows the same rule, so a 0 never appears for either.
        if (videoBean.likesCount != 0) {
            likeStr = String.valueOf(videoBean.likesCount);
        } else {
            likeStr = fragment.getContext().getString(R.string.video_like_count);
        }
        viewHolder.tvLikeCount.setText(likeStr);
        String s;
        if (videoBean.commentCount != 0) {
            s = String.valueOf(videoBean.commentCount);
        } else {
            s = fragment.getContext().getString(R.string.video_comment_count);
        }
        viewHolder.tvCommentCount.setText(s);
        viewHolder.tvTime.setVisibility(View.VISIBLE);
        viewHolder.videoPlayBtn.setVisibility(View.VISIBLE);



        //当视频不可用的时候 有默认的起始图片，图片高度需要隐藏处理
        if (sw <= 0 || sh <= 0 || StringUtils.isEmpty(videoBean.main_url)) {
            viewHolder.videoPreview.setVisibility(View.GONE);
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.tvTime.setVisibility(View.GONE);
            viewHolder.videoPlayBtn.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Appends the entries to the adapter's list without notifying; the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<CollectionVideo> collectionVideo) {
        for (CollectionVideo vd : collectionVideo) {
            mVideoList.add(vd);
        }
    }

    /**
     * i must be a valid index, as get(i) runs before remove; the adapter is notified whether or
     * not an entry was removed.
     */
    public void deleteItem(int i) {
        if (mVideoList != null && mVideoList.get(i) != null) {
            mVideoList.remove(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Click handler holding one ShareObject of type MYSHARE_MEDIA.VEDIO, built once from the
     * title, content, picture head and path given to its constructor.
     */
    class OnItemShareListener implements View.OnClickListener {
        private ShareObject mShareObject = null;

        public OnItemShareListener(String mShareTitle, String mShareContent, String mSharePicHead, String mSharePath) {
            this.mShareObject = new ShareObject(mShareTitle, mShareContent, mSharePicHead, mSharePath, MYSHARE_MEDIA.VEDIO);
        }

        @Override
        public void onClick(View v) {
            // With no network it shows the service_busy text and returns, so no share is started
            // offline.
            if (!NetWorkUtil.isNetWorkEnable()) {
                ToastUtil.showShort(fragment.getResources().getString(R.string.service_busy));
                return;
            }

            if (mShareObject != null && msShareUtils != null) {
                msShareUtils.setPlateformMy(mShareObject, fragment.getActivity());
            }
        }
    }

    class ViewHolder {
        RelativeLayout timeLayout;
        ImageView videoPreview;
        ImageView videoPlayBtn;
        TextView tvName;
        TextView tvTime;
        LinearLayout content;
        TextView tvPlayCount;
        TextView tvCommentCount;
        TextView tvLikeCount;
    }
}
