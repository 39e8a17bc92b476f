/*
 * Binds one Video to a grid card whose size comes from the screen width, not from the video's own
 * dimensions. bindData first works out a card width for two columns and a height of 1.5 times that
 * width. It then sizes the cover, its RelativeLayout container and two gradient overlays from
 * those numbers. Next it places the user row at the bottom and the view-count row at the top end,
 * and fills in the text. The child-channel label appears only for one tab type reported by the
 * view. Clicks go to the adapter's listener with id and position tags.
 */
package com.zenmelia.zenmelia.presenter.adapter.video.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.video.Video;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.adapter.video.VideoDefaultAdapter;
import com.zenmelia.zenmelia.presenter.iview.video.f1.IVideoDefaultView;
import com.tencent.liteav.demo.play.utils.DensityUtil;

public class VideoDefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = VideoDefaultViewHolder.class.getSimpleName();

    /**
     * The screen width is read once, when the holder is built. A later rotation does not change
     * the card width of holders that already exist.
     */
    private int mSceenWidth = ScreenUtils.getScreenWidth(BaseApplication.getContext());
    private Context mContext = BaseApplication.getContext();
    private RelativeLayout mRel;
    private SimpleDraweeView mCover;
    private LinearLayout mUserLin,mNumLin;
    private TextView mTab;
    private SimpleDraweeView mIcon;
    private TextView mName;
    private TextView mNum;
    private TextView mTitle;
    private SimpleDraweeView mMasking;
    private SimpleDraweeView mTopMasking;

    private VideoDefaultAdapter.OnItemClickListener mOnItemClickListener;
    public VideoDefaultViewHolder(View itemView, VideoDefaultAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        mRel = itemView.findViewById(R.id.item_video_rel);
        mCover = itemView.findViewById(R.id.item_video_cover);
        mUserLin = itemView.findViewById(R.id.item_video_user_lin);
        mNumLin = itemView.findViewById(R.id.item_video_num_lin);
        mTab =  itemView.findViewById(R.id.item_video_tab);
        mIcon = itemView.findViewById(R.id.item_video_user_icon);
        mName = itemView.findViewById(R.id.item_video_user_name);
        mNum = itemView.findViewById(R.id.item_video_num);
        mTitle = itemView.findViewById(R.id.item_video_title);
        mMasking = itemView.findViewById(R.id.item_video_cover_masking);
        mTopMasking = itemView.findViewById(R.id.item_video_top_cover_masking);
        mOnItemClickListener = onItemClickListener;
        itemView.setOnClickListener(this);
    }
    /**
     * Both tags are unboxed to int, so each must be present on the clicked view, or the click
     * throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int)v.getTag(R.id.tag_id), (int)v.getTag(R.id.tag_pos));
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(Video item , IVideoDefaultView view) {
        // A null item or a blank width returns before any view is touched, so a recycled holder
        // keeps whatever the last bind set.
        if(item == null || StringUtil.isNullString(item.getWidth())){
            return;
        }
        String cover = item.getCoverUrl();
        // Integer.valueOf throws NumberFormatException on a non-numeric width or height; a null or
        // empty height is read as 0.
        int vw = Integer.valueOf(item.getWidth());
        int vh = StringUtil.isNullString(item.getHeight()) ? 0 : Integer.valueOf(item.getHeight());
        // Two columns share the width left after 16dp padding on each side and a 6px gap. For
        // example, 1080px at density 3 gives (1080 - 48*2 - 6) / 2 = 489.
        int cw = (mSceenWidth - DensityUtil.dip2px(BaseApplication.getContext(),16) * 2 -6) / 2;
        // The aspect-ratio height is overwritten on the next line; the division is skipped for a
        // zero width.
        int ch = vw != 0 ? cw * vh / vw : cw;
        // The card is always 3:2 portrait. With cw = 489, the product 733.5 is truncated to 733.
        ch = (int) (cw*1.5);
        LogUtils.d(TAG, "vw:"+vw+"\nvh:"+vh+"\ncw:"+cw+"\nch:"+ch);
        // The cast needs the cover's parent to be a RelativeLayout, and the same holds for the
        // other layout params cast below.
        RelativeLayout.LayoutParams coverParam = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
        coverParam.width = cw;
        coverParam.height = ch;
        mCover.setLayoutParams(coverParam);
        // 视频封面
        ImageUtil.setImageUrlForSimpleDraweeView(cover,mCover);
        ImageUtil.setRoundCornersForSimpleDraweeView(5,mCover);

        // 设置封面布局
        RelativeLayout.LayoutParams totalParams = (RelativeLayout.LayoutParams) mRel.getLayoutParams();
        // The container takes the cover's height, so the overlays and the aligned rows fit inside
        // the image area.
        totalParams.height = ch;
        mRel.setLayoutParams(totalParams);
        mRel.setBackground(view.getActivity().getResources().getDrawable(R.drawable.shape_corners_5));

        // 设置封面用户昵称布局
        RelativeLayout.LayoutParams userLinParam = (RelativeLayout.LayoutParams) mUserLin.getLayoutParams();
        // addRule changes the params object the view already holds, and setLayoutParams then
        // requests a new layout. The margins are the same on every bind.
        userLinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userLinParam.setMargins(
                DensityUtil.dip2px(mContext, 14),0,
                DensityUtil.dip2px(mContext, 14),DensityUtil.dip2px(mContext, 7));
        mUserLin.setLayoutParams(userLinParam);
        // 用户头像
        String icon = item.getIcon();
        ImageUtil.setImageUrlForIcon(icon,mIcon,false);
        // 用户名
        String name = item.getName();
        mName.setText(name);

        // 设置封面观看次数布局
        RelativeLayout.LayoutParams numLinParam = (RelativeLayout.LayoutParams) mNumLin.getLayoutParams();
        // The view-count row sits in the top end corner, opposite the user row at the bottom.
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        numLinParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        numLinParam.setMargins(
                DensityUtil.dip2px(mContext, 14),0,
                DensityUtil.dip2px(mContext, 14),DensityUtil.dip2px(mContext, 7));
        mNumLin.setLayoutParams(numLinParam);

        // 观看次数
        int num = item.getView();
        // Appending "" converts the int count to text, so the raw number is shown with no
        // formatting.
        mNum.setText(num+"");

        // 子频道（自频道标签默认隐藏）
        if(view.getTabType() == 3){
            // Only tab type 3 shows the child-channel name. The else branch hides it again so a
            // recycled card does not keep the label.
            mTab.setVisibility(View.VISIBLE);
            String tab = item.getChildName();
            mTab.setText(tab);
        }else{
            mTab.setVisibility(View.GONE);
        }
        // 标题
        String title = item.getTitle();
        mTitle.setText(title);


        // 顶部遮罩
        mTopMasking.setVisibility(View.VISIBLE);
        // Each overlay spans the card width and 30% of its height. With ch = 733 that is (int)
        // 219.9 = 219.
        RelativeLayout.LayoutParams maskingTopParam = (RelativeLayout.LayoutParams) mTopMasking.getLayoutParams();
        maskingTopParam.width = cw;
        maskingTopParam.height = (int) (ch*0.3);
        maskingTopParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mTopMasking.setLayoutParams(maskingTopParam);
        mTopMasking.setImageURI(Uri.parse("res://com.zenmelia.zenmelia/" + R.mipmap.video_top_masking));
        // The top overlay rounds only its top corners and the bottom one (216) only its bottom
        // corners, matching the rounded container.
        ImageUtil.setRoundCornersForSimpleDraweeView(10,10,0,0,mTopMasking);

        // 底部遮罩
        RelativeLayout.LayoutParams maskingParam = (RelativeLayout.LayoutParams) mMasking.getLayoutParams();
        maskingParam.width = cw;
        maskingParam.height =  (int) (ch*0.3);
        maskingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMasking.setLayoutParams(maskingParam);
        mMasking.setImageURI(Uri.parse("res://com.zenmelia.zenmelia/" + R.mipmap.video_list_masking));
        ImageUtil.setRoundCornersForSimpleDraweeView(0,0,10,10,mMasking);

    }

}
