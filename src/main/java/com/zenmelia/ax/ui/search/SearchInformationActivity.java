/*
 * Searches posts by keyword and shows the results in a paging pull-to-refresh list. Submitting the
 * search field stores the text in mLastContent, clears mList and arms the list view. The list
 * view's header and footer callbacks then call requestTieZiInfo, with mCurPage reset to 1 or
 * advanced by one. Each response either replaces the results (page 1) or extends them in mList,
 * which is the same ArrayList the adapter renders, and then sets the header and footer states and
 * whether more pages may load. Touching any view that is not a text field hides the soft keyboard.
 */
package com.zenmelia.ax.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.SearchTieZiBean;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.ClearEditText;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the XListView Callback, so pull-to-refresh lands in onHeaderTriggerd and load-more
 * lands in onFooterTriggerd.
 */
public class SearchInformationActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {

    private XListView mListView;
    private ArrayList<SearchTieZiBean> mList;
    private SearchTieZiAdapter mAdapter;
    private String mUrl;
    private FBApplication mApplication;
    private ClearEditText mEditText;
    private TextView mCancle;
    /**
     * Holds the search text as captured at submit time, untrimmed. Every later page request reuses
     * it, so editing the field without submitting again does not change what further pages fetch.
     */
    private String mLastContent;
    /**
     * Holds the 1-based page of the latest request. It moves before the request is sent and is
     * stepped back on failure, but never below 1.
     */
    private int mCurPage = 1;
    private int mAllPage;
    private RelativeLayout mInformation;
    DecimalFormat fnum = new DecimalFormat("##0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_carport);
        setTitle(R.string.search_information);

        // initViews must run before onStart, because it assigns mInformation, the root that
        // setupUI walks.
        initViews();
        setTitleBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. setOnTouchListener replaces any earlier listener, so repeated
        // starts do not stack listeners.
        setupUI(mInformation);
    }

    /**
     * Walks the view tree depth-first from the given view. Each view that is not an EditText gets
     * a listener that hides the keyboard and returns false, so the touch still reaches the view's
     * own handling. EditText fields are skipped so that tapping one keeps the keyboard open.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(SearchInformationActivity.this);
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Does nothing when no view in the activity's window holds focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                focused.getWindowToken(), 0);
    }

    public void initViews() {
        mApplication = (FBApplication) getApplication();
        // mIVBack, mTopMiddleLayout and mTopTitle are not declared in this class, so they are
        // inherited from BaseActivity. The top bar shows the plain title in place of the middle
        // layout.
        mIVBack = (ImageView) findViewById(R.id.iv_top_left);
        mIVBack.setImageResource(R.drawable.head_back);
        mTopMiddleLayout.setVisibility(View.GONE);
        mTopTitle.setVisibility(View.VISIBLE);
        mEditText = (ClearEditText) findViewById(R.id.et_carport_search);
        mCancle = (TextView) findViewById(R.id.tv_carport_cancel);
        mListView = (XListView) findViewById(R.id.lv_carport_search);
        mCancle.setOnClickListener(this);
        mList = new ArrayList<>();
        // Type 2 makes row taps go through IntentJump. mList is passed by reference, so the clear
        // and addAll calls in this activity change what the adapter shows.
        mAdapter = new SearchTieZiAdapter(this, mList, 2);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Any of these four IME actions counts as a submit. Returning false at the end
                // lets the editor run its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mLastContent = mEditText.getText().toString();
                    // The results are cleared before the input is checked, so even a rejected
                    // empty search empties the list.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    // Text that is empty or only whitespace is rejected; for example "  " trims to
                    // empty and shows the toast. Otherwise the raw, untrimmed text becomes the
                    // query.
                    if (mLastContent != null && !"".equals(mLastContent) && !mEditText.getText().toString().trim().isEmpty()) {

                        // The adapter and callback are attached again on every submit, and the
                        // list is then asked to start its refresh automatically.
                        initPullToRefreshListView(mListView, mAdapter);
                        mListView.setAutoRefreshing();
                    } else {
                        Toast.makeText(SearchInformationActivity.this, "请输入查询内容", Toast.LENGTH_SHORT).show();
                        mListView.showHeader(false);
                        mListView.showFooter(false);
                    }
                }
                return false;
            }
        });

        mInformation = (RelativeLayout) findViewById(R.id.rl_carport);
    }

    /**
     * Binds the adapter, hides and then shows the header, hides the footer, and registers this
     * activity for the callbacks. When offline it posts what 0 so the header and footer are
     * closed. When online it posts what 1, which reaches the handler's default branch and changes
     * nothing.
     */
    public void initPullToRefreshListView(XListView mRefreshListView, BaseAdapter adapter) {
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.showHeader(false);
        mRefreshListView.showHeader(true);
        mRefreshListView.showFooter(false);
        mRefreshListView.setCallback(this);

        if (!NetWorkUtil.isNetWorkEnable()) {
            mHandler.sendEmptyMessage(0);
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }


    }


    /**
     * Built during construction on the main thread, so headerFinished and footerFinished run
     * there. Only what 0 has any effect.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:

                    mListView.headerFinished(5);
                    mListView.footerFinished(3);
                    break;
                default:
                    break;
            }
        }
    };

    private void setOnFroumItemClickListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_carport_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onHeaderTriggerd() {
        if (NetWorkUtil.isNetWorkEnable()) {
            mCurPage = 1;
            mListView.setIsAutoLoadMore(false);
            requestTieZiInfo(mCurPage, mLastContent);
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFooterTriggerd() {
        if (NetWorkUtil.isNetWorkEnable()) {
            // Incremented before the request, and stepped back by the failure paths, so the next
            // attempt asks for the same page. For example, if page 2 fails, mCurPage returns to 1
            // and the next footer pull requests page 2 again.
            mCurPage++;
            requestTieZiInfo(mCurPage, mLastContent);
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * 请求帖子搜索接口
     */
    public void requestTieZiInfo(final int page, String tiltle) {
        // The request is sent as JSON with a fixed page size of 20. page is final, so the
        // callbacks see the page this call asked for even if mCurPage changes meanwhile.
        Params params = new Params.Builder().json().build();
        params.put("fromtype", 2);
        params.put("page", page);
        params.put("pagesize", 20);
        params.put("query", tiltle);

        IfOkNet.getInstance().post(this, "https://gw.forum-app.example/api/forumSearch.php", params, new IfOkLisenter() {
            @Override
            public void failed(String response) {
                // A failed call posts what 0 and steps the page back. It then clears every shown
                // result, whichever page failed, marks the footer as having no more items and
                // shows the response text.
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                mHandler.sendMessage(msg);

                if (mCurPage > 1) {
                    mCurPage--;
                }
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mListView.invalidate();
                mListView.headerFinished(5);
                mListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
                ToastUtil.showShort(response);
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                ALog.d(response.toString());
                if (rspCode == IfOkNet.SUCCESS_CODE) {

                    try {
                        // The payload sits under rspData, and searchinfo is read as a string that
                        // Gson parses into a bean list. A missing key throws JSONException and
                        // lands in the catch below.
                        JSONObject rspOBJ = new JSONObject(response.toString()).getJSONObject("rspData");
                        String info1 = rspOBJ.getString("searchinfo");
                        List<SearchTieZiBean> _mList;

                        Type listType = new TypeToken<List<SearchTieZiBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        _mList = gson.fromJson(info1, listType);
                        // A null or empty list goes to the else branch: nothing is added, and the
                        // footer stays visible only past page 1.
                        if (_mList != null && _mList.size() > 0) {

                            // Page 1 replaces the results; later pages append to them.
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(_mList);
                            mAdapter.notifyDataSetChanged();
                            int totalPage = 0;
                            try {
                                // pagenumbers defaults to 0 when absent, which makes every page
                                // count as the last one.
                                totalPage = rspOBJ.optInt("pagenumbers", 0);
                            } catch (Exception e) {
                            }
                            // For example, page 3 with pagenumbers 3 turns auto load-more off,
                            // while page 1 with pagenumbers 3 keeps it on.
                            if (page >= totalPage) {
                                mListView.invalidate();
                                mListView.showFooter(true);
                                mListView.setIsAutoLoadMore(false);
                                mListView.headerFinished(5);
                                mListView.footerFinished(3);

                            } else {
                                mListView.invalidate();
                                mListView.showFooter(true);
                                mListView.setIsAutoLoadMore(true);
                                mListView.headerFinished(3);
                                mListView.footerFinished(0);
                            }

                        } else {
                            mListView.invalidate();
                            mListView.showFooter(mCurPage > 1);
                            mListView.setIsAutoLoadMore(false);
                            mListView.headerFinished(5);
                            mListView.footerFinished(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mListView.invalidate();
                        mListView.showFooter(mCurPage > 1);
                        mListView.setIsAutoLoadMore(false);
                        mListView.headerFinished(4);
                        mListView.footerFinished(0);

                        if (mCurPage > 1) {
                            mCurPage--;
                        }
                    }
                } else if (rspCode == 3000) {
                    ToastUtil.showShort(info);
                    mListView.invalidate();
                    mListView.showFooter(mCurPage > 1);
                    mListView.setIsAutoLoadMore(false);
                    mListView.headerFinished(3);
                    mListView.footerFinished(3);
                    if (mCurPage > 1) {
                        mCurPage--;
                    }
                } else {
                    ToastUtil.showShort(info);
                    mListView.invalidate();
                    mListView.showFooter(mCurPage > 1);
                    mListView.setIsAutoLoadMore(false);
                    mListView.headerFinished(4);
                    mListView.footerFinished(0);
                    if (mCurPage > 1) {
                        mCurPage--;
                    }
                }
            }
        }, this);
    }
}
