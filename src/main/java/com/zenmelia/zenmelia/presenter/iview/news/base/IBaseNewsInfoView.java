/*
 * Collects the widgets and actions shared by the news detail screens. These are a scroll
 * container, a top bar with author, label, badges and follow controls, an author block, a header
 * with title, tag, date and points, and a bottom bar with like, collect and comment buttons above
 * a comment list. INewsInfoView and INewsVideoInfoView both extend this type, so code written
 * against it can fill either screen the same way.
 */
package com.zenmelia.zenmelia.presenter.iview.news.base;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmelia.zenmelia.common.widget.scroll.SmartScrollView;
import com.zenmelia.zenmelia.common.widget.textview.MTextView;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IBaseNewsInfoView extends IBaseView {

    @Override
    Activity getActivity();

    SmartScrollView getScroll();

    /**
     * The top bar repeats the author, label, badge and follow widgets found again in the user
     * block below, so follow state may need updating in both places.
     */
    RelativeLayout getTopLayout();
    SimpleDraweeView getTopUserImg();
    TextView getTopUserName();
    LinearLayout getTopLabel();
    TextView getTopLabelText();
    LinearLayout getTopBadgeLin();
    LinearLayout getTopFollowBtn();
    TextView getTopFollowBtnText();
    SimpleDraweeView getTopFollowBtnIcon();
    TextView getTopbarTitleTextView();
    TextView getDot();
    TextView getTopNewsNum();

    RelativeLayout getUserRel();
    SimpleDraweeView getIcon();
    LinearLayout getLevelLin();
    LinearLayout getBadgeLin();
    TextView getName();

    MTextView getTitleText();
    TextView getTab(); // 标签
    LinearLayout getHeaderLin();
    LinearLayout getLabel();
    TextView getLabelText();
    TextView getDate();
    TextView getPointsText();
    LinearLayout getFollowBtn();
    TextView getFollowBtnText();
    SimpleDraweeView getFollowBtnIcon();

    RelativeLayout getComRel();
    TextView getLikeNum();
    TextView getComNum();
    RelativeLayout getBottomLikeBtn();
    SimpleDraweeView getBottomLikeImg();
    RelativeLayout getCollectBtn();
    SimpleDraweeView getCollectImg();
    RelativeLayout getComBtn();
    XRecyclerView getRecyclerView();
    TextView getEmpty();
    void showCommentDialog(int newsId, int videoId, int type);
    /**
     * There are two loading styles, dialog and progress, and each has its own show and hide pair;
     * hide the same style that was shown.
     */
    void showDialogLoading();
    void hideDialogLoading();
    void showProgressLoading();
    void hideProgressLoading();
    /**
     * These navigation hooks take only ids or an image source; the implementing screen decides how
     * to start the target page.
     */
    void toReplyActivity(int newsId, int commentId);
    void toPersonalActivity(String uid, int type);
    void toTipActivity(String imgSrc, int clickLikeItem);

    @Override
    boolean tokenVerify();
}
