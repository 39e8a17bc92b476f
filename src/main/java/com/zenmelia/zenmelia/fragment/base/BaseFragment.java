package com.zenmelia.zenmelia.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelia.zenmelia.activity.base.NavTarget;
import com.zenmelia.zenmelia.activity.login.LoginActivity;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.utils.string.StringUtil;

/**
 * Base of the zenmelia tab fragments. A subclass inflates getLayoutId into mMainView in its
 * onCreateView and then calls initUI with it, which injects, binds the views and calls setOnClick.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * User type of the visitor account, which counts as not logged in.
     */
    private static final int TYPE_VISITOR = 3;

    /**
     * Request code of the login screen opened by tokenVerify.
     */
    protected static final int REQUEST_LOGIN = 1;

    /**
     * The root view of the fragment, kept across view re-creation by the subclasses that reuse it.
     */
    protected View mMainView;

    /**
     * The layout a subclass inflates into mMainView.
     */
    protected abstract int getLayoutId();

    protected abstract void initUI(View mMainView);

    protected abstract void setOnClick();

    /**
     * True when a user (not the visitor account) is logged in; otherwise the login screen is
     * opened and false returned, and the caller drops the action that needed the login.
     */
    public boolean tokenVerify() {
        PreferenceUtils p = PreferenceUtils.getInstance(BaseApplication.getContext());
        // A null or empty token, or the visitor account, counts as not logged in.
        if (StringUtil.isNullString(p.getSettingToken()) || p.getSettingType() == TYPE_VISITOR) {
            // Started from the fragment, so the result comes to this fragment's onActivityResult
            // with REQUEST_LOGIN.
            startActivityForResult(new Intent(BaseApplication.getContext(), LoginActivity.class), REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Opens the target of a navigation entry (banner, category button, ad card); see NavTarget
     * for the types.
     */
    public void navToActivity(Activity activity, int type, String message) {
        // Does nothing without an activity, such as when the fragment is not attached.
        if (activity == null) {
            return;
        }
        Intent intent = NavTarget.intentFor(activity, type, message);
        // A null intent opens nothing.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Lets the header of a collapsing page be dragged by hand even when the list below it is
     * empty or short.
     */
    protected void initAppLayout(AppBarLayout appBarLayout) {
        if (appBarLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        // Only a child of a CoordinatorLayout has a behavior to set; anything else is left as it
        // is.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        // Replaces any behavior set before, including one given in the layout.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
    }
}
