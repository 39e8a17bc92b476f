/*
 * Binds one locally stored music track in the pick list and returns it to the calling screen when
 * "use" is tapped. The download button is always hidden for these rows. The row whose position
 * equals the selected position gets the highlighted icon and accent-colored name. Tapping "use"
 * reads the track's duration from its URL. It then puts path, duration and name into a result
 * Intent, and the view sets that result and finishes. Row clicks go separately to the adapter
 * listener with the item and position tags.
 */
package com.zenmelia.zenmelia.presenter.adapter.video.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.music.VideoMusicUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoLocalMusicAdapter;
import com.zenmelia.zenmelia.presenter.iview.video.music.IVideoMusicView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class VideoLocalMusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = VideoLocalMusicViewHolder.class.getSimpleName();

    private IVideoMusicView mView;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private LinearLayout mUseBtn;
    private LinearLayout mDownloadBtn;
    private TextView mTvDownload;
    private VideoLocalMusicAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Both drawables are loaded once per holder and reused on each bind, so selection changes only
     * swap backgrounds.
     */
    private Drawable mSelectedIcon,mUnSelectIcon;

    public VideoLocalMusicViewHolder(View itemView, VideoLocalMusicAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.img_music_icon);
        mName = itemView.findViewById(R.id.tv_name);
        mUseBtn = itemView.findViewById(R.id.ll_use_btn);
        mDownloadBtn = itemView.findViewById(R.id.ll_download_btn);
        mTvDownload = itemView.findViewById(R.id.tv_download);
        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
        mSelectedIcon = ContextCompat.getDrawable(
                BaseApplication.getContext(), R.mipmap.video_music_icon);
        mUnSelectIcon = ContextCompat.getDrawable(
                BaseApplication.getContext(), R.mipmap.video_music_unselect_icon);
    }

    /**
     * The music tag is cast to VideoMusic, and the position tag is unboxed to int, which throws
     * NullPointerException if that tag is absent.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (VideoMusic) v.getTag(R.id.tag_param), (int)v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(VideoMusic item, IVideoMusicView view, int pos, int mSelectPos) {
        // mView is kept for use(), which runs later from the use-button subscription.
        // throttleFirst drops further taps within 500 ms of the first, so a double tap does not
        // set the result twice.
        mView = view;
        // name
        mName.setText(item.getName());
        // btn
        setBtnState(item);
        // 音频icon
        if(mSelectPos == pos){
            // Both branches set the icon, the selected flag and the text color, so a recycled row
            // never keeps the previous row's highlight.
            mIcon.setBackground(mSelectedIcon);
            mIcon.setSelected(true);
            mName.setTextColor( ContextCompat.getColor(BaseApplication.getContext(), R.color.colorAccent));
        }else{
            mIcon.setBackground(mUnSelectIcon);
            mIcon.setSelected(false);
            mName.setTextColor( ContextCompat.getColor(BaseApplication.getContext(), R.color.white));
        }
        // 使用
        RxView.clicks(mUseBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> use(item));
    }

    /**
     * 设置按钮状态
     * @param item
     */
    private void setBtnState(VideoMusic item) {
        // Local tracks always show "use" and never "download", whatever the item holds.
        String name = item.getName();
        mUseBtn.setVisibility(View.VISIBLE);
        mDownloadBtn.setVisibility(View.GONE);
    }

    /**
     * The loading indicator is shown first and hidden on both exit paths, so an empty URL never
     * leaves it showing.
     */
    private void use(VideoMusic item) {
        mView.showLoading();
        Intent intent = new Intent();
        String path = item.getUrl();
        // A blank path only logs and returns, leaving the picker open with no result set.
        if(StringUtil.isNullString(path)){
            LogUtils.d(TAG,"使用的音频路径不存在");
            mView.hideLoading();
            return;
        }
        // The duration is read from the same URL that is passed as the path.
        long duration = VideoMusicUtils.getDuration(item.getUrl());
        intent.putExtra("path", path);
        intent.putExtra("duration", duration);
        intent.putExtra("name", item.getName());
        // The result is set before finish() so the caller receives path, duration and name as
        // RESULT_OK extras.
        mView.setResult(Activity.RESULT_OK, intent);
        mView.hideLoading();
        mView.finish();
    }

}
