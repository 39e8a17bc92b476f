/*
 * Adapter for one page of buttons: it holds the whole button list but shows only the slice
 * starting at mIndex * mPageSize, up to mPageSize items. Each bound item gets its label, its icon
 * loaded through ImageUtil, and margins taken from the size setters. The owner must call those
 * setters before items are bound, because the values are read only during binding. A click hands
 * the button's type and param to the listener set through setOnItemClickListener.
 */
package com.zenmelia.zenmelia.common.widget.homecategorybtn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.R;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.widget.homecategorybtn.bean.HomeBtn;

import java.util.List;

/**
 * 首页入口按钮适配器
 */

public class CategoryBtnAdapter extends RecyclerView.Adapter<CategoryBtnAdapter.EntranceViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * homeEntrances and mDatas hold the same list; the first is read when binding and clicking,
     * the second when counting.
     */
    private List<HomeBtn> homeEntrances;
    private List<HomeBtn> mDatas;
    /**图片尺寸*/
    private int mIconSize;
    /**文字尺寸*/
    private int mTextSize;
    /**边距*/
    private int mMargin;
    /**padding*/
    private int mPadding;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Buttons per page; mIndex is this page's zero-based number.
     */
    private int mPageSize;
    private int mIndex;
    public CategoryBtnAdapter(Context context, List<HomeBtn> datas,int index,int pageSize) {
        mContext = context;
        homeEntrances = datas;
        mPageSize = pageSize;
        mDatas = datas;
        mIndex = index;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setIconSize(int iconSize) {
        this.mIconSize = iconSize;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setMargin(int margin) {
        this.mMargin = margin;
    }

    public void setPadding(int padding) {
        this.mPadding = padding;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public EntranceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied; the view
        // holder sets the item's size instead.
        return new EntranceViewHolder(mLayoutInflater.inflate(R.layout.item_home_btn, null));
    }

    @Override
    public void onBindViewHolder(@NonNull EntranceViewHolder holder, int position) {
        // Maps a position on this page to the full list: page 1 at 10 per page, position 2, gives
        // item 12.
        int pos = mIndex * mPageSize + position;
        holder.entranceNameTextView.setText(homeEntrances.get(pos).getName());
        // mTextSize is already in pixels, so it is applied as pixels, not sp.
        holder.entranceNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        ImageUtil.setNineImage(homeEntrances.get(pos).getIcon(),holder.entranceIconImageView,
                mIconSize,1.0f,0);
        // The cast needs the item's container to sit inside a FrameLayout; mMargin becomes its top
        // and bottom margin.
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) holder.mLin.getLayoutParams();
        fl.topMargin = mMargin;
        fl.bottomMargin = mMargin;
        holder.mLin.setLayoutParams(fl);
        RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) holder.entranceIconImageView.getLayoutParams();
        // The padding value is applied as a margin on all four sides of the icon.
        l1.setMargins(mPadding,mPadding,mPadding,mPadding);
        holder.entranceIconImageView.setLayoutParams(l1);
        RelativeLayout.LayoutParams l2 = (RelativeLayout.LayoutParams) holder.entranceNameTextView.getLayoutParams();
        holder.entranceNameTextView.setLayoutParams(l2);
        // pos is captured at bind time, and each rebind sets a new listener, so a click reports
        // the item currently shown.
        holder.itemView.setOnClickListener(v -> {
            HomeBtn entrance = homeEntrances.get(pos);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, entrance.getType(), entrance.getParam());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A full page when more items lie beyond it, otherwise the remainder: 12 items at 10 per
        // page gives 10 for page 0 and 12 - 10 = 2 for page 1.
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : mDatas.size() - mIndex * mPageSize;
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's index in the full list, the same value as pos in onBindViewHolder.
        return mIndex * mPageSize + position;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView entranceIconImageView;
        private TextView entranceNameTextView;
        private RelativeLayout mLin;
        EntranceViewHolder(View itemView) {
            super(itemView);
            entranceIconImageView = itemView.findViewById(R.id.item_home_btn_img);
            entranceNameTextView = itemView.findViewById(R.id.item_home_btn_name);
            mLin = itemView.findViewById(R.id.item_home_btn_lin);
            // Each item is a quarter of the screen width tall, whatever the icon and text sizes
            // are.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ScreenUtils.getScreenWidth(mContext) / 4f));
            itemView.setLayoutParams(layoutParams);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int type, String param);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
