package com.welbetor.mysharelibrary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 分享面板的平台列表
 * One cell per PlateBean (icon and name). A click reports the cell's position to the ShareListener.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.PlateHolder> {
    private Context mContext;
    private List<PlateBean> mList;
    private ShareListener mShareListener;

    public ShareAdapter(Context context, List<PlateBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setShareListener(ShareListener shareListener) {
        this.mShareListener = shareListener;
    }

    @Override
    public PlateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_plate, parent, false);
        return new PlateHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlateHolder holder, int position) {
        PlateBean plateBean = mList.get(position);
        holder.mImage.setImageResource(plateBean.getImageResource());
        holder.mName.setText(plateBean.getPlateName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (mShareListener != null && pos != RecyclerView.NO_POSITION) {
                    mShareListener.shareMethod(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 点击平台的回调
     */
    public interface ShareListener {
        void shareMethod(int position);
    }

    static class PlateHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mName;

        PlateHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_share_plate);
            mName = (TextView) itemView.findViewById(R.id.tv_share_plate);
        }
    }
}
