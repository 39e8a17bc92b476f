/*
 * Renders user search results from a list it shares with its creator. Each row shows the username,
 * a location line that falls back to fixed text when province is null, and an avatar loaded with
 * Glide. Row views are reused through a ViewHolder kept in the view's tag. Tapping a row's
 * personal area opens the login screen when no user is logged in, and otherwise does nothing.
 */
package com.zenmelia.ax.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.SearchUserBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.zenmelia.R;

import java.util.ArrayList;

public class SearchUserAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes made by the owner appear after notifyDataSetChanged.
     */
    private ArrayList<SearchUserBean> list;
    private Context mContext;

    public SearchUserAdapter(ArrayList<SearchUserBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        // Read before the holder branch, so both the inflate path and the reuse path bind the same
        // bean.
        SearchUserBean mSearchUserBean = list.get(position);

        if (contentView == null) {
            holder = new ViewHolder();

            contentView = LayoutInflater.from(mContext).inflate(R.layout.search_users_item, null);
            holder.mLinearPersonal = (LinearLayout) contentView.findViewById(R.id.ll_grxx);
            holder.mFrom = (TextView) contentView.findViewById(R.id.tv_search_from);
            holder.mHead = (ImageView) contentView.findViewById(R.id.iv_search_userhead);
            holder.mName = (TextView) contentView.findViewById(R.id.tv_search_name);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // Only null gets the fallback text; an empty province string is shown after the prefix as
        // it is.
        if (list.get(position).getProvince() != null) {
            holder.mFrom.setText("所在地：" + mSearchUserBean.getProvince());
        } else {
            holder.mFrom.setText("所在地：未知");
        }

        holder.mName.setText(mSearchUserBean.getUsername());
        // Glide is bound to the application, not the row's context, so the load is not tied to the
        // activity's lifecycle. The uid is wrapped in a StringBuffer for FBUtils.getUserIcon. A
        // failed load shows the small default head image, and the source image is cached on disk.
        Glide.with(FBApplication.getInstance())
                .load(FBUtils.getUserIcon(new StringBuffer(mSearchUserBean.getUid())).toString())
                .dontAnimate()
                .error(R.drawable.header_small_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存源资源
                .into(holder.mHead);//显示到目标控件中
        // The listener is replaced on every bind. It acts only when UserAccount.isLogin() returns
        // false.
        holder.mLinearPersonal.setOnClickListener(new View.OnClickListener() {//用户信息
            @Override
            public void onClick(View v) {
                if (!UserAccount.isLogin()) {
                    Intent mIntent = new Intent();
                    IntentJump.toLoginNewActivity(mIntent, (Activity) mContext);
                }
            }
        });
        return contentView;
    }

    class ViewHolder {
        TextView mName;
        TextView mFrom;
        ImageView mHead;
        LinearLayout mLinearPersonal;

    }
}
