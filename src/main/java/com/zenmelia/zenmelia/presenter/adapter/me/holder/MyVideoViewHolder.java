/*
 * Shows one video tile in a three-column grid. bindData works out the cover size from the screen
 * width and sizes the cover, the container and the bottom mask from it. It then places the
 * view-count row in the bottom corner, loads the cover image and shows the view count. A click on
 * the row passes the Integer id and position that the adapter tagged on the item view to
 * MyVideoAdapter.OnItemClickListener.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.MyVideoAdapter;
import com.tencent.liteav.demo.play.utils.DensityUtil;

/**
 * 我的 视频界面 viewHolder
 */

public class MyVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyVideoViewHolder";

    private MyVideoAdapter.OnItemClickListener mOnItemClickListener;

    private RelativeLayout mRel;
    private SimpleDraweeView mCover;
    private LinearLayout mNumLin;
    private SimpleDraweeView mIcon;
    private TextView mNum;
    private SimpleDraweeView mMasking;


    //获取屏宽
    private int mScreenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
    /**
     * The screen width and context are read once, when each holder is created, and reused on every
     * bind.
     */
    private Context mContext = BaseApplication.getContext();

    public MyVideoViewHolder(View itemView, MyVideoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mRel = itemView.findViewById(R.id.item_video_rel);
        mCover = itemView.findViewById(R.id.item_video_cover);
        mNumLin = itemView.findViewById(R.id.item_video_num_lin);
        mIcon = itemView.findViewById(R.id.item_video_user_icon);
        mNum = itemView.findViewById(R.id.item_video_num);
        mMasking = itemView.findViewById(R.id.item_video_cover_masking);

        this.mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Both tags are cast to Integer, so they must hold Integer values, not Strings.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_id), (Integer) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item) {

        String cover = item.getCoverUrl();

        /*
         * 依屏宽等比计算长度
         * coverWidth:2dp间距，三等份，排除边距的DP
         * 等比高度：coverHeight，宽高比 125:165
         */
        int coverWidth = mScreenWidth / 3 - DensityUtil.dip2px(mContext, 2) * 2;
        // The width is multiplied before it is divided, so the integer result keeps its precision.
        // Example: on a 1080 px screen where dip2px gives 6, 495 and 375, the width is 360 - 12 =
        // 348 and the height is 495 * 348 / 375 = 459.
        int coverHeight = (DensityUtil.dip2px(mContext, 165) * coverWidth / DensityUtil.dip2px(mContext, 125));

        //设置Cover宽高
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
        // -1 is MATCH_PARENT, so the cover takes the parent's width; only its height uses the
        // computed size.
        layoutParams.width = -1;
        layoutParams.height = coverHeight;
        mCover.setLayoutParams(layoutParams);

        //设置封面图
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mCover);

        //总控件MRel的高度
        RelativeLayout.LayoutParams layoutParamsTotal = (RelativeLayout.LayoutParams) mRel.getLayoutParams();
        // The container gets the same height as the cover, so the mask and the count row sit on
        // the cover's bottom edge.
        layoutParamsTotal.height = coverHeight;
        mRel.setLayoutParams(layoutParamsTotal);

        //numLin的位置
        RelativeLayout.LayoutParams layoutParamsNum = (RelativeLayout.LayoutParams) mNumLin.getLayoutParams();
        // These rules are added again on each bind and leave the row 14 dp in from each side and 7
        // dp above the bottom.
        layoutParamsNum.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsNum.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParamsNum.setMargins(DensityUtil.dip2px(mContext, 14), 0, DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 7));
        mNumLin.setLayoutParams(layoutParamsNum);

        //播放数字
        int num = item.getView();
        // Joining with an empty string turns the int count into text.
        mNum.setText("" + num);

        //设置遮蔽图
        RelativeLayout.LayoutParams maskingLayout = (RelativeLayout.LayoutParams) mMasking.getLayoutParams();
        // The mask uses the computed column width rather than matching its parent.
        maskingLayout.width = coverWidth;
        maskingLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingLayout);

    }


}
