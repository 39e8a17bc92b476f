/*
 * Exposes a ViewPager and a CircleIndicator to whoever drives the guide pages, together with a
 * call that moves on to the main screen.
 */
package com.zenmelia.zenmelia.presenter.iview.guide;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zenmelia.zenmelia.common.widget.circleindicator.CircleIndicator;
import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IGuideView extends IBaseView {

    Activity getActivity();

    ViewPager getViewPager();

    CircleIndicator getIndicator();

    void toMainActivity();

}
