/*
 * Binds one saved video into a grid cell sized for three cells per row of the screen width. It
 * sets the cover image, the overlay mask, the view count and the layout of the count block.
 * bindData works out the cover size from the screen width once per bind and applies it to the
 * cover, the outer container and the mask. Row clicks go to the adapter's listener with an id and
 * a position read from tags on the view.
 */
package com.zenmelia.zenmelia.presenter.adapter.me.collect.holder;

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
import com.zenmelia.zenmelia.presenter.adapter.me.collect.MyCollectVideoAdapter;
import com.tencent.liteav.demo.play.utils.DensityUtil;

public class MyCollectVideoViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private static final String TAG = "MyTrailVideoViewHolder";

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

    private MyCollectVideoAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * The screen width and the application context are read once for each holder when it is
     * created, and each bind reuses them.
     */
    private int mScreenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
    private Context mContext = BaseApplication.getContext();

    public MyCollectVideoViewHolder(View itemView, MyCollectVideoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        mRel = (RelativeLayout)itemView.findViewById(R.id.item_video_rel);
        mCover = (SimpleDraweeView)itemView.findViewById(R.id.item_video_cover);
        mUserLin = (LinearLayout)itemView.findViewById(R.id.item_video_user_lin);
        mNumLin = (LinearLayout)itemView.findViewById(R.id.item_video_num_lin);
        mTab = (TextView)itemView.findViewById(R.id.item_video_tab);
        mIcon = (SimpleDraweeView)itemView.findViewById(R.id.item_video_user_icon);
        mName = (TextView)itemView.findViewById(R.id.item_video_user_name);
        mNum = (TextView)itemView.findViewById(R.id.item_video_num);
        mTitle = (TextView)itemView.findViewById(R.id.item_video_title);
        mMasking = (SimpleDraweeView)itemView.findViewById(R.id.item_video_cover_masking);

        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The clicked view needs Integer tags under tag_id and tag_pos. Unboxing a missing tag
            // throws NullPointerException.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_id),
                    (int) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item) {
        String cover = item.getCoverUrl();
        // Each cell takes a third of the screen width, less 2 dp on each side. At a 1080 px screen
        // with density 3, this gives 360 - 12 = 348 px.
        int coverWidth = mScreenWidth / 3 - DensityUtil.dip2px(mContext, 2) * 2;
        // The height keeps a 165:125 ratio. Multiplying before dividing keeps integer precision:
        // 495 * 348 / 375 = 459 px for the example width.
        int coverHeight = DensityUtil.dip2px(mContext, 165) * coverWidth /
                DensityUtil.dip2px(mContext, 125);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mCover.getLayoutParams();
        // The cover fills its parent's width, and only its height is set from the computed value.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = coverHeight;
        mCover.setLayoutParams(layoutParams);
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mCover);

        RelativeLayout.LayoutParams totalParams = (RelativeLayout.LayoutParams)mRel.getLayoutParams();
        // The outer container takes the same height as the cover, so the overlays aligned to its
        // bottom sit on the cover's lower edge.
        totalParams.height = coverHeight;
        mRel.setLayoutParams(totalParams);

        RelativeLayout.LayoutParams numLinParam = (RelativeLayout.LayoutParams)mNumLin.getLayoutParams();
        // The count block is pinned to the bottom-start corner, with 14 dp on each side and 7 dp
        // below.
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_START);
        numLinParam.setMargins(DensityUtil.dip2px(mContext, 14), 0, DensityUtil.dip2px(mContext, 14),
                DensityUtil.dip2px(mContext, 7));
        mNumLin.setLayoutParams(numLinParam);

        int num = item.getView();
        // The view count is shown as a plain integer, with no number formatting.
        mNum.setText("" + num);

        RelativeLayout.LayoutParams maskingParam = (RelativeLayout.LayoutParams)mMasking.getLayoutParams();
        // The mask uses the computed cell width and sits at the bottom of the container.
        maskingParam.width = coverWidth;
        maskingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingParam);

        mIcon.setVisibility(View.GONE);
        mTab.setVisibility(View.GONE);
    }
}
