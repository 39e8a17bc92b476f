/*
 * Declares a two-section screen listing fans and followed users. Each section has a button, label,
 * coordinator container, XRecyclerView and empty-state text, with no underline view. Its only
 * navigation opens a user's profile.
 */
package com.zenmelia.zenmelia.presenter.iview.me.follow;

import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface IMyFollowView extends IBaseView {

    LinearLayout getFansBtn();
    TextView getTvFans();
    CoordinatorLayout getClFans();
    XRecyclerView getRvFans();
    LinearLayout getFollowBtn();
    TextView getTvFollow();
    CoordinatorLayout getClFollow();
    XRecyclerView getRvFollow();
    TextView getTvFansEmpty();
    TextView getTvFollowEmpty();

    void toPersonalActivity(String picUrl, int userId);

    void showFansLoading();

    /**
     * Show and hide are declared per section, so fans and follow lists load on their own.
     */
    void hideFansLoading();

    void showFollowLoading();

    void hideFollowLoading();
}
