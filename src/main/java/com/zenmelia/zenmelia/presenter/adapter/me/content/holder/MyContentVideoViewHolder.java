/*
 * Shows a video as a thumbnail cell sized from one third of the screen width. The constructor
 * looks up the child views and registers the holder as the row's click handler. bindData sets the
 * cover height from a fixed 165:125 ratio and gives the outer container the same height. It pins
 * the view-count row to the bottom-left, sizes the bottom mask, and hides the avatar and tab.
 * Clicks forward the id and position tags written by MyContentVideoAdapter.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.content.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.content.MyContentVideoAdapter;
import com.tencent.liteav.demo.play.utils.DensityUtil;

/**
 * 描述：视频ViewHolder的封装
 */

public class MyContentVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyContentVideoViewHolder";

    private RelativeLayout mRel;
    private SimpleDraweeView mCover;
    private SimpleDraweeView mMasking;

    private LinearLayout mUserLin;
    private LinearLayout mNumLin;
    private TextView mTab;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mNum;
    private TextView mTitle;

    /**
     * Both values are taken once per holder, from the application context.
     */
    private int mScreenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
    private Context mContext = BaseApplication.getContext();

    private MyContentVideoAdapter.OnItemClickListener mOnItemClickListener;


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // Unboxes the tags set in MyContentVideoAdapter.onBindViewHolder, so the row must have
            // been bound before a click arrives.
            mOnItemClickListener.onItemClick(v,(int) v.getTag(R.id.tag_id),(int) v.getTag(R.id.tag_pos));
        }
    }

    public MyContentVideoViewHolder(View itemView, MyContentVideoAdapter.OnItemClickListener onItemClickListener) {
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
        mMasking = itemView.findViewById(R.id.item_video_cover_masking);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item) {

        //图片
        String cover = item.getCoverUrl();
        // If dip2px maps 1dp to 3px on a 1080px-wide screen, coverWidth is 360 − 6×2 = 348. The
        // height is then 495 × 348 / 375 = 459 by integer division. Multiplying before dividing
        // keeps the fraction from truncating to zero.
        int coverWidth = mScreenWidth /3 - DensityUtil.dip2px(mContext,2)*2;
        int coverHeight = DensityUtil.dip2px(mContext,165) * coverWidth /
                DensityUtil.dip2px(mContext,125);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
        // The cover fills its parent's width; coverWidth only sets its height and the mask width.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = coverHeight;
        mCover.setLayoutParams(layoutParams);
        ImageUtil.setImageUrlForSimpleDraweeView(cover,mCover);

        //总层
        RelativeLayout.LayoutParams totalParams = (RelativeLayout.LayoutParams) mRel.getLayoutParams();
        // The container gets the same height as the cover, so every cell keeps the same
        // proportions.
        totalParams.height = coverHeight;
        mRel.setLayoutParams(totalParams);

        //标题下面一层
        RelativeLayout.LayoutParams numLinParam = (RelativeLayout.LayoutParams) mNumLin.getLayoutParams();
        // The count row sits at the bottom-start corner, with 14dp side margins and a 7dp bottom
        // margin.
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        numLinParam.setMargins(DensityUtil.dip2px(mContext,14),0,
                DensityUtil.dip2px(mContext,14),DensityUtil.dip2px(mContext,7));
        mNumLin.setLayoutParams(numLinParam);
        int num = item.getView();
        // Appending an empty string turns the int view count into text.
        mNum.setText(num + "");

        //遮罩
        RelativeLayout.LayoutParams maskingParam = (RelativeLayout.LayoutParams) mMasking.getLayoutParams();
        // The mask is one cover-width wide and sits at the bottom of the cell.
        maskingParam.width = coverWidth;
        maskingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingParam);

        //clearView
        mIcon.setVisibility(View.GONE);
        mTab.setVisibility(View.GONE);

    }
}
