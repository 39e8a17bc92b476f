/*
 * Shows one forum board's thread list in a pull-to-refresh XListView. Pages are loaded from
 * ForumService, and overlay panels switch between no network, failed request and empty result.
 * onCreateView reads listType and fid from the arguments and wires the panels and the list; for
 * listType "1" it starts a refresh at once, while other types wait for the hosting
 * PostListActivity to call requestFormActivity or requestDataNoNet. Header and footer pulls call
 * requestData with page 1 or the next page. The callback replaces or appends PostAdapter data,
 * updates the panels and the header and footer state, and stores limitTime or limitId for later
 * pages. The shared autoRefresh flag is set by the error panels and cleared after a load, and it
 * tells requestFormActivity whether a reload is still owed.
 */
package com.zenmelia.ax.ui.froum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListForumInfoBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListNormalListBean;
import com.zenmelia.ax.bussiness.entitys.ThreadListStickListBean;
import com.zenmelia.ax.bussiness.entitys.wrap.ThreadListWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.xlistview.XListView;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;

import java.util.List;

public class FragmentPost extends ScrollableFragment implements XListView.Callback{

	private XListView lv_post;
	private RelativeLayout rl_post_loading_defaultloading;// 页面级别的加载框
	private RelativeLayout rl_post_nonet,rl_post_requestfail,rl_post_nodata;
	private PostAdapter postAdapter;
	
	private String fid;
	private String listType;
	private Context context;
	/**
	 * Current page: reset to 1 by a header pull or a panel tap, increased by a footer pull, and
	 * stepped back by one when a request fails while it is above 1.
	 */
	private int mCurPage;
	/**
	 * Area id sent with every request; requestFormActivity compares a new value against it to
	 * decide whether to force a reload.
	 */
	private int mAreaid = 0;
	private int pagesize;
	/**
	 * For listType 2 or 3 this takes the tid of the first normal thread once a page loads, and
	 * requestData sends it only for pages after the first.
	 */
	private String limitId;//帖子id
	private String limitTime;//发帖时间   这两个值是表明数据是否需要截取    二选一 
	/**
	 * True while a reload is owed. showNoNet and showRequestFail set it; showNoData,
	 * goneRequestFailState, a successful load, a panel tap and the direct start for listType "1"
	 * clear it.
	 */
	private boolean autoRefresh;//自动刷新
	/**
	 * Set at the end of onCreateView; until then the activity-facing request methods do nothing,
	 * because the views are still null.
	 */
	private boolean hasOnCreate;//判断fragment是否创建完成
	
	/**
	 * Last visible position seen by the previous onScroll; comparing against it gives the scroll
	 * direction.
	 */
	private int lastPosition = 0;
	private ImageButton post_ib_return_top;
	/**
	 * Last-visible-position threshold above which the return-to-top button may appear: 20 for
	 * listType "1", 10 for every other type.
	 */
	private int count_top = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_post, container, false);
		// Starts as true so that the first requestFormActivity call loads even when its area id
		// equals the initial 0.
		autoRefresh = true;
		
		limitId = "";
		limitTime = "";
		mCurPage = 1;
		pagesize = 20;
		mAreaid = 0;

		context = getActivity();
		
		Bundle b = getArguments();
		if(b != null){
			listType = b.getString("listType");//帖子类型
			fid = b.getString("fid");//版块id
		}
		
		if(!TextUtils.isEmpty(listType) && listType.equals("1")) {
			count_top = 20;
		}else{
			count_top = 10;
		}
		
		post_ib_return_top = (ImageButton) view.findViewById(R.id.post_ib_return_top);
		rl_post_loading_defaultloading = (RelativeLayout) view.findViewById(R.id.rl_post_loading_defaultloading);
		// The empty listener makes the overlay clickable, so it takes touches instead of letting
		// them reach the list beneath it.
		rl_post_loading_defaultloading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		rl_post_nonet = (RelativeLayout) view.findViewById(R.id.rl_post_nonet);
		rl_post_requestfail = (RelativeLayout) view.findViewById(R.id.rl_post_requestfail);
		rl_post_nodata = (RelativeLayout) view.findViewById(R.id.rl_post_nodata);
		
		// All three panels react the same way: with no network and an empty list they toast and
		// keep the no-network panel; otherwise they show the loading overlay and reload page 1.
		rl_post_nonet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				autoRefresh = false;
				if(shouldShowNoNet()) {
					ToastUtil.showShort(R.string.error_info_net);
					showNoNet();
				}else {
					rl_post_loading_defaultloading.setVisibility(View.VISIBLE);
					mCurPage = 1;
					requestData(fid,mAreaid,listType,mCurPage);
				}
			}
		});
		
		rl_post_requestfail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				autoRefresh = false;
				if(shouldShowNoNet()) {
					ToastUtil.showShort(R.string.error_info_net);
					showNoNet();
				}else {
					rl_post_loading_defaultloading.setVisibility(View.VISIBLE);
					mCurPage = 1;
					requestData(fid,mAreaid,listType,mCurPage);
				}
			}
		});
		
		rl_post_nodata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				autoRefresh = false;
				if(shouldShowNoNet()) {
					ToastUtil.showShort(R.string.error_info_net);
					showNoNet();
				}else {
					rl_post_loading_defaultloading.setVisibility(View.VISIBLE);
					mCurPage = 1;
					requestData(fid,mAreaid,listType,mCurPage);
				}
			}
		});

		lv_post = (XListView) view.findViewById(R.id.lv_post);		
		lv_post.setCancelEqualsUp(true);
		lv_post.showHeader(true);
		lv_post.setCallback(this);
		lv_post.setIsAutoLoadMore(false);
		postAdapter = new PostAdapter(context);
		lv_post.setAdapter(postAdapter);
		
		lv_post.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}
			@Override
			public void onScroll(AbsListView view, int i, int i1, int i2) {
				// The button shows only while scrolling up past the threshold. With count_top 10,
				// a last position moving from 15 to 14 shows it; moving from 14 to 15, or to any
				// position of 10 or below, hides it.
				int position = view.getLastVisiblePosition();
				if(lastPosition != position) {
					if(position > count_top) {
						if(lastPosition > position) {
							post_ib_return_top.setVisibility(View.VISIBLE);
						} else {
							post_ib_return_top.setVisibility(View.INVISIBLE);
						}
					} else {
						post_ib_return_top.setVisibility(View.INVISIBLE);
					}
					lastPosition = position;
				}				
			}
		});
		
		post_ib_return_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv_post.smoothScrollToPosition(0);
				post_ib_return_top.setVisibility(View.INVISIBLE);
			}
		});
		
		
		// Only listType "1" loads on creation; any ClassCastException from a host that is not a
		// PostListActivity is swallowed.
		if(!TextUtils.isEmpty(listType) && listType.equals("1")){     //首次直接进入
			autoRefresh = false;
			//进入先判断网络
			if(shouldShowNoNet()) {
				showNoNet();
				try {
					((PostListActivity) context).showNoNetLoading();
				} catch (Exception e) {
				}
			}else {
				lv_post.setAutoRefreshing();
			}
		}
		
		hasOnCreate = true;
		return view;
	}
	
	
	/**
	 * True only when the network is down and the adapter is still empty; a list that already has
	 * items keeps showing them offline.
	 */
	private boolean shouldShowNoNet() {
		return !NetWorkUtil.isNetWorkEnable() && postAdapter != null && postAdapter.getCount() == 0;
	}

	/**
	 * Reloads only after onCreateView and with listType set, and only if the area changed or a
	 * reload is owed. Example: a first call with 0 reloads because autoRefresh starts true; a
	 * repeat with 0 after a success does nothing; a call with 5 reloads.
	 */
	public void requestFormActivity(int areaid){   //由activity调用
		boolean autoRe = false;
		if(mAreaid != areaid){
			autoRe = true;
		}else{
			autoRe = false;
		}
		mAreaid = areaid;
		if(hasOnCreate && !TextUtils.isEmpty(listType) && (autoRefresh || autoRe)){
			if(shouldShowNoNet()) {
				showNoNet();
			} else {
				// When an error panel is up, cover it with the full-page loading overlay during
				// the refresh.
				if ((rl_post_nonet != null && rl_post_nonet.getVisibility() == View.VISIBLE)
						|| (rl_post_requestfail != null && rl_post_requestfail.getVisibility() == View.VISIBLE)) {
					rl_post_loading_defaultloading.setVisibility(View.VISIBLE);
				}
				autoRefresh = false;
				// Jumps back to the first item before refreshing when the list has items; any
				// exception from setSelection is ignored.
				if(postAdapter != null && postAdapter.getCount() > 0){
					try {
						lv_post.setSelection(0);
					} catch (Exception e) {
					}
				}
				if(lv_post != null){
					lv_post.setAutoRefreshing();
				}
			}
		}
	}
	
	/**
	 * Reconnect entry point that ignores autoRefresh: it either shows the no-network state through
	 * the panel, the activity and a toast, or asks the activity for its default loading and
	 * refreshes the list.
	 */
	public void requestDataNoNet() { //无网络重连，由activity调用
		if(hasOnCreate && !TextUtils.isEmpty(listType)){
			if (shouldShowNoNet()) {
				showNoNet();
				try {
					((PostListActivity) context).showNoNetLoading();
					ToastUtil.showShort(R.string.error_info_net);
				} catch (Exception e) {
				}
			} else {
				try {
					((PostListActivity) context).showDefaultLoading();
				} catch (Exception e) {
				}
				if (lv_post != null) {
					lv_post.setAutoRefreshing();
				}
			}
		}
	}
	
	/**
	 * Each panel helper makes at most one of the three panels visible; the two error states set
	 * autoRefresh so that the next requestFormActivity retries.
	 */
	private void showNoNet(){
		autoRefresh = true;
		rl_post_nonet.setVisibility(View.VISIBLE); // 无网络
		rl_post_requestfail.setVisibility(View.GONE);
		rl_post_nodata.setVisibility(View.GONE);// 查看空数据
	}
	
	private void showRequestFail() {
		autoRefresh = true;
		rl_post_requestfail.setVisibility(View.VISIBLE);
		rl_post_nonet.setVisibility(View.GONE);
		rl_post_nodata.setVisibility(View.GONE);// 查看空数据
	}
	
	private void showNoData() {
		autoRefresh = false;
		rl_post_requestfail.setVisibility(View.GONE);
		rl_post_nonet.setVisibility(View.GONE);
		rl_post_nodata.setVisibility(View.VISIBLE);// 查看空数据
	}
	
	private void goneRequestFailState() {
		autoRefresh = false;
		rl_post_requestfail.setVisibility(View.GONE);
		rl_post_nodata.setVisibility(View.GONE);
		rl_post_nonet.setVisibility(View.GONE);
	}
	
	@Override
	public View getScrollableView() {
		return lv_post;
	}
	
	public XListView getLv_post() {
		return lv_post;
	}

	/**
	 * Every caller in this class passes listType as orderby. Page 1 always sends empty cursors;
	 * later pages send limitTime for listType "1", or limitId for "2" and "3", when one is stored.
	 */
	public void requestData(String fid,final int areaid,String orderby,final int page) { 
		String request_limitTime = "";
		String request_limitId = "";
		if(!TextUtils.isEmpty(listType) && listType.equals("1")){
			if(!TextUtils.isEmpty(limitTime) && page > 1){
				request_limitTime = limitTime;
			}
		}

		if((!TextUtils.isEmpty(listType) && listType.equals("2")) || (!TextUtils.isEmpty(listType) && listType.equals("3"))){
			if(!TextUtils.isEmpty(limitId) && page > 1){
				request_limitId = limitId;
			}
		}
		
		ForumService forumService = new ForumService();
		// The area id is sent as a decimal string, e.g. 5 becomes "5".
		forumService.requestThreadList(fid, getToken(),page, pagesize,request_limitId,
				request_limitTime,orderby,areaid+"",
				new ServiceCallBack<ThreadListWrap>()  {
					@Override
					public void failed(int code, String errorInfo, String source) {
						// The overlay is checked for null because the callback may arrive after
						// the view fields changed state.
						if(rl_post_loading_defaultloading != null) {
							rl_post_loading_defaultloading.setVisibility(View.GONE);
						}
						try {
							((PostListActivity) context).showReloadLoading();
							// The fail panel appears only when the activity cannot show its own
							// loading and nothing is listed yet.
							if (!((PostListActivity) context).isCanShowLoading() && postAdapter.getCount() == 0) {
								showRequestFail();
							}
						} catch (Exception e) {
						}
						ToastUtil.showShort(errorInfo);
						// Undoes the increment from onFooterTriggerd, so the next footer pull asks
						// for the same page again.
						if(mCurPage > 1){
							mCurPage = mCurPage-1;
						}
						loadDataFail();
					}

					@Override
					public void success(RespBean resp,Response<ThreadListWrap> payload) {
						ThreadListWrap threadListwrap = payload.body();
						if(threadListwrap != null){
							List<ThreadListStickListBean> stickListBeanList = threadListwrap.stickList;
							List<ThreadListNormalListBean> normalListBeanList = threadListwrap.normalList;
							int totalPage = threadListwrap.total;
							ThreadListForumInfoBean threadListForumInfoBean = threadListwrap.forumInfo;
							
							if(threadListForumInfoBean != null){  //固顶数据
								try {
									((PostListActivity) getActivity()).setTopData(threadListForumInfoBean.isFavorite, threadListForumInfoBean.icon, threadListForumInfoBean.forumBackground, threadListForumInfoBean.name, threadListForumInfoBean.moderators);
								} catch (Exception e) {
								}
							}
							
							// Page 1 replaces the adapter content; any later page is appended.
							if(page == 1){
								postAdapter.refreshData(stickListBeanList, normalListBeanList);
							}else{
								postAdapter.addData(stickListBeanList, normalListBeanList);
							}
							
							if(postAdapter.getCount() == 0){
								showNoData();
							}else{
								goneRequestFailState();
							}
							
							// Auto-load turns off once the loaded page reaches the total; e.g.
							// page 3 of 3 ends paging, and a total of 0 ends it on page 1.
							if(page >= totalPage){
								loadNoData();
							}else{
								loadDataNoraml();
							}
							
							try {
								((PostListActivity) context).buttonEnable();
								((PostListActivity) context).finishLoading();
							} catch (Exception e) {
							}
							
							autoRefresh = false;
							
							// Page 1 clears the cursor and then takes the first normal thread's
							// time. Later pages keep that value, unless page 1 had no normal
							// threads, in which case the first later page that has them fills it.
							if(!TextUtils.isEmpty(listType) && listType.equals("1")){
								if(page == 1){
									limitTime = "";
								}
								if(normalListBeanList != null){
									if(TextUtils.isEmpty(limitTime)){
										if(normalListBeanList.size()>0){
											limitTime = normalListBeanList.get(0).time;
										}
									}
								}
							}
							if((!TextUtils.isEmpty(listType) && listType.equals("2")) || (!TextUtils.isEmpty(listType) && listType.equals("3"))){
								if(page == 1){
									limitId = "";
								}
								if(normalListBeanList != null){
									if(TextUtils.isEmpty(limitId)){
										if(normalListBeanList.size()>0){
											limitId = normalListBeanList.get(0).tid;
										}
									}
								}
							}
						}else{
							try {
								((PostListActivity) context).showReloadLoading();
								if (!((PostListActivity) context).isCanShowLoading() && postAdapter.getCount() == 0) {
									showRequestFail();
								}
							} catch (Exception e) {
							}
							if(mCurPage > 1){
								mCurPage = mCurPage-1;
							}
							// Prefers the server's description and falls back to a fixed message
							// when it is empty.
							if(!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())){
								ToastUtil.showShort(resp.getRspInfo().getRspDesc());
							}else{
								ToastUtil.showShort("服务器异常");
							}
							loadDataFail();
						}
						
						// Hides the overlay after both success paths; failed hides it at its
						// start.
						if(rl_post_loading_defaultloading != null) {
							rl_post_loading_defaultloading.setVisibility(View.GONE);
						}
					}
				});
	}
	
	/**
	 * Used when more pages remain: auto-load stays on, and headerFinished and footerFinished
	 * receive the codes shown. Exceptions from the list are swallowed, as in the two helpers
	 * below.
	 */
	private void loadDataNoraml(){
		try {
			lv_post.showFooter(true);
			lv_post.setIsAutoLoadMore(true);
			lv_post.headerFinished(3);
			lv_post.footerFinished(0);
		} catch (Exception e) {
		}
	}
	/**
	 * Used at the last page: like loadDataNoraml, but with auto-load off and a different footer
	 * code.
	 */
	private void loadNoData(){
		try {
			lv_post.showFooter(true);
			lv_post.setIsAutoLoadMore(false);
			lv_post.headerFinished(3);
			lv_post.footerFinished(3);
		} catch (Exception e) {
		}
	}
	/**
	 * Used after any failure: auto-load stays on and a different header code is passed.
	 */
	private void loadDataFail(){
		try {
			lv_post.showFooter(true);
			lv_post.setIsAutoLoadMore(true);
			lv_post.headerFinished(4);
			lv_post.footerFinished(0);
		} catch (Exception e) {
		}
	}
	
	private String getToken() {
		return UserAccount.getLoginToken();
	}


	@Override
	public void onHeaderTriggerd() {
		// A header pull always restarts at page 1; without a listType, pulls do nothing.
		if(!TextUtils.isEmpty(listType)){
			mCurPage = 1;
			requestData(fid,mAreaid,listType,mCurPage);
		}
	}

	@Override
	public void onFooterTriggerd() {
		if(!TextUtils.isEmpty(listType)){
			// Increments before the request; failed rolls it back if the load does not succeed.
			mCurPage = mCurPage+1;
			requestData(fid,mAreaid,listType,mCurPage);
		}
	}

	public void setNoRefresh(boolean noRefresh) {
		// Does nothing before onCreateView has created the list.
		if (lv_post != null) {
			lv_post.setNoRefresh(noRefresh);
		}
	}
}
