/*
 * Builds the "me" page: a user header, five stat counters, a row of list buttons and a set of menu
 * rows, each opening another activity. onCreateView inflates fragment_me, and initUI then injects
 * the presenter through Dagger, binds the views with ButterKnife, lets the presenter fill them and
 * attaches click handlers. That order matters, because the presenter and the click subscriptions
 * both need the injected presenter and non-null views. The presenter reaches the views through the
 * IMeView getters. onResume calls initUser on every resume. Most click handlers open their
 * activity only when tokenVerify() returns true.
 */
package com.zenmelia.zenmelia.fragment.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.activity.about.AboutActivity;
import com.zenmelia.zenmelia.activity.me.ReportActivity;
import com.zenmelia.zenmelia.activity.me.collect.MyCollectActivity;
import com.zenmelia.zenmelia.activity.me.comment.MyCommentActivity;
import com.zenmelia.zenmelia.activity.me.content.ContentManageActivity;
import com.zenmelia.zenmelia.activity.me.follow.MyFollowActivity;
import com.zenmelia.zenmelia.activity.me.info.MyInfoActivity;
import com.zenmelia.zenmelia.activity.me.like.MyLikeActivity;
import com.zenmelia.zenmelia.activity.me.trail.MyTrailActivity;
import com.zenmelia.zenmelia.activity.setting.SettingActivity;
import com.zenmelia.zenmelia.activity.user.MessageActivity;
import com.zenmelia.zenmelia.activity.user.PendingActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.component.AppComponent;
import com.zenmelia.zenmelia.common.utils.log.LogUtils;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;
import com.zenmelia.zenmelia.fragment.base.BaseFragment;
import com.zenmelia.zenmelia.pcomponent.me.DaggerFragmentMePresenterComponent;
import com.zenmelia.zenmelia.pmodule.me.FragmentMePresenterModule;
import com.zenmelia.zenmelia.presenter.iview.me.IMeView;
import com.zenmelia.zenmelia.presenter.presenter.me.MeFragmentPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Desc：    我的页面
 */
public class FragmentMe extends BaseFragment implements IMeView {

    @Bind(R.id.rl_user)
    RelativeLayout mUserInfoBtn;

    @Bind(R.id.img_user_icon)
    SimpleDraweeView mIcon;

    @Bind(R.id.tv_user_name)
    TextView mName;

    @Bind(R.id.tv_author)
    TextView mDesc;

    @Bind(R.id.ll_news_btn)
    LinearLayout mNewsBtn;

    @Bind(R.id.ll_like_btn)
    LinearLayout mLikeBtn;

    @Bind(R.id.ll_follow_btn)
    LinearLayout mFollowBtn;

    @Bind(R.id.ll_fans_btn)
    LinearLayout mFansBtn;

    @Bind(R.id.ll_friend_btn)
    LinearLayout mFriendBtn;

    @Bind(R.id.tv_news_num)
    TextView mNewsNum;

    @Bind(R.id.tv_like_num)
    TextView mLikeNum;

    @Bind(R.id.tv_follow_num)
    TextView mFollowNum;

    @Bind(R.id.tv_fans_num)
    TextView mFansNum;

    @Bind(R.id.tv_friend_num)
    TextView mFriendNum;

    @Bind(R.id.ll_my_collect_btn)
    LinearLayout mMyCollectBtn;

    @Bind(R.id.ll_my_comment_btn)
    LinearLayout mMyCommentBtn;

    @Bind(R.id.ll_my_like_btn)
    LinearLayout mMyLikeBtn;

    @Bind(R.id.ll_my_trail_btn)
    LinearLayout mMyTrailBtn;

    @Bind(R.id.rl_message_btn)
    RelativeLayout mMessageBtn;

    @Bind(R.id.rl_chat_btn)
    RelativeLayout mChatBtn;

    @Bind(R.id.rl_content_btn)
    RelativeLayout mContentBtn;

    @Bind(R.id.rl_shop_btn)
    RelativeLayout mShopBtn;

    @Bind(R.id.rl_feedback_btn)
    RelativeLayout mFeedbackBtn;

    @Bind(R.id.rl_setting_btn)
    RelativeLayout mSettingBtn;

    @Bind(R.id.rl_login_btn)
    RelativeLayout mLoginBtn;

    @Bind(R.id.ll_user)
    LinearLayout mUser;

    @Bind(R.id.label_user_text)
    TextView mTvUserLabel;

    @Bind(R.id.item_user_label)
    LinearLayout mUserLabel;

    /**
     * Filled by setupActivityComponent. onResume depends on onCreateView having already run
     * initUI, which the fragment lifecycle guarantees, since onCreateView comes before onResume.
     */
    @Inject
    MeFragmentPresenter mPresenter;

    /**
     * Looked up in the hosting activity's layout, not in this fragment's. The result is null if
     * the activity has no view with that id.
     */
    BottomNavigationBar mBottomNavigationBar;

    public final static String TAG = "FragmentMe";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs on every resume, not only the first. Whatever initUser sets up is therefore redone
     * after returning from any activity this page starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
        mPresenter.initUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * The layout is inflated with attachToRoot false so the container attaches it itself. The
     * result is kept in the inherited mMainView field and passed to initUI.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        mMainView = inflater.inflate(getLayoutId(),container,false);
        mBottomNavigationBar = (BottomNavigationBar) getActivity().findViewById(R.id.bottom_navigation_bar);
        initUI(mMainView);
        return mMainView;
    }

    /**
     * The index goes into the argument bundle under the key "index", which the system restores if
     * it re-creates the fragment.
     */
    public static FragmentMe newInstance(int index) {
        FragmentMe f = new FragmentMe();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    /**
     * Injection comes first because mPresenter is used two lines later. Binding comes before
     * setOnClick because RxView.clicks needs the bound, non-null views.
     */
    @Override
    protected void initUI(View mMainView) {
        setupActivityComponent(BaseApplication.get(getActivity()).getAppComponent());
        ButterKnife.bind(this, mMainView);
        mPresenter.initUI();
        setOnClick();
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFragmentMePresenterComponent.builder()
                .appComponent(appComponent)
                .fragmentMePresenterModule(new FragmentMePresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * Each handler uses throttleFirst(500 ms): the first click passes and further clicks within
     * the next 500 ms are dropped, so a quick double tap opens an activity only once.
     */
    @Override
    protected void setOnClick() {
        RxView.clicks(mSettingBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toSettingActivity();
            }
        });

        // Feedback opens ReportActivity without checking tokenVerify.
        RxView.clicks(mFeedbackBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            toReportActivity();
        });

        RxView.clicks(mUserInfoBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toMyInfoActivity();
            }
        });

        // The login row only calls tokenVerify and ignores its boolean result.
        RxView.clicks(mLoginBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            tokenVerify();
        });

        RxView.clicks(mNewsBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toContentManageActivity(0);
            }
        });

        // Runs without a tokenVerify check. The dialog text is "用户" + name + "\n共获得" + count +
        // "个赞". showLikeDialog depends on this exact layout to place its colored spans. The count
        // is the presenter's like number passed through StringUtil.formatNum.
        RxView.clicks(mLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            String name = mPresenter.getName();
            String likeNum = String.valueOf(StringUtil.formatNum(mPresenter.getLikeNum()));
            String str = "用户" + name + "\n共获得" + likeNum + "个赞";
            showLikeDialog(name,likeNum,str);
        });

        // The follow and fans buttons open the same MyFollowActivity, with the "from" extra set to
        // 0 and 1 respectively.
        RxView.clicks(mFollowBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toMyFollowActivity(0);
            }
        });

        RxView.clicks(mFansBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toMyFollowActivity(1);
            }
        });

        // The friend button opens ContentManageActivity with index 2, while the news button uses
        // index 0.
        RxView.clicks(mFriendBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toContentManageActivity(2);
            }
        });

        RxView.clicks(mMyCollectBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toMyCollectActivity();
            }
        });

        RxView.clicks(mMyCommentBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toMyCommentActivity();
            }
        });

        // My-like opens MyLikeActivity without checking tokenVerify.
        RxView.clicks(mMyLikeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            toMyLikeActivity();
        });

        RxView.clicks(mMyTrailBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toMyTrailActivity();
            }
        });

        // The message, chat and shop rows all open the same PendingActivity.
        RxView.clicks(mMessageBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toPendingActivity();
            }
        });


        RxView.clicks(mChatBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toPendingActivity();
            }
        });


        // The content row opens the same screen as the news button, ContentManageActivity with
        // index 0.
        RxView.clicks(mContentBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toContentManageActivity(0);
            }
        });


        RxView.clicks(mShopBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if(tokenVerify()){
                toPendingActivity();
            }
        });
    }

    /**
     * These three IMeView callbacks are empty, so any presenter call to them leaves the screen
     * unchanged.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError() {

    }

    /**
     * Each getter hands the presenter a bound view. Each returns null if it is called before
     * initUI has bound them.
     */
    @Override
    public SimpleDraweeView getIcon() {
        return mIcon;
    }

    @Override
    public TextView getName() {
        return mName;
    }

    @Override
    public TextView getDesc() {
        return mDesc;
    }

    @Override
    public LinearLayout getNewsBtn() {
        return mNewsBtn;
    }

    @Override
    public LinearLayout getLikeBtn() {
        return mLikeBtn;
    }

    @Override
    public LinearLayout getFollowBtn() {
        return mFollowBtn;
    }

    @Override
    public LinearLayout getFansBtn() {
        return mFansBtn;
    }

    @Override
    public LinearLayout getFriendBtn() {
        return mFriendBtn;
    }

    @Override
    public TextView getNewsNum() {
        return mNewsNum;
    }

    @Override
    public TextView getLikeNum() {
        return mLikeNum;
    }

    @Override
    public TextView getFollowNum() {
        return mFollowNum;
    }

    @Override
    public TextView getFansNum() {
        return mFansNum;
    }

    @Override
    public TextView getFriendNum() {
        return mFriendNum;
    }

    @Override
    public LinearLayout getMyCollectBtn() {
        return mMyCollectBtn;
    }

    @Override
    public LinearLayout getMyCommentBtn() {
        return mMyCommentBtn;
    }

    @Override
    public LinearLayout getMyLikeBtn() {
        return mMyLikeBtn;
    }

    @Override
    public LinearLayout getMyTrailBtn() {
        return mMyTrailBtn;
    }

    @Override
    public RelativeLayout getMessageBtn() {
        return mMessageBtn;
    }

    @Override
    public RelativeLayout getChatBtn() {
        return mChatBtn;
    }

    @Override
    public RelativeLayout getContentBtn() {
        return mContentBtn;
    }

    @Override
    public RelativeLayout getShopBtn() {
        return mShopBtn;
    }

    @Override
    public RelativeLayout getFeedbackBtn() {
        return mFeedbackBtn;
    }

    @Override
    public RelativeLayout getSettingBtn() {
        return mSettingBtn;
    }

    @Override
    public RelativeLayout getLoginBtn() {
        return mLoginBtn;
    }

    @Override
    public LinearLayout getUser() {
        return mUser;
    }

    @Override
    public TextView getTvUserLabel() {
        return mTvUserLabel;
    }

    @Override
    public LinearLayout getUserLabel() {
        return mUserLabel;
    }

    /**
     * A new Dialog is built on every like-button click. The layout is inflated with a null parent,
     * so its root layout parameters are ignored and the size comes from the window attributes set
     * below.
     */
    private void showLikeDialog(String name,String num,String str) {

        // 创建Dialog并设置样式主题
        final Dialog dialog = new Dialog(getActivity(), R.style.NavCenterBtnDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_my_like_num,null);

        // These ids are looked up in the dialog's own inflated layout, not in the fragment's.
        TextView content = (TextView) view.findViewById(R.id.tv_my_like_num);
        RelativeLayout submitBtn = (RelativeLayout) view.findViewById(R.id.rl_submit_btn);

        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        // A LinkMovementMethod is what lets the TextView route touches to the ClickableSpans added
        // below.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The name span starts after the two-character prefix "用户". The count span starts 4
        // characters further on, past "\n共获得". For name "Ann" and count "12", the name covers 2..5
        // and the count covers 9..11, matching "用户Ann\n共获得12个赞".
        spannable.setSpan(new TextClick(), 2, 2+name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextClick(), 2+name.length()+4,
                2+name.length()+4+num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannable);
        // The confirm button hides the dialog and is throttled to one click per 500 ms, like the
        // page's own buttons.
        RxView.clicks(submitBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            dialog.hide();
        });
        //将布局设置给Dialog
        dialog.setContentView(view);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();

        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置Dialog的宽高
        lp.width = DensityUtil.dip2px(getActivity(), 207);
        // 207 × 169 dp is converted to pixels for this screen's density. The modified attributes
        // only take effect once setAttributes writes them back, which happens before show.
        lp.height = DensityUtil.dip2px(getActivity(), 169);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void toSettingActivity() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    private void toAboutActivity() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void toReportActivity() {
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        startActivity(intent);
    }

    private void toPendingActivity() {
        Intent intent = new Intent(getActivity(), PendingActivity.class);
        startActivity(intent);
    }

    /**
     * The "index" extra carries 0 from the news and content rows and 2 from the friend button.
     */
    private void toContentManageActivity(int index) {
        Intent intent = new Intent(getActivity(), ContentManageActivity.class);
        intent.putExtra("index",index);
        startActivity(intent);
    }

    private void toMyLikeActivity() {
        Intent intent = new Intent(getActivity(), MyLikeActivity.class);
        startActivity(intent);
    }

    private void toMyTrailActivity() {
        Intent intent = new Intent(getActivity(), MyTrailActivity.class);
        startActivity(intent);
    }

    private void toMyCollectActivity() {
        Intent intent = new Intent(getActivity(), MyCollectActivity.class);
        startActivity(intent);
    }

    private void toMyCommentActivity() {
        Intent intent = new Intent(getActivity(), MyCommentActivity.class);
        startActivity(intent);
    }

    /**
     * The "from" extra is 0 for the follow button and 1 for the fans button.
     */
    private void toMyFollowActivity(int from) {
        Intent intent = new Intent(getActivity(), MyFollowActivity.class);
        intent.putExtra("from",from);
        startActivity(intent);
    }

    /**
     * All three values come from PreferenceUtils. When the type is 1, the long UId is sent as the
     * user id; otherwise the int Id is. For example, type 1 with UId 123456789012 sends
     * "123456789012". The id is always passed as a String, together with from = 2 and the type
     * itself.
     */
    private void toMyInfoActivity() {
        int myId = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingId();
        long myUid = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingUId();
        int myType = PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingType();
        String userId;
        if(myType == 1){
            userId = String.valueOf(myUid);
        }else {
            userId = String.valueOf(myId);
        }
        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
        intent.putExtra("from",2);
        intent.putExtra("userId", userId);
        intent.putExtra("userType", myType);
        startActivity(intent);
    }

    private void toMessageActivity() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }


    /**
     * onClick is empty, so these spans only change how the text looks. updateDrawState does not
     * call super, so the default link underline and link color are replaced by the single color
     * from me_like_num_dialog_text.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.me_like_num_dialog_text));
        }
    }
}
