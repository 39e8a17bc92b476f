/*
 * Connects each view field of a MyFollowActivity to its view in the layout, looked up by resource
 * id, and later clears those fields again. bind runs once the layout exists, and unbind nulls
 * every field it set. The bound type is generic over MyFollowActivity subclasses, so a subclass
 * reuses these bindings. The fields are written directly, so they cannot be private in the
 * activity.
 */
package com.zenmelia.zenmelia.activity.me.follow;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelia.zenmelia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Each view is found by id and then cast to the declared type of its field; the quoted text names
 * the field in any error raised.
 */
public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these sixteen ids makes
     * binding fail rather than leave a field null. If an id maps to a view of another type,
     * castView fails in the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view is reused for each lookup; only the field assignment right after a
        // lookup keeps that result.
        view = finder.findRequiredView(source, R.id.rl_top, "field 'mTop'");
        target.mTop = finder.castView(view, R.id.rl_top, "field 'mTop'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.ll_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.ll_follow_btn, "field 'mFollowBtn'");
        target.mFollowBtn = finder.castView(view, R.id.ll_follow_btn, "field 'mFollowBtn'");
        view = finder.findRequiredView(source, R.id.ll_fans_btn, "field 'mFansBtn'");
        target.mFansBtn = finder.castView(view, R.id.ll_fans_btn, "field 'mFansBtn'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
        target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
        view = finder.findRequiredView(source, R.id.tv_fans, "field 'mTvFans'");
        target.mTvFans = finder.castView(view, R.id.tv_fans, "field 'mTvFans'");
        view = finder.findRequiredView(source, R.id.cl_follow, "field 'mClFollow'");
        target.mClFollow = finder.castView(view, R.id.cl_follow, "field 'mClFollow'");
        view = finder.findRequiredView(source, R.id.cl_fans, "field 'mClFans'");
        target.mClFans = finder.castView(view, R.id.cl_fans, "field 'mClFans'");
        view = finder.findRequiredView(source, R.id.abl_follow, "field 'mAblFollow'");
        target.mAblFollow = finder.castView(view, R.id.abl_follow, "field 'mAblFollow'");
        view = finder.findRequiredView(source, R.id.abl_fans, "field 'mAblFans'");
        target.mAblFans = finder.castView(view, R.id.abl_fans, "field 'mAblFans'");
        view = finder.findRequiredView(source, R.id.rv_follow, "field 'mRvFollow'");
        target.mRvFollow = finder.castView(view, R.id.rv_follow, "field 'mRvFollow'");
        view = finder.findRequiredView(source, R.id.rv_fans, "field 'mRvFans'");
        target.mRvFans = finder.castView(view, R.id.rv_fans, "field 'mRvFans'");
        view = finder.findRequiredView(source, R.id.loading_follow, "field 'mLoadingFollow'");
        target.mLoadingFollow = finder.castView(view, R.id.loading_follow, "field 'mLoadingFollow'");
        view = finder.findRequiredView(source, R.id.loading_fans, "field 'mLoadingFans'");
        target.mLoadingFans = finder.castView(view, R.id.loading_fans, "field 'mLoadingFans'");
        view = finder.findRequiredView(source, R.id.tv_follow_empty, "field 'mTvFollowEmpty'");
        target.mTvFollowEmpty = finder.castView(view, R.id.tv_follow_empty, "field 'mTvFollowEmpty'");
        view = finder.findRequiredView(source, R.id.tv_fans_empty, "field 'mTvFansEmpty'");
        target.mTvFansEmpty = finder.castView(view, R.id.tv_fans_empty, "field 'mTvFansEmpty'");
    }

    /**
     * Nulls the same sixteen fields that bind set, so the activity stops holding its views; after
     * this, any use of these fields throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mTop = null;
        target.mBack = null;
        target.mFollowBtn = null;
        target.mFansBtn = null;
        target.mTvFollow = null;
        target.mTvFans = null;
        target.mClFollow = null;
        target.mClFans = null;
        target.mAblFollow = null;
        target.mAblFans = null;
        target.mRvFollow = null;
        target.mRvFans = null;
        target.mLoadingFollow = null;
        target.mLoadingFans = null;
        target.mTvFollowEmpty = null;
        target.mTvFansEmpty = null;
    }
}
