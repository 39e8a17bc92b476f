/*
 * Binds FansListBean entries to rows showing avatar, username, a location line and a follow
 * toggle, and sends follow or unfollow requests when the toggle is tapped. showFlag selects
 * fan-list (22) or follow-list (23) rules for the toggle's first state, uid is the profile whose
 * list is shown, and the logged-in uid is read from FBApplication.mUserPreferences. The request
 * methods run on the application's Volley queue; on success they update the tapped CheckBox and
 * the entry's isboth, so a later rebind of that row shows the same state.
 */
package com.zenmelia.ax.ui.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.utils.RefreshUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.entity.bean.FansListBean;
import com.zenmelia.zenmelia.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝/关注的适配器
 */
public class FansAttentionAdapter extends BaseAdapter {
    private Context context;
    private List<FansListBean> list;
    /**
     * 22 for a fan list, 23 for a follow list; with any other value the toggle keeps whatever look
     * the recycled row had.
     */
    private int showFlag;
    /**
     * Session key appended to every follow and unfollow request.
     */
    private String authkey;
    private FBApplication mAppliction;
    private boolean flag;
    /**
     * Uid of the profile whose list is shown, compared with the logged-in uid to detect the user's
     * own follow list.
     */
    private String uid;

    public FansAttentionAdapter(List<FansListBean> list, Context context, int showFlag, String uid, String authkey, FBApplication mAppliction) {
        super();
        this.list = list;
        this.context = context;
        this.showFlag = showFlag;
        this.uid = uid;
        this.authkey = authkey;
        this.mAppliction = mAppliction;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyListItem item;
        // Builds the holder only for a new row and stores it under the R.id.tag_news key, so the
        // same key must be used to read it back.
        if (convertView == null) {
            item = new MyListItem();
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.fans_attention_list_item, null);

            item.container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            item.header = (ImageView) convertView.findViewById(R.id.iv_header);
            item.userName = (TextView) convertView.findViewById(R.id.tv_username);
            item.lastestWeiboContent = (TextView) convertView.findViewById(R.id.tv_lastestweibocontent);
            item.iv_attention = (CheckBox) convertView.findViewById(R.id.iv_attention);
            item.layout_tiaozhuan = (RelativeLayout) convertView.findViewById(R.id.rel_tianzhuan);
            convertView.setTag(R.id.tag_news, item);
        } else {
            item = (MyListItem) convertView.getTag(R.id.tag_news);
        }
        if (list != null && list.get(position) != null) {
            // The avatar URL is built from the entry's uid alone; load failures show
            // personal_icon, and the SOURCE disk cache keeps the original download.
            final FansListBean person = list.get(position);
            //通过android连接网络显示头像
            Glide.with(FBApplication.getInstance()).
                    load(FBUtils.FBUtil.getUserIcon(new StringBuffer(person.getUid())).toString()).
                    error(R.drawable.personal_icon).
                    dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    into(item.header);
            if (person != null) {
                if (person.getFace_small() != null) {

                }
                //设置头像的用户名字
                item.userName.setText(person.getUsername());
                //设置头像的所在地
                String addrStr = "未知";
                // Location text: province 北京 with city 北京市 shows 北京市 because the city's first two
                // characters equal the province, province 广东 with city 广州 shows 广东 广州, and empty
                // province and city leave 未知; only a two-character province can ever match.
                if (!TextUtils.isEmpty(person.getProvince())) {
                    //城市名以省名开头时（如直辖市）不重复显示省名
                    if (person.getCity() == null || person.getCity().length() < 2
                            || !person.getProvince().equals(person.getCity().substring(0, 2))) {
                        addrStr = person.getProvince() + " ";
                    } else {
                        addrStr = "";
                    }
                }
                //追加城市
                if (!TextUtils.isEmpty(person.getCity())) {
                    addrStr = addrStr + person.getCity();
                }
                item.lastestWeiboContent.setText("所在地:" + addrStr);
                // Final copy so the click listener below can pass this row's box to the request
                // methods.
                final CheckBox attentionBox = item.iv_attention;
                // The toggle is hidden on the logged-in user's own row.
                if (FBApplication.mUserPreferences.getString("uid", "").equals(person.getUid())) {
                    item.iv_attention.setVisibility(View.GONE);
                } else {
                    item.iv_attention.setVisibility(View.VISIBLE);
                    // Fan list: isboth "1" shows checked with buguanzhu, "0" unchecked with
                    // guanzhu, and any other value keeps the recycled row's look.
                    if (showFlag == 22) {//粉丝
                        if ("0".equals(person.getIsboth())) {//未互相关注
                            item.iv_attention.setBackgroundResource(R.drawable.guanzhu);
                            item.iv_attention.setChecked(false);
                        } else if ("1".equals(person.getIsboth())) {
                            item.iv_attention.setBackgroundResource(R.drawable.buguanzhu);
                            item.iv_attention.setChecked(true);
                        }
                    } else if (showFlag == 23) {//关注
                        // On the logged-in user's own follow list every entry shows checked
                        // whatever its isboth; on another user's list only isboth "1" shows
                        // checked.
                        if(uid.equals(FBApplication.mUserPreferences.getString("uid", ""))){//自己本人的界面下关注列表
                            item.iv_attention.setBackgroundResource(R.drawable.buguanzhu);
                            item.iv_attention.setChecked(true);
                        }else{
                            if ("1".equals(person.getIsboth())) {
                                item.iv_attention.setBackgroundResource(R.drawable.buguanzhu);
                                item.iv_attention.setChecked(true);
                            } else {
                                item.iv_attention.setBackgroundResource(R.drawable.guanzhu);
                                item.iv_attention.setChecked(false);
                            }
                        }
                    }
                }
                item.layout_tiaozhuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // A CheckBox toggles its checked state before onClick runs, so the new state gives
                // the action: unchecked means unfollow, checked means follow. Set on every bind,
                // replacing a recycled row's listener, so a tap always acts on this position's
                // entry.
                item.iv_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        if (!cb.isChecked()) {
                            requestCancelfollowtask(person.getUid(), attentionBox, person);
                        } else {
                            requestAddfollowtask(person.getUid(), attentionBox, person);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holder for one row's views, cached on the row view so findViewById runs only on inflation.
     */
    class MyListItem {
        private ImageView header;
        private TextView userName;
        private TextView lastestWeiboContent;
        private RelativeLayout container;
        private CheckBox iv_attention;
        private RelativeLayout layout_tiaozhuan;
    }

    /**
     * Sends a follow request. Only errcode 0 shows the server's data text, marks the box checked,
     * keeps isboth "1" in the entry for its next bind and sends the personal_head_refresh
     * broadcast; any other errcode changes nothing more.
     */
    public void requestAddfollowtask(String toUid, final CheckBox mCheckBox, final FansListBean person) {
        // All parameters go in the query string as given, so toUid and authkey must already be
        // URL-safe; from_uid is the logged-in uid, empty when none is stored.
        String followAddUrl = "https://gw.offroad-portal.example/fb/openapi/index.php?" +
                "code=" + "addfollow" +
                "&fromtype=" + "FROMTYPE_PLACEHOLDER" +
                "&mod=" + "douser" +
                "&authkey=" + authkey +
                "&touid=" + toUid +
                "&fbtype=" + "json" +
                "&from_uid=" + FBApplication.mUserPreferences.getString("uid", "");

        // Volley delivers both listeners on the main thread, so they can touch the CheckBox
        // directly.
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, followAddUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int errcode = response.getInt("errcode");
                    // data is read before errcode is checked, so a reply without data ends in the
                    // catch even when errcode is 0.
                    String str = response.getString("data");
                    if (errcode == 0) {
                        ToastUtil.showShort(str);
                        mCheckBox.setBackgroundResource(R.drawable.buguanzhu);
                        mCheckBox.setChecked(true);
                        person.setIsboth("1");
                        RefreshUtil.sendBroadcast("personal_head_refresh");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors only show a toast; the box and entry are left as they
                // are.
                ToastUtil.showShort("关注失败");
            }
        });
        mAppliction.getRequestQueue().add(jr);
    }

    /**
     * Mirror of requestAddfollowtask: errcode 0 marks the box unchecked with the follow image and
     * keeps isboth "0" in the entry.
     */
    public void requestCancelfollowtask(String toUid, final CheckBox mCheckBox, final FansListBean person) {
        // Same query as requestAddfollowtask except code cancelfollow.
        String requestUrl = "https://gw.offroad-portal.example/fb/openapi/index.php?" +
                "code=" + "cancelfollow" +
                "&fromtype=" + "FROMTYPE_PLACEHOLDER" +
                "&mod=" + "douser" +
                "&authkey=" + authkey +
                "&touid=" + toUid +
                "&fbtype=" + "json" +
                "&from_uid=" + FBApplication.mUserPreferences.getString("uid", "");
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int errcode = response.getInt("errcode");
                    // As in the follow reply, data must be present or the reply is dropped through
                    // the catch.
                    String str = response.getString("data");
                    if (errcode == 0) {
                        ToastUtil.showShort(str);
                        mCheckBox.setBackgroundResource(R.drawable.guanzhu);
                        mCheckBox.setChecked(false);
                        person.setIsboth("0");
                        RefreshUtil.sendBroadcast("personal_head_refresh");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort("取消关注失败");
            }
        });
        mAppliction.getRequestQueue().add(jr);
    }
}
