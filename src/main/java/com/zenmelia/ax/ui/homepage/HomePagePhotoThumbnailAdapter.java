/*
 * Shows photo thumbnails for a list of NewsDetailPhoto items and lets the user pick one. The
 * constructor fixes one thumbnail size from the screen width, setData replaces the whole list, and
 * getView recycles rows through a ViewHolder, applies that size and loads each image with Glide.
 * Tapping a thumbnail sends its image id back as the Activity result and finishes that Activity,
 * so the context must be an Activity.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.NewsDetailPhoto;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

public class HomePagePhotoThumbnailAdapter extends BaseAdapter{
    private Context context;
    private List<NewsDetailPhoto> dataList;
    private int imgWidth;
    private int imgHeight;


    public HomePagePhotoThumbnailAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<NewsDetailPhoto>();
        // Width is a third of the screen width minus 50dp, and height is two thirds of that, both
        // with integer division: a 1080px screen at 3x density gives (1080 - 150) / 3 = 310 and
        // 310 * 2 / 3 = 206.
        int itemWidth = FBUtils.FBUtil.dip2px(context,50);
        int screenwidth = FBUtils.FBUtil.getWindowsWidth((Activity) context);
        this.imgWidth = (screenwidth - itemWidth) / 3 ;
        this.imgHeight = (imgWidth * 2 ) / 3;
    }


    /**
     * Clears and refills the adapter's own list, so later edits to the caller's list are not seen
     * until setData is called again.
     */
    public void setData(List<NewsDetailPhoto> datas){
        this.dataList.clear();
        this.dataList.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsDetailPhoto listBean = dataList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_thumbnail, null);

            viewHolder.iv_item_photo_thumbanil = (ImageView) convertView.findViewById(R.id.iv_item_photo_thumbanil);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires the image's parent in item_photo_thumbnail to be a LinearLayout; the
        // size is set on every bind, including recycled rows.
        LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams)viewHolder.iv_item_photo_thumbanil.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgHeight;
        viewHolder.iv_item_photo_thumbanil.setLayoutParams(lp);

        Glide.with(FBApplication.getInstance())
                .load(listBean.imageUrl)
                .dontAnimate()
                .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                .error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.iv_item_photo_thumbanil);

        // The listener is replaced on every bind, so a recycled view returns the current row's
        // imageId under "photoId" with result code 1000.
        viewHolder.iv_item_photo_thumbanil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent retunData = new Intent();
                retunData.putExtra("photoId",listBean.imageId);
                ((Activity)context).setResult(1000,retunData);
                ((Activity)context).finish();
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView iv_item_photo_thumbanil;
    }
}
