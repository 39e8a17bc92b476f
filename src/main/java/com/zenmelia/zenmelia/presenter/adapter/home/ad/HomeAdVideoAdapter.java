/*
 * Shows a list of ad items as cards, each with a cover image, a bold title and a description, and
 * reports taps to a listener. setData fills or extends the list. onBindViewHolder copies one item
 * into a recycled holder and stores the item's type and param on the row view as tags. The
 * holder's click handler reads those tags back and passes them to the listener registered through
 * setOnItemClickListener.
 */
package com.zenmelia.zenmelia.presenter.adapter.home.ad;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.presenter.R;

import java.util.List;

public class HomeAdVideoAdapter extends RecyclerView.Adapter<HomeAdVideoAdapter.ViewHolder> {
    public static final String TAG = "HomeAdVideoAdapter";

    private List<Navigation> mList;

    /**
     * With an existing list and isRefresh false, the new items are appended. Otherwise the passed
     * list object itself becomes the data, so later appends go into that same object. No notify
     * call is made here, so the caller has to tell the adapter that the data changed.
     */
    public void setData(List<Navigation> list, boolean isRefresh) {
        if (mList != null && !isRefresh) {
            mList.addAll(list);
        } else {
            mList = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so mList is non-null and holds
        // this index.
        Navigation item = mList.get(position);
        LogUtils.d(TAG, "adInterest:" + item.toString());

        // 广告图
        String cover = item.getImg();
        ImageUtil.setImageUrlForSimpleDraweeView(cover, holder.mCover);
        // 标题
        String title = item.getName();
        holder.mTitle.getPaint().setFakeBoldText(true);
        holder.mTitle.setText(title);
        // 简介
        String desc = item.getDesc();
        holder.mDesc.setText(desc);

        // Type and param are kept on the row view so the click handler needs no reference to the
        // bound item. They are rewritten on every bind, so a recycled row reports the item it
        // shows now.
        holder.itemView.setTag(R.id.tag_type, item.getType());
        holder.itemView.setTag(R.id.tag_param, item.getParam());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mList != null && mList.size() != 0) ? mList.size() : 0;
    }

    // 自定义点击事件
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int type, String param);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView mCover;
        TextView mTitle;
        TextView mDesc;

        ViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.item_ad_video_icon);
            mTitle = itemView.findViewById(R.id.item_ad_video_title);
            mDesc = itemView.findViewById(R.id.item_ad_video_desc);

            // 注册点击事件
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The type tag is unboxed to int, so this relies on onBindViewHolder having stored
                // a non-null Integer for this row.
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag(R.id.tag_type), (String) v.getTag(R.id.tag_param));
            }
        }
    }
}
