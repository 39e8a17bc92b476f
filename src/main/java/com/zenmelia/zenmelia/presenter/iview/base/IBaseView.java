/*
 * Base view contract that every other view interface here extends: host activity, token check,
 * navigation with a type and message, and loading and failure display.
 */
package com.zenmelia.zenmelia.presenter.iview.base;

import android.app.Activity;

public interface IBaseView {
    Activity getActivity();

    boolean tokenVerify();

    void navToActivity(Activity activity, int type, String message);

    void showLoading();

    void hideLoading();

    void showFailedError();
}
