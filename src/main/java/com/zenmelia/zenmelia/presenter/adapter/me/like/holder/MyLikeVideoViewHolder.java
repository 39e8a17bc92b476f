/*
 * Binds one liked video as a cell of a three-column grid. It sizes the cover from the screen
 * width, loads the cover image, pins the view count to the bottom edge and hides the avatar and
 * tab. Row clicks go to the adapter's listener with the id and position read from view tags.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.like.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.me.like.MyLikeVideoAdapter;
import com.zenmelia.zenmelia.presenter.iview.me.like.IMyLikeView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

public class MyLikeVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "MyLikeVideoViewHolder" ;
    private RelativeLayout mRel;
    private SimpleDraweeView mCover;
    private LinearLayout mUserLin;
    private LinearLayout mNumLin;
    private TextView mTab;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mNum;
    private TextView mTitle;
    private SimpleDraweeView mMasking;

    private MyLikeVideoAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Screen width and context are read once per holder, so every cell computes the same size.
     */
    private int mScreenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
    private Context mContext = BaseApplication.getContext() ;


    public MyLikeVideoViewHolder(View itemView, MyLikeVideoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mRel = itemView.findViewById(R.id.item_video_rel);
        mCover = itemView.findViewById(R.id.item_video_cover);
        mUserLin = itemView.findViewById(R.id.item_video_user_lin);
        mNumLin = itemView.findViewById(R.id.item_video_num_lin);
        mTab = itemView.findViewById(R.id.item_video_tab);
        mIcon = itemView.findViewById(R.id.item_video_user_icon);
        mName = itemView.findViewById(R.id.item_video_user_name);
        mNum = itemView.findViewById(R.id.item_video_num);
        mTitle = itemView.findViewById(R.id.item_video_title);
        mMasking = itemView.findViewById(R.id.item_video_cover_masking) ;

        mOnItemClickListener = onItemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Integer tags tag_id and tag_pos must be on the clicked view; a missing tag makes the
        // unboxing cast throw.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_id), (int) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item, IMyLikeView view) {
        String cover = item.getCoverUrl();

        // Cell width is a third of the screen minus 2 dp on each side, and height keeps a 125:165
        // width-to-height ratio. Multiplying before dividing keeps integer precision: at 1080 px
        // and density 3, width is 360 - 12 = 348 and height is 495 * 348 / 375 = 459.
        int coverWidth = (mScreenWidth / 3) - (DensityUtil.dip2px(mContext, 2) * 2);
        int coverHeight = DensityUtil.dip2px(mContext, 165) * coverWidth / DensityUtil.dip2px(mContext, 125);
        // 设置封面的外观
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
        // The cover fills the cell width and only its height is fixed; the outer layout gets the
        // same height so the overlays align with the image.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = coverHeight;
        mCover.setLayoutParams(layoutParams);
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mCover);

        RelativeLayout.LayoutParams totalParams = (RelativeLayout.LayoutParams) mRel.getLayoutParams();
        totalParams.height = coverHeight;
        mRel.setLayoutParams(totalParams);

        // 设置播放数的位置
        RelativeLayout.LayoutParams numLinParam = (RelativeLayout.LayoutParams) mNumLin.getLayoutParams();
        // The count row is pinned bottom-start with 14 dp side margins and a 7 dp bottom margin.
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        numLinParam.setMargins(DensityUtil.dip2px(mContext, 14), 0, DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 7));
        mNumLin.setLayoutParams(numLinParam);

        int num = item.getView();
        // The raw view count is shown unformatted, so 12345 appears as 12345.
        mNum.setText("" + num);

        // 设置遮罩外观
        RelativeLayout.LayoutParams maskingParam = (RelativeLayout.LayoutParams) mMasking.getLayoutParams();
        // The mask takes the computed cell width rather than MATCH_PARENT and sits on the bottom
        // edge.
        maskingParam.width = coverWidth ;
        maskingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingParam);

        mIcon.setVisibility(View.GONE);
        mTab.setVisibility(View.GONE);
    }
}
