/*
 * Binds car news entries to rows with a Glide-loaded photo, the title, a shortened summary and a
 * month-day publish date. The summary is the trimmed description with full-width characters
 * narrowed by ToDBC. It is cut to 30 characters plus "..." when longer than 31. The photo frame
 * takes its size from a placeholder drawable decoded once in the constructor.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarportInformationBean;
import com.zenmelia.zenmelia.R;

import java.sql.Date;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Description:汽车资讯的的adapter
 */

public class CarportInformationAdapter extends BaseAdapter {
    /**
     * Decoded once and not recycled in this class. Only its width and height are read, as the
     * photo frame size.
     */
    private Bitmap bitmap;
    private Context mContext;
    private List<CarportInformationBean> mList;


    class ViewHolder {
        ImageView mPhoto;
        TextView mTitle;
        TextView mContent;
        TextView mDate;
    }

    public CarportInformationAdapter(Context context,
                                     List<CarportInformationBean> information) {
        mContext = context;
        mList = information;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(),
               R.drawable.homepage_jxtj_listitem_imgbg);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.carport_information_item, null);
            holder.mPhoto = (ImageView) view.findViewById(R.id.iv_information_photo);
            holder.mTitle = (TextView) view.findViewById(R.id.tv_information_name);
            holder.mContent = (TextView) view.findViewById(R.id.tv_information_content);
            holder.mDate = (TextView) view.findViewById(R.id.tv_information_date);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The frame matches the drawable's full pixel size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        holder.mPhoto.setLayoutParams(layoutParams);
        Glide.with(FBApplication.getInstance())
                .load(mList.get(position).getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.scoll_news_default_image)
                .error(R.drawable.scoll_news_default_image)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mPhoto);
        holder.mTitle.setText(mList.get(position).getStitle());
        holder.mContent.setText(mList.get(position).getDescription());
        // getDate returns "" for a null time.
        holder.mDate.setText(getDate(mList.get(position).getPublishtime()));

        // Only non-empty descriptions are summarised. The length is measured after trim and width
        // conversion.
        if (mList.get(position).getDescription() != null && mList.get(position).getDescription().length() > 0) {
            String summaryStr = ToDBC(mList.get(position).getDescription().trim());
            int     length=summaryStr.length();
            // Over 31 characters keeps the first 30 plus "...". Otherwise the text is shown whole.
            if(summaryStr != null &&   length> 31){
                holder.mContent.setText((summaryStr.substring(0, 30) + "..."));
            }else{
                holder.mContent.setText(summaryStr);
            }
        } else {
            // A null or empty description shows "..." alone.
            holder.mContent.setText("...");
        }

        return view;
    }
    /**
     * Char 12288 becomes 32, and any char strictly between 65280 and 65375 drops by 65248, so
     * 65313 becomes 65. Other chars stay unchanged. The method works on a char array copy and
     * returns a new String.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if(c[i]>65280&& c[i]<65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    private String getDate(String publishtime) {
        String dateStr="";
        if(publishtime!=null){
            // publishtime is read as seconds since the epoch, and multiplying by 1000 gives the
            // milliseconds Date expects. A non-numeric string makes Long.valueOf throw
            // NumberFormatException.
            Date date = new Date(Long.valueOf(publishtime) * 1000);
            // Only month and day are shown, for example "03-07", so the year is dropped. A new
            // formatter is built on each call.
            Format formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
            dateStr=formatter.format(date);
        }
        return dateStr;
    }
}
