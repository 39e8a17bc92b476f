/*
 * Exposes the Activity and an RxPermissions instance, through which a caller can request Android
 * runtime permissions.
 */
package com.zenmelia.zenmelia.presenter.iview.main;

import android.app.Activity;

import com.zenmelia.zenmelia.presenter.iview.base.IBaseView;
import com.tbruyelle.rxpermissions.RxPermissions;

public interface IMainView extends IBaseView {

    Activity getActivity();

    RxPermissions getPermissions();

}
