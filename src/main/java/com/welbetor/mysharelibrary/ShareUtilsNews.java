/*
 * Shows a bottom share sheet whose platforms come from a filtered list, laid out in a four-column
 * RecyclerView grid. A tap shares the stored content through the Umeng ShareAction, copies the
 * link, or calls a host callback. One instance holds the platform lists, content, context and an
 * optional bitmap. setPlateformMy filters the list, stores the content, builds the grid and opens
 * the dialog. shareMethod, the ShareAdapter.ShareListener callback registered on the adapter, then
 * receives a position into that filtered list. setShareToPlate loads the same fields and shares
 * directly. setShareContent builds the music, video or image payload, and umShareListener toasts
 * each result.
 */
package com.welbetor.mysharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用友盟分享 单独使用
 */
public class ShareUtilsNews implements View.OnClickListener, ShareAdapter.ShareListener {
    /**
     * Single shared instance, so the lists, content fields, bitmap and mContext carry over from
     * one share to the next.
     */
    private static ShareUtilsNews instance;
    private Dialog dialog = null;
    private Context mContext;
    /**
     * Optional image set through setmBitmap. While non-null, it takes priority over mMedia for
     * IMAGE shares.
     */
    private Bitmap mBitmap = null;
    /**
     * Last share_icon bitmap decoded for a video thumbnail or an image fallback. It is decoded
     * again each time it is needed.
     */
    private Bitmap mBitmapIcon = null;

    /******************* 默认分享的平台 *****************/
    private RecyclerView mRecyclerView;
    private ShareAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Button mCancle;
    /**
     * Only used as a temporary while the constructor builds the lists.
     */
    private PlateBean mPlateBean;
    /**
     * Full default list, built once in the constructor: six entries in display order SINA, WEIXIN,
     * WEIXIN_CIRCLE, QQ, QZONE, LINE.
     */
    private List<PlateBean> mList = new ArrayList<>();
    /**
     * The list the adapter shows and shareMethod indexes. It is either mList itself or a filtered
     * copy made by setPlateformMy.
     */
    private List<PlateBean> mListTwo = new ArrayList<>();
    /******************** 自定义分享 *************************/

    //分享标题
    private String mTitle;
    //分享内容
    private String mContent;
    //分享媒体
    private String mMedia;
    //分享链接
    private String mTargetUrl;
    //分享类型
    private MYSHARE_MEDIA myShare;
    //自定义展示哪些板块
    private MYSHARE_MEDIA[] mArrays;

    //单例模式

    private ShareUtilsNews() {
        //默认显示的平台
        int[] images = new int[]{R.drawable.ic_dialog_share_weibo, R.drawable.ic_dialog_share_weixin,
                R.drawable.ic_dialog_share_circle, R.drawable.ic_dialog_share_qq,
                R.drawable.ic_dialog_share_qonz, R.drawable.ic_dialog_share_link};
        String[] names = new String[]{"微博", "微信", "朋友圈", "QQ", "空间", "链接"};
        MYSHARE_MEDIA[] plateMedia = new MYSHARE_MEDIA[]{MYSHARE_MEDIA.SINA, MYSHARE_MEDIA.WEIXIN, MYSHARE_MEDIA.WEIXIN_CIRCLE,
                MYSHARE_MEDIA.QQ, MYSHARE_MEDIA.QZONE, MYSHARE_MEDIA.LINE};
        // Reads all three arrays by the same index, so they must keep equal length and matching
        // order. Each PlateBean object goes into both lists, so the two lists hold the same
        // instances.
        for (int i = 0; i < images.length; i++) {
            mPlateBean = new PlateBean();
            mPlateBean.setImageResource(images[i]);
            mPlateBean.setPlateName(names[i]);
            mPlateBean.setPlate(plateMedia[i]);
            mList.add(mPlateBean);
            mListTwo.add(mPlateBean);
        }


    }

    public synchronized static ShareUtilsNews getInstance() {
        // The method is already synchronized, so the inner check and lock repeat that guard. The
        // instance, with its default lists, is created on the first call.
        if (instance == null) {
            synchronized (ShareUtilsNews.class) {
                if (instance == null) {
                    instance = new ShareUtilsNews();
                }
            }
        }
        return instance;
    }

    private void init(Dialog dialog, Context context) {
        mRecyclerView = (RecyclerView) dialog.findViewById(R.id.rv_plates);
        // The adapter is built over the current mListTwo, so setPlateformMy must filter before
        // this runs. The six default tiles fill the four-column grid as one row of four and one
        // row of two.
        mAdapter = new ShareAdapter(context, mListTwo);
        mCancle = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        mAdapter.setShareListener(this);
        mCancle.setOnClickListener(this);
        mLayoutManager = new GridLayoutManager(context, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        UmengDialog umengDialog = new UmengDialog(context);
        // Replaces the SDK's static Config.dialog with a new UmengDialog bound to this context
        // each time the sheet is built.
        Config.dialog = umengDialog;
    }


    public void setPlateformMy(final ShareObject mShareObject, MYSHARE_MEDIA[] share, final Context context) {
        // Keeps mList order and ignores the order of share. For example, {QQ, SINA} gives [SINA,
        // QQ]. A value listed twice adds its tile twice, and a value not in mList, such as
        // ZILIUDI, adds nothing.
        if (share != null) {
            this.mArrays = share;
            // 新建列表，避免清空与 mList 共用的同一个列表
            mListTwo = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < mArrays.length; j++) {
                    if (mList.get(i).getPlate() == mArrays[j]) {
                        mListTwo.add(mList.get(i));
                    }
                }
            }
        } else {
            // Without a filter, mListTwo becomes the very same list object as mList.
            mListTwo = mList;
        }
        // Replaces the static listener only when the context implements the interface. Otherwise,
        // one set earlier through setShareToZiliudiListener stays in place.
        if (context instanceof ShareToZiliudiListener) {
            listener = (ShareToZiliudiListener) context;
        }
        this.mContent = mShareObject.getmContent();
        this.mTitle = mShareObject.getmTitle();
        this.mTargetUrl = mShareObject.getmTargetUrl();
        this.mMedia = mShareObject.getmMedia();
        this.myShare = mShareObject.getmShare();
        mContext = context;
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        dialog = new Dialog(context, R.style.share_dialog_style);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // Starts from the window's current attributes and changes only width and height below.
        WindowManager.LayoutParams params = win.getAttributes();
        // BOTTOM and CENTER_HORIZONTAL occupy separate bits, so adding them gives the same value
        // as OR-ing them.
        win.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);//水平居中，靠底部
        // The cast requires an Activity context, which shareMethod also relies on.
        int screenW = getWindowsWidth((Activity) context);
        // Landscape uses 70% of the screen width: 1920 px gives (int)(1920 * 0.7) = 1344. Portrait
        // uses the full width. Any other orientation value keeps the window's existing width and
        // height.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏适配
            params.width = (int) (screenW * 0.7);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            params.width = screenW;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        win.setAttributes(params);

        dialog.setContentView(R.layout.dialog_share_new);
        // Runs after setContentView so the grid and cancel button can be found.
        init(dialog, context);
        dialog.show();

    }

    public void setPlateformMy(ShareObject mShareObject, Context context) {
        // Passing null skips the filter, so every default platform is shown.
        setPlateformMy(mShareObject, null, context);
    }

    //获取宽度
    public int getWindowsWidth(Activity activity) {
        // Reads the default display's current width in pixels, which follows the present rotation.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //进行Bitmap设置
    public void setmBitmap(Bitmap mBitmap) {
        // Stored on the singleton, so it applies to every later IMAGE share until set to another
        // bitmap or null.
        this.mBitmap = mBitmap;
    }

    public void dismiss() {
        // Does nothing when no dialog has been built yet or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //分享结果回调
    private UMShareListener umShareListener = new UMShareListener() {
        // Toasts start with the platform enum's name. mContext is read when the callback fires, so
        // the latest stored context is used.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    //单击监听 取消的监听
    @Override
    public void onClick(View view) {
        //取消按钮监听
        if (view.getId() == R.id.btn_dialog_cancel) {
            // Only the cancel button routes here. Platform taps arrive through shareMethod.
            dismiss();
        }
    }

    /**
     * 要显示自留地二次做回调操作
     */
    public interface ShareToZiliudiListener {
        void myShareToZiliudi();
    }

    //自流地分享
    private static ShareToZiliudiListener listener;

    public static void setShareToZiliudiListener(ShareToZiliudiListener mlistener) {
        // Static, so the callback is shared by all callers and kept between dialogs until
        // replaced.
        listener = mlistener;
    }

    private void setShareToZiliudi() {
        // With no listener set, the ZILIUDI choice does nothing.
        if (listener == null) {
            return;
        }
        listener.myShareToZiliudi();
    }

    protected ShareAction setShareContent(ShareAction shareAction) {
        UMImage umImage;
        // Kinds other than MUSIC, VEDIO and IMAGE return the action unchanged. A null myShare
        // throws NullPointerException here.
        switch (myShare) {
            case MUSIC:
                // For music, mTargetUrl is the track address and mMedia is used only as the cover.
                UMusic music = new UMusic(mTargetUrl);
                music.setTitle(mTitle);//音乐标题
                music.setThumb(mMedia);//音乐封面
                music.setDescription(mContent);//音乐描述，部分支持音乐分享的平台才可以显示
                shareAction = shareAction.withText(mContent).withTargetUrl(mTargetUrl).withMedia(music);
                break;
            case VEDIO:
                UMVideo video = new UMVideo(mTargetUrl);
                video.setTitle(mTitle);//视频的标题
                mBitmapIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_icon);
                UMImage videoThumb = new UMImage(mContext, mBitmapIcon);//本地图标作缩略图
                video.setThumb(videoThumb);
                video.setDescription(mContent);//视频描述
                // No target URL is added for video; the link travels inside the UMVideo.
                shareAction = shareAction.withText(mContent).withMedia(video);
                break;
            case IMAGE:
                // The image source is chosen in this order: the bitmap from setmBitmap, then
                // mMedia when non-null and non-empty, then the bundled share_icon.
                if (mBitmap == null) {
                    if (mMedia != null && !"".equals(mMedia)) {
                        umImage = new UMImage(mContext, mMedia);
                    } else {
                        mBitmapIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_icon);
                        umImage = new UMImage(mContext, mBitmapIcon);
                    }
                } else {
                    umImage = new UMImage(mContext, mBitmap);
                }
                shareAction = shareAction.withText(mContent).withTargetUrl(mTargetUrl).withMedia(umImage);
                break;
        }
        return shareAction;
    }

    /**
     * @param mContext   上下文
     * @param shareObject 分享对象
     * @param plate       分享平台
     */
    public void setShareToPlate(ShareObject shareObject, MYSHARE_MEDIA plate, Context mContext) {
        // Shares without opening the dialog. It overwrites the content fields, so a sheet still
        // open would send these values on its next tap. The context must be an Activity for the
        // cast below.
        this.mContext = mContext;
        this.mContent = shareObject.getmContent();
        this.mTitle = shareObject.getmTitle();
        this.mTargetUrl = shareObject.getmTargetUrl();
        this.mMedia = shareObject.getmMedia();
        this.myShare = shareObject.getmShare();
        ShareAction shareAction;
        shareAction = new ShareAction((Activity) mContext);
        // Same mapping as shareMethod, but this path never dismisses the dialog. Values outside
        // these seven cases do nothing.
        switch (plate) {
            //微信好友
            case WEIXIN:
                shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case WEIXIN_CIRCLE:
                //微信朋友圈
                shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case QQ:
                //QQ聊天页面
                shareAction = shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case QZONE:
                //QQ空间
                shareAction = shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case LINE:
                //复制链接
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // mTargetUrl must be non-null, because it is trimmed before copying.
                cmb.setText(mTargetUrl.trim());
                Toast.makeText(mContext, "复制链接成功了", Toast.LENGTH_SHORT).show();
                break;
            case SINA:
                //新浪微博
                shareAction = shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener);
                // Weibo gets a fixed attribution string as its title instead of mTitle.
                setShareContent(shareAction).withTitle("(分享自@示例社区)").share();
                break;
            case ZILIUDI:
                //自留地分享
                setShareToZiliudi();
                break;
        }
    }

    @Override
    public void shareMethod(int position) {
        // The position indexes mListTwo, the same list the adapter was built from, so it lines up
        // with the tapped grid cell.
        ShareAction shareAction = new ShareAction((Activity) mContext);
        switch (mListTwo.get(position).getPlate()) {
            case WEIXIN:
                shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case WEIXIN_CIRCLE:
                //微信朋友圈
                shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case QQ:
                //QQ聊天页面
                shareAction = shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case QZONE:
                //QQ空间
                shareAction = shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case LINE:
                //复制链接
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTargetUrl.trim());
                Toast.makeText(mContext, "复制链接成功了", Toast.LENGTH_SHORT).show();
                break;
            case SINA:
                //新浪微博
                shareAction = shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener);
                // As in setShareToPlate, Weibo gets the fixed attribution title rather than
                // mTitle.
                setShareContent(shareAction).withTitle("(分享自@示例社区)").share();
                break;
            case ZILIUDI:
                //自留地分享
                setShareToZiliudi();
                break;
        }
        // Closes the sheet after any tile. Share results still arrive later through
        // umShareListener, which reads mContext.
        dismiss();
    }
}
