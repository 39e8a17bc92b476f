/*
 * Shows a paged feed of recommended items below a header that has two tabs and a ranking link; the
 * tabs switch a horizontal strip between saved boards and recently browsed boards.
 * onActivityCreated builds the views, registers a receiver and fetches page 1. Pull-down and
 * load-more triggers post REFRESH_LIST to mHandler, which calls requestData with mCurPage;
 * parseJSON then fills mList and posts REFRESH_PAGEADD so that mCurPage moves to the next page.
 * The strip shows either favorites fetched with the stored bbsinfo value or rows read from
 * RecentBrowseStorage, and markId together with the strip's adapter type decides which bean a tap
 * opens.
 */
package com.zenmelia.ax.ui.froum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalravio.alibs.utils.StringUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.callback.JsonObjLisenter;
import com.zenmelia.ax.commons.widget.HorizontalListView;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.db.dao.RecentBrowseStorage;
import com.zenmelia.ax.entity.SelectedRecommandBean;
import com.zenmelia.ax.entity.bean.CaoGaoBean;
import com.zenmelia.ax.entity.bean.FavoritesforumBean;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.ui.person.RecentBrowseAdapter;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 精选推荐页
 *
 */
public class ChoicenessRecommendFragment extends Fragment implements View.OnClickListener,XListView.Callback{

    private static final String TAG = "ChoicenessRecommendFragment";
    private static final String SQLITE_SAVE ="SQLiteSave";
    public static final int SHOPCART_REQUESTCODE = 0x1003;
    /**
     * The three codes are 65536 plus 1, 2 and 3, that is 65537, 65538 and 65539. handleMessage
     * switches on those literal numbers, so a changed constant needs its matching case changed
     * too. They stay clear of the small codes 0, 1 and 2 that the handler also uses.
     */
    private static final int REFRESH_LIST=(1<<16)+1;// 刷新数据
    private static final int REFRESH_PAGEADD=(1<<16)+2;// 页码加一
    private static final int REFRESH_PAGEDEC=(1<<16)+3;// 页码减一
    private View mView;
    private List<SelectedRecommandBean> mList = new ArrayList<SelectedRecommandBean>();
    private RequestQueue mRequestQueue;
    private ChoicenessAdapter mAdapter;
    private RelativeLayout mCollection;//我的收藏
    private RelativeLayout mRecentlyViewed;//最近浏览
    private RelativeLayout mRankingList;//排行榜单
    private TextView mCollectionColor;
    private TextView mLiuLanColor;
    private ImageView mCollectionImage;
    private ImageView mLiuLanImage;
    private ImageView mRankingImage;
    /**
     * mCurPage is the next page to request. It starts at 1, is reset to 1 on pull-down, and only a
     * successful parse increments it. mAllPage holds the page count from the last parsed response.
     */
    private int mCurPage=1;
    private int mAllPage;
    private ImageButton mImageButton;

    //我的收藏所用  水平listView，适配器及其数据list
    private HorizontalListView mHorizontalListView;
    /**
     * Built only when message 2 brings a non-empty list, and set to null when the recent tab is
     * chosen.
     */
    private ForumHorizontalListViewAdapter mFavoritesAdapter;
    private List<FavoritesforumBean> mFavoritesList;

    private SharedPreferences mSharedPreferences;
    private XListView mXListView;
    private TextView mNoCollection;

    private RecentBrowseAdapter mRecentBrowseAdapter;
    /**
     * getRecentList replaces this reference with a fresh list from storage, while the receiver
     * refills whichever list is current in place.
     */
    private List<CaoGaoBean> list = new ArrayList<CaoGaoBean>();//最近浏览的list

    private RecentBrowseStorage mStorage;
    /**
     * Last visible list position seen by the scroll listener; comparing against it tells scrolling
     * up from scrolling down.
     */
    private int lastPosition = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent and kept in mView, because initView reads its children later,
        // from onActivityCreated.
        mView = inflater.inflate(R.layout.forum_listview_pull_to_refresh, null);
        return mView;
    }

    /**
     * 此处根据fragment生命周期 所以在oncreateview里得到的view。
     * onActivityCreated()是指onCreate()执行完成之后调用
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView creates mRequestQueue, mXListView and mAdapter, which
        // requestData and parseJSON then use.
        initView();
        registerBroadcast();
        mCurPage = 1;// 默认进来是第一页
        requestData(mCurPage);
    }

    public void initView(){
        mStorage = new RecentBrowseStorage(getActivity());
        // These preferences hold bbsinfo, which is sent as authcode for the favorites request and
        // checked as the login mark in onClick.
        mSharedPreferences = getActivity().getSharedPreferences("login_result",Context.MODE_PRIVATE);
        mRequestQueue = Volley.newRequestQueue(getActivity());
        mXListView = (XListView) mView.findViewById(R.id.lv_pulltorefresh);
        //初始化topview
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.choicenessrecommend_top,null);
        // The header is added before the adapter is set further down, the order ListView needed
        // before API 19.
        mXListView.addHeaderView(mHeaderView);//添加头部view
        mCollection = (RelativeLayout) mHeaderView.findViewById(R.id.rl_choiceness_collection);
        mRecentlyViewed = (RelativeLayout) mHeaderView.findViewById(R.id.rl_choiceness_liulan);
        mRankingList = (RelativeLayout) mHeaderView.findViewById(R.id.rl_choiceness_ranking);

        mCollectionImage = (ImageView) mHeaderView.findViewById(R.id.iv_choiceness_collection);
        mLiuLanImage = (ImageView) mHeaderView.findViewById(R.id.iv_choiceness_liulan);
        mRankingImage = (ImageView) mHeaderView.findViewById(R.id.iv_choiceness_ranking);
        mCollectionColor = (TextView) mHeaderView.findViewById(R.id.tv_choiceness_collection);
        mLiuLanColor = (TextView) mHeaderView.findViewById(R.id.tv_choiceness_liulan);

        mHorizontalListView = (HorizontalListView) mHeaderView.findViewById(R.id.forum_selected_child);
        mNoCollection = (TextView) mHeaderView.findViewById(R.id.forum_selected_child_null_txt);

        mCollection.setOnClickListener(this);
        mRecentlyViewed.setOnClickListener(this);
        mRankingList.setOnClickListener(this);
        // mAdapter wraps mList itself, so the clear and add calls in parseJSON show up once
        // notifyDataSetChanged runs.
        mAdapter = new ChoicenessAdapter(getActivity(), mList);
        // 默认显示收藏列表
        mCollectionColor.setTextColor(this.getActivity().getResources().getColor(R.color.color_froum_top));
        mLiuLanColor.setTextColor(this.getActivity().getResources().getColor(R.color.main_tab_text_unselected_color));
        mCollectionImage.setVisibility(View.VISIBLE);
        mLiuLanImage.setVisibility(View.GONE);
        mRankingImage.setVisibility(View.GONE);

        // Favorites are requested at once because the collection tab is selected by default; this
        // call skips the login check that onClick applies.
        requestCollection(mSharedPreferences.getString("bbsinfo", ""));//得到收藏列表

        //最近浏览的list
        mRecentBrowseAdapter = new RecentBrowseAdapter(getActivity(), list);
        // The strip starts with the recent-browse adapter over the still-empty list. The favorites
        // adapter replaces it when message 2 arrives with data.
        mHorizontalListView.setAdapter(mRecentBrowseAdapter);
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // A tap is handled only when the adapter type and markId agree: the favorites
                // adapter with markId 0, or any other adapter with markId 1. For example, after
                // switching back to tab 0 while favorites are still loading, the strip still holds
                // the recent adapter, so taps do nothing. Both branches open the post list with
                // the board's fid and name.
                if (mHorizontalListView.getAdapter() instanceof ForumHorizontalListViewAdapter) {
                    //通过适配器的类型保证响应id的类的类型
                    if (markId == 0) {
                        FavoritesforumBean bean = mFavoritesAdapter.getBeanItem(position);
                        Intent in = new Intent();
                        in.putExtra("fid",bean.getFid());
                        in.putExtra("fName",bean.getName());
                        IntentJump.toPostListActivity(in, getActivity());
                    }
                } else {
                    if(markId == 1){
                        CaoGaoBean bean = mRecentBrowseAdapter.getBeanItem(position);
                        Intent in = new Intent();
                        in.putExtra("fid", bean.getFid());
                        in.putExtra("fName", bean.getName());
                        IntentJump.toPostListActivity(in, getActivity());
                    }
                }
            }
        });
        mXListView.setAdapter(mAdapter);
        mXListView.showHeader(true);
        mXListView.setCallback(this);

        //返回顶部按钮的点击事件
        mImageButton = (ImageButton) mView.findViewById(R.id.ib_return_forum);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the list nears the top, onScroll would hide the button as well; hiding it
                // here does so at once.
                mXListView.smoothScrollToPosition(0);
                //当执行慢慢滑动到顶端时，将返回顶部按钮隐藏掉。
                mImageButton.setVisibility(View.INVISIBLE);

            }
        });
        //使其listView的scroll监听
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears only while the user scrolls back up far down the list. Last
                // visible 15 then 14 shows it; 14 then 16 hides it; any position of 10 or less
                // hides it. An unchanged position leaves the button as it is.
                int position = view.getLastVisiblePosition();                //最后一个可见Item的位置
                if (lastPosition != position) {
                    if (position > 10) {
                        if (lastPosition < position) {
                            mImageButton.setVisibility(View.INVISIBLE);
                        } else {
                            mImageButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImageButton.setVisibility(View.INVISIBLE);
                    }
                }
                lastPosition = position;
            }
        });
    }
    private void registerBroadcast() {
        // One receiver is registered for both the FRAGMENT and SQLiteSave actions. onReceive
        // ignores which action arrived, and onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();

        filter.addAction("FRAGMENT");
        getActivity().registerReceiver(receiver,filter);

        IntentFilter recentFilter = new IntentFilter(SQLITE_SAVE);
        getActivity().registerReceiver(receiver,recentFilter);
    }

    /**
     * 初始化listview
     *
     */
    private void initPullToRefreshListView(XListView refreshListView, ChoicenessAdapter adapter) {

        refreshListView.setAdapter(adapter);
        refreshListView.showHeader(true);
        refreshListView.setCallback(this);

        if(!NetWorkUtil.isNetWorkEnable()){// 无网络
            mHandler.sendEmptyMessage(0x00);
        }else{ // 有网络
            Message refreshMessage = mHandler.obtainMessage();
            refreshMessage.what = 1;
            mHandler.sendMessage(refreshMessage);
        }
    }

    /**
     * 请求网络数据
     * @param page 第几页
     */
    public void requestData(final int page){

        // The page number is the last query parameter, and pagesize asks for 10 items per page.
        String url = "https://gw.forumapp.example/cms_web/ajax.php?c=newstwo&a=getappindex&=10&datatype=3&type=json&pagesize=10&page=" + page;
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,

                new JsonObjLisenter() {

                    @Override
                    public void onFailed(String response) {

                        Message msg = mHandler.obtainMessage();
                        msg.what = 0x00;
                        mHandler.sendMessage(msg);
                        // A failed page load leaves mCurPage as it is: only a success advances it,
                        // so the next footer trigger asks for the same page again.

                    }

                    @Override
                    public void onSuccess(JSONObject response) {

                        //下拉刷新已经完成
                        parseJSON(response,page);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        mHandler.sendEmptyMessage(0x00);
                        // Network errors take the same path as onFailed: finish the header/footer
                        // as offline and leave the page as it is.
                    }
                });

        // Volley delivers both listeners on the main thread, which is why parseJSON can touch
        // views directly.
        mRequestQueue.add(jr);
    }

    /**
     * 解析json
     * @param json
     * @param page 当前请求的是第几页
     */
    private void parseJSON(JSONObject json,int page){

        try {

            // errno and errdesc are read only to require them: a response without either key
            // throws JSONException and is dropped by the catch below. Their values are not used.
            json.getInt("errno");
            mAllPage = json.getInt("pages");
            json.getString("errdesc");

            JSONArray array = json.getJSONArray("app");

            // The check uses mCurPage, the page counter, not the page argument. With pages=3,
            // loads of pages 1, 2 and 3 each move mCurPage on, and the next load-more requests
            // page 4. That response finds 4 > 3, finishes the header and shows the no-more footer
            // without touching mList.
            if (mCurPage > mAllPage){
                mXListView.headerFinished(4);
                mXListView.footer.setState(XListView.XListViewFooter.STATE_NO_MORE);
            }else{

                // A first-page response replaces the list, so a pull-down refresh starts over;
                // later pages are appended.
                if(page == 1){ // 第一页，清空list

                    mList.clear();
                }
                for (int i = 0; i < array.length(); i++) {

                    SelectedRecommandBean recommandBean = new SelectedRecommandBean();

                    recommandBean.setId(String.valueOf(array.getJSONObject(i).getString("id")));

                    recommandBean.setTid(String.valueOf(array.getJSONObject(i).getString("tid")));

                    JSONArray imgArray = array.getJSONObject(i).getJSONArray("photo");
                    // Only the first photo is kept. An item with an empty photo array, or with any
                    // missing key, throws and jumps to the catch. Rows already added stay in
                    // mList, but the adapter is not notified and mCurPage does not advance.
                    recommandBean.setPhoto(imgArray.get(0).toString());

                    recommandBean.setTitle(array.getJSONObject(i).getString("title"));
                    recommandBean.setStitle(array.getJSONObject(i).getString("stitle"));
                    recommandBean.setStoreid(array.getJSONObject(i).getString("storeid"));

                    recommandBean.setBusiness(array.getJSONObject(i).getString("business"));
                    recommandBean.setClassid(array.getJSONObject(i).getString("classid"));
                    recommandBean.setChannelid(array.getJSONObject(i).getString("channelid"));
                    recommandBean.setChannel_name(array.getJSONObject(i).getString("channel_name"));
                    recommandBean.setBbsfid(array.getJSONObject(i).getString("bbsfid"));
                    recommandBean.setForumname(array.getJSONObject(i).getString("forumname"));
                    recommandBean.setPhotosize(array.getJSONObject(i).getString("photosize"));
                    recommandBean.setPublishtime(array.getJSONObject(i).getString("publishtime"));
                    recommandBean.setType(array.getJSONObject(i).getString("type"));

                    recommandBean.setLikes(array.getJSONObject(i).getString("likes"));
                    recommandBean.setComment(array.getJSONObject(i).getString("comment"));
                    recommandBean.setShownum(array.getJSONObject(i).getString("shownum"));
                    mList.add(recommandBean);
                }

                mAdapter.notifyDataSetChanged();
                mXListView.invalidate();
                mXListView.showFooter(true);
                mXListView.setIsAutoLoadMore(true);
                // These are the codes this class passes after a successful load; the offline case
                // in mHandler passes 4 and 3 instead.
                mXListView.headerFinished(3);
                mXListView.footerFinished(0);
                //完成页数
               mHandler.sendEmptyMessage(REFRESH_PAGEADD);
            }

        } catch (Exception e) {
            // Parse errors are only logged: the list keeps its rows, and the header and footer are
            // not finished here.
            e.printStackTrace();
        }
    }
    /**
     * The strip's item click listener compares this value with the type of the strip's adapter.
     */
    private int markId = 0;// 0为选中我收藏，1为选中最近浏览，默认选中我收藏
    // -------------------------------顶部布局的控件点击事件start--------------------------------------
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_choiceness_collection:// 我的收藏的点击事件
                // Analytics errors are swallowed so they cannot stop the tab switch.
                try {
                    MobclickAgent.onEvent(getActivity(), "Android_count_bbs_click_myCollection");
                } catch (Exception e) {

                }
                //收藏列表请求的登陆标记
                String loginMark = mSharedPreferences.getString("bbsinfo", "");
                // Without a stored bbsinfo value the tab stays as it was and only a toast is
                // shown.
                if (StringUtils.isEmpty(loginMark)) {
                    ToastUtil
                            .showLong("对不起，用户未登录");
                } else {

                    markId = 0;

                    mCollectionColor.setTextColor(this.getActivity().getResources().getColor(R.color.color_froum_top));
                    mLiuLanColor.setTextColor(this.getActivity().getResources().getColor(R.color.main_tab_text_unselected_color));
                    mCollectionImage.setVisibility(View.VISIBLE);
                    mLiuLanImage.setVisibility(View.GONE);
                    mRankingImage.setVisibility(View.GONE);

                    if (mRecentBrowseAdapter != null) {

                        // With this adapter set to null, a later recent broadcast refills the list
                        // data but skips notifyDataSetChanged. The strip keeps its current adapter
                        // until favorites arrive.
                        mRecentBrowseAdapter = null;
                    }

                    requestCollection(mSharedPreferences.getString("bbsinfo", ""));//得到收藏列表
                }
                break;
            case R.id.rl_choiceness_liulan:// 最近浏览的点击事件
                try {
                    MobclickAgent.onEvent(getActivity(), "Android_count_bbs_click_recentBrowse");
                } catch (Exception e) {

                }

                markId = 1;
                mCollectionColor.setTextColor(this.getActivity().getResources().getColor(R.color.main_tab_text_unselected_color));
                mLiuLanColor.setTextColor(this.getActivity().getResources().getColor(R.color.color_froum_top));
                mCollectionImage.setVisibility(View.GONE);
                mLiuLanImage.setVisibility(View.VISIBLE);
                mRankingImage.setVisibility(View.GONE);

                if (mFavoritesAdapter != null) {

                    // The strip's adapter is replaced only when getRecentList finds rows;
                    // otherwise the strip is hidden.
                    mFavoritesAdapter = null;
                }

                getRecentList();
                break;

            case R.id.rl_choiceness_ranking:// 排行榜单
                try {
                    MobclickAgent.onEvent(getActivity(), "Android_count_bbs_click_rankingList");
                } catch (Exception e) {

                }

                // Ranking opens a separate screen and leaves markId and the tab highlight
                // unchanged.
                Intent intent = new Intent(getActivity(),RankingActivity.class);
                this.getActivity().startActivity(intent);
                break;

            default:
                break;
        }
    }
    //-------------------------------顶部布局的控件点击事件end--------------------------------------

    @Override
    public void onHeaderTriggerd() {
        if (NetWorkUtil.isNetWorkEnable()) {
            // Pull-down restarts at page 1 and turns auto load-more off until parseJSON turns it
            // back on.
            mCurPage = 1;

            mXListView.setIsAutoLoadMore(false);// 如果是刷新,关闭自动加载功能
            mHandler.sendEmptyMessage(REFRESH_LIST);
        } else {
            mHandler.sendEmptyMessage(0x00);
        }
    }

    @Override
    public void onFooterTriggerd() {
        if (NetWorkUtil.isNetWorkEnable()) {
            // Load-more keeps mCurPage, which already points past the last page loaded.
            mHandler.sendEmptyMessage(REFRESH_LIST);
        } else {
            mHandler.sendEmptyMessage(0x00);
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 comes from offline triggers and from failed or errored feed requests.
                case 0:
                    //断网笔记
                    mXListView.headerFinished(4);
                    mXListView.footerFinished(3);
                    break;
                // REFRESH_LIST: fetch mCurPage as it stands.
                case 65537:
                    requestData(mCurPage);
                    break;
                // REFRESH_PAGEADD, posted by parseJSON after a page is added.
                case 65538:
                    mCurPage++;
                    break;
                case 65539:
                    mCurPage--;
                    break;
                case 1:
                    mXListView.setAutoRefreshing();
                    mXListView.headerFinished(3);
                    mXListView.footerFinished(2);
                    break;

                case 2:
                    // Code 2 carries the Gson-parsed favorites. A null or empty list shows the
                    // no-favorites text in place of the strip.
                    mFavoritesList = (List <FavoritesforumBean>) msg.obj;

                    if(mFavoritesList != null && mFavoritesList.size() > 0){

                        mHorizontalListView.setVisibility(View.VISIBLE);
                        mNoCollection.setVisibility(View.GONE);
                        mFavoritesAdapter = new ForumHorizontalListViewAdapter(ChoicenessRecommendFragment.this.getActivity(),mFavoritesList);
                        mHorizontalListView.setAdapter(mFavoritesAdapter);
                    }else{

                        mHorizontalListView.setVisibility(View.GONE);
                        mNoCollection.setVisibility(View.VISIBLE);
                        mNoCollection.setText("您还没有收藏版块");
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Header inflated in initView and added to mXListView; it holds the tabs, the strip and the
     * empty-state text.
     */
    private View mHeaderView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast. Because this runs in onDestroy, the receiver stays live
        // while the fragment is only stopped.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 根据用户的登录的authcode取出自己收藏的版块放到收藏列表里去
     */
    public void requestCollection(String authcode){

        // The login value is placed straight into the query as authcode.
        String url = "https://gw.forumapp.example/bbs/bbsapinew/favoritesforums.php?action=query&formattype=json&authcode="+authcode;
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null,

                new JsonObjLisenter() {

                    // Failures and network errors are ignored, so the strip keeps whatever it
                    // showed before.
                    @Override
                    public void onFailed(String response) {

                    }

                    @Override
                    public void onSuccess(JSONObject response) {

                        try {
                            Type tt = new TypeToken<List<FavoritesforumBean>>() { }.getType();
                            Gson gson = new Gson();
                            // getString returns the text of bbsinfo whether it is a JSON array or
                            // a string, and Gson parses that text. A missing key throws, is
                            // logged, and no message is sent.
                            mFavoritesList = gson.fromJson(response.getString("bbsinfo"), tt);

                            Message msg = mHandler.obtainMessage();
                            msg.what = 2;
                            msg.obj = mFavoritesList;
                            mHandler.sendMessage(msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        mRequestQueue.add(jr);
    }
    //获取最近浏览的list
    public void getRecentList(){
        // Reads every row from RecentBrowseStorage and rebinds the strip. This replaces the list
        // reference, so the receiver's later in-place refill acts on this new list and its
        // adapter.
        list = mStorage.listAllBeans();

        //判断数据库中List存不存在，若不存在，则显示暂时没有最新浏览
        if(list.size() == 0){
            // With no rows the strip is hidden and the empty text takes its place.
            mHorizontalListView.setVisibility(View.GONE);
            mNoCollection.setVisibility(View.VISIBLE);
            mNoCollection.setText("暂无最近浏览");
        }else{
            mHorizontalListView.setVisibility(View.VISIBLE);
            mNoCollection.setVisibility(View.GONE);
            mRecentBrowseAdapter = new RecentBrowseAdapter(getActivity(), list);
            mHorizontalListView.setAdapter(mRecentBrowseAdapter);
        }
    }
    /**
     * 收到最近浏览变化的广播后，重新读取最近浏览的list并刷新
     *
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any intent with an action is checked; only the extra recent with the value recent
            // triggers a reload, whichever registered action carried it.
            if (intent.getAction() != null) {

                if("recent".equals(intent.getStringExtra("recent"))){//重新读取最近浏览的list，adapter不为空则更新
                    // The list is refilled in place rather than replaced, so the adapter that holds
                    // it redraws the rows just read on notifyDataSetChanged.
                    list.clear();
                    list.addAll(mStorage.listAllBeans());
                    // While the favorites tab is selected the adapter is null, so only the data is
                    // refreshed.
                    if(mRecentBrowseAdapter != null){
                        mRecentBrowseAdapter.notifyDataSetChanged();
                        mHorizontalListView.invalidate();
                    }
                }
            }
        }
    };
}
