/*
 * Binds one music track in a pick list that can download tracks before they are used. setBtnState
 * shows "use" when VideoMusicUtils finds a stored file under the track's name, and otherwise shows
 * "download" with its original label. download() passes a SearchResult to the shared
 * VideoMusicUtils instance, and its callbacks switch this row's buttons. use() looks up the stored
 * path by name and returns path, duration and name as the activity result. Selection highlighting
 * and row clicks work the same as in the local list.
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
import com.zenmelia.zenmelia.common.utils.file.bean.SearchResult;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.music.VideoMusicUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.video.VideoMusic;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoMusicAdapter;
import com.zenmelia.zenmelia.presenter.iview.video.music.IVideoMusicView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class VideoMusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = VideoMusicViewHolder.class.getSimpleName();

    private IVideoMusicView mView;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private LinearLayout mUseBtn;
    private LinearLayout mDownloadBtn;
    private TextView mTvDownload;
    private VideoMusicAdapter.OnItemClickListener mOnItemClickListener;
    private Drawable mSelectedIcon,mUnSelectIcon;
    /**
     * Holds the label inflated from the layout, so setBtnState can restore it after a download
     * changed the text to the in-progress or retry label.
     */
    private CharSequence mDownloadLabel;

    public VideoMusicViewHolder(View itemView, VideoMusicAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.img_music_icon);
        mName = itemView.findViewById(R.id.tv_name);
        mUseBtn = itemView.findViewById(R.id.ll_use_btn);
        mDownloadBtn = itemView.findViewById(R.id.ll_download_btn);
        mTvDownload = itemView.findViewById(R.id.tv_download);
        mDownloadLabel = mTvDownload.getText();
        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
        mSelectedIcon = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_music_icon);
        mUnSelectIcon = ContextCompat.getDrawable(BaseApplication.getContext(), R.mipmap.video_music_unselect_icon);
    }

    /**
     * Both tags must be set on the clicked view, since a missing position tag fails when it is
     * unboxed to int.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (VideoMusic) v.getTag(R.id.tag_param), (int)v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(VideoMusic item, IVideoMusicView view, int pos, int mSelectPos) {
        // Stored for use(). Each button's clicks pass through throttleFirst, so only the first tap
        // within 500 ms starts a use or a download.
        mView = view;
        // name
        mName.setText(item.getName());
        // btn
        setBtnState(item);
        // 音频icon
        if(mSelectPos == pos){
            // Both branches reset the icon, the selected state and the color, because holders are
            // reused for other positions.
            mIcon.setBackground(mSelectedIcon);
            mIcon.setSelected(true);
            mName.setTextColor( ContextCompat.getColor(BaseApplication.getContext(), R.color.colorAccent));
        }else{
            mIcon.setBackground(mUnSelectIcon);
            mIcon.setSelected(false);
            mName.setTextColor( ContextCompat.getColor(BaseApplication.getContext(), R.color.white));
        }
        // 使用 或 下载
        RxView.clicks(mUseBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> use(item));
        // Download taps are throttled the same way as "use", so a double tap cannot start two
        // downloads for one row.
        RxView.clicks(mDownloadBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> download(item));
    }

    /**
     * 设置按钮状态
     * @param item
     */
    private void setBtnState(VideoMusic item) {
        String name = item.getName();
        // Existence is checked by track name, so two tracks with the same name share one stored
        // file state.
        if(!VideoMusicUtils.isExist(name)){
            mUseBtn.setVisibility(View.GONE);
            mDownloadBtn.setVisibility(View.VISIBLE);
            mDownloadBtn.setEnabled(true);
            mTvDownload.setText(mDownloadLabel);
        }else{
            mUseBtn.setVisibility(View.VISIBLE);
            mDownloadBtn.setVisibility(View.GONE);

        }
    }

    /**
     * Copies the id, name and URL into a SearchResult, which is the type the shared downloader
     * accepts.
     */
    private void download(VideoMusic item) {

        SearchResult searchResult=new SearchResult();
        searchResult.setId(item.getId());
        searchResult.setMusicName(item.getName());
        searchResult.setUrl(item.getUrl());
        // The row shows the in-progress label until onFailed replaces it with the retry label, or
        // a later bind restores the original one.
        mTvDownload.setText("下载中");
        ToastUtil.showToast("正在下载:"+searchResult.getMusicName());
        // Disabling the button blocks a second download of the same row while one is running.
        // onFailed enables it again.
        mDownloadBtn.setEnabled(false);
        // This download reports to this listener even if another row starts one; the buttons
        // change only while this row still shows the item, a recycled row is set by its bind.
        VideoMusicUtils.getsInstance().setListener(new VideoMusicUtils.OnDownloadListener() {
            @Override
            public void onDownload(String mp3Url) {
                ToastUtil.showToast("下载成功:"+searchResult.getMusicName());
                if (itemView.getTag(R.id.tag_param) != item) return;
                mUseBtn.setVisibility(View.VISIBLE);
                mDownloadBtn.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.showToast(error);
                if (itemView.getTag(R.id.tag_param) != item) return;
                // After a failure the button stays visible and enabled, so the next tap starts a
                // new download of the same item.
                mTvDownload.setText("重试");
                mDownloadBtn.setEnabled(true);
            }
        }).download(searchResult);
    }

    /**
     * The loading indicator is hidden on both the early-return path and the success path.
     */
    private void use(VideoMusic item) {
        mView.showLoading();
        Intent intent = new Intent();
        // The path comes from the stored file found by the track's name, so a track that has not
        // been downloaded gives a blank path and no result.
        String path = VideoMusicUtils.getPath(item.getName());
        if(StringUtil.isNullString(path)){
            LogUtils.d(TAG,"使用的音频路径不存在");
            mView.hideLoading();
            return;
        }
        // The duration is measured from the item's URL, not from the stored path returned above.
        long duration = VideoMusicUtils.getDuration(item.getUrl());
        intent.putExtra("path", path);
        intent.putExtra("duration", duration);
        intent.putExtra("name", item.getName());
        // The extras are set before finish() so the calling screen gets them with RESULT_OK.
        mView.setResult(Activity.RESULT_OK, intent);
        mView.hideLoading();
        mView.finish();
    }

}
