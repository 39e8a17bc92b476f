/*
 * Feeds a list with forum thread rows, pinned (stick) threads first and normal threads after them,
 * in one flat run of positions. getCount adds the two list sizes, and getItemViewType picks a
 * layout by comparing a position with the stick list size, so stick rows fill 0 to stickSize-1 and
 * normal rows follow at position minus stickSize. getView reuses recycled rows through a holder
 * stored in the view tag, resets every marker before it applies the current bean's flags, and
 * tells the hosting activity whether to show its area chooser. refreshData replaces both lists
 * while addData appends to them, and each then triggers a redraw.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entitys.ThreadListNormalListBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListStickListBean;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.TimeUtil;
import com.zenmelia.ax.commons.widget.glide.GlideCircleTransform;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseAdapter {
    /**
     * View type ids must run from 0 to getViewTypeCount()-1, so the two row kinds use 0 and 1.
     */
    private static final int TYPE_STICK = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Used to inflate rows and start the detail screen, and cast to PostListActivity and Activity
     * in getView, so the adapter must be built with a PostListActivity.
     */
    private Context context;
    /**
     * Both lists are created in the constructor and never replaced, so they are never null;
     * callers' lists are copied in with addAll rather than kept.
     */
    private List<ThreadListNormalListBean> normalDatalList;
    private List<ThreadListStickListBean> stickDataList;

    public PostAdapter(Context context) {
        this.context = context;
        stickDataList = new ArrayList<>();
        normalDatalList = new ArrayList<>();
    }

    /**
     * Clears each list before it copies in the new data, so a null argument leaves that section
     * empty; for example refreshData(null, list) shows only normal rows.
     */
    public void refreshData(List<ThreadListStickListBean> stickDatas, List<ThreadListNormalListBean> normalDatas) {
        stickDataList.clear();
        if (stickDatas != null) {
            stickDataList.addAll(stickDatas);
        }

        normalDatalList.clear();
        if (normalDatas != null) {
            normalDatalList.addAll(normalDatas);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, and a null argument skips that section. Appended stick items still
     * come before every normal row, so adding stick items moves every normal row down by that many
     * positions.
     */
    public void addData(List<ThreadListStickListBean> stickDatas, List<ThreadListNormalListBean> normalDatas) {
        if (stickDatas != null) {
            stickDataList.addAll(stickDatas);
        }

        if (normalDatas != null) {
            normalDatalList.addAll(normalDatas);
        }

        notifyDataSetChanged();
    }

    /**
     * Stick rows and normal rows share one index range, so the total is the sum of both sizes.
     */
    public int getCount() {
        return stickDataList.size() + normalDatalList.size();
    }

    /**
     * Returns the position as a boxed Integer, not the bean at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 stick items and 5 normal items, positions 0 to 2 give TYPE_STICK and positions 3
        // to 7 give TYPE_NORMAL.
        return position < stickDataList.size() ? TYPE_STICK : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, or the list recycles
        // views under the wrong type.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int currentType = getItemViewType(position);

        if (currentType == TYPE_STICK) {
            final StickViewHolder stickViewHolder;
            // Only a recycled view that already carries a holder is reused; otherwise a fresh row
            // is inflated and its child views are looked up once.
            if (convertView != null && convertView.getTag() != null) {
                stickViewHolder = (StickViewHolder) convertView.getTag();
            } else {
                stickViewHolder = new StickViewHolder();
                // Inflating with a null parent means the root layout params from the XML are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_post_stick, null);
                stickViewHolder.view_stick_item_topwhite = convertView.findViewById(R.id.view_stick_item_topwhite);
                stickViewHolder.view_stick_item_bottomgray = convertView.findViewById(R.id.view_stick_item_bottomgray);
                stickViewHolder.tv_stick_item_orange = (TextView) convertView.findViewById(R.id.tv_stick_item_orange);
                stickViewHolder.tv_stick_item_red = (TextView) convertView.findViewById(R.id.tv_stick_item_red);
                stickViewHolder.tv_stick_item_blue = (TextView) convertView.findViewById(R.id.tv_stick_item_blue);
                stickViewHolder.tv_stick_item_green = (TextView) convertView.findViewById(R.id.tv_stick_item_green);
                stickViewHolder.tv_stick_item_title = (TextView) convertView.findViewById(R.id.tv_stick_item_title);
                stickViewHolder.ll_stick_item_parent = (LinearLayout) convertView.findViewById(R.id.ll_stick_item_parent);
                stickViewHolder.view_stick_item_topline = convertView.findViewById(R.id.view_stick_item_topline);
                convertView.setTag(stickViewHolder);
            }

            // The type check guarantees position is below the stick list size, so the position
            // indexes the stick list directly.
            final ThreadListStickListBean threadListStickListBean = stickDataList.get(position);
            // A recycled row may still show the previous row's badge, so all four are hidden
            // first; a displayOrder outside 1 to 4 leaves every badge hidden.
            stickViewHolder.tv_stick_item_orange.setVisibility(View.INVISIBLE);
            stickViewHolder.tv_stick_item_red.setVisibility(View.INVISIBLE);
            stickViewHolder.tv_stick_item_blue.setVisibility(View.INVISIBLE);
            stickViewHolder.tv_stick_item_green.setVisibility(View.INVISIBLE);
            if (threadListStickListBean.displayOrder == 4) {
                stickViewHolder.tv_stick_item_orange.setVisibility(View.VISIBLE);
            } else if (threadListStickListBean.displayOrder == 3) {
                stickViewHolder.tv_stick_item_red.setVisibility(View.VISIBLE);
            } else if (threadListStickListBean.displayOrder == 2) {
                stickViewHolder.tv_stick_item_blue.setVisibility(View.VISIBLE);
            } else if (threadListStickListBean.displayOrder == 1) {
                stickViewHolder.tv_stick_item_green.setVisibility(View.VISIBLE);
            }
            stickViewHolder.tv_stick_item_title.setText(threadListStickListBean.title);
            // The first stick row gets a white top spacer, and every later stick row gets a
            // divider line.
            if (position == 0) {
                stickViewHolder.view_stick_item_topline.setVisibility(View.GONE);
                stickViewHolder.view_stick_item_topwhite.setVisibility(View.VISIBLE);
            } else {
                stickViewHolder.view_stick_item_topline.setVisibility(View.VISIBLE);
                stickViewHolder.view_stick_item_topwhite.setVisibility(View.GONE);
            }

            // The gray bottom band appears only on the last stick row and only when normal rows
            // follow; with 3 stick items and some normal items, only position 2 shows it.
            if(normalDatalList != null && normalDatalList.size() > 0 && position == stickDataList.size() - 1){
                stickViewHolder.view_stick_item_bottomgray.setVisibility(View.VISIBLE);
            }else{
                stickViewHolder.view_stick_item_bottomgray.setVisibility(View.GONE);
            }
            // Every bound row, stick or normal, overwrites this activity flag, so its value comes
            // from whichever row getView bound last.
            if (!TextUtils.isEmpty(threadListStickListBean.typeState) && !TextUtils.isEmpty(threadListStickListBean.areaInfo) && !threadListStickListBean.areaInfo.equals("none")) {
                ((PostListActivity) context).setShowChoiceArea(true);
            } else {
                ((PostListActivity) context).setShowChoiceArea(false);
            }
            // The listener is set again on each bind and captures the final bean, so a click opens
            // the thread bound to this row now and passes its tid and title as extras.
            stickViewHolder.ll_stick_item_parent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(context, BbsDetailActivity.class);
                    intent.putExtra("tid", threadListStickListBean.tid);
                    intent.putExtra("content", threadListStickListBean.title);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        } else if (currentType == TYPE_NORMAL) {
            NormalViewHolder normalViewHolder;
            // Holder reuse works as in the stick branch, but it uses the normal row layout and
            // holder.
            if (convertView != null && convertView.getTag() != null) {
                normalViewHolder = (NormalViewHolder) convertView.getTag();
            } else {
                normalViewHolder = new NormalViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_post_normal, null);
                normalViewHolder.rl_normal_item_titlebottom = (RelativeLayout) convertView.findViewById(R.id.rl_normal_item_titlebottom);
                normalViewHolder.view_normal_item_space_time = convertView.findViewById(R.id.view_normal_item_space_time);
                normalViewHolder.view_normal_item_space = convertView.findViewById(R.id.view_normal_item_space);
                normalViewHolder.view_normal_item_topline = convertView.findViewById(R.id.view_normal_item_topline);
                normalViewHolder.view_normal_item_topwhite = convertView.findViewById(R.id.view_normal_item_topwhite);
                normalViewHolder.iv_normal_item_avatar = (ImageView) convertView.findViewById(R.id.iv_normal_item_avatar);
                normalViewHolder.tv_normal_item_name = (TextView) convertView.findViewById(R.id.tv_normal_item_name);
                normalViewHolder.tv_normal_item_title = (TextView) convertView.findViewById(R.id.tv_normal_item_title);
                normalViewHolder.tv_normal_item_time = (TextView) convertView.findViewById(R.id.tv_normal_item_time);
                normalViewHolder.tv_normal_item_reply_count = (TextView) convertView.findViewById(R.id.tv_normal_item_reply_count);
                normalViewHolder.tv_normal_item_browse_count = (TextView) convertView.findViewById(R.id.tv_normal_item_browse_count);
                normalViewHolder.ll_normal_item_parent = (LinearLayout) convertView.findViewById(R.id.ll_normal_item_parent);
                normalViewHolder.tv_normal_item_action = (TextView) convertView.findViewById(R.id.tv_normal_item_action);
                normalViewHolder.tv_normal_item_deal = (TextView) convertView.findViewById(R.id.tv_normal_item_deal);
                normalViewHolder.tv_normal_item_img = (TextView) convertView.findViewById(R.id.tv_normal_item_img);
                normalViewHolder.tv_normal_item_essence = (TextView) convertView.findViewById(R.id.tv_normal_item_essence);
                convertView.setTag(normalViewHolder);
            }

            // Shifts past the stick rows; with 3 stick items, position 5 maps to normal index 2.
            int normalPosition = position - stickDataList.size();
            final ThreadListNormalListBean threadListNormalListBean;
            // An index beyond the normal list falls back to a new empty bean, so the row binds
            // default field values instead of throwing.
            if (normalPosition < normalDatalList.size()) {
                threadListNormalListBean = normalDatalList.get(normalPosition);
            } else {
                threadListNormalListBean = new ThreadListNormalListBean();
            }
            // The first normal row has no divider. It gets the white top spacer only when no stick
            // rows sit above it, because otherwise the last stick row's gray band separates them.
            if (normalPosition == 0) {
                if (stickDataList != null && stickDataList.size() > 0) {
                    normalViewHolder.view_normal_item_topline.setVisibility(View.GONE);
                    normalViewHolder.view_normal_item_topwhite.setVisibility(View.GONE);
                } else {
                    normalViewHolder.view_normal_item_topline.setVisibility(View.GONE);
                    normalViewHolder.view_normal_item_topwhite.setVisibility(View.VISIBLE);
                }
            } else {
                normalViewHolder.view_normal_item_topline.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_topwhite.setVisibility(View.GONE);
            }
            // Loads the author avatar through the application context, crops it to a circle, and
            // shows the avatar drawable while loading and on failure; SOURCE caches the original
            // downloaded data on disk.
            Glide.with(FBApplication.getInstance()).load(threadListNormalListBean.authorMiddlePortrait).dontAnimate().placeholder(R.drawable.avatar).error(R.drawable.avatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new GlideCircleTransform(FBApplication.getInstance())).into(normalViewHolder.iv_normal_item_avatar);
            normalViewHolder.tv_normal_item_name.setText(threadListNormalListBean.authorName);
            normalViewHolder.tv_normal_item_title.setText(threadListNormalListBean.title);
            // The gap above the title's bottom block is 8dp on Lollipop and later and 6dp on
            // earlier versions. The cast requires the block's parent to be a LinearLayout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LinearLayout.LayoutParams lpTitle_bottom = (LinearLayout.LayoutParams) normalViewHolder.rl_normal_item_titlebottom.getLayoutParams();
                lpTitle_bottom.topMargin = FBUtils.FBUtil.dip2px(context, 8);
                normalViewHolder.rl_normal_item_titlebottom.setLayoutParams(lpTitle_bottom);
            } else {
                LinearLayout.LayoutParams lpTitle_bottom = (LinearLayout.LayoutParams) normalViewHolder.rl_normal_item_titlebottom.getLayoutParams();
                lpTitle_bottom.topMargin = FBUtils.FBUtil.dip2px(context, 6);
                normalViewHolder.rl_normal_item_titlebottom.setLayoutParams(lpTitle_bottom);
            }

            // The time field is a string of a long; a null or non-numeric value throws inside
            // parseLong and the time text is cleared.
            try {
                normalViewHolder.tv_normal_item_time.setText(TimeUtil.getshortTimeStrNew(Long.parseLong(threadListNormalListBean.time)));
            } catch (Exception e) {
                normalViewHolder.tv_normal_item_time.setText("");
            }
            try {
                // Counts of 10000 and above are shortened by convert, and smaller counts are shown
                // as plain digits.
                int number_replies = threadListNormalListBean.replies;
                if (number_replies >= 10000) {
                    normalViewHolder.tv_normal_item_reply_count.setText(convert(number_replies));
                } else {
                    normalViewHolder.tv_normal_item_reply_count.setText(threadListNormalListBean.replies + "");
                }
            } catch (Exception e) {
                normalViewHolder.tv_normal_item_reply_count.setText(threadListNormalListBean.replies + "");
            }
            try {
                // Views use the same 10000 threshold as replies; for example 9999 stays "9999" and
                // 15000 becomes "1.5W".
                int number_views = threadListNormalListBean.views;
                if (number_views >= 10000) {
                    normalViewHolder.tv_normal_item_browse_count.setText(convert(number_views));
                } else {
                    normalViewHolder.tv_normal_item_browse_count.setText(threadListNormalListBean.views + "");
                }
            } catch (Exception e) {
                normalViewHolder.tv_normal_item_browse_count.setText(threadListNormalListBean.views + "");
            }

            // 特殊帖子类型（投票、商品、悬赏等）
            normalViewHolder.tv_normal_item_action.setText("");
            // Every marker is reset before the checks below, so a recycled row never keeps the
            // previous thread's labels.
            normalViewHolder.tv_normal_item_action.setVisibility(View.GONE);
            // 主题状态
            normalViewHolder.tv_normal_item_deal.setText("");
            normalViewHolder.tv_normal_item_deal.setVisibility(View.GONE);
            // 有图片
            normalViewHolder.tv_normal_item_img.setVisibility(View.GONE);
            // 精华
            normalViewHolder.tv_normal_item_essence.setVisibility(View.GONE);

            // 回帖时间和图标间的空闲区域
            normalViewHolder.view_normal_item_space.setVisibility(View.GONE);
            // By default the spacer next to the time is shown. Each marker set below swaps it for
            // the other spacer, so the result is the same whether one marker or several apply.
            normalViewHolder.view_normal_item_space_time.setVisibility(View.VISIBLE);

            // Special codes 1 to 5 each set one fixed label; any other code leaves the label
            // hidden.
            if (threadListNormalListBean.special == 1) {
                normalViewHolder.tv_normal_item_action.setText("投票");
                normalViewHolder.tv_normal_item_action.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            } else if (threadListNormalListBean.special == 2) {
                normalViewHolder.tv_normal_item_action.setText("商品");
                normalViewHolder.tv_normal_item_action.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            } else if (threadListNormalListBean.special == 3) {
                normalViewHolder.tv_normal_item_action.setText("悬赏");
                normalViewHolder.tv_normal_item_action.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            } else if (threadListNormalListBean.special == 4) {
                normalViewHolder.tv_normal_item_action.setText("活动");
                normalViewHolder.tv_normal_item_action.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            } else if (threadListNormalListBean.special == 5) {
                normalViewHolder.tv_normal_item_action.setText("辩论帖");
                normalViewHolder.tv_normal_item_action.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            }

            // The topic state text is shown as given, and only when it is non-empty.
            if (!TextUtils.isEmpty(threadListNormalListBean.typeState)) {
                normalViewHolder.tv_normal_item_deal.setText(threadListNormalListBean.typeState);
                normalViewHolder.tv_normal_item_deal.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            }
            // 精华
            if (threadListNormalListBean.digest > 0) {
                // Any positive digest value shows the essence marker.
                normalViewHolder.tv_normal_item_essence.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            }
            // 有图片
            if (threadListNormalListBean.attachment == 2) {
                // Only attachment value 2 shows the image marker; other values leave it hidden.
                normalViewHolder.tv_normal_item_img.setVisibility(View.VISIBLE);
                normalViewHolder.view_normal_item_space_time.setVisibility(View.GONE);
                normalViewHolder.view_normal_item_space.setVisibility(View.VISIBLE);
            }
            // Shows the area chooser only when typeState and areaInfo are both non-empty and
            // areaInfo is not the literal "none".
            if (!TextUtils.isEmpty(threadListNormalListBean.typeState) && !TextUtils.isEmpty(threadListNormalListBean.areaInfo) && !threadListNormalListBean.areaInfo.equals("none")) {
                ((PostListActivity) context).setShowChoiceArea(true);
            } else {
                ((PostListActivity) context).setShowChoiceArea(false);
            }
            // This listener is re-bound and captures the current bean for the same reason as in
            // the stick branch.
            normalViewHolder.ll_normal_item_parent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(context, BbsDetailActivity.class);
                    intent.putExtra("tid", threadListNormalListBean.tid);
                    intent.putExtra("content", threadListNormalListBean.title);
                    context.startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
        // Returns the reused or newly inflated row, whose holder is stored in its tag for the next
        // recycle.
        return convertView;
    }

    /**
     * Expresses a count in units of ten thousand, rounded to one decimal and suffixed with "W".
     * For 12345: 1.2345 times 10 is 12.345, which rounds to 12, and 12 / 10.0 gives "1.2W".
     */
    private String convert(int miguID) {
        int number_miguID = miguID;

        // Multiplying by 10 before Math.round and dividing by 10.0 after keeps one decimal; 99960
        // rounds up to 100, giving "10.0W".
        long temp = Math.round(number_miguID / 10000.0 * 10);

        double count = temp / 10.0;
        // Concatenating a double always prints at least one decimal, so 10000 yields "1.0W" rather
        // than "1W".
        String str_count = count + "W";

        return str_count;
    }

    /**
     * Caches the stick row's child views so that getView looks them up only when it inflates a
     * row.
     */
    static class StickViewHolder {
        View view_stick_item_bottomgray;
        TextView tv_stick_item_orange;
        TextView tv_stick_item_red;
        TextView tv_stick_item_blue;
        TextView tv_stick_item_green;
        TextView tv_stick_item_title;
        LinearLayout ll_stick_item_parent;
        View view_stick_item_topline;
        View view_stick_item_topwhite;
    }

    /**
     * Caches the normal row's child views, including the two alternating spacers and the four
     * marker labels that getView resets on each bind.
     */
    static class NormalViewHolder {
        View view_normal_item_space_time;
        View view_normal_item_space;
        View view_normal_item_topline;
        View view_normal_item_topwhite;
        RelativeLayout rl_normal_item_titlebottom;
        ImageView iv_normal_item_avatar;
        TextView tv_normal_item_name;
        TextView tv_normal_item_title;
        TextView tv_normal_item_time;
        TextView tv_normal_item_reply_count;
        TextView tv_normal_item_browse_count;
        LinearLayout ll_normal_item_parent;
        TextView tv_normal_item_action;
        TextView tv_normal_item_deal;
        TextView tv_normal_item_img;
        TextView tv_normal_item_essence;
    }
}
