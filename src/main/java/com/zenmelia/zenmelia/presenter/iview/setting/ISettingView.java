/*
 * Settings screen contract that exposes version and cache TextViews and a return to the me
 * fragment.
 */
package com.zenmelia.zenmelia.presenter.iview.setting;

import android.app.Activity;
import android.widget.TextView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface ISettingView extends IBaseView {

    @Override
    Activity getActivity();

    TextView getTvVersion();
    TextView getTvCache();

    void toFragmentMe();

}
