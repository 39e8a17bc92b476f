/*
 * Shows a bottom share sheet with fixed platform tiles. A tap sends the stored content through the
 * Umeng ShareAction to WeChat, WeChat Moments, QQ, Qzone or Sina Weibo, copies the link, or hands
 * off to a host callback. One process-wide instance holds the content and context. setPlateformMy
 * fills them and opens the dialog, and onClick later reads them, so setPlateformMy must run first
 * on the dialog path. setShareToPlate skips the dialog, loading the same fields and sharing at
 * once. setShareContent attaches text, link and media by kind, and umShareListener reports each
 * result as a toast.
 */
package com.welbetor.mysharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;

/**
 * 使用友盟分享 单独使用
 */
public class ShareUtilsNew implements View.OnClickListener {
    /**
     * Single shared instance, so the content fields and mContext below hold the values from the
     * most recent setPlateformMy or setShareToPlate call.
     */
    private static ShareUtilsNew instance;
    private Dialog dialog = null;
    /**
     * Used for toasts, the clipboard and every ShareAction. It is cast to Activity when sharing,
     * so it must be one.
     */
    private Context mContext;
    //分享的几个平台
    private RelativeLayout mWeiChat, mWeiCricle, mWeiBoSina, mQQ, mQzone, mLink, mZiLiuDi;
    //取消
    private Button mCancle;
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
    private SHARE_MEDIA[] mArrays;
    /**
     * Static, so one callback is shared by all callers and outlives the dialog. setPlateformMy
     * replaces it with its context on every call.
     */
    private static ShareToZiliudiListener listener;
    //单例模式
    public synchronized static ShareUtilsNew getInstance() {
        // The method is already synchronized, so this check and the inner lock repeat that guard.
        // The instance is created lazily on the first call.
        if (instance == null) {
            synchronized (ShareUtilsNew.class) {
                if (instance == null) {
                    instance = new ShareUtilsNew();
                }
            }
        }
        return instance;
    }

    private void init(Dialog dialog) {
        // Must run after setContentView. Before that, findViewById finds none of these views, and
        // the setOnClickListener calls below would throw NullPointerException. All seven tiles and
        // the cancel button route their clicks to onClick.
        mWeiChat = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_wxfriend);
        mWeiCricle = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_wxcircle);
        mWeiBoSina = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_weibo);
        mQQ = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_qq);
        mQzone = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_qzon);
        mLink = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_link);
        mZiLiuDi = (RelativeLayout) dialog.findViewById(R.id.layout_dialog_ziliudi);
        mCancle = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        mWeiChat.setOnClickListener(this);
        mWeiCricle.setOnClickListener(this);
        mWeiBoSina.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mQzone.setOnClickListener(this);
        mLink.setOnClickListener(this);
        mZiLiuDi.setOnClickListener(this);
        mCancle.setOnClickListener(this);
    }

    public void setPlateformMy(final ShareObject mShareObject, SHARE_MEDIA[] share, final Context context) {
        //回调接口
        listener = (ShareToZiliudiListener) context;
        // The context must implement ShareToZiliudiListener and be an Activity, or the cast above
        // or the casts in onClick throw ClassCastException.
        this.mContent = mShareObject.getmContent();
        this.mTitle = mShareObject.getmTitle();
        this.mTargetUrl = mShareObject.getmTargetUrl();
        this.mMedia = mShareObject.getmMedia();
        this.myShare = mShareObject.getmShare();
        mArrays = share;
        mContext = context;
        dialog = new Dialog(context, R.style.share_dialog_style);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // A fresh LayoutParams replaces the window's own, with width MATCH_PARENT, height
        // WRAP_CONTENT and gravity BOTTOM, so the sheet spans the screen width at the bottom.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        dialog.setContentView(R.layout.dialog_share);
        // Content is set first so that init's view lookups succeed.
        init(dialog);
        dialog.show();

    }
    public void dismiss() {
        // Does nothing when no dialog has been built yet or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Each toast starts with the platform enum's name, for example QQ followed by the success
     * text. mContext is read when the callback fires, so the toast uses whichever context was
     * stored last.
     */
    private UMShareListener umShareListener=new UMShareListener() {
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
    //单击监听
    @Override
    public void onClick(View view) {
        // Each tile builds a fresh ShareAction on the stored Activity for the matching Umeng
        // platform. Every click ends in dismiss(), including the cancel button, whose id matches
        // none of the branches.
        int id = view.getId();
        //微信好友
        if (id == R.id.layout_dialog_wxfriend) {
            ShareAction shareAction=new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener);
            // The WeChat, Moments, QQ and Qzone tiles add mTitle after the content. The Weibo tile
            // below sends no title.
            setShareContent(shareAction).withTitle(mTitle).share();
        }
        //微信朋友圈
        else if (id == R.id.layout_dialog_wxcircle) {
            ShareAction shareAction0=new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener);
            setShareContent(shareAction0).withTitle(mTitle).share();
        }
        //QQ聊天页面
        else if (id == R.id.layout_dialog_qq) {
            ShareAction shareAction1=new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener);
            setShareContent(shareAction1).withTitle(mTitle).share();
        }
        //QQ空间
        else if (id == R.id.layout_dialog_qzon) {
            ShareAction shareAction2=new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener);
            setShareContent(shareAction2).withTitle(mTitle).share();
        }
        //新浪微博
        else if (id == R.id.layout_dialog_weibo) {
            ShareAction shareAction4=new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener);
            setShareContent(shareAction4).share();
        }
        //复制链接
        else if (id == R.id.layout_dialog_link) {
            ClipboardManager cmb=(ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // trim() drops surrounding whitespace before copying. mTargetUrl must be non-null
            // here.
            cmb.setText(mTargetUrl.trim());
            Toast.makeText(mContext,"复制链接成功了",Toast.LENGTH_SHORT).show();
        }
        //自流地分享
        else if (id == R.id.layout_dialog_ziliudi) {
            // The static listener must be set, because setShareToZiliudi calls it without a null
            // check.
            setShareToZiliudi();
        } else if (id == R.id.btn_share_fb_cancel) {

        }
        dismiss();
    }
    /**
     * 要显示自留地二次做回调操作
     */
    public interface ShareToZiliudiListener{
        /**
         * Implemented by the host to handle the ZILIUDI choice itself. On the dialog path, that
         * host is the context passed to setPlateformMy.
         */
        void myShareToZiliudi();
    }
    public static void setShareToZiliudiListener(ShareToZiliudiListener mlistener) {
        // A later setPlateformMy call overwrites this with its own context.
        listener = mlistener;
    }
    private void setShareToZiliudi(){
        listener.myShareToZiliudi();
    }
    protected ShareAction setShareContent(ShareAction shareAction) {
        // Adds text, target URL and a media object chosen by myShare: UMusic, UMVideo or UMImage
        // built from mMedia. Any other kind returns the action unchanged. A null myShare throws
        // NullPointerException at the switch.
        switch (myShare){
            case MUSIC:
                shareAction=shareAction.withText(mContent).withTargetUrl(mTargetUrl).withMedia(new UMusic(mMedia));
                break;
            case VEDIO:
                shareAction=shareAction.withText(mContent).withTargetUrl(mTargetUrl).withMedia(new UMVideo(mMedia));
                break;
            case IMAGE:
                shareAction=shareAction.withText(mContent).withTargetUrl(mTargetUrl).withMedia(new UMImage(mContext,mMedia));
                break;
        }
        return shareAction;
    }

    /**
     *
     * @param shareObject 分享对象
     * @param plate 分享平台
     * @param mContext 上下文
     */
    public void setShareToPlate(ShareObject shareObject,MYSHARE_MEDIA plate, Context mContext) {
        // mContext is set from the argument, so this works without opening the dialog first. The
        // argument must be an Activity for the cast below.
        this.mContext = mContext;
        // Overwrites the singleton's content fields, so a dialog opened earlier would share these
        // values on its next tap.
        this.mContent = shareObject.getmContent();
        this.mTitle = shareObject.getmTitle();
        this.mTargetUrl = shareObject.getmTargetUrl();
        this.mMedia = shareObject.getmMedia();
        this.myShare = shareObject.getmShare();
        ShareAction shareAction;
        shareAction=new ShareAction((Activity) mContext);
        // Maps the library's MYSHARE_MEDIA to Umeng's SHARE_MEDIA. LINE and ZILIUDI never use the
        // ShareAction, and values outside these seven cases do nothing. Unlike onClick, this path
        // never dismisses the dialog.
        switch (plate){
            //微信好友
            case WEIXIN:
                shareAction=shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case WEIXIN_CIRCLE:
                //微信朋友圈
                shareAction=shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case QQ:
                //QQ聊天页面
                shareAction=shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case QZONE:
                //QQ空间
                shareAction=shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener);
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case LINE:
                //复制链接
                ClipboardManager cmb=(ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTargetUrl.trim());
                Toast.makeText(mContext,"复制链接成功了",Toast.LENGTH_SHORT).show();
                break;
            case SINA:
                //新浪微博
                shareAction=shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener);
                // Unlike the Weibo tile in onClick, this path adds mTitle.
                setShareContent(shareAction).withTitle(mTitle).share();
                break;
            case ZILIUDI:
                //自留地分享
                setShareToZiliudi();
                break;
        }
    }
}
