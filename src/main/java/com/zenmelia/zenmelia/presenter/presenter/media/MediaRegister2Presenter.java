/*
 * Drives the second step of media-user registration. initUI sizes the top banner and loads it from
 * category 14, as step one does. uploadUserIcon compresses the picked picture and uploads it, then
 * stores the returned URL in mUserIcon and previews the local file. submit refuses to send until
 * mUserIcon is set, so a successful upload must come first. It then checks nickname, password and
 * its confirmation and calls mediaUserUp. That call combines the form with the step-one values
 * held by MediaBase2Presenter. On success every media screen is closed and the completion web page
 * opens.
 */
package com.zenmelia.zenmelia.presenter.presenter.media;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.zenmelia.zenmelia.common.api.file.FileUpload;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.screen.ScreenUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.system.Navigation;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.iview.media.IMediaRegister2View;
import com.zenmelia.zenmelia.presenter.presenter.media.base.MediaBase2Presenter;
import com.nanchen.compresshelper.CompressHelper;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 媒体用户注册2 p
 */

public class MediaRegister2Presenter extends MediaBase2Presenter {
    /**
     * 日志标签
     */
    private static final String TAG = "MediaRegister2Presenter";

    /**
     * 媒体用户 v接口
     */
    private IMediaRegister2View mView;

    /**
     * 媒体用户 接口模型
     */
    private UserInteractor mInteractor;

    /**
     * 用户头像
     */
    private String mUserIcon;

    /**
     * Keeps a typed view and interactor for the screen-specific getters and the registration call.
     */
    public MediaRegister2Presenter(IMediaRegister2View iView, UserInteractor interactor) {
        super(iView, interactor);
        mView = iView;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        init();

        ViewGroup.LayoutParams params = mView.getTopBackgroundImg().getLayoutParams();
        // Same sizing as step one: 0.632 of the screen width, e.g. 1080 px gives 682 px.
        params.height = (int) ((float) ScreenUtils.getScreenWidth(mView.getActivity()) * 0.632f);

        // Category 14 supplies this step's banner, and the image is set only when the response
        // arrives.
        mInteractor.getCategory(14, 20, new BaseSubscribe<Response<Navigation>>() {
            @Override
            public void onSuccess(Response<Navigation> model) {
                LogUtils.d(TAG, model.toString());
                List<Navigation> dataList = (List<Navigation>) ((Map) model.getData()).get("dataList");

                // With no entries the banner keeps no image; the first converted entry is the only
                // one used.
                if (dataList == null || dataList.size() == 0)
                    return;

                List<Navigation> data = BeanUtil.getInstance().map2BeanForList(dataList, Navigation.class);
                LogUtils.d(TAG, "nav:" + data.toString());
                Navigation nav = data.get(0);

                ImageUtil.setImageUrlForSimpleDraweeView(nav.getImg(), mView.getTopBackgroundImg());
            }
        });
    }

    /**
     * 上传用户头像
     *
     * @param filePath 文件路径
     */
    public void uploadUserIcon(String filePath) {
        // Each returning branch of the upload callback below calls hideLoading.
        mView.showLoading();

        File userIconFile = new File(filePath);

        // 文件大于10M
        int minQuality = 70;
        // Quality starts at 70 and drops to 40 for files of 10 MiB (10,485,760 bytes) or more. A
        // 12 MB photo is saved at 40; a path that does not exist has length 0 and gets 70.
        if (userIconFile.length() >= 10 * 1024 * 1024)
            minQuality = 40;

        CompressHelper mImageZip = new CompressHelper.Builder(mView.getActivity())
                .setQuality(minQuality)    // 默认压缩质量70%
                .build();
        // The compressed copy is what gets uploaded, while the preview set later shows the
        // original file.
        File compressImage = mImageZip.compressToFile(userIconFile);

        FileUpload.richUploadImage(compressImage, String.valueOf(0), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On a network failure mUserIcon keeps its previous value, so submit still blocks
                // if no upload has ever succeeded.
                TXCLog.e(TAG, "uploadImage onFailure : " + e.toString());
                mView.hideLoading();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                // A non-2xx reply ends the upload without touching mUserIcon.
                if (!response.isSuccessful()) {
                    TXCLog.e(TAG, "uploadImage onResponse code : " + response.code());
                    mView.hideLoading();
                    return;
                }
                // The body is read once into a string, since an OkHttp body can only be consumed
                // once.
                String contentStr = response.body().string();
                TXCLog.i(TAG, "uploadImage onResponse : " + contentStr);
                JSONObject jsonObject = JSONObject.parseObject(contentStr);
                // A reply that does not parse to an object, or has no "body" key, ends the upload
                // here.
                Object body = jsonObject == null ? null : jsonObject.get("body");
                if (body == null) {
                    mView.hideLoading();
                    return;
                }
                // "body" holds nested JSON, so it is parsed again before "fileName" is read from
                // it.
                Object data = JSONObject.parseObject(body.toString());
                Object fileName = JSONObject.parseObject(data.toString()).get("fileName");
                // This URL is what submit checks for and what is sent as the user icon.
                mUserIcon = "http://images.example/" + fileName;
                LogUtils.d(TAG, "negImg " + mUserIcon);

                // OkHttp runs this callback off the main thread, so the preview is posted to the
                // UI thread.
                mView.getActivity().runOnUiThread(() ->
                        ImageUtil.setImageFileForSimpleDraweeView(userIconFile, mView.getUserIcon()));

                mView.hideLoading();
            }
        });
    }

    /**
     * Checks run in order: avatar, nickname, password, confirmation. The first failure shows a
     * toast, focuses the offending control and returns before any network call.
     */
    @Override
    public void submit() {
        // 判断用户头像
        if (StringUtil.isNullString(mUserIcon)) {
            ToastUtil.showToast("请先上传头像");
            mView.getUserIcon().setFocusable(true);
            mView.getUserIcon().requestFocus();
            return;
        }

        // 判断用户名
        final String userName = mView.getUserNameEdit().getText().toString().trim();
        // Length is taken after trimming, so a nickname of only spaces is rejected.
        if (userName.length() <= 0) {
            ToastUtil.showToast("请填写e族昵称");
            mView.getUserNameEdit().setFocusable(true);
            mView.getUserNameEdit().requestFocus();
            return;
        }

        // 判断密码
        final String password = mView.getPasswordEdit().getText().toString().trim();
        if (password.length() <= 0) {
            ToastUtil.showToast("请填写密码");
            mView.getPasswordEdit().setFocusable(true);
            mView.getPasswordEdit().requestFocus();
            return;
        }

        // 判断验证密码
        final String passwordConfirm = mView.getPasswordConfirmEdit().getText().toString().trim();
        // Both values are trimmed before comparing, so "abc " and "abc" count as matching.
        if (!passwordConfirm.equals(password)) {
            ToastUtil.showToast("两次输入密码不一致");
            mView.getPasswordConfirmEdit().setFocusable(true);
            mView.getPasswordConfirmEdit().requestFocus();
            return;
        }

        // 获取简介
        String introduction = mView.getIntroductionEdit().getText().toString().trim();

        mView.showLoading();

        // The two ID images from step one are sent in the order negative, then positive.
        String[] imageList = {mNegImg, mPosImg};

        // The password is sent through ApiSecret.encrypt, and the literal 2 is passed where the
        // upgrade flow passes 1.
        mInteractor.mediaUserUp(userName, imageList, mobileNum, provinceId, cityId, countyId, address,
                introduction, type, mUserIcon, msgCode, ApiSecret.encrypt(password), 2,
                mBackgroundImg, new BaseSubscribe<Response<User>>() {
                    @Override
                    public void onSuccess(Response<User> model) {
                        int retCode = model.getRecode();
                        String retMsg = model.getMsg();
                        // On a failed result the code and message go to BaseConfig.retCodeVerify
                        // and the screen stays open.
                        if (!model.isSuccess()) {
                            BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                            return;
                        }
                        // Closes the media screens first, then opens the completion page, then
                        // finishes this activity.
                        mView.finishAllMediaActivity();
                        mView.toWebActivity("http://api.example/media/complete.html");
                        mView.getActivity().finish();
                    }

                    @Override
                    public void onCompleted() {
                        // Hides the loading indicator shown before the call, then defers to the
                        // base handling.
                        mView.hideLoading();
                        super.onCompleted();
                    }
                });
    }
}
