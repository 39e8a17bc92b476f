/*
 * Builds one row per found series from the series row layout, keeping the row's three views in a
 * ViewHolder stored as the row's tag. Glide loads the photo. The price text joins the two ends of
 * the price range, each passed through toWan, so a bad value turns into "0.00" instead of an
 * error.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarResultBean;
import com.zenmelia.zenmelia.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The series found by the car filter: photo, name and price range in units of ten thousand
 * (e.g. "12.50-18.80万"), in the row layout of the series list.
 */
public class CarportResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarResultBean> mList;
    /**
     * One formatter is shared by all rows. The pattern always keeps two decimals and at least one
     * integer digit, e.g. 0.5 is formatted as "0.50".
     */
    private final DecimalFormat fnum = new DecimalFormat("##0.00");

    /**
     * Caches the row's views so a reused row skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView mPhoto;
        TextView mName;
        TextView mPrice;
    }

    public CarportResultAdapter(Context context, List<CarResultBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means a new row is inflated and given a holder; a recycled row already
        // carries its holder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.carport_carseries_item, null);
            holder.mPhoto = (ImageView) view.findViewById(R.id.iv_carseries_photo);
            holder.mName = (TextView) view.findViewById(R.id.tv_carseries_name);
            holder.mPrice = (TextView) view.findViewById(R.id.tv_carseries_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CarResultBean bean = mList.get(position);
        Glide.with(FBApplication.getInstance())
                .load(bean.getPhoto()).dontAnimate()
                .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                .error(R.drawable.homepage_jxtj_listitem_imgbg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mPhoto);
        holder.mName.setText(bean.getName());
        // For example, a minimum of "" and a maximum of "188000" give "0.00-18.80万".
        holder.mPrice.setText(toWan(bean.getSeries_price_min()) + "-" + toWan(bean.getSeries_price_max()) + "万");
        return view;
    }

    /**
     * A price in yuan as ten-thousands with two decimals: "158000" gives "15.80"; an empty or
     * non-numeric price gives "0.00".
     */
    private String toWan(String price) {
        try {
            // A null price makes parseFloat throw NullPointerException and text makes it throw
            // NumberFormatException; both reach the catch. Rounding is done by the formatter, e.g.
            // "99999" is 9.9999, which is shown as "10.00".
            return fnum.format(Float.parseFloat(price) / 10000);
        } catch (Exception e) {
            return "0.00";
        }
    }
}
