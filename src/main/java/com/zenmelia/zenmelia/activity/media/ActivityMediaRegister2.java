/*
 * Acts as the passive view of a presenter: onCreate sets the layout, binds the views, lets the
 * presenter fill them through the getters below, then wires the clicks. Avatar and background
 * clicks open the system image picker under their own request codes, and onActivityResult turns
 * the returned URI into a file path for the matching upload. Agreement and submit clicks go
 * straight to the presenter, which calls back into the navigation and loading methods here.
 */
package com.zenmelia.zenmelia.activity.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.activity.news.NewsClassifyActivity;
import com.zenmelia.zenmelia.activity.web.WebActivity;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.pcomponent.media.DaggerMediaRegister2PresenterComponent;
import com.zenmelia.zenmelia.pmodule.media.MediaRegister2PresenterModule;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaRegister2View;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaRegister2Presenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Second step of registering as a self-media author: avatar, user name and password of the new
 * account, the author class, an introduction and a background picture, and the agreement. The
 * first step's values arrive as extras, which the presenter reads.
 */
public class ActivityMediaRegister2 extends BaseActivity implements IMediaRegister2View {

    /**
     * Request codes keep the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_ICON = 1001;
    private static final int REQUEST_BACKGROUND = 1002;

    /**
     * initUI calls this presenter, so injection through setupActivityComponent has to have
     * happened before onCreate reaches it.
     */
    @Inject MediaRegister2Presenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_media_top_bg) SimpleDraweeView mTopBackgroundImg;
    @Bind(R.id.img_user_icon) SimpleDraweeView mUserIcon;
    @Bind(R.id.activity_user_info_username_edit) EditText mUserNameEdit;
    @Bind(R.id.activity_user_info_pwd_edit) EditText mPasswordEdit;
    @Bind(R.id.activity_media_pwd_confirm_edit) EditText mPasswordConfirmEdit;
    @Bind(R.id.activity_media_type_list) RecyclerView mRecyclerView;
    @Bind(R.id.activity_media_type_tip) TextView mMediaTypeTipText;
    @Bind(R.id.activity_media_introduction_edit) EditText mIntroductionEdit;
    @Bind(R.id.activity_media_bg_btn) RelativeLayout mUploadBackgroundBtn;
    @Bind(R.id.activity_media_bg_img) SimpleDraweeView mBackgroundImg;
    @Bind(R.id.activity_media_bg_tip) LinearLayout mUploadBackgroundTip;
    @Bind(R.id.activity_user_info_agree_icon) SimpleDraweeView mAgreeStateIcon;
    @Bind(R.id.activity_user_info_agree) TextView mAgreementText;
    @Bind(R.id.activity_media_agreement) TextView mAgreementTextBtn;
    @Bind(R.id.activity_code_submit) RelativeLayout mSubmitBtn;

    /**
     * Null until the first showLoading, then kept so hideLoading can dismiss the same dialog.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first: ButterKnife.bind in initUI searches this content view.
        setContentView(R.layout.activity_media_register2);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Shifts the toolbar's content down by the status bar height; side and bottom padding
        // become zero.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("自媒体注册", mToolbar, mTitleTextView);
        // The presenter reaches the views only through the getters below, which return null until
        // the bind above.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // throttleFirst lets the first tap through and drops taps for the next 500 ms: taps at 0
        // ms and 300 ms open one picker, a third at 600 ms opens another.
        RxView.clicks(mUserIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> pickImage(REQUEST_ICON));
        RxView.clicks(mUploadBackgroundBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> pickImage(REQUEST_BACKGROUND));
        // The agree icon and the agreement text call the same presenter method, each under its own
        // throttle, so tapping one and then the other within 500 ms calls agree twice.
        RxView.clicks(mAgreeStateIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.agree());
        RxView.clicks(mAgreementText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.agree());
        RxView.clicks(mSubmitBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.submitCheck());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // A new component is built on each call, with a module holding this activity as the view,
        // and it injects mPresenter.
        DaggerMediaRegister2PresenterComponent.builder()
                .appComponent(appComponent)
                .mediaRegister2PresenterModule(new MediaRegister2PresenterModule(this))
                .build()
                .inject(this);
    }

    private void pickImage(int requestCode) {
        // The system picker returns the chosen image as a content URI in the result intent.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI end here silently; only a URI that yields no
        // path shows the toast below.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(data.getData());
        if (path == null) {
            ToastUtil.showToast("无法读取图片");
            return;
        }
        if (requestCode == REQUEST_ICON) {
            mPresenter.uploadUserIcon(path);
        } else if (requestCode == REQUEST_BACKGROUND) {
            mPresenter.uploadBackground(path);
        }
    }

    /**
     * A file URI gives its path directly; a media URI is looked up in the media store.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, so column 0 holds the file path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; the finally closes the cursor on every path, including a
            // throwing getString.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The presenter reads and fills the screen through these getters; each returns the field bound
     * by ButterKnife.
     */
    @Override public SimpleDraweeView getUserIcon() {
        return mUserIcon;
    }

    @Override public EditText getUserNameEdit() {
        return mUserNameEdit;
    }

    @Override public EditText getPasswordEdit() {
        return mPasswordEdit;
    }

    @Override public EditText getPasswordConfirmEdit() {
        return mPasswordConfirmEdit;
    }

    @Override public TextView getMediaTypeTipText() {
        return mMediaTypeTipText;
    }

    @Override public EditText getIntroductionEdit() {
        return mIntroductionEdit;
    }

    @Override public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override public RelativeLayout getUploadBackgroundBtn() {
        return mUploadBackgroundBtn;
    }

    @Override public LinearLayout getUploadBackgroundTip() {
        return mUploadBackgroundTip;
    }

    @Override public SimpleDraweeView getBackgroundImg() {
        return mBackgroundImg;
    }

    @Override public SimpleDraweeView getAgreeStateIcon() {
        return mAgreeStateIcon;
    }

    @Override public TextView getAgreementText() {
        return mAgreementText;
    }

    @Override public TextView getAgreementTextBtn() {
        return mAgreementTextBtn;
    }

    /**
     * The presenter passes the address of the page to show.
     */
    @Override public void toWebActivity(String title) {
        Intent intent = new Intent(this, WebActivity.class);
        // The value goes under the extra key "url".
        intent.putExtra("url", title);
        startActivity(intent);
    }

    /**
     * The first step and the media main page were started for a result and close on this one.
     */
    @Override public void finishAllMediaActivity() {
        // setResult has to come before finish, or the caller receives no result.
        setResult(RESULT_OK);
        finish();
    }

    @Override public void toMediaArticleActivity() {
        // Opens NewsClassifyActivity on top; this screen is not finished here.
        startActivity(new Intent(this, NewsClassifyActivity.class));
    }

    @Override public SimpleDraweeView getTopBackgroundImg() {
        return mTopBackgroundImg;
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * The presenter calls these around each upload, also from the upload's own thread.
     */
    @Override public void showLoading() {
        // runOnUiThread runs at once on the main thread and posts otherwise, since dialogs may
        // only be touched there.
        runOnUiThread(() -> {
            // Two overlapping uploads share one dialog: the second showLoading finds it showing
            // and does nothing, and the first hideLoading dismisses it.
            if (mDialog == null || !mDialog.isShowing()) {
                // Indeterminate and not cancelable, so back does not close it; only hideLoading
                // does.
                mDialog = ProgressDialog.show(this, null, "请稍候...", true, false);
            }
        });
    }

    @Override public void hideLoading() {
        runOnUiThread(() -> {
            // Nothing happens when no dialog was shown or it is already gone.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    @Override public void showFailedError() {

    }
}
