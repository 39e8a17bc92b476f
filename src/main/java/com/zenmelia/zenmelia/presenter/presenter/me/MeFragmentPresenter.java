/*
 * Fills the personal page in two passes: first from the counts, icon and name cached in
 * PreferenceUtils, then from a server response that overwrites them. initUI only calls initUser,
 * which chooses the request by the cached type. Type 2 loads media info by the stored id, and
 * every other type loads user info by the stored uid. Both response handlers write their counts
 * back to preferences and to the view. They also keep the name and like count in fields that the
 * getters read, so getName and getLikeNum return whatever the last step stored.
 */
package com.zenmelia.zenmelia.presenter.presenter.me;

import android.annotation.SuppressLint;
import android.view.View;

import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.config.BaseConfig;
import com.zenmelia.zenmelia.common.utils.convert.BeanUtil;
import com.zenmelia.zenmelia.common.utils.image.ImageUtil;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.user.User;
import com.zenmelia.zenmelia.model.interactor.user.UserInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;
import com.zenmelia.zenmelia.presenter.ipresenter.me.IMeFragmentPresenter;
import com.zenmelia.zenmelia.presenter.iview.me.IMeView;

import java.util.Map;

/**
 * 个人Fragment Presenter
 */

public class MeFragmentPresenter implements IMeFragmentPresenter {
    private static final String TAG = "MeFragmentPresenter";
    private IMeView mView;
    private UserInteractor mInteractor;
    /**
     * mLikeNum, mName and mNewsNum start as 0 or null. initUser sets mName for types other than 3,
     * the media response sets all three, and the user response sets mName and mLikeNum. mId holds
     * the id of the current request as text.
     */
    private int mLikeNum;
    private String mName;
    private String mId;
    private int mNewsNum;

    public MeFragmentPresenter(IMeView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * 初始化UI
     */
    @Override
    public void initUI() {
        initUser();
    }

    /**
     * 初始化用户
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initUser() {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        // The cached counts are shown at once so the page is not blank while the request runs.
        // Prepending "" turns each int into text, since TextView.setText with a bare int is read
        // as a resource id.
        mView.getNewsNum().setText("" + p.getSettingForumNum());
        mView.getLikeNum().setText("" + p.getSettingLikeNum());
        mView.getFollowNum().setText("" + p.getSettingFollowNum());
        mView.getFansNum().setText("" + p.getSettingFansNum());
        mView.getFriendNum().setText("" + p.getSettingVideoNum());
        int type = p.getSettingType();
        ImageUtil.setImageUrlForIcon(p.getSettingIcon(), mView.getIcon(), false);
        LogUtils.d(TAG, p.getSettingIcon());
        // Type 3 shows the login button and hides the user panel, and skips the name and label, so
        // mName stays null until a user response fills it.
        if (type == 3) {
            mView.getLoginBtn().setVisibility(View.VISIBLE);
            mView.getUser().setVisibility(View.GONE);
        } else {
            mView.getUser().setVisibility(View.VISIBLE);
            mView.getLoginBtn().setVisibility(View.GONE);
            mName = p.getSettingUserName();
            mView.getName().setText(mName);
            // Only type 2 shows the media label; the stored tab name is passed through
            // BaseConfig.getMediaLabel before display.
            if (type == 2) {
                String label = p.getSettingMediaTabName();
                mView.getUserLabel().setVisibility(View.VISIBLE);
                label = BaseConfig.getMediaLabel(label);
                mView.getTvUserLabel().setText(label);
            } else {
                mView.getUserLabel().setVisibility(View.GONE);
            }
        }
        // Bold is applied to the name view for every type, including type 3 where the panel is
        // hidden.
        mView.getName().getPaint().setFakeBoldText(true);
        // Type 2 uses getSettingId and the media call, and every other type, 3 included, uses
        // getSettingUId and the user call. mId must be assigned before either call because both
        // read it.
        if (type == 2) {
            mId = String.valueOf(p.getSettingId());
            initMediaInfo();
        } else {
            mId = String.valueOf(p.getSettingUId());
            initUserInfo();
        }
    }

    /**
     * 获得用户名称
     *
     * @return 返回用户名称
     */
    @Override
    public String getName() {
        return mName;
    }

    /**
     * 获得用户点赞数量
     *
     * @return 返回用户点赞数量
     */
    @Override
    public int getLikeNum() {
        return mLikeNum;
    }

    /**
     * 获得用户帖子数量
     *
     * @return 返回用户帖子数量
     */
    @Override
    public int getNewsNum() {
        return mNewsNum;
    }

    /**
     * 初始化媒体信息
     */
    private void initMediaInfo() {
        // mId holds the decimal text written in initUser, and the media call takes it back as an
        // Integer.
        mInteractor.getMediaInfo(Integer.valueOf(mId), new BaseSubscribe<Response<Media>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<Media> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    // The response data is read as a raw map, and its "info" entry is converted to
                    // a Media through BeanUtil.
                    Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                    Media media = BeanUtil.getInstance().map2Bean(map, Media.class);
                    LogUtils.d(TAG, "media:" + media.toString());
                    String icon = media.getIcon();
                    ImageUtil.setImageUrlForIcon(icon, mView.getIcon(), false);
                    mName = media.getName();
                    String desc = media.getIntroduce();
                    // An empty introduction hides the description row; otherwise the row is shown
                    // with a prefix.
                    if (StringUtil.isNullString(desc)) {
                        mView.getDesc().setVisibility(View.GONE);
                    } else {
                        mView.getDesc().setVisibility(View.VISIBLE);
                        mView.getDesc().setText("简介:" + desc);
                    }
                    mNewsNum = media.getForumNum();
                    mLikeNum = media.getLikeNum();
                    int followNum = media.getFollowNum();
                    int fansNum = media.getFansNum();
                    int videoNum = media.getVideoNum();

                    // Counts are stored before they are shown, so the next initUser starts from
                    // these values.
                    PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
                    p.setSettingForumNum(mNewsNum);
                    p.setSettingLikeNum(mLikeNum);
                    p.setSettingFollowNum(followNum);
                    p.setSettingFansNum(fansNum);
                    p.setSettingVideoNum(videoNum);

                    mView.getNewsNum().setText("" + mNewsNum);
                    mView.getLikeNum().setText("" + mLikeNum);
                    mView.getFollowNum().setText("" + followNum);
                    mView.getFansNum().setText("" + fansNum);
                    mView.getFriendNum().setText("" + videoNum);
                } else {
                    // On a failed result code, the code and message go to BaseConfig.retCodeVerify
                    // with the activity, and the view keeps the cached values.
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to BaseSubscribe; nothing on the page changes.
                super.onError(e);
            }
        });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        mInteractor.getInfo(mId, new BaseSubscribe<Response<User>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<User> result) {
                int retCode = result.getRecode();
                String retMsg = result.getMsg();
                if (result.isSuccess()) {
                    Map<String, Object> map = (Map<String, Object>) ((Map) result.getData()).get("info");
                    User user = BeanUtil.getInstance().map2Bean(map, User.class);
                    LogUtils.d(TAG, "User:" + user.toString());
                    String icon = user.getIcon();
                    ImageUtil.setImageUrlForIcon(icon, mView.getIcon(), false);
                    mName = user.getUsername();
                    // User profiles have no introduction here, so the description row is hidden on
                    // this path.
                    mView.getDesc().setVisibility(View.GONE);
                    int newsNum = user.getForumNum();
                    mLikeNum = user.getLikeNum();
                    int followNum = user.getFollowNum();
                    int fansNum = user.getFansNum();
                    int friendNum = user.getVideoNum();

                    // Counts are stored to preferences and then shown. mNewsNum is not touched on
                    // this path, so getNewsNum keeps its previous value.
                    PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
                    p.setSettingNewsNum(newsNum);
                    p.setSettingLikeNum(mLikeNum);
                    p.setSettingFollowNum(followNum);
                    p.setSettingFansNum(fansNum);
                    p.setSettingFriendNum(friendNum);

                    mView.getNewsNum().setText("" + newsNum);
                    mView.getLikeNum().setText("" + mLikeNum);
                    mView.getFollowNum().setText("" + followNum);
                    mView.getFansNum().setText("" + fansNum);
                    mView.getFriendNum().setText("" + friendNum);
                } else {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
