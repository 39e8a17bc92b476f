/*
 * Feeds the album list with one row per album, showing its name, its image count in brackets and a
 * cover image from its path. Rows are reused through a ViewHolder stored in the view's tag. Covers
 * are loaded by Glide using the application context, with no disk cache and the same drawable as
 * placeholder and error image.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.InfoBucket;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

public class PicAlbumListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the activity's additions appear after notifyDataSetChanged.
     */
    private ArrayList<InfoBucket> mData;

    public PicAlbumListAdapter(Context context, ArrayList<InfoBucket> data) {
        this.context = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        InfoBucket data = mData.get(position);
        // Views are inflated and their children looked up only once, and recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            LayoutInflater _LayoutInflater = LayoutInflater.from(context);
            convertView = _LayoutInflater.inflate(R.layout.pic_album_list_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.my_cloth_multi_upload_item_img);
            holder.txtName = (TextView) convertView.findViewById(R.id.my_cloth_multi_upload_item_name);
            holder.txtCount = (TextView) convertView.findViewById(R.id.my_cloth_multi_upload_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry returns the row as inflated or recycled, without filling it.
        if (data == null)
            return convertView;
        // For example, an album named "Camera" with 12 images reads "Camera (12)".
        holder.txtName.setText(data.getName() + " (" + data.getImageCount() + ")");
        String url = data.getPath();
        // An empty or null path skips loading, so the ImageView keeps whatever it already shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(FBApplication.getInstance())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.homepage_jxtj_top_imgbg)
                    .error(R.drawable.homepage_jxtj_top_imgbg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.img);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView txtName;
        TextView txtPath;
        TextView txtCount;
        ImageView img;
    }

}
