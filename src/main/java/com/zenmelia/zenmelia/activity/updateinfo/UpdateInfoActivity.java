/*
 * Lets the user edit their own profile. A tap on most rows asks the presenter to edit that field.
 * The avatar and cover rows instead open the system image picker. The picked image's file path is
 * resolved and uploaded with FileUpload. The address built from the response's file name then goes
 * to the presenter's iconUpdate or coverUpdate. The presenter reaches the views and the shared
 * progress dialog through the getters, and calls showNameDialog or showIntrDialog, whose
 * IntrDialog passes the entered text back to it. Upload callbacks arrive on OkHttp's own thread
 * and switch back with runOnUiThread before touching views or the presenter.
 */
package com.zenmelia.zenmelia.activity.updateinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.base.BaseActivity;
import com.zenmelia.zenmelia.common.api.file.FileUpload;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.activity.SystemUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.common.widget.commentdialog.intr.IntrDialog;
import com.zenmelia.zenmelia.pcomponent.updateinfo.DaggerUpdateInfoComponent;
import com.zenmelia.zenmelia.pmodule.updateinfo.UpdateInfoPresenterModule;
import com.zenmelia.zenmelia.presenter.iview.editprofile.IUpdateInfoView;
import com.zenmelia.zenmelia.presenter.presenter.updateinfo.UpdateInfoPresenter;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Edits the own profile: avatar, user name, sex, birthday and region, and for media accounts (type 2) the
 * introduction and the cover. A picked avatar or cover is uploaded first; the presenter then saves
 * the uploaded image's address.
 */
public class UpdateInfoActivity extends BaseActivity implements IUpdateInfoView {

    /**
     * Tag used for every log line written by the upload callbacks.
     */
    private static final String TAG = "UpdateInfoActivity";
    /**
     * onActivityResult tells the two pickers apart by these codes, and upload reuses the code to
     * choose iconUpdate or coverUpdate, so the two values must differ.
     */
    private static final int REQUEST_ICON = 1001;
    private static final int REQUEST_COVER = 1002;

    /**
     * Filled by the component in setupActivityComponent. initUI calls it directly, so it must be
     * set before then.
     */
    @Inject UpdateInfoPresenter mPresenter;

    @Bind(R.id.activity_main_toolbar) Toolbar mToolbar;
    @Bind(R.id.top_toolbar_title) TextView mTitleTextView;
    @Bind(R.id.activity_update_info_icon_btn) RelativeLayout mIconBtn;
    @Bind(R.id.activity_update_info_icon) SimpleDraweeView mUserIconView;
    @Bind(R.id.activity_update_info_username_btn) RelativeLayout mUsernameBtn;
    @Bind(R.id.activity_update_info_username) TextView mUsernameText;
    @Bind(R.id.activity_update_info_sex_btn) RelativeLayout mSexBtn;
    @Bind(R.id.activity_update_info_sex) TextView mSexText;
    @Bind(R.id.activity_update_info_birthday_btn) RelativeLayout mBirthdayBtn;
    @Bind(R.id.activity_update_info_birthday) TextView mBirthdayText;
    @Bind(R.id.activity_update_info_region_btn) RelativeLayout mRegionBtn;
    @Bind(R.id.activity_update_info_region) TextView mResideRegionText;
    @Bind(R.id.activity_update_info_introduce_btn) RelativeLayout mIntroduceBtn;
    @Bind(R.id.activity_update_info_cover_btn) RelativeLayout mCoverBtn;
    @Bind(R.id.activity_update_info_cover) SimpleDraweeView mCoverImgView;

    /**
     * Null until initUI creates it. showLoading and hideLoading dereference it, so neither may run
     * before initUI.
     */
    private ProgressDialog mDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        initUI();
    }

    @Override protected void initUI() {
        ButterKnife.bind(this);
        mToolbar.setPadding(0, SystemUtil.getStatusBarHeight(), 0, 0);
        setTitle("编辑资料", mToolbar, mTitleTextView);
        // The presenter shows and hides this dialog around every request, so it exists before
        // initUI asks for the profile.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("请稍候...");
        // Not cancelable, so the back key cannot close it while an upload or request is running.
        mDialog.setCancelable(false);
        mPresenter.initUI();
        setOnClick();
    }

    @Override protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(this::back);
        // The avatar and cover rows open the picker directly; every other row hands its tap to the
        // presenter.
        RxView.clicks(mIconBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> pickImage(REQUEST_ICON));
        RxView.clicks(mUsernameBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.usernameUpdate());
        RxView.clicks(mSexBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.sexUpdate());
        RxView.clicks(mBirthdayBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.birthdayUpdate());
        RxView.clicks(mRegionBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.resideRegionUpdate());
        RxView.clicks(mIntroduceBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.introduceUpdate());
        RxView.clicks(mCoverBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> pickImage(REQUEST_COVER));
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUpdateInfoComponent.builder()
                .appComponent(appComponent)
                .updateInfoPresenterModule(new UpdateInfoPresenterModule(this))
                .build()
                .inject(this);
    }

    private void pickImage(int requestCode) {
        // ACTION_PICK on the external images collection returns, on success, a URI for the one
        // chosen image in the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns quietly when the picker was cancelled or returned no image URI; these checks
        // also guard the getData call below.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Results for any other request code are ignored here, after the super call has seen them.
        if (requestCode == REQUEST_ICON || requestCode == REQUEST_COVER) {
            String path = getPath(data.getData());
            // A null path means the image could not be resolved to a file; the user gets a toast
            // and nothing is uploaded.
            if (path == null) {
                ToastUtil.showToast("无法读取图片");
                return;
            }
            upload(new File(path), requestCode);
        }
    }

    /**
     * A file URI gives its path directly; a media URI is looked up in the media store.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other URI is queried for the single DATA column, which is why the value is read at
        // index 0 below.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // The content resolver can return a null cursor, which is treated the same as "no path".
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null rather than throwing.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The finally block closes the cursor on every path, including when getString throws.
            cursor.close();
        }
    }

    /**
     * Uploads the picked image the way the media screens do, and hands the image's address to the
     * presenter on the UI thread.
     */
    private void upload(File file, int requestCode) {
        // The dialog is shown before the request starts; both failure paths below hide it again.
        showLoading();
        FileUpload.richUploadImage(file, String.valueOf(0), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.e(TAG, "uploadImage onFailure : " + e.toString());
                // OkHttp runs this callback on its own thread, so the dialog and the toast are
                // handled through runOnUiThread.
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtil.showToast("上传图片失败");
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                // The body is read once into a string and then reused for both logging and
                // parsing, since an OkHttp body can be consumed only once.
                String contentStr = response.body().string();
                LogUtils.d(TAG, "uploadImage onResponse : " + contentStr);
                com.alibaba.fastjson.JSONObject bodyObject = null;
                try {
                    // Parses in two steps: the top-level object, then its "body" value again from
                    // its string form, so "body" may be a nested object or a JSON string. For
                    // example, {"body":{"fileName":"a.jpg"}} and
                    // {"body":"{\"fileName\":\"a.jpg\"}"} both give a body whose fileName is
                    // a.jpg.
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(contentStr);
                    Object body = jsonObject == null ? null : jsonObject.get("body");
                    bodyObject = body == null ? null : com.alibaba.fastjson.JSONObject.parseObject(body.toString());
                } catch (com.alibaba.fastjson.JSONException e) {
                    LogUtils.e(TAG, "uploadImage parse : " + e.toString());
                }
                // A status outside 200 to 299, or no usable body object, ends with the failure
                // toast and no presenter call.
                if (!response.isSuccessful() || bodyObject == null) {
                    runOnUiThread(() -> {
                        hideLoading();
                        ToastUtil.showToast("上传图片失败");
                    });
                    return;
                }
                Object fileName = bodyObject.get("fileName");
                // The address is the fixed prefix followed by fileName exactly as given; for
                // example, fileName a.jpg yields the prefix plus a.jpg.
                String url = "http://img.example/" + fileName;
                runOnUiThread(() -> {
                    // Only the cover branch hides the dialog here before handing over the address.
                    // The icon branch hands it to iconUpdate with the dialog still showing.
                    if (requestCode == REQUEST_ICON) {
                        mPresenter.iconUpdate(url);
                    } else {
                        hideLoading();
                        mPresenter.coverUpdate(url);
                    }
                });
            }
        });
    }

    @Override public SimpleDraweeView getUserIconView() {
        return mUserIconView;
    }

    @Override public TextView getUsernameText() {
        return mUsernameText;
    }

    @Override public TextView getSexText() {
        return mSexText;
    }

    @Override public TextView getBirthdayText() {
        return mBirthdayText;
    }

    @Override public SimpleDraweeView getCoverImgView() {
        return mCoverImgView;
    }

    @Override public TextView getResideRegionText() {
        return mResideRegionText;
    }

    /**
     * The activity only wires clicks on this row and the introduction row; anything else done to
     * them happens through these getters in the presenter.
     */
    @Override public RelativeLayout getCoverBtn() {
        return mCoverBtn;
    }

    @Override public RelativeLayout getIntroduceBtn() {
        return mIntroduceBtn;
    }

    @Override public void showIntrDialog(String intro) {
        // Both dialogs reuse IntrDialog, prefilled with the current value and shown under the same
        // fragment tag. The entered content goes to the one-argument overload of the matching
        // presenter method.
        IntrDialog dialog = new IntrDialog(intro, content -> mPresenter.introduceUpdate(content));
        dialog.show(getSupportFragmentManager(), "IntrDialog");
    }

    @Override public void showNameDialog(String name) {
        IntrDialog dialog = new IntrDialog(name, content -> mPresenter.usernameUpdate(content));
        dialog.show(getSupportFragmentManager(), "IntrDialog");
    }

    /**
     * The same dialog instance that showLoading and hideLoading use, so the presenter and the
     * activity share one progress state.
     */
    @Override public ProgressDialog getDialog() {
        return mDialog;
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void showLoading() {
        // Skips showing while the activity is finishing, and skips a second show while the dialog
        // is already up.
        if (!isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override public void hideLoading() {
        // Dismisses only when the dialog is showing, so a call while nothing is shown does
        // nothing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Left empty; upload failures are reported by their own toasts instead.
     */
    @Override public void showFailedError() {

    }
}
