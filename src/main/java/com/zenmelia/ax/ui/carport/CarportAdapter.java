/*
 * Feeds a sectioned list of car types from one flat list, grouping entries by the uppercased first
 * character of each Fwords value. The constructor runs getCounts, which fills list with each
 * group's size in order of first appearance and fills map with each group's first index and group
 * number. Row and header views turn a section and in-section position into a flat index by summing
 * the sizes of earlier sections. For this to work, entries with the same key must sit next to each
 * other in mList. Section 0 gets a fixed title and logo.
 */
package com.zenmelia.ax.ui.carport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;
import com.zenmelia.ax.commons.widget.SectionedBaseAdapter;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:汽车港的车型列表的adapter
 */

public class CarportAdapter extends SectionedBaseAdapter {
    private Bitmap bitmap;
    class ViewHolder {
        ImageView mPhoto;
        TextView mTitle;
        TextView tv_catalog;

    }
    private Context mContext;
    private List<CarTypeBean> mList;
    private int mLastPosition = -1;
    private String catalog = null;
    private int mCount;//每个分组的数量
    private int mSection;//第几组
    private int mSectionCount;
    /**
     * Size of each section, in the order its key first appears in mList. It is filled only in the
     * constructor, so later changes to mList do not update it.
     */
    ArrayList<Integer> list = new ArrayList<Integer>();
    /**
     * Maps the flat index of a group's first entry to that group's number, counting 0, 1, 2 and so
     * on.
     */
    Map<Integer,Integer>map=new HashMap<Integer,Integer>();
    public CarportAdapter(Context context, List<CarTypeBean> cartypes) {
        mContext = context;
        mList = cartypes;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(),
               R.drawable.homepage_jxtj_listitem_imgbg);
        getCounts();

    }


    @Override
    public Object getItem(int section, int position) {
        // Returns the position itself, not an entry.
        return position;
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        return list.size();
    }

    @Override
    public int getCountForSection(int section) {
        return list.get(section);
    }

    @Override
    public View getItemView(int section, int position, View view,
                            ViewGroup parent) {
        CarportAdapter.ViewHolder holder = null;
        if (view == null) {
            holder = new CarportAdapter.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.carport_defalt_item, null);
            holder.mPhoto = (ImageView) view.findViewById(R.id.iv_search_photo);
            holder.mTitle = (TextView) view.findViewById(R.id.tv_search_carname);
            holder.tv_catalog = (TextView) view.findViewById(R.id.tv_catalog);
            view.setTag(holder);
        } else {
            holder = (CarportAdapter.ViewHolder) view.getTag();
        }
      int listnum=0;
        // Finds the flat index where this section starts: with sizes [2,1], section 1 starts at 2,
        // so position 0 reads mList.get(2).
        for (int i = 0; i < section; i++) {
            listnum+=list.get(i);
        }
        if (bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.homepage_jxtj_listitem_imgbg);
        }
            // The photo frame is half the drawable's size, using integer division.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            holder.mPhoto.setLayoutParams(layoutParams);
        if (section != 0)
            Glide.with(FBApplication.getInstance())
                    .load(mList.get(listnum+position).getPhoto())
                    .dontAnimate()
                    .placeholder(R.drawable.homepage_jxtj_listitem_imgbg)
                    .error(R.drawable.homepage_jxtj_listitem_imgbg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.mPhoto);
        if(section==0){
            // Clearing the view's Glide request first stops a pending load from an earlier binding
            // of this recycled view from replacing the fixed logo.
            Glide.clear(holder.mPhoto);
            holder.mPhoto.setImageResource(R.drawable.carportimain_hot);//给第一组设置logo
        }
            holder.mTitle.setText(mList.get(listnum+position).getName());
            holder.tv_catalog.setVisibility(View.GONE);
        // Recycled after every row, so the isRecycled check decodes the drawable again on the next
        // call.
        bitmap.recycle();
        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View view, ViewGroup parent) {
        LinearLayout layout = null;
        if (view == null) {

                // Inflates only when no view is recycled. Otherwise the recycled header is reused
                // as the LinearLayout.
                LayoutInflater inflator = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.carport_fragment_header_item, null);
        } else {
            layout = (LinearLayout) view;
        }
        TextView header = (TextView) layout.findViewById(R.id.textItem);
        //获取索引的真实值
        int listnum=0;
        for (int i = 0; i < section; i++) {
            listnum+=list.get(i);
        }
        // The text is the full Fwords of the section's first entry, not just its key character.
        catalog=mList.get(listnum).getFwords();
        if (section == 0) {
            header.setText("热门车型");
        }else
        header.setText(catalog);

        return layout;
    }
    public void changeImageVisable(int position) {
        // Stores the index and asks the list to rebind its rows.
        mLastPosition = position;
        notifyDataSetChanged();
    }
    public int getSectionForPosition2(int position) {
        // The section key is the char code of the uppercased first character of Fwords, matching
        // the comparison used in the section searches.
        return (int) mList.get(position).getFwords().toUpperCase().charAt(0);
    }

    /**
     * Counts the entries whose key equals section and appends that count to list. getCounts calls
     * it once per group, in order of first appearance.
     */
    public void getPositionForSection(int section) {
        int mSectionCount=0;
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getFwords();

            // An empty Fwords makes charAt(0) throw, here and in the other key scans.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                mSectionCount++;
            }
        }
        list.add(mSectionCount);
    }

    /**
     * Returns the first flat index whose key equals section, or -1 when none match, using a linear
     * scan.
     */
    public int getPositionForSection3(int section) {
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getFwords();

            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {

                return i;
            }
        }

        return -1;
    }
    /**
     * Returns the group's first index plus its group number from map. For example, group 1
     * starting at index 2 gives 3. Returns -1 when no entry has the key.
     */
    public int getPositionForSection4(int section) {
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getFwords();

            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {

                //根据每个分组的第一个值求出该组其他值的key
                int num=map.get(i);

                return i+num;
            }
        }
        return -1;
    }
    /**
     * For each index, checks whether it is the first one with its key, and only then counts that
     * group and records its number. With Fwords ["a","A","b"] the keys are 65, 65 and 66, giving
     * list [2,1] and map {0:0, 2:1}. Each step rescans mList, so the work grows with the square of
     * its size.
     */
    public  void  getCounts(){
        int a=0;

        for (int i= 0;i<mList.size();i++){
            int section=getSectionForPosition2(i);
            int position= getPositionForSection3(section);
            if(i==position){
                getPositionForSection(section);
                map.put(i,a++);
            }
        }

    }
    public ArrayList getList(){
        return list;
    }

}
