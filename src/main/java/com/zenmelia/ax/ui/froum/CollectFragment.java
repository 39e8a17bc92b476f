/*
 * Shows the logged-in user's favourite forums as a paged list with pull-to-refresh, load-more, a
 * return-to-top button and a multi-state placeholder view. requestData posts to the favourites
 * endpoint and its callback fills favoriteList, hands a copy to CollectAdapter and sets the list
 * footer and placeholder state. The fragment and the adapter each hold their own list, so removals
 * made elsewhere have to be applied to both. Broadcast receivers registered in onCreateView and
 * unregistered in onDestroyView either mark the data stale for the next onResume or reload it at
 * once.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalravio.alibs.utils.log.ALog;
import cn.zalravio.ifok.Params;

import com.zenmelia.ax.bussiness.entity.FavoriteForum;
import com.zenmelia.ax.bussiness.entity.FavoriteForumList;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.utils.GsonUtil;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.RefreshUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.MultiStateLayout;
import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.zenmelia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectFragment extends Fragment implements XListView.Callback, ScrollableHelper.ScrollableContainer {

    /**
     * Footer taps call back into onFooterTriggerd for the next page; the header is hidden, so
     * pulling down is handled by ptr instead.
     */
    public XListView mXListView;

    public static final int PAGE_SIZE = 20;

    /**
     * Last page requested by load-more. It is incremented before each load-more request and
     * decremented again on failure, so it only stays ahead when a page actually arrived.
     */
    public int currentPage = 1;

    public CollectAdapter collectAdapter;

    /**
     * Rows fetched so far, in server order; the adapter receives a copy of this list through
     * setData.
     */
    public List<FavoriteForum> favoriteList = new ArrayList<>();//默认收藏列表

    /**
     * Last visible row from the previous scroll callback, used to tell scrolling up from scrolling
     * down.
     */
    private int lastPosition;

    //下拉刷新
    private PtrClassicFrameLayout ptr = null;

    //滚动辅助类
    private ScrollableHelper scrollableHelper = null;

    public MultiStateLayout multiStateLayout;

    private ImageButton returnTop;

    /**
     * Set by UserInfoBroadcast and cleared after a successful load; while true, onResume reloads
     * from page 1.
     */
    private boolean invalidData = false;

    /**
     * Request code for PostListActivity, matched in onActivityResult.
     */
    private static final int REQUEST_RESULT = 0x63;

    UserInfoBroadcast userInfoBroadcast = new UserInfoBroadcast();

    CollectionBroadcast collectionBroadcast = new CollectionBroadcast();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
        mXListView = (XListView) view.findViewById(R.id.collects);

        returnTop = (ImageButton) view.findViewById(R.id.ib_return_top);
        // Besides scrolling back to row 0, the button is hidden right away rather than waiting for
        // the scroll listener to do it.
        returnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXListView.smoothScrollToPosition(0);
                returnTop.setVisibility(View.INVISIBLE);
            }
        });

        scrollableHelper = new ScrollableHelper();
        // The helper reports whether this fragment's list is at its top, which decides whether a
        // pull may start a refresh.
        scrollableHelper.setCurrentScrollableContainer(this);
        mXListView.showHeader(false);
        mXListView.showFooter(true);

        collectAdapter = new CollectAdapter(getActivity());
        mXListView.setAdapter(collectAdapter);
        mXListView.setIsAutoLoadMore(false);
        // Auto load-more stays off until the first page shows that more pages exist.
        mXListView.setCallback(this);
        mXListView.setNoRefresh(true);

        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ALog.d("position:" + position);
                ALog.d("collect count:" + collectAdapter.getCount());
                // The tapped position is treated as one past the adapter index. For example,
                // position 3 opens adapter item 2 and sends groupIndex 2, which onActivityResult
                // later uses to delete that row.
                if (collectAdapter.getCount() >= position) {

                    if (collectAdapter.getItem(position - 1) != null) {
                        FavoriteForum favoriteForum = (FavoriteForum) collectAdapter.getItem(position - 1);
                        Intent intent = new Intent();
                        intent.putExtra("fid", favoriteForum.fid);
                        intent.putExtra("groupIndex", position - 1);
                        intent.setClass(getActivity(), PostListActivity.class);
                        // Started for a result so that unfavouriting inside PostListActivity can
                        // remove the row here without a reload.
                        startActivityForResult(intent, REQUEST_RESULT);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }
        });

        //下拉刷新创建
        ptr.setLastUpdateTimeRelateObject(CollectFragment.this);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh and a page load never run at once: if the footer is already loading,
                // the pull ends immediately without a request.
                if (!mXListView.footer.isLoading()) {
                    requestData(true);
                } else {
                    ptr.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is scrolled to its top; otherwise the
                // gesture scrolls the list.
                return scrollableHelper.isTop();
            }
        });

        ptr.setResistance(2.0f);
        ptr.setRatioOfHeaderHeightToRefresh(1.0f);
        ptr.setDurationToClose(100);
        ptr.setDurationToCloseHeader(100);
        // With these settings the refresh starts on release rather than mid-pull, once the header
        // has been pulled its full height, and the header stays visible until refreshComplete.
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);

        multiStateLayout.setStateListener(new MultiStateLayout.StateListener() {
            @Override
            public void onStateInflated(int viewState, @NonNull View view) {

            }

            @Override
            public void onStateChanged(int viewState) {
                // State 4 is the one requestData sets when no user is logged in. Its layout
                // contains the login button, which is looked up and bound each time that state is
                // shown.
                if (viewState == 4) {
                    Button button = (Button) multiStateLayout.findViewById(R.id.login_button);
                    if (button != null) {
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpLogin();
                            }
                        });
                    }

                }
            }
        });
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int state = multiStateLayout.getViewState();
                // A tap on the placeholder retries only in states 1, 2 and 5, which are the states
                // requestData's failure and empty-result paths set. It switches to state 3 and
                // reloads page 1.
                switch (state) {
                    case 1:
                    case 2:
                    case 5:
                        multiStateLayout.setViewState(3);
                        requestData(true);
                        break;
                }
            }
        });

        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int position = view.getLastVisiblePosition();
                if (lastPosition != position) {
                    // The button appears only past row 20 while moving upward. For example, going
                    // from last-visible 30 to 29 shows it, while going from 29 to 30 hides it.
                    if (position > 20 && lastPosition > position) {
                        returnTop.setVisibility(View.VISIBLE);
                    } else {
                        returnTop.setVisibility(View.INVISIBLE);
                    }
                    lastPosition = position;
                }
            }
        });
        // The first page is requested as soon as the view exists, and the receivers are registered
        // here and paired with the unregister calls in onDestroyView.
        requestData(true);
        registerBroadcast();
        return view;
    }

    @Override
    public void onResume() {

        ALog.d("onResume--invalidData:" + invalidData);
        // Data marked stale by a user-info broadcast while the fragment was away is reloaded from
        // page 1 here.
        if (invalidData) {
            ALog.d("开始请求");
            requestData(true);
        }
        super.onResume();
    }

    /**
     * Loads page 1 when refresh is true and the next page otherwise. It checks login first and
     * network second, and each early exit ends the pull animation so the header never stays open.
     */
    public void requestData(final boolean refresh) {
        ALog.d("requestData");
        if (!UserAccount.isLogin()) {
            multiStateLayout.setViewState(4);
            ptr.refreshComplete();
        } else if (!NetWorkUtil.isNetWorkEnable()) {
            // Without network, rows already loaded stay visible (state 0); only an empty list
            // shows placeholder state 5.
            multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 5);
            ptr.refreshComplete();
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
            ToastUtil.showShort(R.string.error_info_net);
        } else {
            if (refresh) {
                // On refresh, rows already loaded stay on screen while the request runs; state 3
                // is used only when there is nothing to show.
                multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 3);
            } else {
                multiStateLayout.setViewState(0);
                currentPage++;
            }

            Params params = new Params.Builder().json().build();
            params.put("authcode", UserAccount.getLoginAuthCode());
            params.put("action", "query");
            //第一次不传
            if (!refresh && favoriteList.size() > 0) {
                // Load-more requests also carry the fid of the first row already held; the first
                // request omits it, as the comment above says.
                params.put("limitId", favoriteList.get(0).fid);
            }
            // A refresh always asks for page 1 without touching currentPage, which is reset only
            // after a refresh succeeds.
            params.put("page", refresh ? 1 : currentPage);
            params.put("pagesize", PAGE_SIZE);
            String url = "https://api.example/api/favoritesforums.php";
            IfOkNet.getInstance().post(getActivity(), url,
                    params, new IfOkLisenter() {
                        @Override
                        public void failed(String response) {
                            ToastUtil.showShort(response);
                            ptr.refreshComplete();

                            // Rolls back the increment made before a load-more request. For
                            // example, page 2 fails, so currentPage returns to 1 and the next
                            // footer tap asks for page 2 again.
                            if (currentPage > 1 && !refresh) {
                                currentPage--;
                            }
                            mXListView.headerFinished(4);
                            mXListView.footerFinished(3);
                            multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 1);
                        }

                        @Override
                        public void success(Object response, String info, int rspCode) {
                            ALog.d(response.toString());
                            ptr.refreshComplete();
                            if (rspCode == IfOkNet.SUCCESS_CODE) {
                                try {
                                    // The rows and pageCount are read from the rspData object of
                                    // the response body.
                                    JSONObject rspJO = new JSONObject(response.toString()).optJSONObject("rspData");
                                    FavoriteForumList favoriteForumList = GsonUtil.GsonToBean(rspJO.toString(), FavoriteForumList.class);
                                    if (refresh) {
                                        favoriteList.clear();
                                    } else {
                                        // A row unfavourited with its star left only the
                                        // adapter's copy, so it is dropped here as well.
                                        favoriteList.retainAll(collectAdapter.favoriteForums);
                                    }
                                    // Pages are appended in arrival order, so the first row stays
                                    // the one from page 1 that limitId refers to.
                                    favoriteList.addAll(favoriteForumList.favoriteList);
                                    collectAdapter.setData(favoriteList);

                                    // Compares the page just received with the server's pageCount.
                                    // For example, page 2 of 2 disables auto load-more, while page
                                    // 1 of 3 enables it.
                                    if ((refresh ? 1 : currentPage) >= favoriteForumList.pageCount) {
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
                                    invalidData = false;
                                    multiStateLayout.setViewState(0);
                                    if (refresh) {
                                        // Resets the page counter after a successful refresh so
                                        // the next load-more asks for page 2.
                                        currentPage = 1;
                                    }
                                } catch (JSONException e) {
                                    // A response that fails to parse rolls back a load-more page
                                    // just like a network failure, and keeps loaded rows visible.
                                    if (currentPage > 1 && !refresh) {
                                        currentPage--;
                                    }
                                    mXListView.headerFinished(3);
                                    mXListView.footerFinished(1);
                                    multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 5);
                                    e.printStackTrace();
                                }
                            } else if (rspCode == 3000) {
                                if (currentPage > 1 && !refresh) {
                                    currentPage--;
                                    multiStateLayout.setViewState(0);
                                } else {
                                    // Only favoriteList is cleared; the adapter keeps its own copy
                                    // until the next setData.
                                    favoriteList.clear();
                                    multiStateLayout.setViewState(2);
                                }
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(3);
                            } else {
                                // Any other response code follows the same rollback as 3000 and
                                // differs only in the footer state it sets.
                                if (currentPage > 1 && !refresh) {
                                    currentPage--;
                                    multiStateLayout.setViewState(0);
                                } else {
                                    favoriteList.clear();
                                    multiStateLayout.setViewState(2);
                                }
                                mXListView.setIsAutoLoadMore(false);
                                mXListView.headerFinished(3);
                                mXListView.footerFinished(0);
                            }
                        }
                    }, this);
        }
    }

    @Override
    public void onHeaderTriggerd() {

    }

    @Override
    public void onFooterTriggerd() {
        // While a pull-to-refresh is running, the footer is reset instead of starting a page load,
        // mirroring the check in onRefreshBegin.
        if (ptr.isRefreshing()) {
            mXListView.footerFinished(0);
        } else {
            requestData(false);
        }
    }

    @Override
    public View getScrollableView() {
        return mXListView;
    }

    public void jumpLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginNewActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PostListActivity returns the groupIndex it was given plus a favoriteState; a state of 0
        // removes that row here.
        if (requestCode == REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            int groupIndex = data.getIntExtra("groupIndex", -1);
            int favoriteState = data.getIntExtra("favoriteState", -1);
            if(groupIndex != -1 && favoriteState == 0) {
                // This removes the row from favoriteList and from the adapter's copy.
                if (groupIndex < collectAdapter.getCount()) {
                    // The row is removed from favoriteList by identity before deleteIndex runs. If
                    // the order were reversed, getItem at this index would return the following
                    // row, and that row would be removed instead.
                    favoriteList.remove(collectAdapter.getItem(groupIndex));
                }
                collectAdapter.deleteIndex(groupIndex);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives RefreshUtil.REFRESH and only marks the data stale; the reload waits for onResume.
     */
    class UserInfoBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            invalidData = true;
        }
    }

    /**
     * Reloads page 1 immediately when the "collection change forum" action arrives.
     */
    class CollectionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("collection change forum")) {
                requestData(true);
            }
        }
    }

    /**
     * Both receivers are registered on the host activity, so they must be unregistered against the
     * same activity in onDestroyView.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RefreshUtil.REFRESH);
        getActivity().registerReceiver(userInfoBroadcast, filter);

        IntentFilter collectionFilter = new IntentFilter();
        collectionFilter.addAction("collection change forum");
        getActivity().registerReceiver(collectionBroadcast, collectionFilter);

    }

    @Override
    public void onDestroyView() {

        ALog.d("onDestroyView");
        getActivity().unregisterReceiver(userInfoBroadcast);
        getActivity().unregisterReceiver(collectionBroadcast);
        super.onDestroyView();
    }

    /**
     * Renders its own copy of the favourites and lets each row's star remove that favourite on the
     * server. On success, the row is dropped from this copy only.
     */
    static class CollectAdapter extends BaseAdapter {

        List<FavoriteForum> favoriteForums = new ArrayList<>();

        LayoutInflater mInflater;

        Context mContext;

        public CollectAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return favoriteForums.size();
        }

        @Override
        public Object getItem(int position) {
            return favoriteForums.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are looked up by position, never by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_forum_collect, parent, false);
                // The title view's id comes from a library's R class, while the star's id comes
                // from this app's R class.
                viewHolder.title = (TextView) convertView.findViewById(cn.zalravio.widget.R.id.title);
                viewHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            FavoriteForum favoriteForum = favoriteForums.get(position);
            viewHolder.title.setText(favoriteForum.name);
            // A new listener is made on every bind, so a recycled row view always acts on the
            // forum it currently shows.
            viewHolder.favorite.setOnClickListener(new OnFavoriteClickListener(favoriteForum));

            return convertView;
        }

        class ViewHolder {
            TextView title;
            ImageView favorite;
        }

        /**
         * Copies the given rows into the adapter's own list, so later removals here do not touch
         * the caller's list. A null list is ignored and leaves the current rows shown.
         */
        public void setData(List<FavoriteForum> favoriteForums) {

            if (favoriteForums != null) {
                this.favoriteForums.clear();
                this.favoriteForums.addAll(favoriteForums);
                notifyDataSetChanged();
            }
        }

        /**
         * An index at or past the end removes nothing, but the list is still told to redraw.
         */
        public void deleteIndex(int index) {

            if (favoriteForums != null && favoriteForums.size() > index) {
                if (favoriteForums.get(index) != null) {
                    favoriteForums.remove(index);
                }
            }

            notifyDataSetChanged();
        }

        class OnFavoriteClickListener implements View.OnClickListener {

            /**
             * Holds the forum object itself, not an index, so removal by equality still works
             * after other rows have moved.
             */
            FavoriteForum favoriteForumIndex;

            public OnFavoriteClickListener(FavoriteForum favoriteForum) {
                this.favoriteForumIndex = favoriteForum;
            }

            @Override
            public void onClick(final View v) {

                // The star stays disabled until the server answers, so a second tap cannot send a
                // duplicate unfavourite request.
                v.setEnabled(false);

                ForumService forumService = new ForumService();
                forumService.requestForumFavorite(favoriteForumIndex.fid, UserAccount.getLoginToken(),
                        false, new ServiceCallBack() {
                            @Override
                            public void failed(int code, String errorInfo, String source) {
                                v.setEnabled(true);
                                // A failure with code 2001 is handled the same way as success: the
                                // row is removed and "collection change" is broadcast. Any other
                                // failure only shows the error text.
                                if (code == 2001) {
                                    if (favoriteForums.contains(favoriteForumIndex)) {
                                        favoriteForums.remove(favoriteForumIndex);
                                    }
                                    notifyDataSetChanged();
                                    mContext.sendBroadcast(new Intent("collection change"));
                                } else {
                                    ToastUtil.showShort(errorInfo);
                                }
                            }

                            @Override
                            public void success(RespBean resp, Response payload) {
                                v.setEnabled(true);
                                // The row is removed only if it is still present, since a refresh
                                // may have replaced this list while the request was running.
                                if (favoriteForums.contains(favoriteForumIndex)) {
                                    favoriteForums.remove(favoriteForumIndex);
                                }
                                notifyDataSetChanged();
                                mContext.sendBroadcast(new Intent("collection change"));
                            }
                        });
            }
        }
    }

}
