/*
 * Shows one of four kinds of saved favorites (news, tiezi, plate or video) in a pull-to-refresh
 * XListView; a "tag" string in the fragment arguments picks the kind. onCreateView reads the tag,
 * initViews builds only that kind's list and adapter, and lazyLoad requests page 1 once the view
 * exists and the fragment is visible. Each request method fetches pages of 20, appends or replaces
 * rows, drives the MultiStateLayout and the header and footer, and then re-binds tap handlers
 * (open a detail screen) and long-press handlers (confirm, then delete on the server). All four
 * kinds share mCurrentPage: load-more advances it before the request and the error paths roll it
 * back. onActivityResult removes a row when the detail screen reports that the favorite was
 * dropped, or copies updated counts onto a video row.
 */
package com.zenmelia.ax.ui.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.zenmelia.ax.LazyLoadFragment;
import com.zenmelia.ax.bussiness.entity.bean.CollectionNewsBean;
import com.zenmelia.ax.bussiness.entity.bean.CollectionNewsBeanList;
import com.zenmelia.ax.bussiness.entity.bean.CollectionPlateBean;
import com.zenmelia.ax.bussiness.entity.bean.CollectionPlateBeanList;
import com.zenmelia.ax.bussiness.entity.bean.CollectionTieZiBean;
import com.zenmelia.ax.bussiness.entity.bean.CollectionTieZiBeanList;
import com.zenmelia.ax.bussiness.entity.bean.CollectionVideo;
import com.zenmelia.ax.bussiness.entity.bean.CollectionVideoList;
import com.zenmelia.ax.bussiness.entity.bean.CollectionVideoRsp;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.ui.froum.BbsDetailActivity;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.ax.ui.homepage.HomePagePhotoDetailActivity;
import com.zenmelia.ax.ui.video.VideoActivity;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles only one kind of favorite per instance. Every dispatch point (lazyLoad, the retry click,
 * both pull callbacks and onActivityResult) compares mTag against the same four literals, so a tag
 * outside those four builds no adapter and sends no request.
 */
@SuppressLint("ValidFragment")
public class CommonFragment extends LazyLoadFragment implements XListView.Callback {

    /**
     * Root inflated in onCreateView; initViews looks up the state layout and the list view from
     * it, so initViews must run after the inflate.
     */
    private View mContentView;
    private XListView mXListView;

    /**
     * Of the four adapter and list pairs, initViews creates only the one matching mTag; the other
     * three stay null for the fragment's life. Each list is the same instance handed to its
     * adapter, so adding to or removing from the list and then calling notifyDataSetChanged is how
     * rows change on screen.
     */
    private CollectionPlateAdapter mPlateAdapter;
    private CollectionNewsAdapter mNewsAdapter;
    private CollectionTieziAdapter mTiziAdapter;
    private CollectionVideoAdapter mVideoAdapter;
    private List<CollectionPlateBean> mPlateList;
    private List<CollectionNewsBean> mNewsList;
    private List<CollectionTieZiBean> mTieziList;
    private List<CollectionVideo> mVideoList;

    /**
     * Its view state follows the numbering in the initViews comment; each request method sets it
     * before the call, on the offline path and again in every response branch.
     */
    private MultiStateLayout msl_person_collection;
    private String mTag;

    /**
     * Last page loaded, starting at 1. Load-more pre-increments it to get the page to request, a
     * successful refresh resets it to 1, and the error paths decrement it, but never below 1. It
     * also decides the footer, which shows only while it is above 1.
     */
    private int mCurrentPage = 1;
    /**
     * Request code for the news, tiezi and plate detail screens; onActivityResult uses it to pick
     * the branch that may delete a row by groupIndex.
     */
    private static final int REQUEST_RESULT = 80;
    /**
     * Request code for the video detail screen; its result branch can delete a row or copy counts
     * back onto a matching video.
     */
    private static final int REQ_VIDE_DETAIL = 0x111;
    /**
     * Cleared only after a response that returns at least one item. An empty, failed or offline
     * first load leaves it true, so a later lazyLoad call tries the first page again.
     */
    private boolean hasFirstRequest = true;

    /**
     * Set only after initViews has found the views, so lazyLoad cannot touch mXListView or the
     * state layout before they exist.
     */
    private boolean isPrepared = false;

    /**
     * Used when the system recreates the fragment. The tag then comes back through the saved
     * arguments, because onCreateView reads it from getArguments and never from a field.
     */
    public CommonFragment() {
    }

    /**
     * Stores the tag in the arguments Bundle rather than a field, so the value survives the system
     * rebuilding the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public CommonFragment(String tag) {

        Bundle b = new Bundle();
        b.putString("tag", tag);
        setArguments(b);
    }

    /**
     * The order is required. mTag must be read before initViews, which branches on it, and
     * isPrepared must be set before lazyLoad, or the first load would be skipped when the fragment
     * is already visible. getArguments must hold a "tag" entry, since the tag constructor is the
     * only code shown that puts one there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.listview_pull_to_refresh, null);
        mTag = getArguments().getString("tag");
        initViews();
        isPrepared = true;
        lazyLoad();
        return mContentView;
    }

    /**
     * Fires a first-page load only when the views exist, the inherited isVisible flag is set and
     * no non-empty load has succeeded yet. For example, a fragment built while hidden gets false
     * from isVisible here, so nothing is sent until lazyLoad runs again while it is visible.
     */
    @Override
    protected void lazyLoad() {

        if (isPrepared && isVisible && hasFirstRequest) {

            if ("news".equals(mTag)) {

                requestNewsInfo(true);
            } else if ("tiezi".equals(mTag)) {

                requestTieziInfo(true);
            } else if ("plate".equals(mTag)) {

                requestPlateInfo(true);
            } else if ("video".equals(mTag)) {
                requestVideoCollection(true);
            }
        }
        ALog.d("lazyLoad");
    }

    /**
     * 收藏列表状态布局显示逻辑
     * 0、可以正常操作时显示
     * 1、网络请求失败时显示
     * 2、请求成功，列表为空时显示
     * 3、第一次进入加载时显示
     * 5、网络不可用，列表为空时显示
     */
    public void initViews() {

        // Found in the inflated root; all request methods null-check it before setting states.
        msl_person_collection = (MultiStateLayout) mContentView.findViewById(R.id.msl_person_collection);
        // Tapping the state layout retries a refresh only in states 1, 2 and 5, so it works as a
        // retry button over the failure, empty and offline screens; in states 0 and 3 a tap does
        // nothing.
        msl_person_collection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (msl_person_collection.getViewState()) {
                    case 1:
                    case 2:
                    case 5:
                        if ("news".equals(mTag)) {
                            requestNewsInfo(true);
                        } else if ("tiezi".equals(mTag)) {
                            requestTieziInfo(true);
                        } else if ("plate".equals(mTag)) {
                            requestPlateInfo(true);
                        } else if ("video".equals(mTag)) {
                            requestVideoCollection(true);
                        }

                        break;
                }
            }
        });

        // The same XListView serves whichever kind the tag selects; only the adapter bound to it
        // differs.
        mXListView = (XListView) mContentView.findViewById(R.id.lv_pulltorefresh);
        // Each branch makes an empty list, wraps it in the matching adapter and binds it. The
        // video adapter gets the fragment itself while the other three get the activity.
        if ("news".equals(mTag)) {
            mNewsList = new ArrayList<>();
            mNewsAdapter = new CollectionNewsAdapter(getActivity(), mNewsList);
            initPullToRefreshListView(mXListView, mNewsAdapter);
        } else if ("tiezi".equals(mTag)) {
            mTieziList = new ArrayList<>();
            mTiziAdapter = new CollectionTieziAdapter(getActivity(), mTieziList);
            initPullToRefreshListView(mXListView, mTiziAdapter);
        } else if ("plate".equals(mTag)) {
            mPlateList = new ArrayList<>();
            mPlateAdapter = new CollectionPlateAdapter(getActivity(), mPlateList);
            initPullToRefreshListView(mXListView, mPlateAdapter);
        } else if ("video".equals(mTag)) {
            mVideoList = new ArrayList<>();
            mVideoAdapter = new CollectionVideoAdapter(this, mVideoList);
            initPullToRefreshListView(mXListView, mVideoAdapter);
        }
    }

    /**
     * Turns on the header so pull-to-refresh works, and registers this fragment as the
     * XListView.Callback, which routes header pulls to onHeaderTriggerd and footer pulls to
     * onFooterTriggerd.
     */
    public void initPullToRefreshListView(final XListView mRefreshListView, final BaseAdapter adapter) {

        mRefreshListView.setAdapter(adapter);
        mRefreshListView.showHeader(true);
        mRefreshListView.setCallback(this);
    }

    /**
     * A pull-down while the footer is still loading is closed at once with headerFinished(0) and
     * sends nothing. This keeps a refresh and a load-more from running together and both changing
     * mCurrentPage.
     */
    @Override
    public void onHeaderTriggerd() {

        if (mXListView.footer.isLoading()) {

            mXListView.headerFinished(0);
        } else {
            // Refresh requests page 1 for the current kind; mCurrentPage is left alone until that
            // response succeeds.
            if ("news".equals(mTag)) {
                requestNewsInfo(true);
            } else if ("tiezi".equals(mTag)) {
                requestTieziInfo(true);
            } else if ("plate".equals(mTag)) {
                requestPlateInfo(true);
            } else if ("video".equals(mTag)) {
                requestVideoCollection(true);
            }
        }
    }

    /**
     * Same guard as onHeaderTriggerd in the other direction: load-more is refused while a refresh
     * is running.
     */
    @Override
    public void onFooterTriggerd() {

        if (mXListView.header.isRefreshing()) {
            mXListView.footerFinished(0);
        } else {
            // Passing false makes the request method pre-increment mCurrentPage and ask for the
            // next page.
            if ("news".equals(mTag)) {
                requestNewsInfo(false);
            } else if ("tiezi".equals(mTag)) {
                requestTieziInfo(false);
            } else if ("plate".equals(mTag)) {
                requestPlateInfo(false);
            }
            else if ("video".equals(mTag)) {
                requestVideoCollection(false);
            }
        }
    }

    /**
     * Loads one page of news favorites. With refresh set it asks for page 1 and, on a non-empty
     * reply, replaces the list; otherwise it asks for mCurrentPage + 1 and appends. The server
     * reply's "rspData" string is parsed with Gson into CollectionNewsBeanList. Tap and long-press
     * handlers are installed after each non-empty page.
     */
    public void requestNewsInfo(final boolean refresh) {

        // State 3 covers the screen only while there are no rows yet. A refresh over existing rows
        // uses state 0 so the current rows stay visible during the request.
        if (msl_person_collection != null && mNewsList != null) {
            if (mNewsList.size() == 0) {
                msl_person_collection.setViewState(3);
            } else {
                msl_person_collection.setViewState(0);
            }
        }

        // The offline path returns before mCurrentPage is touched, so unlike the failure callbacks
        // it needs no rollback; state 5 shows only when there are no rows to keep on screen.
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.error_info_net);

            if (msl_person_collection != null && mNewsList != null) {
                if (mNewsList.size() == 0) {
                    msl_person_collection.setViewState(5);
                } else {
                    msl_person_collection.setViewState(0);
                }
            }
            mXListView.invalidate();
            // The footer stays visible only when more than one page has been loaded; on first-page
            // errors the list shows no footer.
            mXListView.showFooter(mCurrentPage > 1);
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
            return;
        }

        // Same request shape as requestVideoCollection, which posts to the same address with
        // "video" set to 1; 0 here asks for news favorites.
        Params params = new Params.Builder().json().build();
        params.put("authcode", UserAccount.getLoginAuthCode());

        int page;
        if (refresh) {
            page = 1;

        } else {

            // Load-more advances the shared counter before sending. For example, with page 2
            // loaded, mCurrentPage becomes 3 and page 3 is requested; if that request fails, the
            // failed callback takes it back to 2.
            page = ++mCurrentPage;
        }
        params.put("page", page);
        params.put("pagesize", 20);
        params.put("video", 0);

        IfOkNet.getInstance().post(getContext(),"https://gw.example/cms/newstwo/favoriteslist", params, new IfOkLisenter() {

            @Override
            public void failed(String response) {

                ToastUtil.showLong(response);

                // Only a load-more advanced the counter, so only a load-more is rolled back; the >
                // 1 guard keeps the count from dropping below its starting value of 1.
                if (!refresh && mCurrentPage > 1) {
                    mCurrentPage--;
                }

                if (msl_person_collection != null && mNewsList != null) {
                    if (mNewsList.size() == 0) {

                        // No rows to fall back on, so the failure screen (state 1) is shown, and
                        // tapping it retries through the initViews click listener.
                        msl_person_collection.setViewState(1);
                    } else {
                        msl_person_collection.setViewState(0);
                    }
                }

                mXListView.invalidate();
                mXListView.showFooter(mCurrentPage > 1);
                mXListView.setIsAutoLoadMore(false);
                mXListView.headerFinished(4);
                mXListView.footerFinished(0);
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                ALog.d(response.toString());

                // The response falls into three cases: the success code parses and shows data,
                // code 3000 is handled like an end of data, and any other code is handled like a
                // failed request.
                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    String rspData;
                    try {
                        // getString throws JSONException when "rspData" is missing. In this method
                        // the catch only prints the stack trace, so the rows, the page count and
                        // the header and footer stay as they were.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        rspData = jsonObject.getString("rspData");
                        Gson gson = new Gson();
                        CollectionNewsBeanList mBeanList = gson.fromJson(rspData, CollectionNewsBeanList.class);

                        // An empty or missing list leaves the current items as they are. The else
                        // branch rolls back a load-more's page and closes the header and footer.
                        if (mBeanList.list != null && mBeanList.list.size()>0) {
                            // Clearing waits until new rows have arrived, so a refresh that fails
                            // or returns nothing never blanks a list that already had items.
                            if (refresh) {
                                mNewsList.clear();
                            }

                            mXListView.setIsAutoLoadMore(true);
                            mNewsList.addAll(mBeanList.list);
                            mNewsAdapter.notifyDataSetChanged();
                            mXListView.invalidate();

                            // A page shorter than the page size of 20 is taken as the last one:
                            // auto-load turns off and the footer is finished with 3. For example,
                            // 7 rows stop further loading, while 20 rows keep auto-load on for the
                            // next page. When the total is an exact multiple of 20, one more
                            // request returns an empty list and goes through the rollback branch
                            // below.
                            if (mBeanList.list.size() < 20) {
                                mXListView.showFooter(true);
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                            } else {
                                mXListView.showFooter(true);
                                mXListView.setIsAutoLoadMore(true);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(0);
                            }

                            // Only a successful refresh resets the counter, so a refresh that
                            // fails keeps the previous page count for the next load-more.
                            if (refresh) {
                                mCurrentPage = 1;
                            }

                            // From here on lazyLoad stops sending requests; pull-to-refresh and
                            // the retry tap still work.
                            hasFirstRequest = false;

                            // Re-bound on every non-empty page. The handlers read mNewsList when
                            // they fire, so they always see the current rows. The range check
                            // 1..size and the "position - 1" offset treat position 0 as the
                            // pull-down header row.
                            mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                    if (position >= 1 && position <= mNewsList.size()) {

                                        if (mNewsList.get(position - 1) == null) {
                                            return;
                                        }

                                        // getType must be a numeric string, or parseInt throws
                                        // NumberFormatException. Type 1 opens the article detail
                                        // with a slide transition, type 6 opens the photo detail,
                                        // and any other type ignores the tap.
                                        if (Integer.parseInt(mNewsList.get(position - 1).getType()) == 1) {
                                            Intent intent = new Intent(getActivity(), HomePageDetailActivityNew.class);
                                            intent.putExtra("_id", mNewsList.get(position - 1).getNid());
                                            intent.putExtra("_photo", "");
                                            intent.putExtra("_content", mNewsList.get(position - 1).getTitle());
                                            intent.putExtra("_type", "1");
                                            // groupIndex is the row's index in mNewsList; the
                                            // detail screen returns it so onActivityResult can
                                            // delete that same row.
                                            intent.putExtra("groupIndex", position - 1);
                                            intent.putExtra("_fromDetail", false);
                                            startActivityForResult(intent, REQUEST_RESULT);
                                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        } else if (Integer.parseInt(mNewsList.get(position - 1).getType()) == 6) {
                                            Intent intent = new Intent(getActivity(), HomePagePhotoDetailActivity.class);
                                            intent.putExtra("_id", mNewsList.get(position - 1).getNid());
                                            intent.putExtra("_photo", "");
                                            intent.putExtra("_content", mNewsList.get(position - 1).getTitle());
                                            intent.putExtra("_type", "6");
                                            intent.putExtra("groupIndex", position - 1);
                                            startActivityForResult(intent, REQUEST_RESULT);
                                        }
                                    }
                                }
                            });

                            // Long press asks for confirmation, then deletes the favorite on the
                            // server by nid. It returns true so the press is consumed and no tap
                            // follows; a header or out-of-range position returns false.
                            mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                                    if (position >= 1 && position <= mNewsList.size()) {

                                        if (mNewsList.get(position - 1) == null) {
                                            return false;
                                        }
                                        // The row index is fixed here at long-press time, and both
                                        // the delete request and the removal after it use this
                                        // index.
                                        final int pos = position - 1;

                                        // setCancelable(false) means back and outside taps do not
                                        // close the dialog; only the confirm and cancel buttons
                                        // do.
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setMessage("确定删除本条收藏吗？")
                                                .setCancelable(false)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Params params = new Params.Builder().json().build();
                                                        params.put("nid", mNewsList.get(pos).getNid());
                                                        params.put("authcode", UserAccount.getLoginAuthCode());

                                                        IfOkNet.getInstance().post(getActivity(),"https://gw.example/cms/newstwo/delfavorites", params, new IfOkLisenter() {

                                                            @Override
                                                            public void failed(String response) {

                                                                ToastUtil.showShort(response);

                                                            }

                                                            @Override
                                                            public void success(Object response, String info, int rspCode) {

                                                                // The row leaves the list only on the success code;
                                                                // any other code shows the server's info text and
                                                                // keeps the row.
                                                                if (rspCode == IfOkNet.SUCCESS_CODE) {
                                                                    mNewsList.remove(pos);
                                                                    mNewsAdapter.notifyDataSetChanged();

                                                                    ToastUtil.showShort("删除成功");
                                                                } else {
                                                                    ToastUtil.showShort(info);
                                                                }
                                                            }
                                                        }, "cancel_post_collect");

                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        dialog.cancel();

                                                    }
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.show();
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });

                            // The success path always ends on state 0, so any loading or empty
                            // screen is cleared once rows are shown.
                            msl_person_collection.setViewState(0);
                        } else {
                            if (!refresh && mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            mXListView.showFooter(mCurrentPage > 1);
                            mXListView.setIsAutoLoadMore(false);
                            mXListView.headerFinished(3);
                            mXListView.footerFinished(3);

                            if (msl_person_collection != null && mNewsList != null) {
                                if (mNewsList.size() == 0) {
                                    msl_person_collection.setViewState(2);
                                } else {
                                    msl_person_collection.setViewState(0);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (rspCode == 3000) {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(3);

                    if (mCurrentPage > 1)
                        mCurrentPage--;
                    ToastUtil.showShort(info);

                    if (msl_person_collection != null && mNewsList != null) {
                        if (mNewsList.size() == 0) {

                            msl_person_collection.setViewState(2);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                } else {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(0);

                    if (mCurrentPage > 1)
                        mCurrentPage--;

                    if (msl_person_collection != null && mNewsList != null) {
                        if (mNewsList.size() == 0) {

                            msl_person_collection.setViewState(1);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                }
            }
        },this);
    }

    /**
     * Loads one page of tiezi favorites using the same paging, state and page-size rules as
     * requestNewsInfo. Rows come from the "bbsinfo" array, not from "list". The request has no
     * "video" field, the failed callback shows no toast, and a JSON error is handled like a failed
     * request instead of being ignored.
     */
    public void requestTieziInfo(final boolean refresh) {

        if (msl_person_collection != null && mTieziList != null) {
            if (mTieziList.size() == 0) {
                msl_person_collection.setViewState(3);
            } else {
                msl_person_collection.setViewState(0);
            }
        }

        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.error_info_net);

            if (msl_person_collection != null && mTieziList != null) {
                if (mTieziList.size() == 0) {
                    msl_person_collection.setViewState(5);
                } else {
                    msl_person_collection.setViewState(0);
                }
            }
            mXListView.invalidate();
            mXListView.showFooter(mCurrentPage > 1);
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
            return;
        }

        // Sends only authcode, page and pagesize; this endpoint takes no kind selector.
        Params params = new Params.Builder().json().build();
        params.put("authcode", UserAccount.getLoginAuthCode());

        int page;
        if (refresh) {
            page = 1;

        } else {

            // Pre-increments the shared page counter for load-more, as in requestNewsInfo; every
            // error branch below rolls it back.
            page = ++mCurrentPage;
        }
        params.put("page", page);
        params.put("pagesize", 20);

        IfOkNet.getInstance().post(getActivity(),"https://gw.example/api/favoritesthread.php", params, new IfOkLisenter() {

            @Override
            public void failed(String response) {

                // Rolls back only a load-more; a refresh never advanced the counter.
                if (!refresh && mCurrentPage > 1) {
                    mCurrentPage--;
                }
                mXListView.invalidate();
                mXListView.showFooter(mCurrentPage > 1);
                mXListView.setIsAutoLoadMore(false);
                mXListView.headerFinished(4);
                mXListView.footerFinished(0);

                if (msl_person_collection != null && mTieziList != null) {
                    if (mTieziList.size() == 0) {

                        msl_person_collection.setViewState(1);
                    } else {
                        msl_person_collection.setViewState(0);
                    }
                }
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                ALog.d(response.toString());

                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    String rspData;
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        rspData = jsonObject.getString("rspData");
                        Gson gson = new Gson();
                        CollectionTieZiBeanList mBeanList = gson.fromJson(rspData, CollectionTieZiBeanList.class);

                        // An empty "bbsinfo" leaves the current items as they are; a load-more's
                        // page is rolled back and the header and footer are closed.
                        if (mBeanList.bbsinfo != null && mBeanList.bbsinfo.size()>0) {
                            if (refresh) {
                                mTieziList.clear();
                            }

                            mTieziList.addAll(mBeanList.bbsinfo);
                            mTiziAdapter.notifyDataSetChanged();
                            mXListView.invalidate();
                            // The footer is shown whenever rows arrive, including on the first
                            // page; whether it keeps loading depends on the page size check that
                            // follows.
                            mXListView.showFooter(true);

                            // A page of fewer than 20 rows ends auto-load, and a full page of 20
                            // allows the next footer pull to fetch more.
                            if (mBeanList.bbsinfo.size() < 20) {
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                            } else {
                                mXListView.setIsAutoLoadMore(true);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(0);
                            }

                            if (refresh) {
                                mCurrentPage = 1;
                            }

                            hasFirstRequest = false;

                            mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                    if (position >= 1 && position <= mTieziList.size()) {

                                        if (mTieziList.get(position - 1) == null) {
                                            return;
                                        }
                                        // Opens the thread detail with its tid and subject and a
                                        // "collection" flag of 1; groupIndex lets onActivityResult
                                        // remove this row if the detail screen reports that the
                                        // favorite was dropped.
                                        Intent intent = new Intent(getActivity(), BbsDetailActivity.class);
                                        intent.putExtra("tid", mTieziList.get(position - 1).getTid());
                                        intent.putExtra("photourl", "");
                                        intent.putExtra("content", mTieziList.get(position - 1).getSubject());
                                        intent.putExtra("collection", 1);
                                        intent.putExtra("groupIndex", position - 1);
                                        startActivityForResult(intent, REQUEST_RESULT);
                                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    }
                                }
                            });

                            mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                                    if (position >= 1 && position <= mTieziList.size()) {

                                        if (mTieziList.get(position - 1) == null) {
                                            return false;
                                        }
                                        // The index is captured when the long press happens and
                                        // used later by the delete callback, after the user
                                        // confirms.
                                        final int pos = position - 1;

                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setMessage("确定删除本条收藏吗？")
                                                .setCancelable(false)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Params params = new Params.Builder().json().build();
                                                        // The thread favorite is deleted by tid and the
                                                        // account authcode.
                                                        params.put("tid", mTieziList.get(pos).getTid());
                                                        params.put("authcode", UserAccount.getLoginAuthCode());

                                                        IfOkNet.getInstance().post(getActivity(),"https://gw.example/api/delfavoritesthread.php", params, new IfOkLisenter() {

                                                            @Override
                                                            public void failed(String response) {

                                                                ToastUtil.showShort(response);

                                                            }

                                                            @Override
                                                            public void success(Object response, String info, int rspCode) {

                                                                // Removal and refresh of the adapter happen only on
                                                                // the success code; other codes show the info text
                                                                // and leave the row.
                                                                if (rspCode == IfOkNet.SUCCESS_CODE) {
                                                                    mTieziList.remove(pos);
                                                                    mTiziAdapter.notifyDataSetChanged();

                                                                    ToastUtil.showShort("删除成功");
                                                                } else {
                                                                    ToastUtil.showShort(info);
                                                                }
                                                            }
                                                        },"cancel_post_collect");

                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        dialog.cancel();

                                                    }
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.show();
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });

                            msl_person_collection.setViewState(0);
                        }else {
                            if (!refresh && mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            mXListView.showFooter(mCurrentPage > 1);
                            mXListView.setIsAutoLoadMore(false);
                            mXListView.headerFinished(3);
                            mXListView.footerFinished(3);
                            if (msl_person_collection != null && mTieziList != null) {
                                if (mTieziList.size() == 0) {
                                    msl_person_collection.setViewState(2);
                                } else {
                                    msl_person_collection.setViewState(0);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mXListView.showFooter(mCurrentPage > 1);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(4);
                        mXListView.footerFinished(0);

                        if (mCurrentPage > 1)
                            mCurrentPage--;

                        if (msl_person_collection != null && mTieziList != null) {
                            if (mTieziList.size() == 0) {

                                msl_person_collection.setViewState(1);
                            } else {
                                msl_person_collection.setViewState(0);
                            }
                        }
                    }
                } else if (rspCode == 3000) {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(3);

                    if (mCurrentPage > 1)
                        mCurrentPage--;
                    ToastUtil.showShort(info);

                    if (msl_person_collection != null && mTieziList != null) {
                        if (mTieziList.size() == 0) {

                            msl_person_collection.setViewState(2);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                } else {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(0);

                    if (mCurrentPage > 1)
                        mCurrentPage--;
                    ToastUtil.showShort(info);

                    if (msl_person_collection != null && mTieziList != null) {
                        if (mTieziList.size() == 0) {

                            msl_person_collection.setViewState(1);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                }
            }
        },"post");
    }

    /**
     * Loads one page of plate favorites with the same state and rollback rules as the other
     * request methods. It adds an "action" of "query" to the request, reads "rspData" as a JSON
     * object, and decides the end of data from the server's pageCount instead of from the size of
     * the page.
     */
    public void requestPlateInfo(final boolean refresh) {

        if (msl_person_collection != null && mPlateList != null) {
            if (mPlateList.size() == 0) {
                msl_person_collection.setViewState(3);
            } else {
                msl_person_collection.setViewState(0);
            }
        }

        // Offline: state 5 when empty, then the network error toast; the page counter is untouched
        // because it has not been advanced yet.
        if (!NetWorkUtil.isNetWorkEnable()) {
            if (msl_person_collection != null && mPlateList != null) {
                if (mPlateList.size() == 0) {
                    msl_person_collection.setViewState(5);
                } else {
                    msl_person_collection.setViewState(0);
                }
            }

            ToastUtil.showShort(R.string.error_info_net);
            mXListView.invalidate();
            mXListView.showFooter(mCurrentPage > 1);
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
            return;
        }

        Params params = new Params.Builder().json().build();
        params.put("authcode", UserAccount.getLoginAuthCode());
        // "query" selects listing; the delete call further down posts to a different address and
        // sends no action.
        params.put("action", "query");

        int page;
        if (refresh) {
            page = 1;

        } else {

            // Load-more pre-increments the shared page counter; the failure and error branches
            // decrement it again.
            page = ++mCurrentPage;
        }
        params.put("page", page);
        params.put("pagesize", 20);

        IfOkNet.getInstance().post(getActivity(),"https://gw.example/api/favoritesforums.php", params, new IfOkLisenter() {

            @Override
            public void failed(String response) {

                // Shows the failure text the network layer passed in, then rolls back a load-more
                // and closes the header with 4.
                ToastUtil.showLong(response);

                if (!refresh && mCurrentPage > 1) {
                    mCurrentPage--;
                }

                mXListView.invalidate();
                mXListView.showFooter(mCurrentPage > 1);
                mXListView.setIsAutoLoadMore(false);
                mXListView.headerFinished(4);
                mXListView.footerFinished(0);

                if (msl_person_collection != null && mPlateList != null) {
                    if (mPlateList.size() == 0) {

                        msl_person_collection.setViewState(1);
                    } else {
                        msl_person_collection.setViewState(0);
                    }
                }
            }

            @Override
            public void success(Object response, String info, int rspCode) {

                ALog.d(response.toString());
                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    JSONObject rspJO;
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // getJSONObject throws a JSONException when "rspData" is missing or not
                        // an object, and the catch below handles it.
                        rspJO = jsonObject.getJSONObject("rspData");
                        Gson gson = new Gson();
                        CollectionPlateBeanList mBeanList = gson.fromJson(rspJO.toString(), CollectionPlateBeanList.class);

                        // Rows come from "favoriteList"; an empty or missing array goes to the
                        // rollback branch at the end of this block.
                        if (mBeanList.favoriteList != null && mBeanList.favoriteList.size()>0) {
                            if (refresh) {
                                mPlateList.clear();
                            }

                            mPlateList.addAll(mBeanList.favoriteList);
                            mPlateAdapter.notifyDataSetChanged();
                            mXListView.invalidate();
                            mXListView.showFooter(true);

                            // totalPage starts at 0, so a reply without pageCount makes the check
                            // below stop auto-load after any page. For example, pageCount 3 with
                            // page 2 loaded gives 2 < 3 and keeps auto-load on, while page 3 gives
                            // 3 >= 3 and turns it off.
                            int totalPage = 0;
                            try {
                                totalPage = mBeanList.pageCount;
                            } catch (Exception e) {

                            }
                            // The check runs before a refresh resets the count to 1, so a refresh
                            // compares page 1 instead of the old count.
                            if ((refresh ? 1 : mCurrentPage) >= totalPage) {
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                            } else {
                                mXListView.setIsAutoLoadMore(true);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(0);
                            }

                            if (refresh) {
                                mCurrentPage = 1;
                            }

                            hasFirstRequest = false;

                            // Opens the plate's post list by fid, with groupIndex so a dropped
                            // favorite can be removed from this list on return.
                            mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                    if (position >= 1 && position <= mPlateList.size()) {

                                        if (mPlateList.get(position - 1) == null) {
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("fid", mPlateList.get(position - 1).getFid());
                                        intent.putExtra("groupIndex", position - 1);
                                        intent.setClass(getActivity(), PostListActivity.class);
                                        startActivityForResult(intent, REQUEST_RESULT);
                                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    }
                                }
                            });

                            mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                                    if (position >= 1 && position <= mPlateList.size()) {

                                        if (mPlateList.get(position - 1) == null) {
                                            return false;
                                        }
                                        // Index fixed at long-press time for the delete confirmed
                                        // later.
                                        final int pos = position - 1;

                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setMessage("确定删除本条收藏吗？")
                                                .setCancelable(false)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Params params = new Params.Builder().json().build();
                                                        // Plate favorites are deleted by fid with the
                                                        // account authcode.
                                                        params.put("fid", mPlateList.get(pos).getFid());
                                                        params.put("authcode", UserAccount.getLoginAuthCode());

                                                        IfOkNet.getInstance().post(getActivity(),"https://gw.example/api/delfavorites.php", params, new IfOkLisenter() {

                                                            @Override
                                                            public void failed(String response) {

                                                                ToastUtil.showShort(response);

                                                            }

                                                            @Override
                                                            public void success(Object response, String info, int rspCode) {

                                                                // On the success code the row is removed and a
                                                                // success toast shown; the server's info text is
                                                                // shown after it for every code.
                                                                if (rspCode == IfOkNet.SUCCESS_CODE) {
                                                                    mPlateList.remove(pos);
                                                                    mPlateAdapter.notifyDataSetChanged();

                                                                    ToastUtil.showShort("删除成功");
                                                                }
                                                                ToastUtil.showShort(info);
                                                            }
                                                        },"group_favorite");

                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        dialog.cancel();

                                                    }
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.show();
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });

                            msl_person_collection.setViewState(0);
                        }else {
                            if (!refresh && mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                            mXListView.showFooter(mCurrentPage > 1);
                            mXListView.setIsAutoLoadMore(false);
                            mXListView.headerFinished(3);
                            mXListView.footerFinished(3);
                            if (msl_person_collection != null && mPlateList != null) {
                                if (mPlateList.size() == 0) {
                                    msl_person_collection.setViewState(2);
                                } else {
                                    msl_person_collection.setViewState(0);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON error, including a missing or non-object "rspData", rolls back
                        // the page and shows state 1 when there are no rows; the header is
                        // finished with 3 here.
                        e.printStackTrace();
                        mXListView.showFooter(mCurrentPage > 1);
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(0);

                        if (mCurrentPage > 1)
                            mCurrentPage--;

                        if (msl_person_collection != null && mPlateList != null) {
                            if (mPlateList.size() == 0) {

                                msl_person_collection.setViewState(1);
                            } else {
                                msl_person_collection.setViewState(0);
                            }
                        }
                    }
                } else if (rspCode == 3000) {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(3);

                    if (mCurrentPage > 1)
                        mCurrentPage--;
                    ToastUtil.showShort(info);

                    if (msl_person_collection != null && mPlateList != null) {
                        if (mPlateList.size() == 0) {

                            msl_person_collection.setViewState(2);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                } else {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(0);

                    if (mCurrentPage > 1)
                        mCurrentPage--;
                    ToastUtil.showShort(info);

                    if (msl_person_collection != null && mPlateList != null) {
                        if (mPlateList.size() == 0) {

                            msl_person_collection.setViewState(1);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                }
            }
        },this);
    }

    /**
     * Loads one page of video favorites from the same address as requestNewsInfo, with "video" set
     * to 1. Here Gson parses the whole response into CollectionVideoRsp and reads
     * rspData.video_list, and the try catches any Exception, not only JSONException. Taps open
     * VideoActivity under REQ_VIDE_DETAIL, and deletes send a favType of 1.
     */
    public void requestVideoCollection(final boolean refresh) {

        if (msl_person_collection != null && mVideoList != null) {
            if (mVideoList.size() == 0) {
                msl_person_collection.setViewState(3);
            } else {
                msl_person_collection.setViewState(0);
            }
        }

        // Offline: state 5 when there are no rows, then the header and footer are closed; the page
        // counter is not advanced on this path.
        if (!NetWorkUtil.isNetWorkEnable()) {
            ToastUtil.showShort(R.string.error_info_net);

            if (msl_person_collection != null && mVideoList != null) {
                if (mVideoList.size() == 0) {
                    msl_person_collection.setViewState(5);
                } else {
                    msl_person_collection.setViewState(0);
                }
            }
            mXListView.invalidate();
            mXListView.showFooter(mCurrentPage > 1);
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
            return;
        }

        Params params = new Params.Builder().json().build();
        params.put("authcode", UserAccount.getLoginAuthCode());

        int page;
        if (refresh) {
            page = 1;

        } else {

            // Pre-increments the shared page counter for load-more; the failure branches below
            // undo it.
            page = ++mCurrentPage;
        }
        params.put("page", page);
        params.put("pagesize", 20);
        params.put("video", 1);

        IfOkNet.getInstance().post(getContext(),"https://gw.example/cms/newstwo/favoriteslist", params, new IfOkLisenter() {

            @Override
            public void failed(String response) {

                ToastUtil.showLong(response);

                // Only a load-more advanced the counter, so only a load-more is rolled back, never
                // below 1.
                if (!refresh && mCurrentPage > 1) {
                    mCurrentPage--;
                }

                if (msl_person_collection != null && mVideoList != null) {
                    if (mVideoList.size() == 0) {

                        msl_person_collection.setViewState(1);
                    } else {
                        msl_person_collection.setViewState(0);
                    }
                }

                mXListView.invalidate();
                mXListView.showFooter(mCurrentPage > 1);
                mXListView.setIsAutoLoadMore(false);
                mXListView.headerFinished(4);
                mXListView.footerFinished(0);
            }

            @Override
            public void success(Object response, String info, int rspCode) {
                ALog.d(response.toString());

                if (rspCode == IfOkNet.SUCCESS_CODE) {
                    try {
                        Gson gson = new Gson();
                        CollectionVideoRsp collectionVideoRsp = gson.fromJson(response.toString(), CollectionVideoRsp.class);

                        // Guards against a null parse result or a missing rspData before the
                        // video_list is read.
                        if (collectionVideoRsp != null && collectionVideoRsp.rspData != null) {
                            CollectionVideoList collectionVideoList = collectionVideoRsp.rspData;
                            if (collectionVideoList.video_list != null && collectionVideoList.video_list.size() > 0) {
                                if (refresh) {
                                    mVideoList.clear();
                                }
                                mXListView.setIsAutoLoadMore(true);
                                mVideoList.addAll(collectionVideoList.video_list);
                                mVideoAdapter.notifyDataSetChanged();
                                mXListView.invalidate();

                                // Fewer than 20 videos ends auto-load, and a full page of 20 keeps
                                // it on, the same page-size rule as news.
                                if (collectionVideoList.video_list.size() < 20) {
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(false);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(3);
                                } else {
                                    mXListView.showFooter(true);
                                    mXListView.setIsAutoLoadMore(true);
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(0);
                                }

                                if (refresh) {
                                    mCurrentPage = 1;
                                }

                                hasFirstRequest = false;

                                // Re-bound after each non-empty page. The row is read through the
                                // adapter's getItem at position - 1, because position 0 is the
                                // header row.
                                mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                        if (position >= 1 && position <= mVideoList.size()) {
                                            if (mVideoAdapter.getItem(position - 1) == null)
                                                return;

                                            CollectionVideo videoBean = (CollectionVideo) mVideoAdapter.getItem(position - 1);

                                            Intent intent = new Intent(getActivity(), VideoActivity.class);
                                            intent.putExtra("nid", videoBean.nid);
                                            intent.putExtra("groupIndex", position - 1);
                                            // REQ_VIDE_DETAIL routes the result to the video
                                            // branch of onActivityResult, which can either delete
                                            // this row or update its counts.
                                            startActivityForResult(intent, REQ_VIDE_DETAIL);
                                        }
                                    }
                                });

                                mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                                        if (position >= 1 && position <= mVideoList.size()) {

                                            if (mVideoList.get(position - 1) == null) {
                                                return false;
                                            }
                                            // Index fixed when the long press happens; the
                                            // confirmed delete and the removal after it both use
                                            // it.
                                            final int pos = position - 1;

                                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setMessage("确定删除本条收藏吗？")
                                                    .setCancelable(false)
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            Params params = new Params.Builder().json().build();
                                                            // favType 1 is sent together with nid and authcode;
                                                            // the news delete sends only nid and authcode to the
                                                            // same address.
                                                            params.put("nid", mVideoList.get(pos).nid);
                                                            params.put("favType", 1);
                                                            params.put("authcode", UserAccount.getLoginAuthCode());

                                                            IfOkNet.getInstance().post(getActivity(),"https://gw.example/cms/newstwo/delfavorites", params, new IfOkLisenter() {

                                                                @Override
                                                                public void failed(String response) {

                                                                    ToastUtil.showShort(response);

                                                                }

                                                                @Override
                                                                public void success(Object response, String info, int rspCode) {

                                                                    // On the success code the row is removed and a
                                                                    // success toast is shown; the info text then shows
                                                                    // for every code.
                                                                    if (rspCode == IfOkNet.SUCCESS_CODE) {
                                                                        mVideoList.remove(pos);
                                                                        mVideoAdapter.notifyDataSetChanged();

                                                                        ToastUtil.showShort("删除成功");
                                                                    }
                                                                    ToastUtil.showShort(info);
                                                                }
                                                            },"group_favorite");
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            dialog.cancel();

                                                        }
                                                    });

                                            AlertDialog alert = builder.create();
                                            alert.show();
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });

                                msl_person_collection.setViewState(0);
                            } else {
                                if (!refresh && mCurrentPage > 1) {
                                    mCurrentPage--;
                                }
                                mXListView.showFooter(mCurrentPage > 1);
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                                if (msl_person_collection != null && mVideoList != null) {
                                    if (mVideoList.size() == 0) {
                                        msl_person_collection.setViewState(2);
                                    } else {
                                        msl_person_collection.setViewState(0);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rspCode == 3000) {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(3);

                    if (mCurrentPage > 1)
                        mCurrentPage--;
                    ToastUtil.showShort(info);

                    if (msl_person_collection != null && mVideoList != null) {
                        if (mVideoList.size() == 0) {

                            msl_person_collection.setViewState(2);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                } else {
                    mXListView.showFooter(mCurrentPage > 1);
                    mXListView.setIsAutoLoadMore(false);
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(0);

                    if (mCurrentPage > 1)
                        mCurrentPage--;

                    if (msl_person_collection != null && mVideoList != null) {
                        if (mVideoList.size() == 0) {

                            msl_person_collection.setViewState(1);
                        } else {
                            msl_person_collection.setViewState(0);
                        }
                    }
                }
            }
        },this);
    }

    /**
     * Keeps the list in step with what the user did on a detail screen. Only results with
     * RESULT_OK are handled here; other results and other request codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            // -1 is the default when the detail screen did not send the extra. Only favoriteState
            // 0 with a real groupIndex removes a row, so a screen that sends neither leaves the
            // list as it is.
            int groupIndex = data.getIntExtra("groupIndex", -1);
            int favoriteState = data.getIntExtra("favoriteState", -1);
            if (groupIndex != -1) {
                //详情页取消了收藏，从列表中删除对应条目
                if (favoriteState == 0) {
                    int type = -1;
                    // Maps the tag to the same adapter that built the list. A switch on a String
                    // throws NullPointerException if mTag is null, and any tag outside the four
                    // leaves type at -1, so no adapter is touched.
                    switch (mTag) {
                        case "news":
                            type = 0;
                            break;

                        case "tiezi":
                            type = 1;
                            break;

                        case "plate":
                            type = 2;
                            break;

                        case "video":
                            type = 3;
                            break;
                    }

                    switch (type) {
                        case 0:
                            ALog.d("delete--news");
                            // groupIndex is the row index sent when the detail screen was opened.
                            // For example, tapping the third news row sends groupIndex 2, and
                            // unfavoriting there removes index 2.
                            mNewsAdapter.deleteItem(groupIndex);
                            break;

                        case 1:
                            ALog.d("delete--tiezi");
                            mTiziAdapter.deleteItem(groupIndex);
                            break;

                        case 2:
                            ALog.d("delete--plate");
                            mPlateAdapter.deleteItem(groupIndex);
                            break;
                        case 3:
                            mVideoAdapter.deleteItem(groupIndex);
                            break;
                    }
                }
            }
        } else if(requestCode == REQ_VIDE_DETAIL && resultCode == Activity.RESULT_OK) {
            // The video detail screen either reports an unfavorite (groupIndex and favoriteState
            // 0), which removes the row, or sends back updated counts keyed by the video id.
            int groupIndex = data.getIntExtra("groupIndex", -1);
            int favoriteState = data.getIntExtra("favoriteState", -1);
            if (groupIndex != -1 && favoriteState == 0) {
                mVideoAdapter.deleteItem(groupIndex);
            } else {
                // Finds the video whose nid equals the returned "id" and overwrites its like, view
                // and comment counts, using 0 for any extra the screen did not send. It stops
                // after the first match, and an empty id skips the search.
                String nid = data.getStringExtra("id");
                if (!TextUtils.isEmpty(nid)) {
                    for (CollectionVideo video : mVideoList) {
                        if (!TextUtils.isEmpty(video.nid) && nid.equals(video.nid)) {
                            int commentCount = data.getIntExtra("commentCount", 0);
                            int likeCount = data.getIntExtra("likeCount", 0);
                            int viewCount = data.getIntExtra("viewCount", 0);
                            video.likesCount = likeCount;
                            video.readCount= viewCount;
                            video.commentCount = commentCount;
                            mVideoAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        } else {
            // Results with other codes, or without RESULT_OK, go to the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
