/*
 * Shows one forum section: a collapsible header with avatar, blurred background, name, moderators
 * and a favourite toggle, above a three-tab ViewPager of FragmentPost lists inside a
 * ScrollableLayout. onCreate reads fid and the caller's list indices. initView then wires the
 * views, builds the pager and computes the collapse metrics that the scroll listener uses to slide
 * the name and fade the avatar. Public methods such as setTopData, buttonEnable, the loading-view
 * wrappers and setShowChoiceArea let other code fill the header once data arrives. Favourite
 * changes are shown at once and reverted on failure, and finish hands the indices and
 * favoriteState back to the caller.
 */
package com.zenmelia.ax.ui.froum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.ForumService;
import com.zenmelia.ax.commons.PublicLoadingView;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper;
import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableLayout;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * 版块帖子列表
 * 
 */
public class PostListActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private String fid;
	private SlidingTabLayout stl_post;
	private ScrollableLayout sl_post_root;

	private ImageView iv_post_collect;
	private RelativeLayout rl_post_back, rl_post_title;
	private RelativeLayout rl_post_avatar;
	private RelativeLayout rl_post_write,rl_post_collect;
	private LinearLayout ll_post_bm,ll_post_bm_content,ll_post_choicearea;
	private ImageView iv_post_bg, iv_post_avatar;
	private TextView tv_post_name, tv_post_bm_one, tv_post_bm_two,tv_post_bm_three,tv_post_bm_four, tv_post_title;
	private PublicLoadingView loadingview_post;
	private TextView tv_post_choicearea;
	private ViewPager viewpager_post;

	/**
	 * Favourite state shown by the icon; onClick uses it to choose between the add and delete
	 * requests.
	 */
	private boolean mIsFavorites;

	private List<FragmentPost> fragmentList;
	private FragmentPost fragmentNewReply;
	private FragmentPost fragmentNewPost;
	private FragmentPost fragmentEssence;
	private Bitmap logo_square_image;

	/**
	 * Collapse range in pixels, heightTop minus extraTop (140dp - 44dp = 96dp); the scroll
	 * listener divides by it.
	 */
	private float max_scrollY;
	private int extraTop;
	private int heightTop;
	/**
	 * 87dp offset, used both to size rl_post_title and as the name's horizontal target.
	 */
	private int name_extraX;
	/**
	 * 5dp window of downward name offset over which the avatar and moderator row fade out.
	 */
	private int fadeDistance;

	private String[] title = { "最新回复", "最新发帖",
			"精华帖" };

	/**
	 * Selected area, 0 by default; sent to AreaChoiceActivity and to each tab through
	 * requestFormActivity.
	 */
	private int areaid = 0;
	/**
	 * URL of the last background that was blurred successfully; setTopData skips reloading the
	 * same URL.
	 */
	private String lastForumBackground;
	
	/**
	 * -1 means the extra was absent, in which case finish leaves it out of the result.
	 */
	private int groupIndex = -1;
	private int childIndex = -1;
	private int favoriteState = -1; // -1表示未操作，0表示为取消收藏，1表示已收藏
	
	/**
	 * Latch for setShowChoiceArea: once the area bar has been shown, later calls are ignored.
	 */
	private boolean hasShowChoiceArea;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zenmelia.zenmelia.R.layout.activity_post);

		context = this;
		lastForumBackground = "";
		favoriteState = -1;
		areaid = 0;
		groupIndex = -1;
		childIndex = -1;

		// Without an intent or extras, fid stays null and both indices stay -1.
		Intent intent = getIntent();
		if (intent != null) {
			fid = intent.getStringExtra("fid");
			groupIndex = intent.getIntExtra("groupIndex", -1);
			childIndex = intent.getIntExtra("childIndex", -1);
		}
		hasShowChoiceArea = false;
		mIsFavorites = false;
		// Must run after fid is read, because initViewPager copies fid into each fragment's
		// arguments.
		initView();
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}
	/**
	 * Valid only after initView has assigned sl_post_root.
	 */
	public boolean getIsSticked(){
		return sl_post_root.isSticked();
	}
	@SuppressWarnings("deprecation")
	private void initView() {

		rl_post_title = (RelativeLayout) findViewById(com.zenmelia.zenmelia.R.id.rl_post_title);
		rl_post_collect = (RelativeLayout) findViewById(com.zenmelia.zenmelia.R.id.rl_post_collect);
		rl_post_collect.setOnClickListener(this);
		// Stays disabled until buttonEnable is called.
		rl_post_collect.setEnabled(false);

		rl_post_back = (RelativeLayout) findViewById(com.zenmelia.zenmelia.R.id.rl_post_back);
		rl_post_back.setOnClickListener(this);

		rl_post_avatar = (RelativeLayout) findViewById(com.zenmelia.zenmelia.R.id.rl_post_avatar);

		loadingview_post = (PublicLoadingView) findViewById(com.zenmelia.zenmelia.R.id.loadingview_post);
		loadingview_post.showDefaultLoading();

		rl_post_write = (RelativeLayout) findViewById(com.zenmelia.zenmelia.R.id.rl_post_write);
		rl_post_write.setOnClickListener(this);
		rl_post_write.setEnabled(false);

		iv_post_collect = (ImageView) findViewById(com.zenmelia.zenmelia.R.id.iv_post_collect);
		
		tv_post_choicearea = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_choicearea);

		sl_post_root = (ScrollableLayout) findViewById(com.zenmelia.zenmelia.R.id.sl_post_root);
		// 44dp, the same value initDistance uses for extraTop.
		sl_post_root.setOverplus(FBUtils.FBUtil.dip2px(context, 44));
		iv_post_bg = (ImageView) findViewById(com.zenmelia.zenmelia.R.id.iv_post_bg);
		iv_post_avatar = (ImageView) findViewById(com.zenmelia.zenmelia.R.id.iv_post_avatar);
		// The default picture is blurred as a placeholder background until setTopData loads the
		// real one; a failed decode or a Blurry exception leaves the background empty.
		logo_square_image = BitmapFactory.decodeResource(getResources(),
				com.zenmelia.zenmelia.R.drawable.forum_def_pic);
		try {
			if (logo_square_image != null) {
				Blurry.with(context).async().from(logo_square_image).into(iv_post_bg);
			} else {
				iv_post_bg.setImageBitmap(null);
			}
		} catch (Exception e) {
			iv_post_bg.setImageBitmap(null);
		}

		tv_post_name = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_name);
		tv_post_bm_one = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_bm_one);
		tv_post_bm_two = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_bm_two);
		tv_post_bm_three = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_bm_three);
		tv_post_bm_four = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_bm_four);
		tv_post_title = (TextView) findViewById(com.zenmelia.zenmelia.R.id.tv_post_title);

		ll_post_bm = (LinearLayout) findViewById(com.zenmelia.zenmelia.R.id.ll_post_bm);
		ll_post_bm_content = (LinearLayout) findViewById(com.zenmelia.zenmelia.R.id.ll_post_bm_content);
		ll_post_choicearea = (LinearLayout) findViewById(com.zenmelia.zenmelia.R.id.ll_post_choicearea);
		ll_post_choicearea.setOnClickListener(this);
		stl_post = (SlidingTabLayout) findViewById(com.zenmelia.zenmelia.R.id.stl_post);
		viewpager_post = (ViewPager) findViewById(com.zenmelia.zenmelia.R.id.viewpager_post);

		// Runs before the reload and scroll listeners are set, because both read the fragments it
		// creates.
		initViewPager();

		loadingview_post
				.setOnReloadListener(new PublicLoadingView.OnReloadListener() {

					@Override
					public void onReload() {
						// A reload retries only the first tab.
						if (null != fragmentNewReply) {
							fragmentNewReply.requestDataNoNet();
						}
					}
				});

		// Must precede the scroll listener, which divides by max_scrollY.
		initDistance();

		sl_post_root.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

			@Override
			public void onScroll(int translationY, int maxY) {

				// Any exception, such as a tab whose list is not built yet, skips the whole update
				// for that frame.
				try {
					// Vertical name offset grows linearly; at translationY equal to max_scrollY it
					// equals max_scrollY minus the name-to-title gap. For example, max_scrollY 288
					// px, gap 200 px and translationY 144 give 144 * 88 / 288 = 44 px.
					float name_translationY = translationY
							* (max_scrollY - (tv_post_name.getTop() - tv_post_title
									.getTop())) / max_scrollY;
					tv_post_name.setTranslationY(name_translationY);

					// Horizontal offset, also linear, reaching rl_post_title.left +
					// tv_post_title.left - name_extraX at full collapse.
					float name_translationX = translationY
							* ((rl_post_title.getLeft()
									+ tv_post_title.getLeft() - name_extraX))
							/ max_scrollY;
					tv_post_name.setTranslationX(name_translationX);

					// Alpha is (fadeDistance - y) / fadeDistance: 1 at y = 0 and 0 at y =
					// fadeDistance. With fadeDistance 15 px and y 6, alpha is 0.6. Any y outside
					// the range, negative included, gives 0.
					if (0 <= name_translationY
							&& name_translationY <= fadeDistance) {
						rl_post_avatar
								.setAlpha((0 - name_translationY + fadeDistance)
										/ fadeDistance);
						ll_post_bm.setAlpha((0 - name_translationY + fadeDistance)
								/ fadeDistance);
					} else {
						rl_post_avatar.setAlpha(0);
						ll_post_bm.setAlpha(0);
					}

					// 未滚动，或已吸顶且下拉刷新头可见时，允许下拉刷新
					if ((null != sl_post_root && translationY <= 0)
							|| (null != sl_post_root && sl_post_root
									.isSticked()
									&& (null != fragmentList
											.get(viewpager_post
													.getCurrentItem())
											.getLv_post() && null != fragmentList
											.get(viewpager_post
													.getCurrentItem())
											.getLv_post().header) && (fragmentList
									.get(viewpager_post.getCurrentItem())
									.getLv_post().header.getVisiableHeight() > 0))) {
						if (null != fragmentNewReply) {
							fragmentNewReply.setNoRefresh(false);
						}
						if (null != fragmentNewPost) {
							fragmentNewPost.setNoRefresh(false);
						}
						if (null != fragmentEssence) {
							fragmentEssence.setNoRefresh(false);
						}
					} else {
						// Otherwise pull-to-refresh is turned off on all three tabs, not just the
						// visible one.
						if (null != fragmentNewReply) {
							fragmentNewReply.setNoRefresh(true);
						}
						if (null != fragmentNewPost) {
							fragmentNewPost.setNoRefresh(true);
						}
						if (null != fragmentEssence) {
							fragmentEssence.setNoRefresh(true);
						}
					}
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Changes only the icon; callers keep mIsFavorites and favoriteState in step themselves.
	 */
	public void setFavoritesState(boolean isFavorites) {
		if (isFavorites) {
			iv_post_collect
					.setImageResource(com.zenmelia.zenmelia.R.drawable.tabbar_collection_highlighted);
		} else {
			iv_post_collect
					.setImageResource(com.zenmelia.zenmelia.R.drawable.tabbar_collection);
		}
	}

	/**
	 * Builds three FragmentPost tabs for the same fid with listType "1", "2" and "3", in the same
	 * order as the title labels.
	 */
	private void initViewPager() {
		fragmentList = new ArrayList<FragmentPost>();
		// 最新回复
		Bundle dataNewReply = new Bundle();
		dataNewReply.putString("listType", "1");
		dataNewReply.putString("fid", fid);
		fragmentNewReply = new FragmentPost();
		fragmentNewReply.setArguments(dataNewReply);

		// 最新发帖
		Bundle dataNewPost = new Bundle();
		dataNewPost.putString("listType", "2");
		dataNewPost.putString("fid", fid);
		fragmentNewPost = new FragmentPost();
		fragmentNewPost.setArguments(dataNewPost);

		// 精华帖
		Bundle dataEssence = new Bundle();
		dataEssence.putString("listType", "3");
		dataEssence.putString("fid", fid);
		fragmentEssence = new FragmentPost();
		fragmentEssence.setArguments(dataEssence);

		fragmentList.add(fragmentNewReply);
		fragmentList.add(fragmentNewPost);
		fragmentList.add(fragmentEssence);

		viewpager_post.setAdapter(new PostFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		// With three pages, a limit of 2 keeps every tab's fragment alive while any one is shown.
		viewpager_post.setOffscreenPageLimit(2);
		viewpager_post.setCurrentItem(0);
		viewpager_post.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Points the header's scroll tracking at the tab being scrolled to; the cast
				// throws unless FragmentPost is a ScrollableContainer.
				if (null != sl_post_root && null != sl_post_root.getHelper()
						&& fragmentList.size() > position) {
					sl_post_root.getHelper().setCurrentScrollableContainer(
							(ScrollableHelper.ScrollableContainer) fragmentList.get(position));
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Each selection asks that tab to load for the current areaid, so tabs that were
				// not visible during an area change catch up here.
				if (fragmentList.size() > position
						&& null != fragmentList.get(position)) {
					fragmentList.get(position).requestFormActivity(areaid);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		stl_post.setViewPager(viewpager_post, title);
	}

	/**
	 * Fills the header from section data; isFavorites 1 means favourited, and any other value
	 * means not.
	 */
	@SuppressWarnings("deprecation")
	public void setTopData(int isFavorites, String iconUrl,
			final String forumBackground, String name, List<String> moderators) {
		// An empty URL keeps the current avatar.
		if (!TextUtils.isEmpty(iconUrl)) {
			Glide.with(FBApplication.getInstance()).load(iconUrl)
					.dontAnimate()
					.placeholder(com.zenmelia.zenmelia.R.drawable.forum_def_pic)
					.error(com.zenmelia.zenmelia.R.drawable.forum_def_pic)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_post_avatar);
		}
		// Loads only when the URL is non-empty and differs from lastForumBackground, which holds
		// the last URL that was blurred successfully.
		if (!TextUtils.isEmpty(forumBackground)
				&& (TextUtils.isEmpty(lastForumBackground) || (!TextUtils
						.isEmpty(lastForumBackground) && !lastForumBackground
						.equals(forumBackground)))) {
			Glide.with(FBApplication.getInstance())
					.load(forumBackground)
					.asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(new SimpleTarget<Bitmap>() {

						@Override
						public void onResourceReady(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							if (resource != null) {
								int sampling = 1;
								try {
									// One sample per 80 px of width. A 720 px image gives 9; a 60
									// px image gives 0, which is clamped to 1.
									sampling = resource.getWidth() / 80;
								} catch (Exception e) {

								}
								if (sampling < 1) {
									sampling = 1;
								}
								try {
									Blurry.with(context).async()
											.sampling(sampling)
											.from(resource)
											.into(iv_post_bg);
									// Recorded only after Blurry accepts the bitmap, so a failure
									// allows a retry on the next call.
									lastForumBackground = forumBackground;
								} catch (Exception e) {
									iv_post_bg.setImageBitmap(null);
								}
							} else {
								try {
									iv_post_bg.setImageBitmap(null);
								} catch (Exception e) {
									iv_post_bg.setImageBitmap(null);
								}
							}
						}
					});
		}

		// Sets favoriteState away from -1, so finish will report it.
		if (isFavorites == 1) {
			favoriteState = 1;
			mIsFavorites = true;
			setFavoritesState(mIsFavorites);
		} else {
			favoriteState = 0;
			mIsFavorites = false;
			setFavoritesState(mIsFavorites);
		}

		// Caps moderator slots one and three at half the row width minus 15dp. For example, 600 px
		// minus 45 px gives 277 px. If the row is not measured yet, its width is 0 and no cap is
		// set.
		int max_width = 0;
		try {
			int width_bm_content = ll_post_bm_content.getWidth();
			if (width_bm_content > 0) {
				max_width = (width_bm_content - FBUtils.FBUtil.dip2px(context, 15))/2;
			}
			if (max_width > 0) {
				tv_post_bm_one.setMaxWidth(max_width);
				tv_post_bm_three.setMaxWidth(max_width);
			}
		} catch (Exception e) {

		}

		tv_post_name.setText(name);
		tv_post_title.setText(name);

		// Cleared first so names from an earlier call do not remain; only the first four
		// moderators are shown, and null or an empty list shows 空缺 in the first slot.
		tv_post_bm_one.setText("");
		tv_post_bm_two.setText("");
		tv_post_bm_three.setText("");
		tv_post_bm_four.setText("");
		if (null != moderators) {
			if (moderators.size() > 0) {
				for (int i = 0; i < moderators.size(); i++) {
					if (i == 0) {
						tv_post_bm_one.setText(moderators.get(0));
					} else if (i == 1) {
						tv_post_bm_two.setText(moderators.get(1));
					}else if (i == 2) {
						tv_post_bm_three.setText(moderators.get(2));
					}else if (i == 3) {
						tv_post_bm_four.setText(moderators.get(3));
					}
				}
			} else {
				tv_post_bm_one.setText("空缺");
			}
		} else {
			tv_post_bm_one.setText("空缺");
		}
	}

	/**
	 * Names longer than 6 chars become the first 5 plus "...", so a 7-char name turns into 5 chars
	 * and an ellipsis; a null name throws inside the try and is returned as null.
	 */
	private String getModeratorName(String name) {
		String moderatorName = name;
		try {
			if (moderatorName.length() > 6) {
				moderatorName = moderatorName.substring(0, 5) + "...";
			}
		} catch (Exception e) {
			moderatorName = name;
		}
		return moderatorName;
	}

	private void initDistance() {
		extraTop = FBUtils.FBUtil.dip2px(context, 44);
		heightTop = FBUtils.FBUtil.dip2px(context, 140);
		max_scrollY = heightTop - extraTop;

		name_extraX =  FBUtils.FBUtil.dip2px(context, 87);

		android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_post_title
				.getLayoutParams();
		// The title row spans the window width minus 87dp plus 15dp.
		layoutParams.width = FBUtils.FBUtil.getWindowsWidth((Activity) context)
				- (name_extraX + FBUtils.FBUtil.dip2px(context, 15));
		rl_post_title.setLayoutParams(layoutParams);

		fadeDistance = FBUtils.FBUtil.dip2px(context, 5);
	}

	/**
	 * Turns on the two buttons that initView disabled.
	 */
	public void buttonEnable() {
		rl_post_collect.setEnabled(true);
		rl_post_write.setEnabled(true);
	}

	public void finishLoading() {
		if (null != loadingview_post) {
			loadingview_post.finishLoading();
		}
	}

	public void showDefaultLoading() {
		if (null != loadingview_post) {
			loadingview_post.showDefaultLoading();
		}
	}

	public void showReloadLoading() {
		if (null != loadingview_post) {
			loadingview_post.showReloadLoading();
		}
	}

	public void showNoNetLoading() {
		if (null != loadingview_post) {
			loadingview_post.showNoNetLoading();
		}
	}

	public boolean isCanShowLoading() {
		// Reports false when the loading view is absent.
		return null != loadingview_post ? loadingview_post.isCanShow() : false;
	}

	@Override
	public void finish() {
		// Only values that were set are included; the result is always RESULT_OK, and the slide
		// transition is applied after super.finish.
		Intent intent = new Intent();
		if (groupIndex != -1) {
			intent.putExtra("groupIndex", groupIndex);
		}
		if (childIndex != -1) {
			intent.putExtra("childIndex", childIndex);
		}
		if (favoriteState != -1) {
			intent.putExtra("favoriteState", favoriteState);
		}
		setResult(RESULT_OK, intent);
		super.finish();
		overridePendingTransition(com.zenmelia.zenmelia.R.anim.slide_in_left,
				com.zenmelia.zenmelia.R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.zenmelia.zenmelia.R.id.ll_post_choicearea:
			Intent intentChoiceArea = new Intent();
			intentChoiceArea.putExtra("areaid", areaid);
			intentChoiceArea.setClass(context, AreaChoiceActivity.class);
			// Request code 1000 is the one onActivityResult checks.
			startActivityForResult(intentChoiceArea, 1000);
			animBottomToTop();
			break;
		case com.zenmelia.zenmelia.R.id.rl_post_back:
			finish();
			break;
		case com.zenmelia.zenmelia.R.id.rl_post_write:
			if (UserAccount.isLogin()) {
				Intent sendCardIntent = new Intent(PostListActivity.this,
						SendCardActivity.class);
				sendCardIntent.putExtra("fid", fid);
				sendCardIntent.putExtra("fromwhere", 2);
				startActivity(sendCardIntent);
				animRightToLeft();
			} else {
				Intent intentToLogin = new Intent();
				IntentJump.toLoginNewActivity(intentToLogin, PostListActivity.this);
			}
			break;
		case com.zenmelia.zenmelia.R.id.rl_post_collect:
			if(UserAccount.isLogin()){
				// mIsFavorites decides whether this click adds or removes the favourite.
				String token = getToken();
				if (mIsFavorites) {
					requestDelFavorites(fid, token);
				} else {
					requestAddFavorites(fid, token);
				}
			}else{
				Intent intentToLogin = new Intent();
				IntentJump.toLoginNewActivity(intentToLogin, PostListActivity.this);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1000){
			// The child must also return resultCode 1000. The label updates even when the id is
			// unchanged, but only a changed id reloads, and only on the visible tab.
			if(resultCode == 1000 && data != null){
				int resultAreaid = data.getIntExtra("areaid", 0);
				String areaname = data.getStringExtra("areaname");
				tv_post_choicearea.setText(areaname);
				if(areaid != resultAreaid){
					areaid = resultAreaid;
					fragmentList.get(viewpager_post.getCurrentItem()).requestFormActivity(areaid);
				}
			}
		}
	}

	/**
	 * 获取登录token
	 */
	private String getToken() {
		return UserAccount.getLoginToken();
	}
	
	/**
	 * Shows the favourited state before the request returns. The success callback is empty. A
	 * failure other than code 2001 shows the error and reverts; code 2001 keeps the new state.
	 * checkToken runs on every failure.
	 */
	private void requestAddFavorites(String fid, String token) {
		iv_post_collect
				.setImageResource(com.zenmelia.zenmelia.R.drawable.tabbar_collection_highlighted);
		mIsFavorites = true;
		favoriteState = 1;
		ForumService forumService = new ForumService();
		forumService.requestForumFavorite(fid, token, true,
				new ServiceCallBack() {

					@Override
					public void success(RespBean data, Response payload) {

					}

					@Override
					public void failed(int code, String errorInfo,
							String source) {
						if (code != 2001) {
							ToastUtil.showShort(errorInfo);
							mIsFavorites = false;
							favoriteState = 0;
							iv_post_collect
									.setImageResource(com.zenmelia.zenmelia.R.drawable.tabbar_collection);
						}
						UserAccount.checkToken(PostListActivity.this, code);
					}
				});
	}

	/**
	 * Mirror of requestAddFavorites: shows the removed state first, and a failure other than 2001
	 * restores the favourited state.
	 */
	private void requestDelFavorites(String fid, String token) {
		iv_post_collect
				.setImageResource(com.zenmelia.zenmelia.R.drawable.tabbar_collection);
		mIsFavorites = false;
		favoriteState = 0;
		ForumService forumService = new ForumService();
		forumService.requestForumFavorite(fid, token, false,
				new ServiceCallBack() {

					@Override
					public void success(RespBean data, Response payload) {

					}

					@Override
					public void failed(int code, String errorInfo,
							String source) {
						if (code != 2001) {
							ToastUtil.showShort(errorInfo);
							mIsFavorites = true;
							favoriteState = 1;
							iv_post_collect
									.setImageResource(com.zenmelia.zenmelia.R.drawable.tabbar_collection_highlighted);
						}
						UserAccount.checkToken(PostListActivity.this, code);
					}
				});
	}
	
	/**
	 * Before the first true, false hides the bar with INVISIBLE, which keeps its space. After
	 * true, the bar stays visible for good.
	 */
	public void setShowChoiceArea(boolean isShowChoiceArea) {
		if (!hasShowChoiceArea) {
			if (isShowChoiceArea) {
				hasShowChoiceArea = true;
				ll_post_choicearea.setVisibility(View.VISIBLE);
			} else {
				ll_post_choicearea.setVisibility(View.INVISIBLE);
			}
		}
	}
}
