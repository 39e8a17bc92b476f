/*
 * Completes the second step of password recovery. It takes the mobile number and verification code
 * handed in through initUI, lets the user submit a new password, and on a successful server reply
 * stores the returned user profile in preferences as a logged-in session. initUI must run first,
 * because it records mobile and code and attaches the password watcher that toggles the submit
 * button. forget() encrypts the password and disables the button during the request. On success it
 * maps the response into a User and passes it to loginAction, which writes the profile to
 * PreferenceUtils, branches on the account type and moves to the main screen.
 */
package com.zenmelia.zenmelia.presenter.presenter.forget;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.encrypt.ApiSecret;
import com.zenmelia.zenmelia.common.utils.keyboard.KeyBoardUtils;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.common.utils.toast.ToastUtil;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.R;
import com.zenmelia.zenmelia.presenter.ipresenter.forget.IForget2Presenter;
import com.zenmelia.zenmelia.presenter.iview.forget.IForget2View;

import java.util.List;
import java.util.Map;

public class Forget2Presenter implements IForget2Presenter {
    private static String TAG = "Forget2Presenter";

    private IForget2View mView;
    private UserInteractor mInteractor;

    /**
     * Set only by initUI and read by forget. Until initUI runs, both are null, and forget would
     * pass those nulls to the interactor.
     */
    private String mMobile;
    private String mCode;

    public Forget2Presenter(IForget2View view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void forget() {
        // The password is trimmed before the empty check and before encryption, so surrounding
        // spaces are neither checked nor sent.
        String pwdStr = mView.getPwdEdit().getText().toString().trim();

        if (StringUtil.isNullString(pwdStr)) {
            ToastUtil.showToast("请输入密码!");
            return;
        }

        // Submit is disabled and greyed while the request is in flight, so it can't be tapped
        // again. Both onSuccess and onError restore it.
        mView.showLoading();
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        // Only the output of ApiSecret.encrypt is handed on, never the typed password. Mobile and
        // code are the values saved by initUI.
        mInteractor.forget(mMobile, mCode, ApiSecret.encrypt(pwdStr), new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> result) {
                // Button state is restored before the result is checked, so a rejected reply still
                // leaves the form usable.
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));

                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                // A failed reply goes to BaseConfig.retCodeVerify with its code and message, and
                // nothing is stored.
                if (!result.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                // Expects the response data to be a map whose "info" entry is itself a map, which
                // map2Bean copies into a User. Any other shape makes the casts throw
                // ClassCastException.
                User user = BeanUtil.getInstance().map2Bean((Map) ((Map) result.getData()).get("info"), User.class);
                LogUtils.d(TAG, "user:"+user.toString());
                loginAction(user);

                // The keyboard is closed while the password field is still on screen, before
                // navigating away.
                KeyBoardUtils.closeKeybord(mView.getPwdEdit(),BaseApplication.getContext());
                ToastUtil.showToast("找回密码成功");
                mView.toMainActivity();
                BaseApplication.finishLoginAll();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mView.getSubmit().setEnabled(true);
                mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
            }
        });
    }

    @Override
    public void initUI(String mobile, String code) {
        this.mMobile = mobile;
        this.mCode = code;

        // Submit starts disabled because the field is empty. The watcher added by submitListener
        // enables it once text appears.
        mView.getSubmit().setEnabled(false);
        mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
        submitListener();
    }

    private void submitListener() {
        // 密码输入监听器
        TextWatcher mPasswordInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than using s and trims it, which matches the check
                // forget() makes when the button is tapped.
                String pwdStr = mView.getPwdEdit().getText().toString().trim();

                if (StringUtil.isNullString(pwdStr)) {
                    mView.getSubmit().setEnabled(false);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_unable));
                } else {
                    mView.getSubmit().setEnabled(true);
                    mView.getTvSubmitBtnText().setTextColor(ContextCompat.getColor(mView.getActivity(), R.color.login_btn_text_enable));
                }

            }
        };
        mView.getPwdEdit().addTextChangedListener(mPasswordInputListener);
    }

    /**
     * 登录操作
     */
    private void loginAction(User user){
        // Copies each profile value from the User into PreferenceUtils one by one. The values
        // stored here are saved for every account type, and then type picks the extra set.
        String token = user.getToken();
        long UId = user.getUid();
        int userId = user.getId();
        String userName = user.getUsername();
        String icon = user.getIcon();
        String authCode = user.getAuthCode();
        String mobile = user.getMobile();
        int type = user.getType();
        int videoNum = user.getVideoNum();
        int blockNum = user.getBlockNum();
        int followNum = user.getFollowNum();
        int fansNum = user.getFansNum();
        int likeNum = user.getLikeNum();
        int newsNum = user.getNewsNum();
        int friendNum = user.getFriendNum();

        PreferenceUtils mPreferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
        mPreferenceUtils.setSettingToken(token);
        mPreferenceUtils.setSettingUId(UId);
        mPreferenceUtils.setSettingId(userId);
        mPreferenceUtils.setSettingUserName(userName);
        mPreferenceUtils.setSettingMobile(mobile);
        mPreferenceUtils.setSettingIcon(icon);
        mPreferenceUtils.setSettingType(type);
        mPreferenceUtils.setSettingAuthCode(authCode);
        mPreferenceUtils.setSettingVideoNum(videoNum);
        mPreferenceUtils.setSettingBlockNum(blockNum);
        mPreferenceUtils.setSettingFollowNum(followNum);
        mPreferenceUtils.setSettingFansNum(fansNum);
        mPreferenceUtils.setSettingNewsNum(newsNum);
        mPreferenceUtils.setSettingLikeNum(likeNum);
        mPreferenceUtils.setSettingFriendNum(friendNum);

        // Type 2 goes to cacheMedia for the media tab name. Any other value, such as 0 or 1, goes
        // to cacheNormal for forum count, level, point, group title and medal images.
        if (type == 2) {//媒体
            cacheMedia(user);
        } else {//普通
            cacheNormal(user);
        }
        mView.toMainActivity();
        BaseApplication.finishLoginAll();
    }

    /**
     * 缓存媒体信息
     */
    private void cacheMedia(User userInfoDetail) {
        // Writes the media tab name. newsNum is written again with the same value loginAction has
        // just stored.
        String mediaTabName = userInfoDetail.getMediaTabName();
        int newsNum = userInfoDetail.getNewsNum();

        PreferenceUtils mPreferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());

        mPreferenceUtils.setSettingMediaTabName(mediaTabName);
        mPreferenceUtils.setSettingNewsNum(newsNum);
    }

    /**
     * 缓存个人信息
     */
    private void cacheNormal(User userInfoDetail) {
        // fansNum repeats the write loginAction made. The remaining values (forumNum, level,
        // point, group title and the medal image list) are saved only for accounts whose type is
        // not 2.
        int fansNum = userInfoDetail.getFansNum();
        int forumNum = userInfoDetail.getForumNum();
        int level = userInfoDetail.getLevel();
        int point = userInfoDetail.getPoint();
        String groupTitle = userInfoDetail.getGrouptitle();
        List<String> medalImages = userInfoDetail.getMedalImages();

        PreferenceUtils mPreferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
        mPreferenceUtils.setSettingFansNum(fansNum);
        mPreferenceUtils.setSettingForumNum(forumNum);
        mPreferenceUtils.setSettingGroupTitle(groupTitle);
        mPreferenceUtils.setSettingLevel(level);
        mPreferenceUtils.setSettingPoint(point);

        mPreferenceUtils.setBadgeList(medalImages);
    }
}
