/*
 * Shows the signed-in user's own forum threads in a pull-to-refresh list, fetched page by page
 * from a JSON endpoint. A refresh requests page 1 and replaces the list, while a footer load
 * requests mCurPage+1, appends the results, and steps mCurPage back when that page fails or comes
 * back empty. mList is the same object the adapter reads, and its size decides whether the
 * MultiStateLayout shows content (state 0) or a loading, failure, empty or offline state. Each
 * request is posted with this fragment as its tag, so onDestroy can cancel them.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.bussiness.entity.bean.PersonalPublishBean;
import com.zenmelia.ax.bussiness.entity.bean.PersonalPublishBeanList;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPostPublishFragment extends BaseFragment implements XListView.Callback{
    private XListView mXListView;
    private PersonalPostPublishAdapter mAdapter;
    public static final int SHOPCART_REQUESTCODE = 0x1003;
    private int mCount;
    private static final int REFRESH_LIST = 0x10001;
    private static final int REFRESH_PAGEADD = 0x10002;
    private static final int REFRESH_PAGEDEC = 0x10003;
    private MultiStateLayout multiStateLayout;
    private View mConvertView;
    private String mUrl;
    /**
     * Page number of the latest load-more. It starts at 1, so the first footer load asks for page
     * 2.
     */
    private int mCurPage = 1;
    private int mAllPage;
    private List<PersonalPublishBean> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and kept in mConvertView. When the view is created
        // again, the same layout is reused and a second copy is not added to mContentLayout.
        if (mConvertView == null) {
            mConvertView = inflater.inflate(R.layout.fragment_personal_post_list, null);
            mContentLayout.addView(mConvertView);
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so mConvertView is already inflated when initView looks up
        // its children.
        initView();
    }

    private void initView() {
        mXListView = (XListView) mConvertView.findViewById(R.id.lv_post);
        multiStateLayout = (MultiStateLayout) mConvertView .findViewById(R.id.multiStateLayout);

        // requestData changes this list in place and never replaces it, because the adapter keeps
        // a reference to this exact object.
        mList = new ArrayList<PersonalPublishBean>();
        mAdapter = new PersonalPostPublishAdapter(getActivity(),mList);
        mUrl = "https://gw.forum.example/bbs/bbsapinew/getappmythread.php?authcode="+ UserAccount.getLoginAuthCode();
        mXListView.setAdapter(mAdapter);
        mXListView.showHeader(true);
        mXListView.showFooter(false);
        mXListView.setCallback(this);
        // The footer stays hidden and auto-load stays off until the first response decides whether
        // more pages exist.
        mXListView.setIsAutoLoadMore(false);

        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps in state 1 (set after a failure), 2 (set when no threads came back) or
                // 5 (set when offline) retry with a refresh. Taps in the content or loading states
                // do nothing.
                switch (multiStateLayout.getViewState()) {
                    case 1:
                    case 2:
                    case 5:
                        requestData(true);
                        break;
                    default:
                        break;
                }
            }
        });

        requestData(true);
    }

    private void requestData(final boolean refresh) {
        // State 3 shows only when nothing is listed yet. With items on screen, the content stays
        // visible during the request.
        multiStateLayout.setViewState(mList.size()>0 ? 0
                : 3);
        // When offline, no request is sent. The offline state 5 replaces the view only if the list
        // is empty.
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.error_info_net);
            multiStateLayout
                    .setViewState(mList.size()>0 ? 0
                            : 5);
        } else {
            // a refresh asks for the first page without touching the current page counter
            int curPageCount = refresh ? 1 : this.mCurPage+1;
            // A load-more moves mCurPage forward before the request so the callbacks can roll it
            // back. For example, from page 1 it asks for page 2, and a failure returns mCurPage to
            // 1.
            if (!refresh) {
                this.mCurPage = curPageCount;
            }
            Params params = new Params.Builder().json().build();
            params.put("page", curPageCount);
            // The page size of 20 must match the threshold of 20 that success uses to decide
            // whether another page exists.
            params.put("pagesize", 20);
            params.put("authcode", UserAccount.getLoginAuthCode());
            IfOkNet.getInstance().post(getActivity(), "https://gw.forum.example/api/my_thread.php", params,new IfOkLisenter() {
                @Override
                public void failed(String error) {
                    ToastUtil.showLong(error);
                    // A failed refresh leaves the page counter as it is. After any failure the
                    // footer is shown with auto-load turned on.
                    if (!refresh) {
                        if (mCurPage>1) {
                            mCurPage--;
                        }
                    }
                    mXListView.showFooter(true);
                    mXListView.setIsAutoLoadMore(true);
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(3);
                    multiStateLayout
                            .setViewState(mList.size()>0 ? 0
                                    : 1);
                }

                @Override
                public void success(Object content, String msg, int statusCode) {
                    ALog.d(content.toString());
                    PersonalPublishBeanList mBeanList;
                    if (statusCode == IfOkNet.SUCCESS_CODE) {
                        try {
                            // The body is a JSON object whose "rspData" string holds the thread
                            // list that Gson parses.
                            JSONObject rs = new JSONObject(content.toString());
                            String rspData = rs.getString("rspData");
                            Gson mGson = new Gson();
                            mBeanList = mGson.fromJson(rspData ,PersonalPublishBeanList.class);
                            // When threads is null or empty the list is left as it is, and the
                            // header and footer are finished.
                            if (mBeanList != null && mBeanList.threads !=null && mBeanList.threads.size()>0) {
                                // A refresh clears the list first, so page 1 replaces the old
                                // items; a load-more appends.
                                if (refresh) {
                                    mList.clear();
                                }
                                mList.addAll(mBeanList.threads);
                                mAdapter.notifyDataSetChanged();
                                // Fewer than 20 threads marks the last page, so auto-load is
                                // turned off. For example, 13 threads on page 2 ends paging, while
                                // exactly 20 keeps auto-load on for the next footer trigger.
                                if (mBeanList.threads.size()<20) {
                                    mXListView.invalidate();
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(false);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(3);
                                } else if (mBeanList.threads.size()>0) {
                                    mXListView.invalidate();
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(true);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(0);
                                } else {
                                    if (mCurPage>1) {
                                        mCurPage--;
                                    } else {
                                        multiStateLayout.setViewState(2);
                                    }
                                    mXListView.invalidate();
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(false);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(3);
                                }

                                if (refresh) {
                                    // mCurPage goes back to 1 only after fresh data arrives, so
                                    // the next load-more asks for page 2.
                                    mCurPage = 1;
                                }
                                multiStateLayout.setViewState(0);
                            } else {
                                // An empty page leaves the list unchanged and rolls a load-more
                                // back. The empty state 2 appears only if nothing is listed.
                                if (!refresh && mCurPage>1) {
                                    mCurPage--;
                                }
                                mXListView.invalidate();
                                mXListView.showFooter(mCurPage>1);
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                                multiStateLayout.setViewState(mList.size()>0 ? 0
                                        : 2);
                            }
                        } catch (JSONException | JsonSyntaxException e) {
                            // When rspData or the body is malformed, the page is rolled back for a
                            // refresh as well as for a load-more. The failure state 1 shows only
                            // if the list is empty.
                            mXListView.invalidate();
                            mXListView.showFooter(mCurPage>1);
                            mXListView.setIsAutoLoadMore(false);
                            mXListView.headerFinished(4);
                            mXListView.footerFinished(0);
                            if (mCurPage>1) {
                                mCurPage--;
                            }
                            multiStateLayout.setViewState(mList .size()>0 ? 0
                                    : 1);
                            e.printStackTrace();
                        }

                    } else if (statusCode == 3000) {
                        // Status 3000 is treated like an empty result. A load-more from page 2
                        // drops mCurPage to 1, and a refresh then pins it at 1.
                        mXListView.invalidate();
                        mXListView.showFooter(mCurPage>1);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(3);
                        if (mCurPage>1) {
                            mCurPage--;
                        }
                        if (refresh) {
                            mCurPage = 1;
                        }
                        multiStateLayout.setViewState(mList .size()<=0 ? 2
                                : 0);
                    } else {
                        // For any other status, the server message is shown and only a load-more
                        // rolls the page back.
                        ToastUtil.showShort(msg);
                        mXListView.invalidate();
                        mXListView.showFooter(mCurPage>1);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(4);
                        mXListView.footerFinished(0);
                        if (!refresh && mCurPage>1) {
                            mCurPage--;
                        }
                        multiStateLayout.setViewState(mList .size()>0 ? 0
                                : 1);
                    }

                }
            },PersonalPostPublishFragment.this);

        }
    }

    @Override
    public void onHeaderTriggerd() {
        // A refresh does not start while a load-more is still loading; the header is reset to
        // normal instead.
        if(mXListView.footer.isLoading()){
            mXListView.header.setState(XListView.XListViewHeader.STATE_NORMAL);
        }else{
            requestData(true);
        }

    }

    @Override
    public void onFooterTriggerd() {
        // A load-more does not start while a refresh is running; the footer is reset to normal
        // instead.
        if(mXListView.header.isRefreshing()){
            mXListView.footer.setState(XListView.XListViewFooter.STATE_NORMAL);
        }else{
            requestData(false);
        }
    }
    @Override
    public void onDestroy() {
        //销毁所有的网络请求
        IfOkNet.getInstance().cancel(this);
        super.onDestroy();
    }
}
