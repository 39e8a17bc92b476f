/*
 * Screen listing either the fans (extra from 22) or the follows (23) of the user given by the uid
 * extra, page by page in an XListView. A pull on the header calls onHeaderTriggerd, which restarts
 * at page 1, and the footer calls onFooterTriggerd for the next page; both call requestFansInfo,
 * whose reply adds Gson-parsed entries to mList, the list FansAttentionAdapter shows. The handler
 * sets the list's header and footer states for the offline, failure and first-refresh cases.
 */
package com.zenmelia.ax.ui.person;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.callback.JsonObjLisenter;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.entity.bean.FansListBean;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝关注界面
 */
public class FansListActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {

    private int showFlag;// 22为粉丝列表，23为关注列表
    private XListView mXListView;
    private FansAttentionAdapter mAdapter;
    private FBApplication mApplication;
    private List<FansListBean> mList;
    private SharedPreferences mSharedPreferences;
    private FansListBean mBean;
    private String uid;
    /**
     * Page last requested; onHeaderTriggerd sets it to 1 and onFooterTriggerd increments it before
     * each request.
     */
    private int mCurPage;
    /**
     * Total pages from the latest reply's count, at 20 entries a page.
     */
    private int mAllpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_listview_pull_to_refresh);
        initViews();
    }

    /**
     * 初始化布局
     */
    public void initViews() {
        uid = getIntent().getStringExtra("uid");
        mApplication = (FBApplication) getApplication();
        // Private preferences whose bbsinfo value serves as the authkey for the adapter and for
        // every page request.
        mSharedPreferences = getSharedPreferences("login_result", 0);
        showFlag = getIntent().getIntExtra("from", 0);
        if (showFlag == 22) {
            setTitle(R.string.personal_fans);
        } else if (showFlag == 23) {
            setTitle(R.string.personal_attention);
        }
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mLeftImage.setImageResource(R.drawable.head_back);
        mLeftImage.setOnClickListener(this);

        mXListView = (XListView) findViewById(R.id.lv_pulltorefresh);
        mList = new ArrayList<>();
        // The adapter gets the same list instance, so changes to mList show after
        // notifyDataSetChanged.
        mAdapter = new FansAttentionAdapter(mList, this, showFlag, uid, mSharedPreferences.getString("bbsinfo", ""), mApplication);
        mXListView.setAdapter(mAdapter);

        initPullToRefreshListView(mXListView, mAdapter);
    }

    private void initPullToRefreshListView(XListView refreshListView, FansAttentionAdapter adapter) {
        refreshListView.setAdapter(adapter);
        refreshListView.showHeader(true);
        refreshListView.setCallback(this);
        // Auto load-more starts off and is switched on only after a page loads successfully.
        refreshListView.setIsAutoLoadMore(false);
        // Offline, message 0 ends the header and footer without a toast since obj is null; online,
        // message 1 calls setAutoRefreshing on the list.
        if (!NetWorkUtil.isNetWorkEnable()) {
            handler.sendEmptyMessage(0);
        } else {
            Message refreshMessage = handler.obtainMessage();
            refreshMessage.what = 1;
            handler.sendMessage(refreshMessage);
        }
    }

    /**
     * Created with the activity, so it runs on the main thread; message 0 is the offline or
     * failure path and toasts obj when present, message 1 starts a refresh.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(3);
                    if (msg.obj != null) {
                        ToastUtil.showShort(msg.obj.toString());
                    }
                    break;
                case 1:
                    mXListView.setAutoRefreshing();
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(2);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_left:
                //结束当前Activity
                finishCurrentActivity();
                break;
            default:
                break;
        }
    }

    public void requestFansInfo(String uid, String authkey, final int page) {
        String url = null;
        if (showFlag == 22) {
            url = "https://gw.offroad-portal.example/fb/openapi/index.php" +
                    "?mod=" + "getuser" +
                    "&uid=" + uid +
                    "&authkey=" + authkey +
                    "&code=" + "fans" +
                    "&fbtypejson" +
                    "&page=" + page +
                    "&fromtype=" + "FROMTYPE_PLACEHOLDER";
        } else if (showFlag == 23) {
            url = "https://gw.offroad-portal.example/fb/openapi/index.php" +
                    "?mod=" + "getuser" +
                    "&uid=" + uid +
                    "&authkey=" + authkey +
                    "&code=" + "follow" +
                    "&fbtypejson" +
                    "&page=" + page +
                    "&fromtype=" + "FROMTYPE_PLACEHOLDER";
        }
        //创建jsonobjectRequest对象
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new JsonObjLisenter() {
            @Override
            public void onFailed(String response) {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = response;//用于显示从服务器上那断开的返回信息
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int count = response.getInt("count");
                    //按每页20条计算总页数
                    mAllpage = count % (20) == 0 ? count / 20 : (count / 20) + 1;
                    // Past the last page, and so for every page when count is 0, the footer
                    // switches to no-more and nothing is added.
                    if (page > mAllpage) {
                        mXListView.headerFinished(4);
                        mXListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
                    } else {
                        // data is an object keyed per entry rather than an array, so its keys are
                        // collected first and each value is parsed into a FansListBean in the
                        // order keys() returns them.
                        List<String> keyList = new ArrayList<>();
                        JSONObject object = response.getJSONObject("data");
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            keyList.add(key);
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            mList.clear();
                        }
                        for (int i = 0; i < keyList.size(); i++) {
                            String data = object.getString(keyList.get(i));
                            Gson gson = new Gson();
                            mBean = gson.fromJson(data, FansListBean.class);
                            mList.add(mBean);
                        }
                        mAdapter.notifyDataSetChanged();
                        mXListView.invalidate();
                        mXListView.showFooter(true);
                        mXListView.setIsAutoLoadMore(true);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors toast the error_info_net text.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = getString(R.string.error_info_net);
                handler.sendMessage(msg);
            }
        });
        mApplication.getRequestQueue().add(jr);
    }

    @Override
    public void onHeaderTriggerd() {
        if (NetWorkUtil.isNetWorkEnable()) {
            // A pull restarts at page 1 and empties the list at once, so old entries are not shown
            // while the reply is pending.
            mCurPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            requestFansInfo(uid, mSharedPreferences.getString("bbsinfo", ""), mCurPage);
        } else {
            // Offline, message 0 only ends the header and footer; obj is null, so no toast.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFooterTriggerd() {
        if (NetWorkUtil.isNetWorkEnable()) {
            // Moves to the next page before requesting it; the reply handler decides whether it
            // lies past mAllpage.
            mCurPage++;
            requestFansInfo(uid, mSharedPreferences.getString("bbsinfo", ""), mCurPage);
        } else {
            handler.sendEmptyMessage(0);
        }
    }
}
