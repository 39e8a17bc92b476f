/*
 * Declares the update check and the system-info call. Each delivers its bean through a
 * BaseSubscribe and returns an rx Subscription.
 */
package com.zenmelia.zenmelia.model.interactor.version;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.version.Version;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * getSystemInfo names the bean System in full because the simple name would otherwise resolve to
 * java.lang.System.
 */
public interface VersionInteractor {

    /**
     * 系统检测更新接口
     */
    Subscription getVersion(BaseSubscribe<Response<Version>> subscriber);


    /**
     * 获取系统信息接口
     */
    Subscription getSystemInfo(BaseSubscribe<Response<com.zenmelia.zenmelia.model.bean.system.System>> subscriber);
}
