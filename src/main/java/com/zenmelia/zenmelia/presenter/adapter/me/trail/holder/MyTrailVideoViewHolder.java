/*
 * Sizes and fills one grid cell for a video in the user's trail. The cover is as wide as the cell,
 * and its height is a third of the screen width scaled by 165 over 125; the whole cell is given
 * that same height. The view-count strip is pinned to the bottom-start corner, and the masking
 * image is set to the cover width along the bottom. Row taps go to the adapter's listener with id
 * and position tags.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.trail.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.trail.MyTrailVideoAdapter;
import com.tencent.liteav.demo.play.utils.DensityUtil;

public class MyTrailVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "MyTrailVideoViewHolder";

    /**
     * The screen width is read once when the holder is created, so it is not updated for later
     * size changes.
     */
    private int mScreenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());

    private MyTrailVideoAdapter.OnItemClickListener mOnItemClickListener;

    private Context mContext = BaseApplication.getContext();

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

    public MyTrailVideoViewHolder(View itemView, MyTrailVideoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mRel = (RelativeLayout) itemView.findViewById(R.id.item_video_rel);
        mCover = (SimpleDraweeView) itemView.findViewById(R.id.item_video_cover);
        mUserLin = (LinearLayout) itemView.findViewById(R.id.item_video_user_lin);
        mNumLin = (LinearLayout) itemView.findViewById(R.id.item_video_num_lin);
        mTab = (TextView) itemView.findViewById(R.id.item_video_tab);
        mIcon = (SimpleDraweeView) itemView.findViewById(R.id.item_video_user_icon);
        mName = (TextView) itemView.findViewById(R.id.item_video_user_name);
        mNum = (TextView) itemView.findViewById(R.id.item_video_num);
        mTitle = (TextView) itemView.findViewById(R.id.item_video_title);
        mMasking = (SimpleDraweeView) itemView.findViewById(R.id.item_video_cover_masking);
        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The adapter must set integer tag_id and tag_pos tags on the row, because a missing
            // tag fails when it is unboxed.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_id), (int) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item) {
        String cover = item.getCoverUrl();

        int coverWidth = mScreenWidth / 3 - DensityUtil.dip2px(mContext, 2) * 2;//Cover的宽为屏幕宽的三分之一减去两侧的padding
        // Example: on a 1080px screen where dip2px gives 6 for 2, 495 for 165 and 375 for 125, the
        // width is 360 - 12 = 348 and the height is 495 * 348 / 375 = 459, rounded down by integer
        // division.
        int coverHeight = DensityUtil.dip2px(mContext, 165) * coverWidth / DensityUtil.dip2px(mContext, 125);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
        // Width -1 is MATCH_PARENT, so the cover fills the cell and only its height is derived.
        layoutParams.width = -1;
        layoutParams.height = coverHeight;
        mCover.setLayoutParams(layoutParams);
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mCover);

        //调整整个item的高
        RelativeLayout.LayoutParams totalParams = (RelativeLayout.LayoutParams) mRel.getLayoutParams();
        // The cell itself takes the cover height, so nothing is drawn below the cover.
        totalParams.height = coverHeight;
        mRel.setLayoutParams(totalParams);

        //调整视图的位置
        RelativeLayout.LayoutParams numLinParam = (RelativeLayout.LayoutParams) mNumLin.getLayoutParams();
        // Pins the count strip to the bottom-start corner with 14dp side margins and a 7dp bottom
        // margin.
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        numLinParam.setMargins(DensityUtil.dip2px(mContext, 14),
                0,
                DensityUtil.dip2px(mContext, 14),
                DensityUtil.dip2px(mContext, 7));
        mNumLin.setLayoutParams(numLinParam);

        int num = item.getView();
        // The raw view count is shown with no number formatting.
        mNum.setText("" + num);

        //调整遮罩的宽度和位置
        RelativeLayout.LayoutParams maskingParam = (RelativeLayout.LayoutParams) mMasking.getLayoutParams();
        // The mask uses the computed cover width, not the matched width of the cover itself.
        maskingParam.width = coverWidth;
        maskingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingParam);

        //隐藏部分内容
        mIcon.setVisibility(View.GONE);
        mTab.setVisibility(View.GONE);
    }


}
