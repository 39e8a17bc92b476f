/*
 * Holds one video cell. setController must run before bindData, which fills the controller's
 * title, length, centre button and cover image and then sets the player up with the item's URL on
 * the IJK engine. setScale sizes the player to the full parent width, with a height of width times
 * scale.
 */
package com.zenmelia.zenmelia.common.widget.ninegrideview.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.widget.ninegrideview.bean.NineItem;
import com.zenmelia.zenmelia.common.widget.videoplayer.CustomTxController;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "VideoViewHolder";
    public NiceVideoPlayer mVideoPlayer;
    private CustomTxController mController;

    public VideoViewHolder(View videoView) {
        super(videoView);
        this.mVideoPlayer = videoView.findViewById(R.id.item_nine_video_player);
    }

    /**
     * Waits for the parent's layout so its measured width is real. The height is truncated, so a
     * 1080 px parent at scale 0.5625 gives 607.5, which is stored as 607.
     */
    public void setScale(float scale, XRecyclerView parent) {
        final int[] width = new int[1];
        parent.post(() -> {
            width[0] = parent.getMeasuredWidth();
            ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
            params.width = width[0];
            int temp = (int) (params.width * scale);
            params.height = temp;
            mVideoPlayer.setLayoutParams(params);
        });
    }

    public void bindData(NineItem item) {
        mController.setTitle(item.getTitle());
        mController.setLenght(item.getLength());
        mController.setCenterStart(R.drawable.video_center_start, 50);
        Glide.with(itemView.getContext())
                .load(item.getThumUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.video_background)
                .into(mController.imageView());
        mVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
        mVideoPlayer.setUp(item.getUrl(), null);
        LogUtils.d(TAG, "videoUrl:" + item.getUrl());
    }

    /**
     * Also attaches the controller to the player, so the cover, title and start button set later
     * in bindData show inside it.
     */
    public void setController(CustomTxController txController) {
        this.mController = txController;
        mVideoPlayer.setController(mController);
    }

}
