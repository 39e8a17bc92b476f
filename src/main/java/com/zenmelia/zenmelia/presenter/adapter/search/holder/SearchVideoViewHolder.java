/*
 * Fills one video tile in search results, sizing the cover from the screen width and the video's
 * aspect ratio, then placing the author row, view count and bottom mask over it. The screen width
 * and application context are read once in the constructor and reused by each bindData call. A tap
 * on the tile goes to the adapter's listener with the id and position read from view tags. The
 * author icon and name are loaded but kept invisible, and the tab is hidden.
 */
package com.zenmelia.zenmelia.presenter.adapter.search.holder;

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
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.search.SearchVideoAdapter;
import com.zenmelia.zenmelia.presenter.iview.search.ISearchResultView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

public class SearchVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = SearchVideoViewHolder.class.getSimpleName();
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

    /**
     * Screen width in pixels, read once at construction and not refreshed on later binds.
     */
    private int mSceenWidth;
    private Context mContext;

    private SearchVideoAdapter.OnItemClickListener mOnItemClickListener;
    public SearchVideoViewHolder(View itemView, SearchVideoAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mSceenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
        mContext = BaseApplication.getContext();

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

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tile view must carry Integer tags under the id and position keys; a tag of
            // another type fails the cast.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_id), (Integer) v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item, ISearchResultView view) {
        //cover
        String cover = item.getCoverUrl();
        // Width and height must parse as integers, and the width must be nonzero because
        // coverHeight divides by it.
        int videoWidth = Integer.valueOf(item.getWidth());
        int videoHeight = Integer.valueOf(item.getHeight());
        // Half of the screen less 8dp on each side and 6px; for example a 1080px screen where 8dp
        // is 24px gives (1080 - 48 - 6) / 2 = 513.
        int coverWidth = (mSceenWidth - DensityUtil.dip2px(BaseApplication.getContext(), 8) * 2 - 6) / 2;
        // Keeps the video's aspect ratio with integer division; a 720x1280 video on a 513px cover
        // gives 513 * 1280 / 720 = 912.
        int coverHeight = (coverWidth * videoHeight) / videoWidth ;
        LogUtils.d(TAG, "vw:" + videoWidth + "\nvh:" + videoHeight + "\ncw:" + coverWidth + "\nch:" + coverHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        mCover.setLayoutParams(layoutParams);
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mCover);

        // The container takes the cover height so views aligned to its bottom sit on the cover's
        // lower edge.
        RelativeLayout.LayoutParams totalParams = (RelativeLayout.LayoutParams) mRel.getLayoutParams();
        totalParams.height = coverHeight;
        mRel.setLayoutParams(totalParams);

        //user info bg
        RelativeLayout.LayoutParams userLinParam = (RelativeLayout.LayoutParams) mUserLin.getLayoutParams();
        // Params are changed in place on each bind, but the rules and margins are the same every
        // time, so repeated binds give the same layout.
        userLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userLinParam.setMargins(DensityUtil.dip2px(mContext, 14), 0, DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 7));
        mUserLin.setLayoutParams(userLinParam);

        //icon
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon, mIcon, false);
        // INVISIBLE keeps the icon's space in the layout, unlike GONE, so the row is laid out as
        // if the icon were shown.
        mIcon.setVisibility(View.INVISIBLE);

        //name
        String name = item.getName();
        mName.setText(name);
        mName.setVisibility(View.INVISIBLE);

        //num bg
        RelativeLayout.LayoutParams numLinParam = (RelativeLayout.LayoutParams) mNumLin.getLayoutParams();
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        numLinParam.setMargins(DensityUtil.dip2px(mContext, 14), 0, DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 7));
        mNumLin.setLayoutParams(numLinParam);
        //num

        int num = item.getView();
        // The view count is shown as plain digits, without StringUtil formatting.
        mNum.setText(num + "");

        //tab
        mTab.setVisibility(View.GONE);

        //title
        String title = item.getTitle();
        mTitle.setText(title);

        //mask
        RelativeLayout.LayoutParams maskingParam = (RelativeLayout.LayoutParams) mMasking.getLayoutParams();
        // The mask matches the cover width and sits on the bottom edge; its height comes from the
        // layout file.
        maskingParam.width = coverWidth;
        maskingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingParam);
    }
}
