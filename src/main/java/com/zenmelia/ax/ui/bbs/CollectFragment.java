/*
 * Shows the user's favorite forums as a paged list with pull-to-refresh, load-more, a
 * return-to-top button and per-row removal. onCreateView wires the views and listeners and then
 * calls requestData(true). The pull-down handler and the list footer both lead into requestData,
 * which posts a query and fills favoriteList. The adapter holds that same list object, so the
 * fragment and the adapter share one list. A receiver registered in onCreateView and unregistered
 * in onDestroyView only sets invalidData, and onResume turns that flag into a fresh page-one
 * request.
 */
package com.zenmelia.ax.ui.bbs;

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

import com.zenmelia.ax.ApplicationHolder;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.RefreshUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.IfOkLisenter;
import com.zenmelia.ax.net.IfOkNet;
import com.zenmelia.ax.ui.bbs.bean.FavoriteForum;
import com.zenmelia.ax.ui.bbs.bean.FavoriteForumList;
import com.zenmelia.ax.ui.bbs.views.MultiStateLayout;
import com.zenmelia.ax.ui.froum.PostListActivity;
import com.zenmelia.ax.ui.froum.util.ScrollableHelper;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.team.GsonUtil;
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
     * Request code for the forum screen opened by a row click; onActivityResult acts only on
     * results carrying this code.
     */
    private static final int REQUEST_RESULT = 99;

    public XListView mXListView;

    /**
     * Last page appended by load-more; requestData raises it before a load-more request and lowers
     * it again when that request fails.
     */
    public int currentPage = 1;

    public static final int PAGE_SIZE = 20;

    public MultiStateLayout multiStateLayout;

    /**
     * Passed to the adapter by reference in setData, so removals in the adapter also shrink this
     * list; its size picks between content and empty states in requestData.
     */
    public List<FavoriteForum> favoriteList = new ArrayList<>();
    public CollectAdapter collectAdapter;
    private PtrClassicFrameLayout ptr = null;
    private ScrollableHelper scrollableHelper = null;
    /**
     * Set by UserInfoBroadcast and cleared only after a successful parse; while it is true, each
     * onResume starts a refresh.
     */
    private boolean invalidData = false;
    UserInfoBroadcast userInfoBroadcast = new UserInfoBroadcast();
    private ImageButton returnTop;
    /**
     * Last visible position seen by the scroll listener, used to tell upward from downward
     * scrolling.
     */
    private int lastPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        multiStateLayout = (MultiStateLayout) view.findViewById(R.id.multiStateLayout);
        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
        mXListView = (XListView) view.findViewById(R.id.collects);

        returnTop = (ImageButton) view.findViewById(R.id.ib_return_top);
        returnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXListView.smoothScrollToPosition(0);
                returnTop.setVisibility(View.INVISIBLE);
            }
        });
        //设置具体的container，现在是XListView
        scrollableHelper = new ScrollableHelper();
        // The helper reaches the list through getScrollableView, so checkCanDoRefresh lets a pull
        // start only when the list is at its top.
        scrollableHelper.setCurrentScrollableContainer(this);

        // Refreshing is left to the surrounding pull frame, so the list header is hidden; the
        // footer serves load-more, which starts manual and is made automatic by requestData only
        // while more pages remain.
        mXListView.showHeader(false);
        mXListView.showFooter(true);
        collectAdapter = new CollectAdapter(getActivity());
        mXListView.setAdapter(collectAdapter);
        mXListView.setIsAutoLoadMore(false);
        mXListView.setCallback(this);
        mXListView.setNoRefresh(true);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter index is the click position minus one, e.g. position 3 maps to index
                // 2; that index travels as groupIndex so onActivityResult can remove the same row.
                FavoriteForum forum = (FavoriteForum) collectAdapter.getItem(position - 1);
                Intent i = new Intent();
                i.putExtra("fid", forum.fid);
                i.putExtra("groupIndex", position - 1);
                i.setClass(getActivity(), PostListActivity.class);
                startActivityForResult(i,REQUEST_RESULT);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh and load-more are kept apart: a pull while the footer is loading just
                // closes the header, and onFooterTriggerd likewise ignores the footer during a
                // refresh.
                if (!mXListView.footer.isLoading()) {
                    requestData(true);
                } else {
                    ptr.refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return scrollableHelper.isTop();
            }
        });

        ptr.setResistance(2.0f); // 阻力系数,阻力系数越大,滑动下拉时所需力度越大
        ptr.setRatioOfHeaderHeightToRefresh(1.0f);// 触发刷新时拉动倍数
        ptr.setDurationToClose(100);// 回弹延时
        ptr.setDurationToCloseHeader(100);// 头部回弹时间
        ptr.setPullToRefresh(false);// 刷新方式为   当下拉释放后直接进行刷新
        ptr.setKeepHeaderWhenRefresh(true);// 刷新时，保持头部
        multiStateLayout.setStateListener(new MultiStateLayout.StateListener() {
            @Override
            public void onStateChanged(int viewState) {
                // requestData sets state 4 when the user is not logged in; each time that state is
                // entered, its login button, if present, is bound to jumpLogin.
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

            @Override
            public void onStateInflated(int viewState, @NonNull View view) {

            }
        });
        multiStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only from states 1, 2 and 5, which requestData sets after failures
                // or with no network and no rows; it switches to state 3 first, as a page-one
                // request on an empty list does.
                int state = multiStateLayout.getViewState();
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
                // The button shows only while scrolling back up beyond position 20: last visible
                // going from 30 to 28 shows it, while 28 to 31 or 15 to 12 hides it. Nothing
                // changes while the last visible position stays the same.
                int lastVisiblePosition = view.getLastVisiblePosition();
                if (lastPosition != lastVisiblePosition) {
                    if(lastVisiblePosition > 20 && lastPosition > lastVisiblePosition){
                        returnTop.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        returnTop.setVisibility(View.INVISIBLE);
                    }
                    lastPosition = lastVisiblePosition;
                }
            }
        });

        // Runs on every view creation; this registration pairs with the unregister in
        // onDestroyView.
        requestData(true);
        registerUserBroadcast();

        return view;
    }

    @Override
    public void onResume() {
        ALog.d("onResume--invalidData:" + invalidData);
        if (invalidData) {
            ALog.d("开始请求");
            requestData(true);
        }
        super.onResume();
    }

    /**
     * Loads page one when refresh is true, otherwise the next page. Checks run in order: no login
     * shows state 4, no network keeps existing rows or shows state 5, and only then is a query
     * posted. Every path ends the pull-to-refresh header.
     */
    public void requestData(final boolean refresh) {
        ALog.d("requestData");
        if (!ApplicationHolder.getApplication().isLogin()) {
            multiStateLayout.setViewState(4);
            ptr.refreshComplete();
        } else if (!NetWorkUtil.isNetWorkEnable()) {
            // Existing rows stay visible when there are any, and automatic load-more is switched
            // off.
            multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 5);
            ptr.refreshComplete();
            mXListView.setIsAutoLoadMore(false);
            mXListView.headerFinished(4);
            mXListView.footerFinished(0);
            ToastUtil.showShort(R.string.error_info_net);
        } else {
            // A refresh over existing rows keeps them visible and shows state 3 only on an empty
            // list; load-more advances currentPage before the request, e.g. from 1 to 2.
            if (refresh) {
                multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 3);
            } else {
                multiStateLayout.setViewState(0);
                currentPage += 1;
            }
            Params.Builder builder = new Params.Builder().json();
            Params params = builder.build();
            params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
            params.put("action", "query");
            // Load-more also sends the fid of the first stored row as limitId; a refresh sends
            // none.
            if(!refresh && favoriteList.size() > 0){
                FavoriteForum favoriteForum = favoriteList.get(0);
                params.put("limitId", favoriteForum.fid);
            }
            // A refresh always asks for page 1 without touching currentPage, which is reset only
            // after the refresh succeeds.
            params.put("page", refresh ? 1 : currentPage);
            params.put("pagesize", PAGE_SIZE);
            IfOkNet.getInstance().post(getActivity(), "https://gw.example/api/favoritesforums.php", params, new IfOkLisenter() {
                @Override
                public void failed(String response) {
                    ToastUtil.showShort(response);
                    ptr.refreshComplete();
                    // Undoes the load-more increment: a failed request for page 3 sets currentPage
                    // back to 2, so the next footer trigger asks for page 3 again.
                    if (currentPage > 1 && !refresh) {
                        currentPage = currentPage - 1;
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
                            // Only the rspData object is mapped; its rows are appended and its
                            // pageCount decides whether more pages remain.
                            JSONObject messageTotal = new JSONObject(response.toString());
                            JSONObject messageTotalJSONObject = messageTotal.optJSONObject("rspData");
                            FavoriteForumList favoriteForumList = GsonUtil.GsonToBean(
                                    messageTotalJSONObject.toString(), FavoriteForumList.class);
                            if (refresh || currentPage == 1){
                                favoriteList.clear();
                            }
                            favoriteList.addAll(favoriteForumList.favoriteList);
                            // After the first call the adapter already holds this list, so this
                            // mainly makes it redraw.
                            collectAdapter.setData(favoriteList);

                            // With pageCount 3, loading page 3 turns automatic load-more off and
                            // ends the footer with state 3, while page 2 keeps it on with footer
                            // state 0. A refresh compares page 1.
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
                            // Only a successful parse clears the flag, so after a failure the next
                            // onResume refreshes again.
                            invalidData = false;
                            multiStateLayout.setViewState(0);
                            if (refresh) {
                                currentPage = 1;
                            }
                        } catch (JSONException e) {
                            // A parse error is handled like a failed request: the increment is
                            // undone, and state 5 appears only when there are no rows.
                            if (currentPage > 1 && !refresh) {
                                currentPage = currentPage - 1;
                            }
                            mXListView.headerFinished(3);
                            mXListView.footerFinished(1);
                            multiStateLayout.setViewState(favoriteList.size() > 0 ? 0 : 5);
                            e.printStackTrace();
                        }
                    } else if(rspCode == 3000){
                        if (currentPage > 1 && !refresh) {
                            currentPage = currentPage - 1;
                            multiStateLayout.setViewState(0);
                        }  else {
                            multiStateLayout.setViewState(2);
                        }
                        mXListView.setIsAutoLoadMore(false);
                        mXListView.headerFinished(3);
                        mXListView.footerFinished(3);
                    } else {
                        if (currentPage > 1 && !refresh) {
                            currentPage = currentPage - 1;
                            multiStateLayout.setViewState(0);
                        }  else {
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
        // While the pull header is refreshing, the footer is only reset to state 0.
        if (ptr.isRefreshing()) {
            mXListView.footerFinished(0);
        } else {
            requestData(false);
        }
    }

    @Override
    public View getScrollableView() {
        //在getScrollableView方法中返回当前你要进行滑动的视图，具体请查看ScrollableHelper.ScrollableContainer
        return mXListView;
    }


    //跳转至登录页面
    public void jumpLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginNewActivity.class);
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The -1 defaults skip removal when either extra is missing; the row is removed only when
        // favoriteState is 0.
        if(requestCode == REQUEST_RESULT && resultCode == Activity.RESULT_OK){
            int groupIndex = data.getIntExtra("groupIndex",-1);
            int favoriteState = data.getIntExtra("favoriteState",-1);
            if(groupIndex != -1 && favoriteState == 0){
                collectAdapter.deleteIndex(groupIndex);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shares the list passed to setData, so removals here also change the fragment's
     * favoriteList.
     */
    static class CollectAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater mInflater;
        List<FavoriteForum> favoriteForums = new ArrayList<>();

        public CollectAdapter(Context mContext) {
            this.mContext = mContext;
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are reused through the ViewHolder tag, and the click listener is replaced on
            // each bind so it carries the position now shown.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_forum_collect, parent, false);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FavoriteForum forum = favoriteForums.get(position);
            viewHolder.title.setText(forum.name);
            viewHolder.favorite.setOnClickListener(new OnFavoriteClickListener(position));

            return convertView;
        }

        /**
         * A null list is ignored and the previous one kept; otherwise the list is stored by
         * reference.
         */
        public void setData(List<FavoriteForum> favoriteForums) {
            if (favoriteForums != null) {
                this.favoriteForums = favoriteForums;
                notifyDataSetChanged();
            }
        }

        /**
         * Removes by index from the shared list; get runs before the null check, so groupIndex
         * must lie within the list.
         */
        public void deleteIndex(int groupIndex){
            if(favoriteForums.get(groupIndex) != null){
                favoriteForums.remove(groupIndex);
            }
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView title;
            ImageView favorite;
        }

        class OnFavoriteClickListener implements View.OnClickListener {
            int position;

            public OnFavoriteClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                Params.Builder builder = new Params.Builder().json();
                Params params = builder.build();
                // The row is captured at click time, so the success callback removes that object
                // even if earlier removals shifted positions.
                final FavoriteForum favoriteForum = favoriteForums.get(position);
                params.put("fid", favoriteForum.fid);
                params.put("authcode", ApplicationHolder.getApplication().getAuthCode());
                IfOkNet.getInstance().post(mContext, "https://gw.example/api/delfavorites.php", params, new IfOkLisenter() {
                    @Override
                    public void failed(String response) {
                        ToastUtil.showShort(response);
                    }

                    @Override
                    public void success(Object response, String info, int rspCode) {
                        // The row goes only on the success code or 2011; the info text is shown on
                        // every success callback.
                        if (rspCode == IfOkNet.SUCCESS_CODE || rspCode==2011) {
                            favoriteForums.remove(favoriteForum);
                            notifyDataSetChanged();
                        }
                        ToastUtil.showShort(info);

                    }
                }, "group_favorite");
            }
        }


    }

    /**
     * Registered on the hosting activity, which onDestroyView must then unregister from.
     */
    private void registerUserBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RefreshUtil.REFRESH);
        getActivity().registerReceiver(userInfoBroadcast, filter);
    }


    @Override
    public void onDestroyView() {
        ALog.d("onDestroyView");
        getActivity().unregisterReceiver(userInfoBroadcast);
        super.onDestroyView();
    }

    class UserInfoBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the data stale; the reload waits for onResume.
            invalidData = true;
        }
    }

}
