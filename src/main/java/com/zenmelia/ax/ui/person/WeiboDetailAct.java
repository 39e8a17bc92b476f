/*
 * Shows one post, picked by the "tid" intent extra, together with a paged list of its comments.
 * onResume resets paging and calls requestGetDetailLoader, which opens a progress dialog and sends
 * a Volley GET. Its success callback parses "weibomain" with Gson and posts message 1 to mHandler;
 * being offline or getting an error posts message 0, which shows a tappable retry image. Handling
 * message 1 fills in the author, text, images and shared-topic block, then calls
 * requestWeiboComment, whose parsed page arrives as message 2 and is merged into the list. Both
 * requests take their authkey from the "bbsinfo" entry of the "login_result" preferences, and
 * requestWeiboComment dismisses the dialog that requestGetDetailLoader created, so the detail
 * request has to run first.
 */
package com.zenmelia.ax.ui.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.commons.FBUtils;
import com.zenmelia.ax.commons.NetWorkUtil;
import com.zenmelia.ax.commons.ToastUtil;
import com.zenmelia.ax.commons.widget.MyGridView;
import com.zenmelia.ax.commons.widget.MyListView;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.commons.emoji.FaceUtil;
import com.zenmelia.ax.commons.zoom.ZoomImageActivity;
import com.zenmelia.ax.entity.bean.Extension;
import com.zenmelia.ax.bussiness.entity.bean.WeiboBean;
import com.zenmelia.ax.entity.bean.Weibos;
import com.zenmelia.zenmelia.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onScroll records the index of the last visible comment row in last_item_position, which message
 * 2 passes to setSelection after the list adapter is set again.
 */
public class WeiboDetailAct extends BaseActivity implements
		AbsListView.OnScrollListener {
	private RelativeLayout rl_tips, rel_footer;
	private ImageView iv_header, iv_image, mImageBackgroud;
	private TextView tv_uname, tv_tips, tv_content, tv_from, tv_del,
			tv_clickgetmore, tv_title;
	private Button btn_refresh;
	private String key;
	private String tid;
	private ScrollView sv_container;
	private RelativeLayout footerView;
	private MyGridView iv_photo;
	private SharedPreferences mSharedPreferences;
	private ProgressDialog mDialog;
	/**
	 * The list owned by the comment adapter. The first page's list becomes this list, and later
	 * pages are appended to it in place so the same adapter sees every row.
	 */
	private List<WeiboBean> weibolist;
	private Context context;
	/**
	 * Set by onScroll, and reset to 0 when the first page builds a new adapter.
	 */
	private int last_item_position;
	private RelativeLayout rl_loadingwait;
	private Weibos weibos;
	/**
	 * A null adapter makes the next message 2 build a fresh list instead of appending, so onResume
	 * and the refresh action clear it.
	 */
	private WeiboCommentAdapter adapter;
	/**
	 * 1-based comment page last requested. The footer click increments it before asking for the
	 * next page, and message 2 compares it with pagecount to drop the footer.
	 */
	private int pagenow = 1;
	/**
	 * Starts at 1 so no "load more" footer is added until a response supplies a total.
	 */
	private int pagecount = 1;
	private RelativeLayout rl_container_del, rl_container,mZFLayout;
	private View mTopLayout;
	private TextView tv_original_title, tv_original_content,mZFTitle,
			tv_forwardnum, tv_commentnum, tv_nopopular,mZFContent;
	private LinearLayout layout_refresh, layout_forward, layout_comment;

	private RelativeLayout rl_container1;

	/**
	 * Holds the detail request. requestWeiboComment uses its own local request of the same name.
	 */
	private JsonObjectRequest jr;

	/**
	 * Parsed post. The forward action reads its followinfo and username.
	 */
	private WeiboBean weibo;

	private MyListView listview;

	private MyGridView iv_photo_original,mZFGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_detail_weibo);
		initViews();
	}

	/**
	 * Binds views and listeners only. No data is requested here, because onResume starts every
	 * load.
	 */
	public void initViews() {
		context = this;
		// The post id sent in both request URLs and passed to CFWeiboAct.
		tid = getIntent().getStringExtra("tid");
		// 账号信息缓存
		mSharedPreferences = getSharedPreferences("login_result",
				Context.MODE_PRIVATE);

		setTitle(R.string.weibo);

		mLeftImage.setImageResource(R.drawable.head_back);
		mLeftImage.setOnClickListener(mOnClickListener);
		mTopMiddleLayout.setVisibility(View.GONE);

		mTopTitle.setVisibility(View.VISIBLE);
		tv_del = (TextView) findViewById(R.id.del);
		sv_container = (ScrollView) findViewById(R.id.sv_container);
		// Content stays hidden until message 1 or message 2 makes it visible.
		sv_container.setVisibility(View.GONE);

		mImageBackgroud = (ImageView) findViewById(R.id.iv_detail);
		// Message 0 shows this image, and tapping it runs the detail request again.
		mImageBackgroud.setOnClickListener(mOnClickListener);

		iv_header = (ImageView) findViewById(R.id.iv_header);
		tv_uname = (TextView) findViewById(R.id.tv_uname);
		tv_content = (TextView) findViewById(R.id.tv_content);
		iv_photo = (MyGridView) findViewById(R.id.iv_photo);
		tv_from = (TextView) findViewById(R.id.tv_from);
		tv_title = (TextView) findViewById(R.id.tv_title);

		//装载转发话题的区域
		mZFLayout = (RelativeLayout) findViewById(R.id.rl_container);
		mZFTitle = (TextView) findViewById(R.id.tv_original_title);
		mZFContent = (TextView)findViewById(R.id.tv_original_content);
		mZFGridView = (MyGridView) findViewById(R.id.iv_photo_original);


		rl_container_del = (RelativeLayout) findViewById(R.id.rl_container_del);
		rl_container = (RelativeLayout) findViewById(R.id.rl_container);
		tv_original_title = (TextView) findViewById(R.id.tv_original_title);
		tv_original_content = (TextView) findViewById(R.id.tv_original_content);
		iv_photo_original = (MyGridView) findViewById(R.id.iv_photo_original);
		tv_forwardnum = (TextView) findViewById(R.id.tv_forwardnum);
		tv_commentnum = (TextView) findViewById(R.id.tv_commentNums);
		tv_nopopular = (TextView) findViewById(R.id.tv_nopopular);

		rel_footer = (RelativeLayout) findViewById(R.id.rl_footer);
		listview = (MyListView) findViewById(R.id.lv_comments);
		layout_refresh = (LinearLayout) findViewById(R.id.layout_refresh_zhengwen);
		layout_forward = (LinearLayout) findViewById(R.id.layout_forward_zhengwen);
		layout_comment = (LinearLayout) findViewById(R.id.layout_comment_zhengwen);
		LinearLayout ll = new LinearLayout(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(200, 200);
		ll.setLayoutParams(layoutParams);
		// Inflated without a parent. It is attached to the list only by message 2, and only when
		// there is more than one page.
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.weibodetail_listview_footer, null);
		tv_clickgetmore = (TextView) footerView
				.findViewById(R.id.tv_clickgetmore);
		rl_loadingwait = (RelativeLayout) footerView
				.findViewById(R.id.rl_loadingwait);
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabling the footer and swapping its label for the spinner stops repeat taps
				// until message 2 enables it again. pagenow is raised before the call so the
				// following page is the one requested.
				footerView.setEnabled(false);
				tv_clickgetmore.setVisibility(View.GONE);
				rl_loadingwait.setVisibility(View.VISIBLE);
				pagenow++;

				requestWeiboComment(
						mSharedPreferences.getString("bbsinfo", ""), tid,
						pagenow);
			}
		});
		layout_refresh.setOnClickListener(mOnClickListener);
		layout_comment.setOnClickListener(mOnClickListener);
		layout_forward.setOnClickListener(mOnClickListener);
		iv_header.setOnClickListener(mOnClickListener);

		rl_container1 = (RelativeLayout) findViewById(R.id.rl_container1);
		rl_container1.setOnClickListener(mOnClickListener);

	}

	/**
	 * Sends the same "UPDATE_PERSON_BY_KEYES" broadcast with tagupdate -1 as the top-left back
	 * button, so a receiver sees one signal whichever way the user leaves.
	 */
	@Override
	public void onBackPressed() {
		Intent mIntent1 = new Intent("UPDATE_PERSON_BY_KEYES");
		mIntent1.putExtra("person_keyes_update",
				"person_keyes_update");
		mIntent1.putExtra("tagupdate", -1);
		sendBroadcast(mIntent1);
		finishCurrentActivity();
	}

	/**
	 * Hides the retry image and shows a dialog that cannot be cancelled by tapping outside. The
	 * dialog is closed by handler cases 0 and 1 or by the error branches.
	 */
	public void requestGetDetailLoader(String authkey, String tid) {// 整个微博详情加载

		mImageBackgroud.setVisibility(View.GONE);
		mDialog = MyDialog.initDialog(this);
		mDialog.setCanceledOnTouchOutside(false);
		MyDialog.showDialog(mDialog,
				getResources().getString(R.string.is_loading));

		if (!NetWorkUtil.isNetWorkEnable()) {
			mHandler.sendEmptyMessage(0);
		} else {

			// authkey and tid are concatenated into the query string exactly as given.
			String url = "https://gw.example/openapi/index.php?code=weibocomment&mod=getweibo&fromtype=YOUR_FROMTYPE&authkey="
					+ authkey + "&tid=" + tid + "&fbtype=json";
			jr = new JsonObjectRequest(Method.GET, url, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								// Any errcode other than 0 shows a short toast and closes the
								// dialog, leaving the content hidden. A JSONException is only
								// printed, and no handler message is sent.
								int errcode = response.getInt("errcode");
								if (errcode == 0) {
									Gson gson = new Gson();

									weibo = gson.fromJson(
											response.getString("weibomain"),
											WeiboBean.class);

									Message msg = mHandler.obtainMessage();

									msg.what = 1;
									msg.obj = weibo;
									mHandler.sendMessage(msg);
								} else {
									ToastUtil.showShort("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
									mDialog.dismiss();
								}
								// For a post that forwards another (roottid other than "0"), this
								// shows a deleted placeholder when followinfo is absent. Otherwise
								// it shows the original's author, filtered text and images.
								if (weibo != null && !"0".equals(weibo.getRoottid())) {
									if (weibo.getFollowinfo() == null) {
										rl_container_del
												.setVisibility(View.VISIBLE);
									} else {
										rl_container
												.setVisibility(View.VISIBLE);
										tv_original_title.setText("@"
												+ weibo.getFollowinfo()
														.getUsername());
										String followContent = weibo
												.getFollowinfo().getContent();
										String folloStr = FaceUtil
												.filterHtml(followContent);
									   FaceUtil.replaceFace(context,
												folloStr, tv_original_content);

										String imageUrl3 = weibo.getFollowinfo()
												.getImage_small_m();
										// Image fields are "|"-separated lists, where small and
										// original versions match by position. The grid appears
										// only when the small list contains the fixed media image
										// path.
										String[] imageArra3 = imageUrl3
												.split("\\|");

										if (imageUrl3
												.contains("http://media.example/./images/")) {
											iv_photo_original
													.setVisibility(View.VISIBLE);
											final String[] imageOriginalArray1 = weibo
													.getFollowinfo()
													.getImage_original_m()
													.split("\\|");
											// The full list of originals goes to ZoomImageActivity
											// along with the tapped path. For example, with
											// "a.jpg|b.jpg", tapping cell 1 opens b.jpg with both
											// entries available.
											final ArrayList<String> imageList = new ArrayList<String>();
											for (int i = 0; i < imageOriginalArray1.length; i++) {
												imageList
														.add(imageOriginalArray1[i]);
											}
											ImagesAdapter mGridViewImageAdapter1 = new ImagesAdapter(
													WeiboDetailAct.this,
													imageArra3);
											iv_photo_original
													.setAdapter(mGridViewImageAdapter1);
											iv_photo_original
													.setOnItemClickListener(new AdapterView.OnItemClickListener() {

														@Override
														public void onItemClick(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {

															Intent intent = new Intent(
																	WeiboDetailAct.this,
																	ZoomImageActivity.class);
															intent.putExtra(
																	"path",
																	imageOriginalArray1[position]);
															intent.putStringArrayListExtra(
																	"images",
																	imageList);
															intent.putExtra(
																	"flag",
																	"weibo");
															startActivity(intent);
															overridePendingTransition(
																	R.anim.slide_in_right,
																	R.anim.slide_out_left);
														}
													});
										} else {
											iv_photo_original
													.setVisibility(View.GONE);
										}

									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// A network or server error is handled the same way as being offline.
							mHandler.sendEmptyMessage(0);
						}
					});

			FBApplication.getInstance().getRequestQueue().add(jr);
		}
	}

	/**
	 * Fetches one comment page for tid. "weiboinfo" is an object keyed per comment rather than an
	 * array, so its keys are collected first and each entry is copied into a WeiboBean. A total of
	 * 0 shows rel_footer and hides the list. The error listener does nothing.
	 */
	public void requestWeiboComment(String authkey, String tid, int page) {

		String url = "https://gw.example/openapi/index.php?code=commentlist&mod=getweibo&fromtype=YOUR_FROMTYPE&authkey="
				+ authkey + "&tid=" + tid + "&fbtype=json&page=" + page;
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							int errcode = response.getInt("errcode");
							int total = response.getInt("total");
							if (errcode == 0) {
								if (total == 0) {
									rel_footer.setVisibility(View.VISIBLE);
									listview.setVisibility(View.GONE);
									mDialog.dismiss();
								} else {
									rel_footer.setVisibility(View.GONE);
									listview.setVisibility(View.VISIBLE);
									weibos = new Weibos();
									weibos.total = String.valueOf(total);
									weibos.weiboinfo = new ArrayList<WeiboBean>();
									JSONObject object = response
											.getJSONObject("weiboinfo");
									List<String> list = new ArrayList<String>();
									// The keys are gathered into a list so the entries can be read
									// by index in the loop below.
									Iterator<String> it = object.keys();

									while (it.hasNext()) {
										key = it.next();
										list.add(key);
									}

									for (int i = 0; i < list.size(); i++) {
										JSONObject array = object
												.getJSONObject(list.get(i));
										// Every field is read with getString, which throws if a
										// key is missing, so one incomplete comment sends the
										// whole page to the catch block.
										WeiboBean bean = new WeiboBean();
										bean.setTid(array.getString("tid"));
										bean.setUid(array.getString("uid"));
										bean.setUsername(array
												.getString("username"));
										bean.setExtension(array
												.getString("extension"));
										String str = array
												.getString("extension");
										bean.setExtension(str);
										bean.setContent(array
												.getString("content"));
										bean.setOlink(array.getString("olink"));
										bean.setVideolink(array
												.getString("videolink"));
										bean.setMusicurl(array
												.getString("musicurl"));
										bean.setReplys(array.getString("replys"));
										bean.setForwards(array
												.getString("forwards"));
										bean.setRoottid(array
												.getString("roottid"));
										bean.setTotid(array.getString("totid"));
										bean.setTouid(array.getString("touid"));
										bean.setTousername(array
												.getString("tousername"));
										bean.setFrom(array.getString("from"));
										bean.setType(array.getString("type"));
										bean.setSort(array.getString("sort"));
										bean.setSortid(array.getString("sortid"));
										bean.setCid(array.getString("cid"));
										bean.setDateline(array
												.getString("dateline"));
										bean.setImage_small(array
												.getString("image_small"));
										bean.setImage_original(array
												.getString("image_original"));
										bean.setImage_small_m(array
												.getString("image_small_m"));
										bean.setImage_original_m(array
												.getString("image_original_m"));
										bean.setJing_lng(array
												.getString("jing_lng"));
										bean.setWei_lat(array
												.getString("wei_lat"));
										bean.setLocality(array
												.getString("locality"));
										bean.setFace_small(array
												.getString("face_small"));
										bean.setFace_original(array
												.getString("face_original"));
										weibos.weiboinfo.add(bean);
									}

									Message msg = mHandler.obtainMessage();

									// The Weibos object holds only this page plus the total, and
									// the handler merges it into weibolist.
									msg.what = 2;
									msg.obj = weibos;
									mHandler.sendMessage(msg);
									mDialog.dismiss();
								}
							} else {
								ToastUtil.showShort("\u8bf7\u6c42\u5931\u8d25");
								mDialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});

		FBApplication.getInstance().getRequestQueue().add(jr);
	}

	/**
	 * A single listener that dispatches on the clicked view's id. Ids not listed are ignored.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.d("Tag", "button\u7684\u70b9\u51fb\u4e8b\u4ef6");
			switch (v.getId()) {
			case R.id.iv_top_left:
				Intent mIntent1 = new Intent(
						"UPDATE_PERSON_BY_KEYES");
				mIntent1.putExtra("person_keyes_update",
						"person_keyes_update");
				mIntent1.putExtra("tagupdate", -1);
				sendBroadcast(mIntent1);
				finishCurrentActivity();
				break;
			case R.id.iv_detail:
				requestGetDetailLoader(
						mSharedPreferences.getString("bbsinfo", ""), tid);
				break;
			// Clearing weibos, the paging counters and the adapter makes the comment response
			// after the reload replace the list instead of appending to it.
			case R.id.layout_refresh_zhengwen:
				weibos = null;
				pagenow = 1;
				pagecount = 1;
				adapter = null;

				requestGetDetailLoader(
						mSharedPreferences.getString("bbsinfo", ""), tid);

				break;
			// Opens CFWeiboAct with request code 11. forwardtid is the original's tid when this
			// post is itself a forward, otherwise "0". No result is handled here; returning
			// triggers onResume, which reloads everything.
			case R.id.layout_forward_zhengwen:

				Intent intent = new Intent(WeiboDetailAct.this,
						CFWeiboAct.class);
				intent.putExtra("tid", tid);
				String ftid = "0";
				if (weibo.getFollowinfo() != null) {
					ftid = weibo.getFollowinfo().getTid();
				}
				intent.putExtra("fromWhere", "zhuanfa");
				intent.putExtra("forwardtid", ftid);
				intent.putExtra("username", weibo.getUsername());
				intent.putExtra("code", 11);
				startActivityForResult(intent, 11);
				break;
			// Opens CFWeiboAct for commenting with request code 12, passing only tid and the mode.
			case R.id.layout_comment_zhengwen:
				Intent intent2 = new Intent(WeiboDetailAct.this,
						CFWeiboAct.class);

				intent2.putExtra("tid", tid);
				intent2.putExtra("code", 12);
				intent2.putExtra("fromWhere", "comments");
				startActivityForResult(intent2, 12);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Index of the last visible row. For example, firstVisibleItem 5 with 10 visible rows gives
	 * 14.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		last_item_position = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * Runs UI updates for three message codes: 0 means loading failed, 1 means the post arrived in
	 * msg.obj, and 2 means a comment page arrived in msg.obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Failure: closes the dialog and shows the retry image instead of the content.
			case 0:
				mDialog.dismiss();
				mImageBackgroud.setVisibility(View.VISIBLE);
				sv_container.setVisibility(View.GONE);
				break;
			case 1:
				mDialog.dismiss();
				sv_container.setVisibility(View.VISIBLE);
				mImageBackgroud.setVisibility(View.GONE);

				weibo = (WeiboBean) msg.obj;

				// The avatar URL is built from the uid by FBUtil. Glide falls back to
				// personal_icon on error and caches the source image on disk.
				Glide.with(FBApplication.getInstance())
						.load(FBUtils.FBUtil.getUserIcon(new StringBuffer(weibo.getUid()))
								.toString()).dontAnimate().error(R.drawable.personal_icon)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(iv_header);

				tv_uname.setText(weibo.getUsername());
				tv_from.setText(weibo.getFrom());

				final String content = weibo.getContent();

				// When sort is "4", content holds a JSON object whose "title" and "content" go to
				// tv_title and tv_content. A parse failure is only printed, and the text views
				// keep their previous values. Any other sort is filtered HTML rendered with faces.
				if (weibo.getSort().equals("4")) {
					tv_title.setVisibility(View.VISIBLE);
					try {
						//加载话题标题
						mZFTitle.setVisibility(View.VISIBLE);
						JSONObject jsonObject = new JSONObject(content);

						String tl1 = FaceUtil.filterHtml(jsonObject.getString("title"));
						FaceUtil.replaceFace(WeiboDetailAct.this, tl1, tv_title);

						//加载话题内容
						String co = FaceUtil.filterHtml(jsonObject.getString("content"));

						FaceUtil.replaceFace(WeiboDetailAct.this, co, tv_content);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					tv_title.setVisibility(View.GONE);
					//加载空间内容
					String str = FaceUtil.filterHtml(content);

					FaceUtil.replaceFace(WeiboDetailAct.this, str, tv_content);
				}
			   //加载空间图片
				String imageUrl = weibo.getImage_small_m();
				// split always returns at least one element, even "" gives [""], so the length
				// test always passes. The "images" substring check is what decides whether the
				// grid is shown.
				final String[] imageArray = imageUrl.split("\\|");
				if (imageArray != null && imageArray.length > 0
						&& imageUrl.contains("images")) {
					iv_photo.setVisibility(View.VISIBLE);
					String imageOriginal = weibo.getImage_original_m();

					final String[] imageOriginalArray = imageOriginal
							.split("\\|");

					final ArrayList<String> imageList = new ArrayList<String>();
					for (int i = 0; i < imageOriginalArray.length; i++) {
						imageList.add(imageOriginalArray[i]);
					}

					ImagesAdapter mGridViewImageAdapter = new ImagesAdapter(
							WeiboDetailAct.this, imageArray);

					iv_photo.setAdapter(mGridViewImageAdapter);

					iv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							Intent intent = new Intent(WeiboDetailAct.this,
									ZoomImageActivity.class);
							intent.putExtra("path",
									imageOriginalArray[position]);
							intent.putStringArrayListExtra("images", imageList);
							intent.putExtra("flag", "weibo");
							startActivity(intent);
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
						}
					});
				} else {
					iv_photo.setVisibility(View.GONE);
				}
				//加载转发的话题
				if (weibo.getExtension() != null
						&& !"".equals(weibo.getExtension())) {
					mZFLayout.setVisibility(View.VISIBLE);
					Extension extension = new Gson().fromJson(weibo.getExtension(),
							Extension.class);
					FaceUtil.replaceFace(WeiboDetailAct.this, extension.getTitle(), mZFTitle);

					if (new Gson().fromJson(weibo.getExtension(),
							Extension.class).getIntro() != null &&
							!"".equals(new Gson().fromJson(weibo.getExtension(),
									Extension.class).getIntro())){
						mZFContent.setVisibility(View.VISIBLE);

						FaceUtil.replaceFace(WeiboDetailAct.this, new Gson().fromJson(weibo.getExtension(),
								Extension.class).getIntro(), mZFContent);

					}else {
						mZFContent.setVisibility(View.GONE);
					}

					//加载转发话题的图片
					try {
						JSONObject jsonObject = new JSONObject(weibo.getExtension());
						String imageUrl2 = jsonObject.getString("photo");
						final String[] imageArray2 = imageUrl2.split("\\|");
						// This test passes whenever "photo" was read, since split never returns an
						// empty array. For example, "x|y" gives two cells, and tapping one opens
						// that image in ZoomImageActivity.
						if (imageArray2 != null && imageArray2.length > 0) {
							mZFGridView.setVisibility(View.VISIBLE);

							ImagesAdapter mGridViewImageAdapter2 = new ImagesAdapter(
								WeiboDetailAct.this, imageArray2);
							final ArrayList<String> imageList = new ArrayList<String>();
							for (int i = 0; i < imageArray2.length; i++) {
								imageList.add(imageArray2[i]);
							}
							mZFGridView.setAdapter(mGridViewImageAdapter2);

							mZFGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
														View view, int position, long id) {

									Intent intent = new Intent(WeiboDetailAct.this,
											ZoomImageActivity.class);
									intent.putExtra("path",imageArray2[position]);
									// The list is sent through the Serializable putExtra overload,
									// and "name" carries the extension's title.
									intent.putExtra("images", imageList);
									intent.putExtra("flag", "weibo");
									intent.putExtra("name",new Gson().fromJson(weibo.getExtension(),
											Extension.class).getTitle());
									startActivity(intent);
									overridePendingTransition(R.anim.slide_in_right,
											R.anim.slide_out_left);
								}
							});
						} else {
							mZFGridView.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Comments load only after the post is shown, starting from pagenow, which
				// onResume and refresh set to 1.
				requestWeiboComment(
						mSharedPreferences.getString("bbsinfo", ""), tid,
						pagenow);

				String forwardsNum = weibo.getForwards();
				String commentsNum = weibo.getReplys();
				tv_forwardnum.setText(forwardsNum);
				tv_commentnum.setText(commentsNum);
				break;

			// Restores the footer for another tap, shows the content and merges the new page.
			case 2:
				footerView.setEnabled(true);
				tv_clickgetmore.setVisibility(View.VISIBLE);
				rl_loadingwait.setVisibility(View.GONE);
				weibos = ((Weibos) msg.obj);
				sv_container.setVisibility(View.VISIBLE);
				if (weibos != null && weibos.total != null
						&& !"".equals(weibos.total)) {
					// pagecount is total divided by 20, rounded up. For example, 45 gives 3 pages
					// and 40 gives 2. A total of 0 never reaches this point, because
					// requestWeiboComment handles it without posting.
					int total = Integer.parseInt(weibos.total);
					if (total % 20 != 0) {
						pagecount = total / 20 + 1;
					} else {
						pagecount = total / 20;
					}
				}
				// The footer is attached at most once, and only while more than one page exists.
				if (pagecount > 1 && listview.getFooterViewsCount() == 0
						&& listview.getFooterViewsCount() == 0) {
					listview.addFooterView(footerView);
				}
				// First page: weibolist becomes this page's list. Later pages are appended in
				// place and the adapter is notified.
				if (adapter == null) {
					weibolist = weibos.weiboinfo;
					Log.d("Tag", "weibolist" + weibolist.size());
					adapter = new WeiboCommentAdapter(WeiboDetailAct.this,
							weibolist);
					adapter.notifyDataSetChanged();
					last_item_position = 0;
				} else {
					Log.d("Tag", "weibolist" + weibolist.size());

					for (int i = 0; i < weibos.weiboinfo.size(); i++) {
						weibolist.add(weibos.weiboinfo.get(i));
					}

					adapter.notifyDataSetChanged();
				}

				// The scroll container returns to the top, the adapter is set again and the saved
				// row is selected. The footer is removed once the last page is loaded: with a
				// total of 45, it goes when pagenow reaches 3.
				sv_container.smoothScrollTo(0, 0);
				listview.setAdapter(adapter);
				listview.setSelection(last_item_position);

				if (pagenow >= pagecount) {
					listview.removeFooterView(footerView);
				}
				listview.setAdapter(adapter);
				if (pagenow >= pagecount) {
					listview.removeFooterView(footerView);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every resume, including returning from CFWeiboAct or the zoom screen, discards the comment
	 * list and reloads the post and its comments from page 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		weibos = null;
		pagenow = 1;
		pagecount = 1;
		adapter = null;
		
		requestGetDetailLoader(mSharedPreferences.getString("bbsinfo", ""), tid);
	}

}
