/*
 * Renders a flat list of car configuration entries and builds a fresh row for every position.
 * Sixteen fixed positions use a layout that also shows a group title from getCongfigBu, and all
 * other positions use a layout without a title. In both layouts a value of "1" shows a dot with
 * empty text, "0" shows "-", and any other value is shown as text.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.ax.bussiness.entity.bean.CarConfiguration;
import com.zenmelia.zenmelia.R;

import java.util.List;

/**
 * Description:车型配置的适配器
 */

public class CarportConfigAdapter extends BaseAdapter {
    private Context context;
    private List<CarConfiguration> list;
    public CarportConfigAdapter(Context context, List<CarConfiguration> objects) {
        this.context = context;
        this.list = objects;
    }
    @Override
    public int getCount() {
        // The list must not be null, since size() is called on it directly.
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout mLinearLayout = null;
        // Header rows are chosen by position alone, not by the data, so the list must be ordered
        // so that each group's first entry sits at one of these indexes. convertView is not
        // reused, so each call inflates a new row.
        if (position == 0||position == 14||position == 30||position == 45||position == 48||position == 54
                ||position == 60||position == 73||position == 85||position == 89||position == 99
                ||position == 117||position == 131||position == 141||position == 157||position == 164) {   //为组头赋值
            mLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.car_configuration_list_item, null);
            TextView config_name = (TextView) mLinearLayout.findViewById(R.id.config_name);
            TextView config_value = (TextView) mLinearLayout.findViewById(R.id.config_value);
            ImageView iv_point_one = (ImageView) mLinearLayout.findViewById(R.id.iv_point_one) ;//小圆点
            TextView list_title_name = (TextView) mLinearLayout.findViewById(R.id.list_title_name);
            list_title_name.setText(list.get(position).getCongfigBu());
            // getValues() must not be null, since equals is called on it. For example, "1" shows
            // the dot, "0" shows "-", and "5" is shown as "5".
            if (list.get(position).getValues().equals("1")) {
                iv_point_one.setVisibility(View.VISIBLE);

                config_value.setText("");
            } else if (list.get(position).getValues().equals("0")) {
                iv_point_one.setVisibility(View.GONE);
                config_value.setText("-");
            } else{
                iv_point_one.setVisibility(View.GONE);
                config_value.setText(""+ list.get(position).getValues());
            }
            config_name.setText(""+list.get(position).getName());
        }else {

            // Rows without a title use a separate layout with its own view ids, handled the same
            // way as the header rows.
            mLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.car_notittle, null);
            TextView config_name_noTitle = (TextView) mLinearLayout.findViewById(R.id.config_name_noTitle);
            TextView config_value_noTitle = (TextView) mLinearLayout.findViewById(R.id.config_value_noTitle);
            ImageView iv_point =(ImageView) mLinearLayout.findViewById(R.id.iv_point) ;
            if (list.get(position).getValues().equals("1")) {
                iv_point.setVisibility(View.VISIBLE);
                config_value_noTitle.setText("");
            } else if (list.get(position).getValues().equals("0")) {
                iv_point.setVisibility(View.GONE);
                config_value_noTitle.setText("-");
            } else{
                iv_point.setVisibility(View.GONE);
                config_value_noTitle.setText(""+ list.get(position).getValues());
            }
            config_name_noTitle.setText(""+list.get(position).getName());
        }



        return mLinearLayout;
    }
}
