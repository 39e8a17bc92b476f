/*
 * View contract for the publish screen's two-level type picker, made of two wheels, its container
 * and a label showing the choice.
 */
package com.zenmelia.zenmelia.presenter.iview.video.publish;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;

public interface IVideoPublishView extends IBaseView {
    RelativeLayout getTypeLin();

    WheelView getType1();

    WheelView getType2();

    TextView getTypeText();

    Activity getActivity();
}
