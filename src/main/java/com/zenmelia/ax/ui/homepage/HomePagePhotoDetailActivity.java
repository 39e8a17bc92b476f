/*
 * Shows one news item's photo set as a swipeable gallery and lets the user share it, favorite it,
 * comment on it or jump to a thumbnail grid. onCreate reads the news id, registers a comment-count
 * receiver and builds the views; initView then starts requestDetailData, whose success callback
 * fills the share data, the photo list and the pager. PhotoAdapter pages through one ImageView per
 * photo and loads each image with Glide only when its page is instantiated. The favorite toggle
 * updates the icon at once and then settles isFavor and favoriteState from the server callback.
 * finish() hands groupIndex and favoriteState back to the caller as the activity result.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.ax.FBApplication;
import com.zenmelia.ax.bussiness.entity.bean.RespBean;
import com.zenmelia.ax.bussiness.entitys.NewsDetailNews;
import com.zenmelia.ax.bussiness.entitys.NewsDetailPhoto;
import com.zenmelia.ax.bussiness.entitys.wrap.NewsDetailWrap;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.bussiness.remote.NewsDetailService;
import com.zenmelia.ax.commons.utils.FBUtils;
import com.zenmelia.ax.commons.utils.IntentJump;
import com.zenmelia.ax.commons.utils.NetWorkUtil;
import com.zenmelia.ax.commons.utils.ToastUtil;
import com.zenmelia.ax.commons.widget.dialog.MyDialog;
import com.zenmelia.ax.net.Response;
import com.zenmelia.ax.net.ServiceCallBack;
import com.zenmelia.zenmelia.R;
import com.welbetor.mysharelibrary.MYSHARE_MEDIA;
import com.welbetor.mysharelibrary.ShareObject;
import com.welbetor.mysharelibrary.ShareUtilsNews;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomePagePhotoDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Not read anywhere in this class.
     */
    private static final String TAg = "HomePagePhotoDetailActivity";
    private ImageView mIVCollection;
    private RelativeLayout mRLCollection;
    private Intent mIntent;
    private List<NewsDetailPhoto> images;
    private PhotoAdapter mPhotoAdapter;
    private ViewPager mPhotoPager;
    private TextView mTVTitle, mTVDescripte, mTVNumber, mTVCommentNum;
    private String mSharePath, mShareContent, mSharePicHead, mShareTitle;
    private String mCollectionActioin;
    private RelativeLayout rl_homepage_detail_share;
    private RelativeLayout rl_homepage_detail_thumbnail;
    private ShareUtilsNews msShareUtils;
    private InputMethodManager imm;
    private ProgressDialog mDialog;
    private boolean isFavor = false;
    private NewsDetailNews newsDetailNews;
    private Bitmap mCarDefaultbitmap;
    private ShareObject mShareObject;
    /**
     * Returned unchanged in finish(); -1 when the launcher gave no "groupIndex" extra.
     */
    private int groupIndex = -1;
    private String mNewsID;
    /**
     * Stays -1 until the detail loads; afterwards it holds the server's hasFavorite value or the
     * result of a toggle (0 or 1), and finish() returns it.
     */
    private int favoriteState = -1;
    private static final int LOGIN_REQUEST_CODE = 1;
    private static final int COMMENT_REQUEST_CODE = 2;
    private static final int SCREEN_LIGHT_CHANGE = 3;

    /**
     * 隐藏软键盘
     */
    @Override
    protected void onResume() {
        // mPhotoPager is already set by initView in onCreate, so its window token can be used here
        // to hide any open keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mPhotoPager.getWindowToken(), 0);
        super.onResume();
    }

    /**
     * Builds a new formatter on every call, using the compact eight-digit year-month-day pattern.
     */
    private SimpleDateFormat getTimeStr() {
        //公共时间格式
        return new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        // The launching intent must carry extras with "_id"; the id is reused for the detail,
        // favorite and comment requests.
        mNewsID = mIntent.getExtras().getString("_id");
        groupIndex = mIntent.getIntExtra("groupIndex", -1);
        // Default share target, used until the detail response supplies its own shareLink.
        mSharePath = "http://www.newsportal.example";
        setContentView(R.layout.photo_homedetail);
        // Decoded once; its width and height become the layout size of every pager page in
        // instantiateItem.
        mCarDefaultbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scoll_news_default_image);
        initUpdateCommentBroadcast();
        initView();
        // At this point title, content and image are still null; the detail success callback fills
        // them through the setters, and sharing stays blocked until then.
        mShareObject = new ShareObject(mShareTitle, mShareContent, mSharePicHead, mSharePath, MYSHARE_MEDIA.IMAGE);
    }

    private void initView() {
        msShareUtils = ShareUtilsNews.getInstance();
        images = new ArrayList<>();
        rl_homepage_detail_thumbnail = findViewById(R.id.rl_homepage_detail_thumbnail);
        rl_homepage_detail_thumbnail.setOnClickListener(this);
        // The thumbnail grid needs the loaded photo list, so the button is enabled only in the
        // detail success callback.
        rl_homepage_detail_thumbnail.setEnabled(false);
        mPhotoPager = findViewById(R.id.photo_gallery);
        mTVTitle = findViewById(R.id.tv_photo_title);
        mTVDescripte = findViewById(R.id.tv_photo_descript);
        mTVNumber = findViewById(R.id.tv_photo_number);
        mTVCommentNum = findViewById(R.id.tv_datu_pinglunNum);
        mRLCollection = findViewById(R.id.rl_homepage_detail_collect);
        mIVCollection = findViewById(R.id.iv_homepage_detail_collect);
        mRLCollection.setOnClickListener(this);
        findViewById(R.id.rl_homepage_detail_back).setOnClickListener(this);
        //底部评论框的地方
        findViewById(R.id.rl_homepage_detail_comment).setOnClickListener(this);
        rl_homepage_detail_share = findViewById(R.id.rl_homepage_detail_share);
        rl_homepage_detail_share.setOnClickListener(this);
        //设置单击事件忽略掉
        rl_homepage_detail_share.setClickable(false);
        //点击更多的时候跳转到
        findViewById(R.id.ll_homepage_detail_more).setOnClickListener(this);

        //切换图片的时候改变数字
        mPhotoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to a one-based counter, e.g. position 2 of 5
                // photos shows "3/5".
                mTVNumber.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called last, so every view field is already bound before the callback writes to it.
        requestDetailData();
    }

    /*
       * 加载详情页的数据
       * */
    private void requestDetailData() {
        // 显示加载动画
        mDialog = MyDialog.initDialog(HomePagePhotoDetailActivity.this);
        // Cancelling only closes the dialog; the request keeps running and its callback still
        // updates the screen.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog.dismiss();
            }
        });
        MyDialog.showDialog(mDialog, getResources().getString(R.string.is_loading));
        // When offline, no request is sent: the dialog is closed and a toast is shown.
        if (!NetWorkUtil.isNetWorkEnable()) {
            requestError();
            ToastUtil.showShort(getResources().getString(R.string.service_busy));
            return;
        }
        NewsDetailService newsDetailService = new NewsDetailService();
        newsDetailService.detail(mNewsID, UserAccount.getLoginToken(), 10, new ServiceCallBack<NewsDetailWrap>() {
            @Override
            public void failed(int code, String errorInfo, String source) {
                ToastUtil.showShort(errorInfo);
                requestError();
            }

            @Override
            public void success(RespBean resp, Response<NewsDetailWrap> payload) {
                try {
                    NewsDetailWrap newsDetailWrap = payload.body();
                    // A missing body or missing news object goes to the else branch, which shows
                    // the server's description, or a fixed message when that is empty.
                    if (newsDetailWrap != null && newsDetailWrap.news != null) {
                        newsDetailNews = newsDetailWrap.news;
                        mSharePath = newsDetailNews.shareLink;
                        // An empty shareLink falls back to the default share path set in onCreate.
                        if (TextUtils.isEmpty(mSharePath)) {
                            mSharePath = "http://www.newsportal.example";
                        }
                        mShareObject.setmTargetUrl(mSharePath);
                        mShareTitle = newsDetailNews.shareTitle;
                        mShareContent = newsDetailNews.shareSummary;
                        // An empty share summary falls back to the share title, so shared content
                        // is never blank when a title exists.
                        if (TextUtils.isEmpty(mShareContent)) {
                            mShareContent = mShareTitle;
                        }
                        mSharePicHead = newsDetailNews.shareImage;
                        mShareObject.setmMedia(mSharePicHead);
                        mShareObject.setmTitle(mShareTitle);
                        mShareObject.setmContent(mShareContent);
                        rl_homepage_detail_share.setClickable(true);
                        // Replaces the empty list from initView; the adapter, the page counter,
                        // the thumbnail screen and onActivityResult all read this field.
                        images = newsDetailNews.images;
                        rl_homepage_detail_thumbnail.setEnabled(true);
                        // Only a value of 1 highlights the icon; favoriteState copies the raw
                        // value so finish() returns it even if the user never taps favorite.
                        if (newsDetailNews.hasFavorite == 1) {
                            mIVCollection.setImageResource(R.drawable.tabbar_collection_highlighted);
                            isFavor = true;
                        }
                        favoriteState = newsDetailNews.hasFavorite;
                        mDialog.dismiss();
                        List<ImageView> views = new ArrayList<>();
                        try {
                            // One ImageView is inflated per photo up front, and the adapter reuses
                            // these by position, so the view count always matches images.size().
                            for (int i = 0; i < images.size(); i++) {
                                ImageView view = (ImageView) LayoutInflater.from(HomePagePhotoDetailActivity.this).inflate(R.layout.photo_homedetail_gallery_item, null);
                                views.add(view);
                            }
                            // Lets a long summary scroll inside its TextView instead of being cut
                            // off.
                            mTVDescripte.setMovementMethod(new ScrollingMovementMethod());
                            mPhotoAdapter = new PhotoAdapter(views);
                            mPhotoPager.setAdapter(mPhotoAdapter);
                            mPhotoPager.setCurrentItem(0);
                            mTVCommentNum.setText("" + newsDetailNews.commentCount);
                            // The counter is set here directly for the first page rather than
                            // relying on the page-change listener.
                            mTVNumber.setText("1/" + images.size());
                            if (!TextUtils.isEmpty(newsDetailNews.summary)) {
                                try {
                                    // Tags are stripped before display; any exception is ignored
                                    // and leaves the description empty.
                                    mTVDescripte.setText(filterHtml(newsDetailNews.summary));
                                } catch (Exception e) {

                                }
                            }
                            // The title is passed to FBUtils.trimStrToLength with 15 as the length
                            // limit.
                            mTVTitle.setText(FBUtils.trimStrToLength(newsDetailNews.title, 15));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextUtils.isEmpty(resp.getRspInfo().getRspDesc())) {
                            ToastUtil.showShort(resp.getRspInfo().getRspDesc());
                        } else {
                            ToastUtil.showShort("服务器异常");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response closes the loading dialog.
                    requestError();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail:
                //再次加载
                requestDetailData();
                break;
            case R.id.rl_homepage_detail_back:
                finish();
                break;
            case R.id.rl_homepage_detail_thumbnail:
                //点击弹出缩略图
                Intent intentThumbnail = new Intent();
                intentThumbnail.setClass(this, HomePagePhotoThumbnailActivity.class);
                // The list is sent as Serializable; the thumbnail screen casts it back to an
                // ArrayList, and a result with request code 1000 is handled in onActivityResult.
                intentThumbnail.putExtra("imgList", (Serializable) images);
                startActivityForResult(intentThumbnail, 1000);
                overridePendingTransition(R.anim.slide_in_fade, R.anim.slide_fade_noanim);
                break;
            case R.id.rl_homepage_detail_comment:
                // A logged-out user is sent to login with LOGIN_REQUEST_CODE; otherwise the
                // comment screen opens with the news id under "newsid".
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this, LOGIN_REQUEST_CODE);
                } else {
                    Intent commentIntent = new Intent(this, HomePageComment.class);
                    commentIntent.putExtra("newsid", mNewsID);
                    startActivityForResult(commentIntent, COMMENT_REQUEST_CODE);
                }
                break;
            case R.id.rl_homepage_detail_share:
                // Sharing also requires a network connection; when offline only a toast is shown.
                if (!NetWorkUtil.isNetWorkEnable()) {
                    ToastUtil.showShort(getResources().getString(R.string.service_busy));
                    requestError();
                    return;
                }
                //进入分享环节
                msShareUtils.setPlateformMy(mShareObject, this);
                break;
            // 点击收藏按钮
            case R.id.rl_homepage_detail_collect:
                // Favoriting requires login; a logged-out tap goes to login and makes no request.
                if (!UserAccount.isLogin()) {
                    Intent intent = new Intent();
                    IntentJump.toLoginNewActivity(intent, this,
                            LOGIN_REQUEST_CODE);
                    return;
                }
                requestCollection();
                break;
            case R.id.ll_homepage_detail_more:
                Intent intent = new Intent(this, HomePagePhotoCommentActivity.class);
                // The comment list screen receives the news id under the key "sortid".
                intent.putExtra("sortid", mNewsID);//新闻id
                startActivityForResult(intent, COMMENT_REQUEST_CODE);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }
    }

    /**
     * The button is not clickable until a callback re-enables it, so toggles cannot overlap. The
     * icon and isFavor flip before the request is sent, and the callback either confirms them or
     * reverts them. Trace: with isFavor true, the icon turns plain and cancelFavorite is sent;
     * success sets favoriteState to 0, while a failure with a code other than 2001 restores true,
     * 1 and the highlighted icon.
     */
    private void requestCollection() {
        mRLCollection.setClickable(false);
        NewsDetailService newsDetailService = new NewsDetailService();
        if (isFavor) {
            isFavor = false;
            mIVCollection.setImageResource(R.drawable.tabbar_collection);
            newsDetailService.cancelFavorite(mNewsID, UserAccount.getLoginToken(), new ServiceCallBack() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    // Code 2001 keeps the new state (not favorited) without a toast; any other
                    // code shows the error and restores the favorited state.
                    if (code == 2001) {
                        //如果是服务器返回不存在这条直接删除
                        isFavor = false;
                        favoriteState = 0;
                    } else {
                        ToastUtil.showShort(errorInfo);
                        isFavor = true;
                        favoriteState = 1;
                        mIVCollection.setImageResource(R.drawable.tabbar_collection_highlighted);
                    }
                    mRLCollection.setClickable(true);
                    // Each failure code is passed to UserAccount.checkToken after the state has
                    // been settled.
                    UserAccount.checkToken(HomePagePhotoDetailActivity.this, code);
                }

                @Override
                public void success(RespBean resp, Response payload) {
                    isFavor = false;
                    favoriteState = 0;
                    mRLCollection.setClickable(true);
                }
            });
        } else {
            isFavor = true;
            mIVCollection.setImageResource(R.drawable.tabbar_collection_highlighted);
            newsDetailService.addFavorite(mNewsID, UserAccount.getLoginToken(), new ServiceCallBack() {
                @Override
                public void failed(int code, String errorInfo, String source) {
                    // Code 2001 keeps the new state (favorited); any other code shows the error
                    // and reverts to not favorited.
                    if (code == 2001) {
                        //如果是服务器返回这条存在，直接标记为存在
                        isFavor = true;
                        favoriteState = 1;
                    } else {
                        ToastUtil.showShort(errorInfo);
                        isFavor = false;
                        favoriteState = 0;
                        mIVCollection.setImageResource(R.drawable.tabbar_collection);
                    }
                    mRLCollection.setClickable(true);
                    UserAccount.checkToken(HomePagePhotoDetailActivity.this, code);
                }

                @Override
                public void success(RespBean resp, Response payload) {
                    isFavor = true;
                    favoriteState = 1;
                    mRLCollection.setClickable(true);
                }
            });
        }

    }



    private void initUpdateCommentBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_PHOTO_COMMENT");
        // Registered from onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the activity.
        registerReceiver(updateCommentNumber, filter);
    }

    private BroadcastReceiver updateCommentNumber = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count changes only for the matching action whose "UPDATE_COMMENT_KEY" extra
            // holds that same string as its value.
            if (intent.getExtras() != null
                    && intent.getAction() != null
                    && intent.getExtras().containsKey("UPDATE_COMMENT_KEY")
                    && "UPDATE_PHOTO_COMMENT".equals(intent
                    .getAction())
                    && "UPDATE_COMMENT_KEY".equals(intent.getExtras()
                    .getString("UPDATE_COMMENT_KEY"))) {
                //评论数目+1
                mTVCommentNum.setText("" + (Integer.parseInt(mTVCommentNum.getText().toString()) + 1));
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateCommentNumber);
        // Frees Glide's in-memory image cache that the full-size photos filled.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through finish(), so the result intent is always set.
        finish();
    }

    /**
     * Pager adapter over the ImageViews prebuilt in the success callback; position n shows
     * images.get(n).
     */
    private class PhotoAdapter extends PagerAdapter {

        List<ImageView> views;

        public PhotoAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page and clears its bitmap (and any drawing cache) so the same
            // ImageView can be added again in instantiateItem.
            ImageView view = views.get(position % views.size());
            container.removeView(view);
            view.setImageBitmap(null);
            Bitmap bm = view.getDrawingCache();
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
            view.setImageBitmap(null);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = this.views.get(position);
            // Every page is sized to the default placeholder bitmap, whatever the real photo size
            // is.
            view.setLayoutParams(new LinearLayout.LayoutParams(mCarDefaultbitmap.getWidth(), mCarDefaultbitmap.getHeight()));
            // 设置显示大图的地方
            Glide.with(FBApplication.getInstance())
                    .load(images.get(position).imageUrl)
                    .placeholder(R.drawable.scoll_news_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view);

            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so an identity check is enough.
            return view == object;
        }

    }

     /*
   * 正则去掉尖括号标签
   * */

    public String filterHtml(String s) {
        // Removes every "<...>" run, so "a<b>c</b>" becomes "ac". Entities like &amp; are left as
        // they are, and an unclosed "<" is kept.
        Pattern pattern = Pattern.compile("<([^>]*)>");
        Matcher matcher = pattern.matcher(s);
        StringBuffer sb = new StringBuffer();
        boolean result1 = matcher.find();
        while (result1) {
            matcher.appendReplacement(sb, "");
            result1 = matcher.find();
        }
        // Copies the text after the last tag; no space is put where a tag was, so "a<br>b" becomes
        // "ab".
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Only closes the loading dialog; the null check covers calls made before a dialog exists.
     */
    private void requestError() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the thumbnail screen's result is handled: request code 1000, result code 1000 and
        // data carrying "photoId".
        if (requestCode == 1000 && resultCode == 1000 && data != null) {
            //跳过来设置对应图片
            String photoId = data.getStringExtra("photoId");
            if (!TextUtils.isEmpty(photoId) && images != null && images.size() > 0) {
                // Jumps without animation to the photo whose imageId matches; the loop does not
                // break, so if ids repeat, the last match wins.
                for (int i = 0; i < images.size(); i++) {
                    if (photoId.equals(images.get(i).imageId)) {
                        mPhotoPager.setCurrentItem(i, false);
                    }
                }

            }
        }
    }

    @Override
    public void finish() {
        // The caller receives RESULT_OK with groupIndex and favoriteState, -1 for favoriteState if
        // the detail never loaded.
        Intent intent = new Intent();
        intent.putExtra("groupIndex", groupIndex);
        intent.putExtra("favoriteState", favoriteState);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }
}
