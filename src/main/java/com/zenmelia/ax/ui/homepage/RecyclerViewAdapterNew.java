/*
 * Shows a row of entrance tiles, each with a title and a Glide-loaded image, and opens the tile's
 * target when it is tapped. Item width is fixed when a holder is created, splitting the screen
 * width among at most four tiles. A tap reads the tile's type: type 6 opens its link in
 * InnerWebActivity through intoWebView, and type 7 tries the tile's URI scheme through intoApp,
 * falling back to intoWebView with the link when that launch throws. Sizing, binding and click
 * handling all read the same list, so each of them sees the data last given to setEntranceData.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.phone.DeviceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.EntranceBean;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterNew extends RecyclerView.Adapter<RecyclerViewAdapterNew.ViewHolder> {

    public static final int ENTRANCE_CODE_HTTP = 6;
    public static final int ENTRANCE_CODE_APP  = 7;

    private Context                 mContext;
    private List<EntranceBean> mEntranceBeanList;

    public RecyclerViewAdapterNew(Context mContext) {
        this.mEntranceBeanList = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * The given list is kept, not copied, so setEntranceData later clears and refills that same
     * caller-owned list.
     */
    public RecyclerViewAdapterNew(List<EntranceBean> mEntranceBeanList, Context mContext) {
        this.mEntranceBeanList = mEntranceBeanList;
        this.mContext = mContext;
    }

    /**
     * Replaces the contents in place rather than swapping the reference, then tells the
     * RecyclerView to rebind every row.
     */
    public void setEntranceData(List<EntranceBean> mEntranceBeanList) {
        this.mEntranceBeanList.clear();
        this.mEntranceBeanList.addAll(mEntranceBeanList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  textView;
        public ImageView imageView;
        public ImageView iv_hot;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_goto);
            imageView = (ImageView) itemView.findViewById(R.id.iv_goto);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so a recycled
                    // holder looks up the entry it currently shows.
                    int position = getPosition();
                    int goWhere = mEntranceBeanList.get(position).type;
                    // Any type other than 6 or 7 makes the tap do nothing.
                    switch (goWhere) {
                        case ENTRANCE_CODE_HTTP:
                            intoWebView(mEntranceBeanList.get(position).link);
                            break;
                        case ENTRANCE_CODE_APP:
                            intoApp(mEntranceBeanList.get(position).scheme, mEntranceBeanList.get(position).link);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_goto_item, parent, false);
        int width = DeviceUtil.getWidth(parent.getContext());
        // Screen width is split by the item count, capped at four: on a 1080 px wide screen, 3
        // entries give 360 px each and 6 entries give 270 px each.
        int itemWidth = 0;
        if (mEntranceBeanList.size() >= 4) {
            itemWidth = width / 4;
        } else {
            itemWidth = width / mEntranceBeanList.size();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(params);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = mEntranceBeanList.get(position).title;
        holder.textView.setText(title);
        // SOURCE keeps the downloaded original in the disk cache, and square_implace is shown if
        // the load fails.
        Glide.with(FBApplication.getInstance())
                .load(mEntranceBeanList.get(position).image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.square_implace)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mEntranceBeanList.size();
    }

    //跳转到app
    public void intoApp(String scheme,String appDownloadLink) {
        // Any exception while starting the scheme intent, such as no installed app handling it, is
        // treated as the app being absent.
        try {
            //启动app
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent2);
        } catch (Exception e) {
            //说明本地没有安装app，跳转到下载页面下载
            intoWebView(appDownloadLink);
        }
    }
    //跳转
    public void intoWebView(String link){
        // mContext must be an Activity, because it is cast below to apply the slide transition
        // after the web page is started.
        Intent intent = new Intent(mContext, InnerWebActivity.class);
        intent.putExtra("where", "rukou");
        intent.putExtra("url", link);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        ((Activity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
