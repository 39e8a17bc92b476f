/*
 * Passive view for the upgrade presenter: onCreate sets the layout, binds the views, lets the
 * presenter fill them through the getters and then wires the clicks. SMS code, region choice and
 * the next step go to the presenter; the two ID card buttons open the image picker under their own
 * request codes, and the path read from each result goes to the matching upload. When the
 * presenter accepts the step it calls toStep2Activity, which starts the second step for a result,
 * and onActivityResult finishes this screen once that result is success.
 */
package com.zenmelia.zenmelia.activity.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.pcomponent.media.DaggerMediaUpgrade1PresenterComponent;
import com.zenmelia.zenmelia.pmodule.media.MediaUpgrade1PresenterModule;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaUpgrade1View;
import com.zenmelia.zenmelia.presenter.presenter.media.MediaUpgrade1Presenter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * First step of upgrading the logged-in account to a self-media author: the account's avatar and
 * name, mobile number and SMS code, region and address, and both sides of the ID card (each
 * uploaded once picked). The second step gets these values as extras; when it completes, both
 * steps close.
 */
public class ActivityMediaUpgrade1 extends BaseActivity implements IMediaUpgrade1View {

    /**
     * Three request codes: two for the ID card pickers and one for the second step, so its result
     * is never taken for a picked image.
     */
    private static final int REQUEST_POSITIVE = 1001;
    private static final int REQUEST_NEGATIVE = 1002;
    private static final int REQUEST_STEP2 = 1003;

    /**
     * Used from initUI on, so it has to be injected through setupActivityComponent before then.
     */
    @Inject MediaUpgrade1Presenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_media_top_bg) SimpleDraweeView mTopBackgroundImg;
    @Bind(R.id.img_user_icon) SimpleDraweeView mUserIcon;
    @Bind(R.id.tv_user_name) TextView mUserNameText;
    @Bind(R.id.activity_code_mobile_edit) EditText mMobileNumEdit;
    @Bind(R.id.activity_code_send) RelativeLayout mGetMsgCodeBtn;
    @Bind(R.id.activity_code_send_text) TextView mGetMsgCodeText;
    @Bind(R.id.activity_code_code_edit) EditText mMsgCodeEdit;
    @Bind(R.id.activity_media_code_ok) SimpleDraweeView mMsgCodeRightTipImg;
    @Bind(R.id.activity_media_address_btn) LinearLayout mAddressSelectBtn;
    @Bind(R.id.activity_media_address_text) TextView mAddressText;
    @Bind(R.id.activity_media_address_edit) EditText mDetailedAddressEdit;
    @Bind(R.id.activity_media_idcard_pos_btn) RelativeLayout mIdcardPositiveBtn;
    @Bind(R.id.activity_media_idcard_pos_img) SimpleDraweeView mIdcardPositiveImg;
    @Bind(R.id.activity_media_idcard_pos_tip) LinearLayout mIdcardPositiveTipLayout;
    @Bind(R.id.activity_media_idcard_neg_btn) RelativeLayout mIdcardNegativeBtn;
    @Bind(R.id.activity_media_idcard_neg_img) SimpleDraweeView mIdcardNegativeImg;
    @Bind(R.id.activity_media_idcard_neg_tip) LinearLayout mIdcardNegativeTipLayout;
    @Bind(R.id.activity_code_submit) RelativeLayout mNextBtn;

    /**
     * Null until the first showLoading; kept so hideLoading dismisses the same dialog.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout before initUI, since ButterKnife.bind searches this content view.
        setContentView(R.layout.activity_media_upgrade1);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        // Moves the toolbar's content below the status bar height; side and bottom padding become
        // zero.
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("升级自媒体", mToolbar, mTitleTextView);
        // Presenter setup needs the bound views, which its getters return only after the bind
        // above.
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // Each control has its own 500 ms throttleFirst: of taps at 0, 200 and 700 ms on the
        // send-code button, the first and third reach getMsgCode.
        RxView.clicks(mGetMsgCodeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.getMsgCode());
        RxView.clicks(mAddressSelectBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.showCitySelectDialog());
        RxView.clicks(mIdcardPositiveBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> pickImage(REQUEST_POSITIVE));
        RxView.clicks(mIdcardNegativeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> pickImage(REQUEST_NEGATIVE));
        // The presenter decides whether to move on; toStep2Activity below is how it does so.
        RxView.clicks(mNextBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.nextStep());
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        // A new component is built per call with a module holding this activity as the view, and
        // it injects mPresenter.
        DaggerMediaUpgrade1PresenterComponent.builder()
                .appComponent(appComponent)
                .mediaUpgrade1PresenterModule(new MediaUpgrade1PresenterModule(this))
                .build()
                .inject(this);
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the check below, which would otherwise drop a step-2 result that carries
        // no intent.
        if (requestCode == REQUEST_STEP2) {
            // The second step reports success when the application was sent.
            if (resultCode == RESULT_OK) {
                // Success is passed on to this screen's own caller before finishing; any other
                // result leaves this step open for another try.
                setResult(RESULT_OK);
                finish();
            }
            return;
        }
        // Cancelled or empty picker results end here without a message.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(data.getData());
        if (path == null) {
            ToastUtil.showToast("无法读取图片");
            return;
        }
        // A request code matching neither side does nothing; REQUEST_NEGATIVE goes to
        // uploadNavImg.
        if (requestCode == REQUEST_POSITIVE) {
            mPresenter.uploadPosImg(path);
        } else if (requestCode == REQUEST_NEGATIVE) {
            mPresenter.uploadNavImg(path);
        }
    }

    /**
     * A file URI gives its path directly; a media URI is looked up in the media store.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, so column 0 of the first row is the file path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; the finally closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The presenter passes the two ID card images' addresses third and fourth and the detailed
     * address last; the second step reads them as "negPath", "posPath" and "address".
     */
    @Override public void toStep2Activity(String moblieNum, String msgCode, String address, String detailedAddress,
                                          int provinceid, int cityid, int districtid, String idcardno) {
        // Started for a result under REQUEST_STEP2, so onActivityResult can close this step when
        // the second one succeeds.
        Intent intent = new Intent(this, ActivityMediaUpgrade2.class);
        intent.putExtra("mobileNum", moblieNum);
        intent.putExtra("msgCode", msgCode);
        intent.putExtra("negPath", address);
        intent.putExtra("posPath", detailedAddress);
        // The three region ids go as ints; districtid is sent under the key "areaId".
        intent.putExtra("provinceId", provinceid);
        intent.putExtra("cityId", cityid);
        intent.putExtra("areaId", districtid);
        intent.putExtra("address", idcardno);
        startActivityForResult(intent, REQUEST_STEP2);
    }

    /**
     * The presenter reads and fills the screen through these getters; each returns the field
     * ButterKnife bound.
     */
    @Override public SimpleDraweeView getUserIcon() {
        return mUserIcon;
    }

    @Override public TextView getUserNameText() {
        return mUserNameText;
    }

    @Override public SimpleDraweeView getTopBackgroundImg() {
        return mTopBackgroundImg;
    }

    @Override public EditText getMobileNumEdit() {
        return mMobileNumEdit;
    }

    @Override public RelativeLayout getGetMsgCodeBtn() {
        return mGetMsgCodeBtn;
    }

    @Override public TextView getGetMsgCodeText() {
        return mGetMsgCodeText;
    }

    @Override public EditText getMsgCodeEdit() {
        return mMsgCodeEdit;
    }

    @Override public SimpleDraweeView getMsgCodeRightTipImg() {
        return mMsgCodeRightTipImg;
    }

    @Override public LinearLayout getAddressSelectBtn() {
        return mAddressSelectBtn;
    }

    @Override public TextView getAddressText() {
        return mAddressText;
    }

    @Override public EditText getDetailedAddressEdit() {
        return mDetailedAddressEdit;
    }

    @Override public SimpleDraweeView getIdcardPositiveImg() {
        return mIdcardPositiveImg;
    }

    @Override public LinearLayout getIdcardPositiveTipLayout() {
        return mIdcardPositiveTipLayout;
    }

    @Override public SimpleDraweeView getIdcardNegativeImg() {
        return mIdcardNegativeImg;
    }

    @Override public LinearLayout getIdcardNegativeTipLayout() {
        return mIdcardNegativeTipLayout;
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
            // Overlapping uploads share one dialog: a second showLoading finds it showing and does
            // nothing, and the first hideLoading dismisses it.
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
