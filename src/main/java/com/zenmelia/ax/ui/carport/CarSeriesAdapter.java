/*
 * Binds car series entries to list rows that show a Glide-loaded photo, the name and a price range
 * in units of ten thousand. A placeholder drawable is decoded into a shared bitmap, and its size
 * sets each photo's frame. That bitmap is recycled at the end of every row and decoded again at
 * the start of the next one.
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
import com.zenmelia.ax.bussiness.entity.bean.CarSeriesBean;
import com.zenmelia.zenmelia.R;

import java.text.DecimalFormat;
import java.util.List;

public class CarSeriesAdapter extends BaseAdapter {
    private Bitmap bitmap;
    private Context mContext;
    private List<CarSeriesBean> mList;

    class ViewHolder {
        ImageView mPhoto;
        TextView mName;
        TextView mPrice;
    }

    public CarSeriesAdapter(Context context, List<CarSeriesBean> carseries) {
        mContext = context;
        mList = carseries;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.homepage_jxtj_listitem_imgbg);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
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
            view = inflater.inflate(R.layout.carport_carseries_item, null);
            holder.mPhoto = (ImageView) view
                    .findViewById(R.id.iv_carseries_photo);
            holder.mName = (TextView) view.findViewById(R.id.tv_carseries_name);
            holder.mPrice = (TextView) view
                    .findViewById(R.id.tv_carseries_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The same drawable serves as placeholder and error image, and the source image is kept in
        // Glide's disk cache.
        Glide.with(FBApplication.getInstance())
                .load(mList.get(position).getPhoto()).dontAnimate()
                .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                .error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mPhoto);
        // The end of this method recycles the bitmap each time, so it has to be decoded again here
        // before its size can be read.
        if (bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.homepage_jxtj_listitem_imgbg);
        }
        // The frame is three fifths of the drawable's size, using integer division: a 300x200
        // drawable gives 180x120.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth() * 3 / 5, bitmap.getHeight() * 3 / 5);
        holder.mPhoto.setLayoutParams(layoutParams);
        holder.mName.setText(mList.get(position).getName());
        DecimalFormat fnum = new DecimalFormat("##0.00");
       String dd;
        String prices = mList.get(position).getSeries_price_min();
        String priceMin;
        // An exact "0" skips the division and shows "0.00". Any other value must parse as a float,
        // or parseFloat throws.
        if("0".equals(prices)) {
            priceMin = Integer.parseInt(prices)+".00";

        }else{
           // Divides by 10000 and formats with two decimals: "125800" becomes "12.58", and "5000"
           // becomes "0.50".
           dd = fnum.format(Float.parseFloat(prices) / 10000);
            priceMin = dd;

        }
        String pricem = mList.get(position).getSeries_price_max();
        String priceMax;
        if("0".equals(pricem)) {
            priceMax = Integer.parseInt(pricem)+".00";

        }else{
            dd = fnum.format(Float.parseFloat(pricem) / 10000);
            priceMax = dd;

        }
        // Example: a min of "125800" and a max of "200000" show "12.58-20.00万".
        holder.mPrice.setText(priceMin + "-" + priceMax + "万");
        bitmap.recycle();
        return view;
    }
}
