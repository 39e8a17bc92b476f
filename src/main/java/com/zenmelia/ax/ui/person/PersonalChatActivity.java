/*
 * Shows a one-to-one private-message conversation with the user given by the "touid" and "toname"
 * intent extras, loading history a page at a time and letting the user send new messages, all
 * through Volley GET requests. A pull-down on the list calls requestData with mCurPage and then
 * advances it, and each returned page is prepended to mList, which the adapter shares. The send
 * button validates the text, shows a progress dialog and calls postData, whose success reloads
 * page 1. While the activity is resumed, a Timer polls every second and, when new messages are
 * reported, resets to page 1 and reloads. Touching any non-text view hides the soft keyboard.
 */
package com.zenmelia.ax.ui.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;
import cn.zalravio.alibs.utils.log.ALog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.PersonalChatBean;
import com.zenmelia.ax.bussiness.entity.bean.PersonalChatBeanList;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.ResponseListener;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonalChatActivity extends BaseActivity implements View.OnClickListener {

    private Button mSend;
    private EditText mMessage;
    /**
     * Holds the raw text read in onClick, and postData then overwrites it with its URL-encoded
     * form.
     */
    private String mMessageContent;
    private PullToRefreshListView mListView;
    /**
     * Non-null only between onResume and onPause, so polling runs only while the activity is in
     * the foreground.
     */
    private Timer timer;
    private MyOnRefreshListener2 mRefreshListener;
    private PersonalChatAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<PersonalChatBean> mList;
    private Intent intent;
    /**
     * Base URL for both history paging and polling; requestData appends touid and page, and the
     * poll task appends its own command.
     */
    private String mUrl;
    /**
     * Page number the next pull-down will request; it starts at 1, is incremented after each
     * request and decremented when a page is empty or fails.
     */
    private int mCurPage = 1;
    /**
     * Created anew for each send in onClick and dismissed by every postData callback, so it must
     * exist before postData runs.
     */
    private ProgressDialog mDialog;
    /**
     * Ends with "?", so postData appends its first parameter without a leading "&".
     */
    private String mUrlSend;
    private RelativeLayout rl_chat;
    private static final String TAG = "PersonalChatActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_chat);
        initView();
        setTitleBar();
    }


    private void initView() {
        // The intent supplies "toname" for the title here, and "touid" for every request later.
        intent = getIntent();
        mTopMiddleLayout = (LinearLayout) findViewById(R.id.ll_top_middle);
        mTopTitle = (TextView) findViewById(R.id.tv_top_middle);
        mIVBack = (ImageView) findViewById(R.id.iv_top_left);
        mIVBack.setImageResource(R.drawable.head_back);
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mTopTitle.setText(intent.getStringExtra("toname"));
        mSend = (Button) findViewById(R.id.bt_send);
        mSend.setOnClickListener(this);
        mMessage = (EditText) findViewById(R.id.et_message);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_message_list);
        mList = new ArrayList<PersonalChatBean>();
        // The auth code goes through Uri.encode so reserved characters in it cannot break the
        // query string.
        mUrl = "http://msg.chat.example/api.php?authcode=" + Uri.encode(UserAccount.getLoginAuthCode()) + "&maxid=3695730&c=talk";
        mUrlSend = "http://msg.chat.example/api.php?";
        mListView.setShowIndicator(false);
        mAdapter = new PersonalChatAdapter(this, mList);
        mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mRefreshListener = new MyOnRefreshListener2(mListView);
        mListView.setOnRefreshListener(mRefreshListener);
        mListView.setAdapter(mAdapter);
        mList.clear();
        // With no network, message 0 only ends any running refresh, since it carries no text to
        // toast; otherwise the first load is started after one second.
        if (!NetWorkUtil.isNetWorkEnable()) {
            mHandler.sendEmptyMessage(0);
        } else {
            final Message refreshMessage = mHandler.obtainMessage();
            refreshMessage.what = 1;
            mHandler.sendMessageDelayed(refreshMessage, 1000);
        }

        // Must be set here, in onCreate, because onStart passes it to setupUI.
        rl_chat = (RelativeLayout) findViewById(R.id.rl_chat);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; setOnTouchListener replaces any earlier listener, so repeated calls
        // do not stack handlers.
        setupUI(rl_chat);
    }

    //	将软件盘隐藏方法
    public void setupUI(View view) {

        //		Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && (view.getId() != R.id.bt_send)) {
            // EditText views and the send button are left out so typing and sending never close
            // the keyboard first.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(PersonalChatActivity.this);
                    // Returning false leaves the touch unconsumed, so the view still handles its
                    // normal clicks and scrolling.
                    return false;
                }
            });
        }

        //		If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Walks the whole tree below rl_chat depth-first, giving every nested non-text view
            // the same listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Uses the focused view's window token; with no focused view there is nothing to hide and the
     * call is skipped.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    focusView.getWindowToken(), 0);
        }
    }

    /**
     * 请求发表悄悄话内容
     *
     * @param page 请求的页
     * @param url  url
     */
    public void requestData(final int page, final String url) {
        // Example: with mCurPage 2 the request ends in "&touid=<extra>&page=2" after the base URL.
        String url3 = url + "&touid=" + intent.getStringExtra("touid") + "&page=" + page;
        // The auth code value is masked before logging so it never reaches the log.
        ALog.d(url3.replaceAll("authcode=[^&]*", "authcode=***"));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url3,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        ALog.d(response);
                        // The refresh header is closed before parsing, so it stops even if the
                        // response cannot be read.
                        mListView.onRefreshComplete();
                        // Any parse failure, including a null result from Gson on an empty body,
                        // is caught here and only printed.
                        try {
                            Gson gson = new Gson();
                            PersonalChatBeanList mBeanList = gson.fromJson(response,
                                    PersonalChatBeanList.class);
                            // A missing info list is read as the end of history, and the counter
                            // is stepped back so the next pull asks for the same page again.
                            if (mBeanList.info == null) {
                                mCurPage--;
                                ToastUtil.showShort("没有更多聊天记录");
                            } else {
                                int errno = mBeanList.errno;
                                String errmsg = mBeanList.errmsg;
                                // Only errno zero or below counts as success; a positive errno
                                // leaves the list unchanged with no message.
                                if (errno <= 0) {
                                    mListView.setVisibility(View.VISIBLE);
                                    List<PersonalChatBean> pageList = mBeanList.info;
                                    // Page 1 replaces the whole list, while later pages add to it.
                                    if (page == 1) {
                                        mList.clear();
                                    }
                                    // The page order is flipped, then inserted at index 0 above
                                    // older content. Example: page [c,b,a] on list [d,e] becomes
                                    // [a,b,c,d,e].
                                    Collections.reverse(pageList);
                                    mList.addAll(0, pageList);
                                    mAdapter.notifyDataSetChanged();
                                    mListView.invalidate();
                                    // Only a fresh page 1 jumps to the last row; older pages keep
                                    // the current position.
                                    if (page == 1) {
                                        mListView.getRefreshableView().setSelection(mAdapter.getmList()
                                                .size() - 1);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed page also rolls back mCurPage, so the next pull retries it.
                mListView.onRefreshComplete();
                ToastUtil.showShort("加载失败，请检查网络");
                mCurPage--;
            }
        });
        FBApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public void postData(String url) {
        String toname = "";
        try {
            // The content is encoded as UTF-8 so spaces and non-ASCII characters survive in the
            // query string.
            mMessageContent = URLEncoder.encode(mMessageContent, "UTF-8");
            String name = getIntent().getStringExtra("toname");
            // An empty or missing name is sent as an empty toname rather than being encoded.
            if (!StringUtils.isEmpty(name)) {
                toname = URLEncoder.encode(getIntent().getStringExtra("toname"), "UTF-8");
            }
            // Example: the base ending in "?" yields
            // "...?c=send&content=<encoded>&touid=<id>&authcode=<encoded>&toname=<encoded>".
            url = url + "c=send&content=" + mMessageContent + "&touid=" + getIntent().getStringExtra("touid") +
                    "&authcode=" + Uri.encode(UserAccount.getLoginAuthCode()) + "&toname=" + toname;
            Log.d(TAG, "私信地址" + url.replaceAll("authcode=[^&]*", "authcode=***"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new ResponseListener() {

                    @Override
                    public void onFailed(String response) {
                        mDialog.dismiss();
                        ToastUtil.showShort(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        //						发表成功重新拉取list
                        mMessage.setText("");
                        // A successful send reloads page 1, which clears and refills the list and
                        // scrolls to the newest row; mCurPage is left unchanged.
                        requestData(1, mUrl);
                        mDialog.dismiss();

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShort("发表失败,请检查网络!");
                mDialog.dismiss();
            }
        });
        FBApplication.getInstance().getRequestQueue()
                .add(stringRequest);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send:
                // Read on each tap, so postData always works on the current text.
                mMessageContent = mMessage.getText().toString();
                // Rejects empty or whitespace-only input with a prompt instead of sending.
                if (!"".equals(mMessageContent) && !mMessageContent.trim().isEmpty()) {
                    // Text with emoji is discarded and only a notice is shown; nothing is sent.
                    if (FBUtils.FBUtil.containsEmoji(mMessageContent)) {
                        mMessage.setText("");
                        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("私信内容暂不支持输入法表情")
                                .setPositiveButton("确定", null).show();
                        return;
                    } else {

                        if (!NetWorkUtil.isNetWorkEnable()) {
                            ToastUtil.showShort(R.string.service_busy);
                        } else {
                            // The dialog is created before postData because all of postData's
                            // callbacks dismiss it.
                            mDialog = MyDialog.initDialog(this);
                            mDialog.setCanceledOnTouchOutside(false);
                            MyDialog.showDialog(this.mDialog, getResources().getString(
                                    R.string.personal_send_post));
                            postData(mUrlSend);
                        }
                    }

                } else {
                    new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("请输入私信内容")
                            .setPositiveButton("确定", null).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only pull-down is enabled on the list, so only onPullDownToRefresh does work.
     */
    class MyOnRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

        PullToRefreshListView mPtflv;

        public MyOnRefreshListener2(PullToRefreshListView ptflv) {
            mPtflv = ptflv;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // do work to pull to refresh
            String label = "更新时间：" + FBUtils.FBUtil.getDateTime().format(new Date());

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // 下拉刷新  请求  页码++
            requestData(mCurPage, mUrl);
            // Trace: the first load requests page 1 and leaves mCurPage at 2, so the next pull
            // requests page 2 and leaves it at 3.
            mCurPage++;
        }

        /**
         * Left empty because the list mode never allows pull-up.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

    }

    /**
     * Tied to the main thread, so the delayed message from initView can drive the list widget.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // Warn No Net

                    // Closes the refresh header only if one is showing, so a missing network never
                    // leaves the spinner running.
                    if (mListView.isRefreshing()) {
                        mListView.onRefreshComplete();
                    }
                    if (msg.obj != null) {
                        ToastUtil.showShort(msg.obj.toString());
                    }

                    break;
                case 1:
                    // Shows the refresh header, and in this library it also triggers
                    // onPullDownToRefresh, which performs the first load.
                    mListView.setRefreshing();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 每秒查询一次新消息
     *
     */
    class TimerTaskGetMessage extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread, but Volley delivers both callbacks on the
            // main thread.
            String url2 = mUrl + "&c=getnew";
            ALog.d(url2.replaceAll("authcode=[^&]*", "authcode=***"));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url2,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ALog.d(response);
                            try {
                                JSONObject json = new JSONObject(response);
                                // A missing "number" key throws JSONException, which is only
                                // printed, so that poll changes nothing.
                                int number = json.getInt("number");
                                if (number != 0) {
                                    // Any non-zero count discards the loaded history and reloads
                                    // from page 1, so the next pull-down requests page 1 again.
                                    mCurPage = 1;
                                    mList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    requestData(mCurPage, mUrl);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Ends any refresh in progress so a failed poll cannot leave the header
                    // spinning.
                    mListView.onRefreshComplete();
                }
            });
            FBApplication.getInstance().getRequestQueue().add(stringRequest);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the timer and clearing the field lets onResume start a fresh one, since a
        // cancelled Timer cannot be scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a second timer from starting; the first poll runs after one second
        // and then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTaskGetMessage(), 1000, 1000);
        }
    }
}
