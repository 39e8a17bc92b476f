/*
 * Shows the signed-in user's posts as a paged list that loads 20 at a time. requestData sends the
 * page number, page size and login auth code to a remote endpoint, parses the "rspData" field of
 * the reply with Gson, and replaces or extends mList, which backs the adapter. Pull-to-refresh and
 * load-more gestures from XListView arrive through onHeaderTriggerd and onFooterTriggerd, and a
 * tap on the MultiStateLayout retries after a failure. mCurPage is shared by all these paths: a
 * load-more advances it before sending, and most failure or empty results step it back. initView
 * must run before any request because it creates the list, the adapter and the view references the
 * callbacks use.
 */
package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.zenmelia.ax.BaseFragment;
import com.zenmelia.ax.bussiness.entity.bean.PersonalRepliesBean;
import com.zenmelia.ax.bussiness.entity.bean.PersonalRepliesBeanList;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPostRepliesFragment extends BaseFragment implements XListView.Callback {
    private static final int REFRESH_LIST = 0x10001;
    private static final int REFRESH_PAGEADD = 0x10002;
    private static final int REFRESH_PAGEDEC = 0x10003;
    public static final int SHOPCART_REQUESTCODE = 4099;
    /**
     * Inflated only once per fragment instance; onCreateView checks for null so a recreated view
     * does not add a second copy into mContentLayout.
     */
    private View mConvertView;
    private List<PersonalRepliesBean> mList;
    private PersonalPostRepliesAdapter mAdapter;
    private XListView mXListView;
    /**
     * The last page requested or loaded, starting at 1. A load-more increments it before sending,
     * so after page 1 the next load-more asks for page 2.
     */
    private int mCurPage = 1;
    private int mCount;
    private int mAllPage;
    private MultiStateLayout multiStateLayout;
    private boolean flag = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopLayout.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mConvertView == null){
            mConvertView=inflater.inflate(R.layout.fragment_personal_post_list, null);
            mContentLayout.addView(mConvertView);
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs here, after the view exists, and ends by sending the first refresh
        // request.
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    private void initView() {
        multiStateLayout = (MultiStateLayout) mConvertView.findViewById(R.id.multiStateLayout);
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries only from states 1, 2 and 5, which are the states requestData sets on an
                // empty list after a failure, after an empty result, and when there is no network.
                switch (multiStateLayout.getViewState()) {
                    case 1:
                    case 2:
                    case 5:
                        requestData(true);
                        break;
                }
            }
        });
        mXListView = (XListView) mConvertView.findViewById(R.id.lv_post);
        mList = new ArrayList<>();
        mAdapter = new PersonalPostRepliesAdapter(getActivity(), mList);
        mXListView.setAdapter(mAdapter);
        // The header is enabled, the footer starts hidden and auto load-more is off; the success
        // path turns auto load-more on only after a full page of 20 arrives.
        mXListView.showHeader(true);
        mXListView.showFooter(false);
        mXListView.setCallback(this);
        mXListView.setIsAutoLoadMore(false);
        requestData(true);
    }

    /**
     * @param refresh true 刷新 false 上拉加载更多
     */
    private void requestData(final boolean refresh) {
        //该方法会导致，当第一次网络请求失败后不在失败状态
        if (multiStateLayout != null && mList != null) {
            // Before the request, an empty list shows state 3 and a non-empty list state 0; every
            // outcome below sets the state again.
            if (mList != null && mList.size() <= 0) {
                multiStateLayout.setViewState(3);
            } else {
                multiStateLayout.setViewState(0);
            }
        }

        // Without a network nothing is sent and mCurPage is unchanged. The header and footer get
        // the same finish codes (4 and 0) as the failed callback, and the footer stays visible
        // only when more than one page is loaded.
        if (!NetWorkUtil.isNetWorkEnable()) {
            if (multiStateLayout != null && mList != null) {
                if (mList.size() <= 0) {
                    multiStateLayout.setViewState(5);
                } else {
                    multiStateLayout.setViewState(0);
                }
            }
            ToastUtil.showShort(R.string.error_info_net);
            mXListView.invalidate();
            mXListView.showFooter(((mCurPage <= 1) ? false : true));
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
        } else {
            Params params = new Params.Builder().json().build();
            // A refresh always asks for page 1. A load-more increments mCurPage first, and the
            // failure paths below step it back, so a retry asks for the same page again.
            int page = 1;
            if (!refresh) {
                mCurPage++;
                page = mCurPage;
            }
            params.put("page", page);
            // The page size of 20 is also the threshold in success: a reply with fewer than 20
            // posts is treated as the last page.
            params.put("pagesize", 20);
            params.put("authcode", UserAccount.getLoginAuthCode());
            // The fragment passed as the last argument is the same object onDestroyView passes to
            // cancel.
            IfOkNet.getInstance().post(getActivity(), "https://gw.forum.example/api/my_posts.php", params, new IfOkLisenter() {
                @Override
                public void failed(String info) {
                    ToastUtil.showLong(info);
                    // Only a load-more is rolled back, and never below 1; for example, a failed
                    // request for page 3 returns mCurPage to 2.
                    if (!refresh && mCurPage > 1) {
                        mCurPage--;
                    }
                    mXListView.invalidate();
                    mXListView.showFooter((mCurPage > 1) ? true : false);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(0);
                    if (multiStateLayout != null && mList != null) {
                        if (mList.size() <= 0) {
                            multiStateLayout.setViewState(1);
                        } else {
                            multiStateLayout.setViewState(0);
                        }
                    }
                }

                @Override
                public void success(Object result, String info, int rspCode) {
                    ALog.d(result.toString());
                    if (rspCode == IfOkNet.SUCCESS_CODE) {
                        // 帖子有数据
                        try {
                            // The body is parsed in two steps: org.json pulls out the "rspData"
                            // string, then Gson maps that string onto PersonalRepliesBeanList. A
                            // missing "rspData" throws JSONException and lands in the catch below.
                            JSONObject jo = new JSONObject(result.toString());
                            String rspData = jo.getString("rspData");
                            Gson gson = new Gson();
                            PersonalRepliesBeanList mBeanList = gson.fromJson(rspData, PersonalRepliesBeanList.class);
                            if (mBeanList.posts != null && mBeanList.posts.size() > 0) {
                                if (refresh) {
                                    // The list is cleared only after a refresh brings a non-empty
                                    // page, so a refresh that fails or returns nothing keeps the
                                    // old entries on screen.
                                    mList.clear();
                                }
                                mList.addAll(mBeanList.posts);
                                mAdapter.notifyDataSetChanged();
                                // Fewer than 20 posts ends paging: auto load-more is switched off
                                // and the footer finishes with code 3. A full page turns auto
                                // load-more on and finishes the footer with code 0.
                                if (mBeanList.posts.size() < 20) {
                                    mXListView.invalidate();
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(false);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(3);
                                } else {
                                    mXListView.invalidate();
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(true);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(0);
                                }
                                if (refresh) {
                                    // mCurPage returns to 1 only after a refresh succeeds, so the
                                    // next load-more asks for page 2 even if several pages had
                                    // been loaded before.
                                    mCurPage = 1;
                                }
                                if (multiStateLayout != null) {
                                    multiStateLayout.setViewState(0);
                                }
                            } else {
                                // An empty posts array with code 1000 is handled like "no data".
                                // The list is left untouched, a load-more rolls mCurPage back, and
                                // state 2 appears only when nothing was loaded before.
                                if (!refresh && mCurPage > 1) {
                                    mCurPage--;
                                }
                                mXListView.invalidate();
                                mXListView.showFooter((mCurPage > 1) ? true : false);
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                                if (multiStateLayout != null && mList != null) {
                                    if (mList.size() <= 0) {
                                        multiStateLayout.setViewState(2);
                                    } else {
                                        multiStateLayout.setViewState(0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // An unparseable body is handled like a failed request: header code 4,
                            // and state 1 when the list is empty. Here mCurPage is stepped back
                            // whenever it is above 1, whether or not this was a refresh.
                            mXListView.invalidate();
                            mXListView.showFooter((mCurPage > 1) ? true : false);
                            mXListView.setIsAutoLoadMore(false);
                            mXListView.headerFinished(4);
                            mXListView.footerFinished(0);
                            if (mCurPage > 1) {
                                mCurPage--;
                            }
                            e.printStackTrace();
                            if (multiStateLayout != null && mList != null) {
                                if (mList.size() <= 0) {
                                    multiStateLayout.setViewState(1);
                                } else {
                                    multiStateLayout.setViewState(0);
                                }
                            }
                        }
                    } else if (rspCode == 3000) {
                        // 没有帖子数据
                        mXListView.invalidate();
                        // mCurPage first steps back if it is above 1, and then a refresh sets it
                        // to 0. A load-more after that increments it to 1, so the next request
                        // asks for page 1.
                        mXListView.showFooter((mCurPage > 1) ? true : false);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(3);
                        if (mCurPage > 1) {
                            mCurPage--;
                        }
                        if (refresh) {
                            mCurPage = 0;
                        }
                        if (multiStateLayout != null && mList != null) {
                            if (mList.size() <= 0) {
                                multiStateLayout.setViewState(2);
                            } else {
                                multiStateLayout.setViewState(0);
                            }
                        }
                    } else {
                        // Any other response code is shown as a toast and handled like failed():
                        // header code 4, a load-more rollback, and state 1 on an empty list.
                        ToastUtil.showShort(info);
                        mXListView.invalidate();
                        mXListView.showFooter((mCurPage > 1) ? true : false);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(4);
                        mXListView.footerFinished(0);
                        if (!refresh && mCurPage > 1) {
                            mCurPage--;
                        }
                        if (multiStateLayout != null && mList != null) {
                            if (mList.size() <= 0) {
                                multiStateLayout.setViewState(1);
                            } else {
                                multiStateLayout.setViewState(0);
                            }
                        }
                    }

                }
            }, this);
        }
    }


    @Override
    public void onHeaderTriggerd() {
        // A refresh is refused while the footer is loading, and the header is finished at once.
        // This keeps a list-started refresh and load-more from both changing mCurPage and mList at
        // the same time.
        if (mXListView.footer.isLoading()) {
            mXListView.headerFinished(0);
        } else {
            requestData(true);
        }
    }

    @Override
    public void onFooterTriggerd() {
        // This mirrors onHeaderTriggerd: a load-more is refused while a refresh is running.
        if (mXListView.header.isRefreshing()) {
            mXListView.footerFinished(0);
        } else {
            requestData(false);
        }
    }

    @Override
    public void onDestroyView() {
       // Cancels the requests posted with this fragment as their last argument, before the base
       // class tears down the view.
       IfOkNet.getInstance().cancel(this);
        super.onDestroyView();
    }
}
